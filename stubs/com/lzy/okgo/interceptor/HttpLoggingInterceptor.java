// Stand-in for OkGo 3.x HttpLoggingInterceptor: an OkHttp interceptor that logs requests and responses through
// java.util.logging (logger named by the tag, at the "color" level). BODY logs text bodies (first 64 KB), not binary ones.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Builds one log message for the request and one for the response with its elapsed time. The
 * response body is read through peekBody, so the caller still gets the full stream.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {NONE, BASIC, HEADERS, BODY}

    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (headers) {
            if (body != null && body.contentType() != null) out.append("\n\tContent-Type: ").append(body.contentType());
            appendHeaders(out, request.headers());
        }
        if (bodies && body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                out.append("\n\tbody: ").append(buffer.readString(charset(body.contentType())));
            } else {
                out.append("\n\tbody: [").append(body.contentType()).append("] omitted");
            }
        }
        log(out.append("\n--> END ").append(request.method()).toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (headers) appendHeaders(out, response.headers());
        ResponseBody responseBody = response.body();
        // A body of length 0 is skipped, but an unknown length (-1) is still logged.
        if (bodies && responseBody != null && responseBody.contentLength() != 0) {
            if (isText(responseBody.contentType())) {
                ResponseBody peeked = response.peekBody(MAX_BODY);
                out.append("\n\tbody: ").append(new String(peeked.bytes(), charset(responseBody.contentType())));
            } else {
                out.append("\n\tbody: [").append(responseBody.contentType()).append("] omitted");
            }
        }
        log(out.append("\n<-- END HTTP").toString());
        return response;
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) out.append("\n\t").append(headers.name(i)).append(": ").append(headers.value(i));
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        return type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
    }
}
