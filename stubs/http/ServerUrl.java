// Stand-in for the media-type lookup of the OkHttp helper library (not served here): parses a content type with OkHttp.
package http;

import okhttp3.MediaType;

public final class ServerUrl {

    public static MediaType parse(String contentType) {
        return MediaType.parse(contentType);
    }
}
