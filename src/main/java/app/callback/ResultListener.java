/*
 * Generic listener that receives either a result or a failure.
 */
package app.callback;

public interface ResultListener<T> {
    void onResult(T result);

    void onError(Throwable e);

}
