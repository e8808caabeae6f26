package app.callback;

/**
 * 结果回调接口
 * @param <T> 结果类型
 */
public interface ResultCallback<T> {
    /**
     * Receives the value when the operation produces one.
     */
    void onResult(T result);
    void onError(Throwable e);
}
