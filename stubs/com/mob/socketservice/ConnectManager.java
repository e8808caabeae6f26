// Stand-in for MobTech's socket service ConnectManager: only the listener a push connection implements.
package com.mob.socketservice;

import android.os.Message;

public class ConnectManager {
    public interface ServiceConnectionListener {
        void onServiceConnected();

        void onServiceDisconnected();

        void onServiceResponseMessage(Message message);
    }
}
