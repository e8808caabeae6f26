/*
 * Generic callback that receives either a result or a failure.
 */
package app.callback;

public interface ResultHandler<T> {
    void onResult(T result);

    void onError(Throwable e);

}
