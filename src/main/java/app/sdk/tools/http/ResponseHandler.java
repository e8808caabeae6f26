package app.sdk.tools.http;

/**
 * 读取 HTTP 响应
 */
public interface ResponseHandler {
    void accept(Response response) throws Throwable;
}
