/*
 * Talks to the APM server and decodes locally saved ciphertext through a lazily created singleton
 * that holds the response parser and the key. request turns the params into JSON, optionally
 * encrypts and Base64-encodes them, posts them, and then tries to parse the reply into a map.
 * fetchSwitches wraps request to fetch the collection switches and returns null on any failure.
 */
package apm.runningtime;

import android.text.TextUtils;
import android.util.Base64;

import com.mob.mobapm.internal.APMMobCommunicator;

import java.util.HashMap;

import apm.core.ApmManager;
import app.base.core.util.crypto.AppUtils;
import app.net.stream.ResponseBodyReader;
import app.sdk.tools.http.NetworkHelper;
import lib.sdk.apm.util.JsonHelper;

/**
 * APM 服务端通信：POST JSON 到 baseUrl 下的接口；本地数据的编解码密钥。
 */
public class ApmNetwork {

    /**
     * This field is public and mutable, and every endpoint is built as baseUrl plus a path, so all
     * requests follow any change to it.
     */
    public static String baseUrl = "https://api.example/apm";

    private static ApmNetwork instance;

    public final APMMobCommunicator communicator = new APMMobCommunicator();
    /** 本地数据的加解密密钥 */
    public final String key = "qzbt.mobapm.local";

    /**
     * Synchronized so that concurrent first calls end up sharing a single instance.
     */
    public static synchronized ApmNetwork getInstance() {
        if (instance == null) {
            instance = new ApmNetwork();
        }
        return instance;
    }

    /**
     * 发送请求，返回服务端的 JSON 对象（解析不了时为原文）。
     * encrypted 为 true 时请求体先加密再 Base64。非 200 响应抛出 NetworkError。
     */
    public static Object request(String url, HashMap<String, Object> params, boolean encrypted) throws Throwable {
        ApmNetwork network = getInstance();
        String body = JsonHelper.getInstance().toJson(params);
        if (encrypted) {
            // NO_WRAP keeps the encoded body on one line with no inserted newlines.
            body = Base64.encodeToString(AppUtils.encrypt(network.key, body), Base64.NO_WRAP);
        }
        // A one-slot holder that is passed to the reader for the reply text and read back after
        // postJson returns.
        String[] result = new String[1];
        NetworkHelper.postJson(url, body, new ResponseBodyReader(network.communicator, result));
        // An empty or null reply is returned as it is, without parsing.
        if (TextUtils.isEmpty(result[0])) {
            return result[0];
        }
        HashMap<String, Object> map = network.communicator.e.fromJson(result[0]);
        // When parsing gives an empty map, the raw text is returned instead, so callers must check
        // whether they got a map or a string.
        return map.isEmpty() ? result[0] : map;
    }

    /** 服务端下发的采集开关；取不到时为 null */
    public static HashMap<String, Object> fetchSwitches() {
        try {
            Object result = request(baseUrl + "/app-config", lib.sdk.apm.store.RunningTimeStore.getCommonParams(), false);
            // A reply that comes back as raw text counts as no switches and falls through to null.
            if (result instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> map = (HashMap<String, Object>) result;
                return map;
            }
        } catch (Throwable t) {
            ApmManager.getInstance().log("APM: get switches error: " + t);
        }
        return null;
    }

    /** 解码本地保存的 Base64 密文 */
    public String decode(String saved) {
        try {
            // Reverses request's encryption: Base64 without wrapping, then AES with the same key.
            // Any failure is logged and yields an empty string instead of throwing.
            return AppUtils.decrypt(key, Base64.decode(saved, Base64.NO_WRAP));
        } catch (Throwable t) {
            ApmManager.getInstance().log("APM: decode error: " + t);
            return "";
        }
    }
}
