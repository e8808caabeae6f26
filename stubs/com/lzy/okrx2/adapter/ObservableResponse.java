// Stand-in for OkRx2's ObservableResponse: request.adapt(new ObservableResponse<T>()) gives an Observable that runs
// the request on subscription and emits its Response<T> (the request's converter makes the body).
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.observable.CallExecuteObservable;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Call<T> call) {
        return new CallExecuteObservable<>(call);
    }
}
