// Stand-in for the response body the OkHttp helper library (not served here) gives its callbacks: reads an OkHttp response body.
package http;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public class HttpBody {
    private final ResponseBody body;

    public HttpBody(ResponseBody body) {
        this.body = body;
    }

    public long contentLength() {
        return body.contentLength();
    }

    public BufferedSource source() {
        return body.source();
    }

    public String string() throws IOException {
        return body.string();
    }
}
