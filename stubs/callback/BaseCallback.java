// Stand-in for the callback type of the OkHttp helper library (not served here): turns a response into T, then hears the result or the error on the main thread.
package callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseCallback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
