// Stand-in for OkGo 3.x Converter: turns the raw OkHttp response into the request's result type (runs off the main thread).
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
