// Stand-in for the form POST builder of the OkHttp helper library (not served here): posts the parameters as a form, with the headers.
package request;

import java.util.Map;

import dispatch.RequestCall;
import okhttp3.FormBody;
import okhttp3.Request;

public class IconRequest extends HttpRequest {

    @Override
    public RequestCall build() {
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            return call(new Request.Builder().url(url).post(form.build()), headers);
        } catch (RuntimeException e) {
            // Library build() throws on null url instead.
            return new RequestCall(e);
        }
    }
}
