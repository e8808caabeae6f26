// Stand-in for the Hyphenate (Easemob) IM SDK: connection state of the IM client. The stand-in's
// connection is the in-JVM store, so EMClient calls onConnected (on the Android main thread) after each
// login and never reports a lost connection.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
