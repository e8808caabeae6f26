/*
 * One HTTP response: status code, body stream and error stream, each of which may throw
 * IOException.
 */
package app.sdk.tools.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一次 HTTP 请求的响应
 */
public interface Response {
    int code() throws IOException;

    InputStream body() throws IOException;

    InputStream errorStream() throws IOException;
}
