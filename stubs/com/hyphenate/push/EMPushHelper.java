// Stand-in for the Hyphenate (Easemob) IM SDK: the device's push channel and token. There is no push
// server; it keeps the last token a channel reported and tells the PushListener of channel errors.
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();

    private volatile PushListener pushListener;
    private volatile EMPushType pushType = EMPushType.NORMAL;
    private volatile String pushToken;

    public static EMPushHelper getInstance() { return INSTANCE; }
    public void setPushListener(PushListener listener) { pushListener = listener; }

    /** A push channel got its token. */
    public void onReceiveToken(EMPushType type, String token) {
        pushType = type;
        pushToken = token;
    }

    // Appended by the news/push area: what the app set, for tests.
    public PushListener getPushListener() { return pushListener; }

    public EMPushType getPushType() { return pushType; }

    public String getPushToken() { return pushToken; }
}
