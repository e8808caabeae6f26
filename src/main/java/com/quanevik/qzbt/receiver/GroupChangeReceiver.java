package com.quanevik.qzbt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanevik.qzbt.bean.DissGroup;

import org.greenrobot.eventbus.EventBus;

public class GroupChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only "action_group_dismiss" is handled; absent extras arrive as null in the DissGroup
        // posted on EventBus.
        if ("action_group_dismiss".equals(intent.getAction())) {
            String ownerName = intent.getStringExtra("groupName");
            String groupId = intent.getStringExtra("groupId");
            EventBus.getDefault().post(new DissGroup(ownerName, groupId));
        }
    }
}
