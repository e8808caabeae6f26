package com.quanevik.qzbt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.OkGo;
import com.quanevik.qzbt.bean.LoginBean;
import com.zhihu.matisse.MatisseActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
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
        try { // FileProvider keeps its roots for the process, as a phone's do not move; each test has new folders
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    private static int picks;

    /**
     * Answers the album pick that the activity opened as a phone does: the picker screen asks the system picker, which
     * answers with a content uri per image (none: cancelled) whose bytes the content resolver serves; the picker
     * screen's result then goes back to the activity.
     */
    public static void pickFromAlbum(Activity activity, byte[]... images) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        MatisseActivity screen = Robolectric.buildActivity(MatisseActivity.class, asked).setup().get();
        Intent system = shadowOf(screen).getNextStartedActivityForResult().intent;
        Assert.assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Intent answer = new Intent();
        for (byte[] image : images) {
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + ++picks);
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
            if (answer.getClipData() != null) {
                answer.getClipData().addItem(new ClipData.Item(uri));
            } else if (images.length > 1) {
                answer.setClipData(ClipData.newRawUri("", uri));
            } else {
                answer.setData(uri);
            }
        }
        shadowOf(screen).receiveResult(system, images.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
        Assert.assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
