package common.util;

import com.google.gson.Gson;

import java.io.File;

/**
 * 字符串拼接、JSON 解析等小工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder prefixed(String s) {
        return new StringBuilder(s);
    }

    public static String concat(Object... parts) {
        return appendAndBuild(new StringBuilder(), parts);
    }

    public static String concatThrowable(String s, Throwable t) {
        return s + t;
    }

    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static Object fromJson(String json, Class<?> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
