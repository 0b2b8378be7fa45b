// Stand-in for the built call of the OkHttp helper library (not served here): runs the request on OkHttp and reports to the callback on the main thread.
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import callback.BaseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request request;
    private final Exception failure;

    public RequestCall(Request request) {
        this.request = request;
        this.failure = null;
    }

    public RequestCall(Exception failure) {
        this.request = null;
        this.failure = failure;
    }

    public <T> void execute(final BaseCallback<T> callback) {
        if (request == null) {
            deliverError(callback, null, failure);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    final T result = callback.parseNetworkResponse(r, 0);
                    onMain(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    deliverError(callback, call, e);
                }
            }
        });
    }

    public <T> void enqueue(BaseCallback<T> callback) {
        execute(callback);
    }

    private static void deliverError(BaseCallback<?> callback, Call call, Exception e) {
        onMain(() -> callback.onError(call, e, 0));
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
