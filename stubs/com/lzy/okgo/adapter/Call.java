// Stand-in for OkGo 3.x adapter.Call: one request, run on this thread (execute()) or in the background (execute(Callback)).
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Call<T> {
    Response<T> execute();

    void execute(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Request getRequest();
}
