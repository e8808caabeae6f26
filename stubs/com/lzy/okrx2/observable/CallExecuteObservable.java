// Stand-in for OkRx2's CallExecuteObservable: on subscription runs the Call on the subscribing thread, then emits
// its Response and completes, or signals the response's exception as onError. Disposing cancels the call.
package com.lzy.okrx2.observable;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Disposed means the Call is cancelled, and a disposed subscriber gets nothing more. Errors thrown
 * by onComplete or by onError go to RxJavaPlugins.onError.
 */
public class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    public CallExecuteObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        };
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) return;
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (disposable.isDisposed()) return;
            if (!response.isSuccessful()) throw response.getException();
            observer.onNext(response);
            if (!disposable.isDisposed()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}
