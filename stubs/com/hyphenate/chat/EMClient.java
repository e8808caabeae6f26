// Stand-in for the Hyphenate (Easemob) IM SDK: the IM client of this device. It logs in against the
// accounts in EMServer's in-JVM store; the logged-in user is the store's device state, so it stays logged
// in (isLoggedInBefore) across app restarts in the same JVM until logout. Calls complete at once, and
// their callbacks run on the calling thread; listeners run on the Android main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile EMOptions options = new EMOptions();

    private EMClient() { }
    public static EMClient getInstance() { return INSTANCE; }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null) this.options = options;
    }

    /** The context given to init, else the running application. */
    public Context getContext() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        EMServer server = EMServer.get();
        int error;
        synchronized (server) {
            EMServer.Account account = server.account(username);
            if (username == null || username.isEmpty()) error = EMError.INVALID_USER_NAME;
            else if (password == null || password.isEmpty()) error = EMError.INVALID_PASSWORD;
            else if (server.deviceUser() != null) error = EMError.USER_ALREADY_LOGIN;
            else if (account == null) error = EMError.USER_NOT_FOUND;
            else if (!account.password.equals(password)) error = EMError.USER_AUTHENTICATION_FAILED;
            else error = EMError.EM_NO_ERROR;
            if (error == EMError.EM_NO_ERROR) server.setDeviceUser(username);
        }
        if (error != EMError.EM_NO_ERROR) {
            if (callback != null) callback.onError(error, describe(error));
            return;
        }
        for (final EMConnectionListener l : connectionListeners) {
            runOnMain(new Runnable() {
                @Override
                public void run() { l.onConnected(); }
            });
        }
        if (callback != null) callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        EMServer.get().setDeviceUser(null);
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    /** True while a user is logged in on this device. */
    public boolean isLoggedInBefore() { return EMServer.get().deviceUser() != null; }
    public boolean isConnected() { return EMServer.get().deviceUser() != null; }

    /** The logged-in user, or null. */
    public String getCurrentUser() { return EMServer.get().deviceUser(); }
    public EMChatManager chatManager() { return chatManager; }
    public EMGroupManager groupManager() { return groupManager; }
    public EMPushManager pushManager() { return pushManager; }

    /** Hands the Huawei push token to the push layer (EMPushHelper). */
    public void sendHMSPushTokenToServer(String token) {
        if (token == null || token.isEmpty()) return;
        EMPushHelper.getInstance().onReceiveToken(EMPushType.HMSPUSH, token);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) { connectionListeners.remove(listener); }

    static String describe(int error) {
        switch (error) {
            case EMError.INVALID_USER_NAME: return "Invalid user name";
            case EMError.INVALID_PASSWORD: return "Invalid password";
            case EMError.USER_ALREADY_LOGIN: return "The user is already logged in";
            case EMError.USER_NOT_LOGIN: return "User is not logged in";
            case EMError.USER_AUTHENTICATION_FAILED: return "Invalid username or password";
            case EMError.USER_NOT_FOUND: return "User does not exist";
            case EMError.MESSAGE_INVALID: return "Invalid message";
            case EMError.GROUP_INVALID_ID: return "Group does not exist";
            case EMError.GROUP_NOT_JOINED: return "Not a member of the group";
            default: return "Error " + error;
        }
    }

    /** Runs r on the Android main thread (at once when there is no main looper, e.g. a plain JVM). */
    static void runOnMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    // For tests: the options the app gave to init.
    public EMOptions getOptions() { return options; }
}
