/*
 * Receives Huawei HMS push callbacks as a service. Only a new token is acted on: it is forwarded
 * to the EMClient chat server. The message, sent, deleted and error callbacks just call
 * AppUtils.log, and bind, start and destroy defer to the base service.
 */
package com.quanevik.qzbt.services;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

import common.util.AppUtils;

public class HMSPushService extends HmsMessageService {

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDeletedMessages() {
        AppUtils.log("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppUtils.log("");
    }

    @Override
    public void onMessageSent(String msgId) {
        AppUtils.log("");
    }

    @Override
    public void onNewToken(String token) {
        // get token
        if (token!=null && !token.equals("")){
            // Null and empty tokens both take the failure branch, and nothing is sent to the chat
            // server.
            EMLog.d("HWHMSPush","service register huawei hms push token success token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        } else {
            EMLog.e("HWHMSPush","service register huawei hms push token fail!");
        }
    }



    @Override
    public void onSendError(String msgId, Exception exception) {
        AppUtils.log("");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTokenError(Exception exception) {
        AppUtils.log("");
    }
}
