/*
 * Posts JSON requests to the MobLink server and converts each JSON reply into a model class with
 * Gson. fetchConfig caches the server configuration in a static field after its first success.
 * fetchSceneByPath gets its host through fetchConfig, so the first scene lookup may also send the
 * config request. post sends the body with NetworkHelper.postJson, captures the reply text in a
 * one-element array that the handler fills, and turns non-200 codes and checked failures into
 * IllegalStateException. loadDuid keeps a generated device id in the shared preference store,
 * locking on PresenterHolder.class as that store expects.
 */
package app.link;

import com.google.gson.Gson;
import com.mob.MobSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

import app.model.ConfigResponse;
import app.model.SceneResponse;
import app.sdk.tools.http.NetworkHelper;
import app.sdk.tools.http.Response;
import app.sdk.tools.http.ResponseHandler;
import cn.sharesdk.loopshare.MobLink;
import lib.sdk.apm.util.JsonHelper;
import sdk.kit.tools.util.ConfigManager;

/**
 * MobLink 服务端接口：配置、按路径取场景、短链、打开日志。请求为 POST JSON，响应按 JSON 转成对应类型。
 * 请求失败抛出运行时异常，由订阅方的 onError 接收。
 */
public class ApiClient {

    /**
     * getHost and getLogHost both return this value, and the config request builds its address
     * from it directly.
     */
    public static String defaultHost = "https://api.example/link";

    public static final ConfigManager deviceHelper = ConfigManager.getInstance(MobSDK.getContext());

    /**
     * Stays null until a config request succeeds; a failing post throws before the assignment, so
     * the next call tries again.
     */
    private static ConfigResponse config;

    /** 服务端配置，取到一次后复用 */
    public static synchronized ConfigResponse fetchConfig() {
        if (config == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appkey", MobSDK.getAppkey());
            map.put("plat", 1);
            map.put("sdkver", MobLink.getSdkVersion());
            map.put("apppkg", deviceHelper.getPackageName());
            config = post(map, buildUrl(defaultHost + "/client/config"), ConfigResponse.class);
        }
        return config;
    }

    /** 按路径取场景 */
    public static SceneResponse fetchSceneByPath(String path) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appkey", MobSDK.getAppkey());
        map.put("plat", 1);
        map.put("path", path);
        // fetchConfig runs first and holds the class lock, so this call may wait for, or itself
        // send, the config request.
        return post(map, buildUrl(getHost(fetchConfig()) + "/client/scene"), SceneResponse.class);
    }

    /** 业务接口地址；配置中没有单独的地址，用默认地址 */
    public static String getHost(ConfigResponse config) {
        return defaultHost;
    }

    /** 日志接口地址；配置中没有单独的地址，用默认地址 */
    public static String getLogHost(ConfigResponse config) {
        return defaultHost;
    }

    /** 实际请求地址（按 qzbt.api 设置替换主机） */
    public static String buildUrl(String url) {
        return NetworkHelper.resolveUrl(url);
    }

    /** 本机的设备标识，首次使用时生成并保存 */
    public static String loadDuid() {
        // Locking on the class object that guards the PresenterHolder store keeps two threads from
        // both finding the id missing and saving different UUIDs.
        synchronized (PresenterHolder.class) {
            PresenterHolder.initStorage();
            String duid = PresenterHolder.storage.getString("duid");
            if (duid == null || duid.length() == 0) {
                duid = UUID.randomUUID().toString();
                PresenterHolder.storage.put("duid", duid);
            }
            return duid;
        }
    }

    public static <T> T post(HashMap<String, Object> map, String url, final Class<T> cls) {
        // A one-element array because the anonymous handler can only write to effectively final
        // locals; if the handler never stores text, body[0] stays null and Gson returns null.
        final String[] body = new String[1];
        try {
            NetworkHelper.postJson(url, JsonHelper.getInstance().toJson(map), new ResponseHandler() {
                @Override
                public void accept(Response response) throws Throwable {
                    int code = response.code();
                    // Error replies are read from the error stream so the server's text goes into
                    // the exception, e.g. a 404 becomes "HTTP 404: " followed by the body.
                    String text = read(code == 200 ? response.body() : response.errorStream());
                    if (code != 200) {
                        throw new IllegalStateException("HTTP " + code + ": " + text);
                    }
                    body[0] = text;
                }
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
        return new Gson().fromJson(body[0], cls);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        // The whole body is buffered before decoding, so a multi-byte UTF-8 character split across
        // two 1024-byte reads still decodes correctly.
        return new String(out.toByteArray(), "utf-8");
    }
}
