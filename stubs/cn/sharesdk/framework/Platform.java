// Stand-in for ShareSDK's Platform (WeChat sign-in). Sign-in is a service that cannot
// be reached here: no client is installed and nobody signs in, unless a test's own call set the
// client (setClientValid) or the user the client would return (setSignedInUser). Callbacks run on
// the calling thread. No network.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private static final Map<String, Boolean> clientValid = new HashMap<>();
    private static final Map<String, HashMap<String, Object>> signedInUsers = new HashMap<>();

    private final String name;
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private HashMap<String, Object> db;

    protected Platform(String name) { this.name = name; }

    /** Test hook: whether the platform's app (e.g. WeChat) counts as installed. */
    public static synchronized void setClientValid(String platform, boolean valid) { clientValid.put(platform, valid); }

    /** Test hook: the user data (openid, nickname, headimgurl, ...) a sign-in returns; null: none. */
    public static synchronized void setSignedInUser(String platform, Map<String, Object> user) {
        if (user == null) signedInUsers.remove(platform);
        else signedInUsers.put(platform, new HashMap<>(user));
    }

    public String getName() { return name; }

    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    public void SSOSetting(boolean disable) { ssoDisabled = disable; }

    /** Forgets this platform's stored sign-in. */
    public void removeAccount(boolean removeCookie) { db = null; }

    public boolean isClientValid() {
        synchronized (Platform.class) {
            return Boolean.TRUE.equals(clientValid.get(name));
        }
    }

    public void showUser(String account) { signIn(ACTION_USER_INFOR); }

    private void signIn(int action) {
        HashMap<String, Object> user;
        synchronized (Platform.class) {
            user = signedInUsers.get(name);
        }
        if (!isClientValid()) {
            if (listener != null) listener.onError(this, action, new Throwable("WechatClientNotExistException"));
        } else if (user == null) {
            if (listener != null) listener.onCancel(this, action);
        } else {
            db = new HashMap<>(user);
            if (listener != null) listener.onComplete(this, action, new HashMap<>(user));
        }
    }
}
