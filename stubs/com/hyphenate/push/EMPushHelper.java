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

    /** NORMAL (the IM connection itself) until a channel reports a token. */
    public EMPushType getPushType() { return pushType; }
    public String getPushToken() { return pushToken; }

    /** A push channel got its token. */
    public void onReceiveToken(EMPushType type, String token) {
        pushType = type;
        pushToken = token;
    }

    /** A push channel failed: falls back to NORMAL and tells the listener. */
    public void onErrorResponse(EMPushType type, long resultCode) {
        if (type == pushType) {
            pushType = EMPushType.NORMAL;
            pushToken = null;
        }
        PushListener l = pushListener;
        if (l != null) l.onError(type, resultCode);
    }
}
