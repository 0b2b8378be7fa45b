// Stand-in for the string callback of the OkHttp helper library (not served here): hands on the response body as text.
package callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends BaseCallback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
