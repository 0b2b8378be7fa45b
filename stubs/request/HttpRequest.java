// Stand-in for the GET builder of the OkHttp helper library (not served here): builds an OkHttp GET request with query parameters and headers.
package request;

import java.util.LinkedHashMap;
import java.util.Map;

import dispatch.RequestCall;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class HttpRequest {
    public String url;
    public Map<String, String> params;
    public Map<String, String> headers;

    public HttpRequest addParams(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public HttpRequest addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public RequestCall build() {
        try {
            HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    target.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return call(new Request.Builder().url(target.build()), headers);
        } catch (RuntimeException e) {
            return new RequestCall(e);
        }
    }

    static RequestCall call(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
