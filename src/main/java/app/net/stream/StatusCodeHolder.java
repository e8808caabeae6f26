/*
 * Response handler that records only the HTTP status code, as decimal text, in the first slot of a
 * caller-supplied array; the body is not read.
 */
package app.net.stream;

import app.sdk.tools.http.ResponseHandler;
import app.sdk.tools.http.Response;

/**
 * 状态码保持器
 *
 */
public class StatusCodeHolder implements ResponseHandler {

    public final String[] holder;

    public StatusCodeHolder(String[] holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Response in) throws Throwable {
        int code = in.code();
        holder[0] = String.valueOf(code);
    }
}
