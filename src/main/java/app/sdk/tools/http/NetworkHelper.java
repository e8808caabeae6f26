/*
 * POSTs JSON over HttpURLConnection and passes the connection, wrapped as a Response, to the
 * caller's handler, then disconnects. resolveUrl runs first and may swap scheme, host and port for
 * those of the qzbt.api system property. The handler must finish reading inside accept, since the
 * connection is closed as soon as accept returns or throws.
 */
package app.sdk.tools.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SDK 的 HTTP 请求：POST 一段 JSON，响应交给 ResponseHandler 读取。
 * 设置了系统属性 qzbt.api（如 http://127.0.0.1:8765）时请求发往该地址，路径不变。
 */
public class NetworkHelper {

    public static final String API_PROPERTY = "qzbt.api";

    /**
     * Milliseconds; static and mutable, so a change affects every later request.
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 20000;

    /** 按 qzbt.api 替换协议、主机和端口 */
    public static String resolveUrl(String url) {
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.trim().isEmpty()) {
            return url;
        }
        try {
            URL given = new URL(url);
            URL base = new URL(api.trim());
            // getFile keeps path and query, so /v1/x?y=1 survives while scheme, host and port come
            // from api; a port of -1 in api means the scheme's default.
            String file = given.getFile();
            return new URL(base.getProtocol(), base.getHost(), base.getPort(), file).toString();
        } catch (IOException e) {
            return url;
        }
    }

    public static void postJson(String url, String json, ResponseHandler handler) throws Throwable {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null body is sent as an empty JSON object.
            byte[] bytes = (json == null ? "{}" : json).getBytes("utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // Status codes are not checked here; the handler reads them through code().
            handler.accept(new ConnectionResponse(conn));
        } finally {
            conn.disconnect();
        }
    }

    private static final class ConnectionResponse implements Response {
        private final HttpURLConnection conn;

        ConnectionResponse(HttpURLConnection conn) {
            this.conn = conn;
        }

        @Override
        public int code() throws IOException {
            return conn.getResponseCode();
        }

        @Override
        public InputStream body() throws IOException {
            return conn.getInputStream();
        }

        @Override
        public InputStream errorStream() throws IOException {
            InputStream in = conn.getErrorStream();
            // Returns an empty stream instead of null, e.g. when the server sent no error body.
            return in == null ? new ByteArrayInputStream(new byte[0]) : in;
        }
    }
}
