// Stand-in for OkGo 3.x Request: url, tag, params, headers and converter of one HTTP request, built into an OkHttp
// request when it is sent. With the system property qzbt.api set (e.g. http://127.0.0.1:8765) the request goes to that
// scheme, host and port, keeping the URL's path and query; otherwise to the URL as given.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    public static final String API_PROPERTY = "qzbt.api";

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /** The tag is put on the OkHttp request, so OkGo.cancelTag(tag) finds it. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** The converter used by adapt(...) (execute(Callback) converts with the callback itself). */
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public Converter<T> getConverter() {
        return converter;
    }

    protected abstract String getMethod();

    /** The body to send, or null (GET). */
    protected RequestBody generateRequestBody() {
        return null;
    }

    /** Adds the params to the URL where the method sends them there (GET). */
    protected HttpUrl generateUrl(HttpUrl url) {
        return url;
    }

    /** The URL that is really called: see the class comment. */
    public static HttpUrl targetUrl(String url) {
        HttpUrl given = HttpUrl.parse(url);
        if (given == null) throw new IllegalArgumentException("not an http(s) URL: " + url);
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.trim().isEmpty()) return given;
        HttpUrl base = HttpUrl.parse(api.trim());
        if (base == null) throw new IllegalArgumentException("bad " + API_PROPERTY + ": " + api);
        return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Common headers, then this request's headers; a body's own Content-Type wins over a header of that name. */
    public okhttp3.Request generateRequest() {
        RequestBody body = generateRequestBody();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpHeaders all = new HttpHeaders();
        all.put(OkGo.getInstance().getCommonHeaders());
        all.put(headers);
        for (Map.Entry<String, String> header : all.headersMap.entrySet()) {
            if (body != null && "Content-Type".equalsIgnoreCase(header.getKey())) continue;
            builder.header(header.getKey(), header.getValue());
        }
        return builder.url(generateUrl(targetUrl(url))).method(getMethod(), body).tag(tag).build();
    }

    public okhttp3.Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Sends the request on this thread (no retries, no conversion). */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Sends the request in the background; the callback converts the response and hears the outcome on the main thread. */
    public void execute(Callback<T> callback) {
        new CacheCall<>(this).execute(callback);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new CacheCall<>(this));
    }
}
