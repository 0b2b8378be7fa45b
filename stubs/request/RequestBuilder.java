// Stand-in for the string POST builder of the OkHttp helper library (not served here): posts the content with its media type and the headers.
package request;

import java.util.LinkedHashMap;
import java.util.Map;

import dispatch.RequestCall;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    public String url;
    public String content;
    public MediaType serverUrl;
    public Map<String, String> headers;

    public RequestBuilder addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public RequestCall build() {
        try {
            // Null serverUrl gives no type; library defaults to text/plain.
            RequestBody body = RequestBody.create(content, serverUrl);
            return HttpRequest.call(new Request.Builder().url(url).post(body), headers);
        } catch (RuntimeException e) {
            return new RequestCall(e);
        }
    }
}
