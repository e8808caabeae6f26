// Stand-in for OkGo 3.x CallAdapter: turns a Call into another form (okrx2's ObservableResponse makes an Observable).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
