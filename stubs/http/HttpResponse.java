// Stand-in for the response the OkHttp helper library (not served here) gives its callbacks: an OkHttp response's headers and body.
package http;

import okhttp3.Response;

public class HttpResponse {
    public final HttpBody body;
    private final Response response;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = new HttpBody(response.body());
    }

    public String header(String name) {
        return response.header(name);
    }
}
