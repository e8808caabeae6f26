/*
 * Base class for OkGo callbacks that parses the response body into the type argument a subclass
 * gives AuthCallback. It has empty success and error hooks, plus helpers that check success codes
 * and turn exceptions into messages for the user.
 */
package app.misc;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 网络回调基类：把服务端返回的 JSON 按子类声明的泛型类型解析成实体。
 */
public abstract class AuthCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // E.g. for AvatarUpdateCallback, which extends AuthCallback<BaseResponse>, the type is
        // BaseResponse and the JSON is parsed into it.
        Type type = dataType(getClass());
        String json = response.body().string();
        // A String type argument, or a raw subclass that dataType reports as String, gets the body
        // text unparsed.
        if (type == String.class) {
            return (T) json;
        }
        return new Gson().fromJson(json, type);
    }

    /** The type argument given to AuthCallback by the class itself or by one of its superclasses. */
    public static Type dataType(Class<?> clazz) {
        // Walks up the hierarchy to the direct child of AuthCallback, whose generic superclass
        // carries the type argument.
        while (clazz.getSuperclass() != AuthCallback.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = clazz.getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    public boolean isSuccessCode(int code) {
        return code == 0;
    }

    public boolean isSuccessCode(String code) {
        return "0".equals(code);
    }

    public String getErrorMessage(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return throwable == null || throwable.getMessage() == null ? "请求失败" : throwable.getMessage();
    }
}
