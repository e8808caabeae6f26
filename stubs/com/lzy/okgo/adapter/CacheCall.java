// Stand-in for OkGo 3.x CacheCall: sends a Request through OkHttp, retries I/O failures OkGo.getRetryCount() times,
// converts the response and reports the outcome. HTTP 404 and 5xx are errors; other statuses go to the converter.
// No OkGo-side cache is kept (CacheMode.DEFAULT leaves caching to HTTP and the OkHttpClient).
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

/**
 * Each attempt builds a new OkHttp call from the request (async retries use clone()) and stores it
 * in rawCall, so cancel() reaches the attempt in flight. convert closes the raw response whatever
 * the outcome, so a Response keeps its status and headers but has no readable body. A call
 * cancelled before delivery gets neither onError nor onFinish.
 */
public class CacheCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() {
        okhttp3.Call call = null;
        for (int attempt = 0; ; attempt++) {
            try {
                call = rawCall = request.getRawCall();
                return convert(call, call.execute(), request.getConverter());
            } catch (IOException e) {
                if (canceled || call.isCanceled() || attempt >= OkGo.getInstance().getRetryCount()) {
                    return Response.error(call, null, e);
                }
            } catch (RuntimeException e) {
                return Response.error(call, null, e);
            }
        }
    }

    @Override
    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart(request));
        okhttp3.Call call;
        try {
            call = request.getRawCall();
        } catch (RuntimeException e) {
            deliver(null, callback, Response.error(null, null, e));
            return;
        }
        enqueue(call, callback, 0);
    }

    private void enqueue(okhttp3.Call call, final Callback<T> callback, final int attempt) {
        rawCall = call;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                if (canceled || c.isCanceled()) return;
                if (attempt < OkGo.getInstance().getRetryCount()) enqueue(c.clone(), callback, attempt + 1);
                else deliver(c, callback, Response.error(c, null, e));
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response raw) {
                deliver(c, callback, convert(c, raw, callback));
            }
        });
    }

    /** On the main thread: onSuccess or onError, then onFinish; nothing for a cancelled call. */
    private void deliver(final okhttp3.Call call, final Callback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(() -> {
            if (canceled || (call != null && call.isCanceled())) return;
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }

    private Response<T> convert(okhttp3.Call call, okhttp3.Response raw, Converter<T> converter) {
        try {
            int code = raw.code();
            if (code == 404 || code >= 500) {
                return Response.error(call, raw, new IOException("HTTP " + code + " " + raw.message()));
            }
            if (converter == null) throw new IllegalStateException("the request has no converter");
            return Response.success(converter.convertResponse(raw), call, raw);
        } catch (Throwable t) {
            return Response.error(call, raw, t);
        } finally {
            raw.close();
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        okhttp3.Call call = rawCall;
        return canceled || (call != null && call.isCanceled());
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
