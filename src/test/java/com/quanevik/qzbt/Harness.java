package com.quanevik.qzbt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.OkGo;
import com.quanevik.qzbt.bean.LoginBean;

import java.util.Map;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the tests share: the backend stand-in, waiting for the app's requests, and a signed-in user. */
public final class Harness {
    private Harness() {
    }

    /** The backend stand-in of this JVM (qzbt.api points at it), emptied for the next test. */
    public static Backend backend() {
        Backend backend = Backend.start();
        backend.reset();
        return backend;
    }

    /** Runs the main looper until the app's HTTP calls are answered and nothing more is queued. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Registers a user with this phone and password (through the backend's register endpoint), signs in with the
     * password, and leaves the device as the app's login leaves it: the LoginBean saved and the IM logged in.
     */
    public static LoginBean signIn(Backend backend, String phone, String password) {
        try {
            OkHttpClient http = new OkHttpClient();
            register(backend, phone, password);
            String json = post(http, backend, "api/login/commonlogin", "loginname", phone, "loginpass", password,
                    "yzm", "", "types", "0");
            LoginBean user = new Gson().fromJson(new Gson().toJson(new Gson().fromJson(json, Map.class).get("data")),
                    LoginBean.class);
            SharePreferenceManager.getInstance().setUserLoginInfo(new Gson().toJson(user));
            SharePreferenceManager.getInstance().setBusiness("1".equals(user.getTid()));
            EMClient.getInstance().logout(false);
            EMClient.getInstance().login(user.getHxid(), "<chat-password>", new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                    throw new AssertionError(error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            settle();
            return user;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user through the backend's SMS code and register endpoints, unless the phone is known. */
    public static void register(Backend backend, String phone, String password) {
        if (backend.db.find("users", "phone", phone) != null) return;
        try {
            OkHttpClient http = new OkHttpClient();
            post(http, backend, "api/pub/msg/sendmessage", "phone", phone, "tid", "1");
            post(http, backend, "api/reg/shortmessage", "loginname", phone, "loginpass", password,
                    "yzm", backend.lastCode(phone, "1"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String post(OkHttpClient http, Backend backend, String path, String... keyValues)
            throws java.io.IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(backend.url() + "/" + path).post(form.build()).build();
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
