// Stand-in for okhttputils' RequestCall: runs one request asynchronously on okhttp's threads.
// Callback.parseNetworkResponse runs on the okhttp thread; onResponse / onError / inProgress are
// posted to the main thread. A response outside 2xx, a failure while building the request, a
// network error, a cancel or an exception from parseNetworkResponse all end in onError.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    /** Form fields of a POST; null for a GET. */
    private final Map<String, String> formParams;
    private final int id = 0;
    private volatile Call call;
    private volatile boolean canceled;

    public RequestCall(String url, Map<String, String> formParams) {
        this.url = url;
        this.formParams = formParams;
    }

    public <T> void execute(Callback<T> callback) {
        final Callback<T> cb = callback != null ? callback : RequestCall.<T>noOp();
        final Call newCall;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (formParams != null) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : formParams.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                builder.post(form.build());
            } else {
                builder.get();
            }
            newCall = OkHttpUtils.getOkHttpClient().newCall(builder.build());
        } catch (Exception e) {
            postError(cb, null, e);
            return;
        }
        call = newCall;
        if (canceled) {
            newCall.cancel();
        }
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(cb, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        postError(cb, c, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        postError(cb, c, new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final T result = cb.parseNetworkResponse(response, id);
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    postError(cb, c, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void postError(final Callback<?> cb, final Call c, final Exception e) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(c, e, id);
            }
        });
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static <T> Callback<T> noOp() {
        return new Callback<T>() {
            @Override
            public T parseNetworkResponse(Response response, int id) {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(T response, int id) {
            }
        };
    }
}
