package com.quanevik.qzbt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanevik.qzbt.bean.DissGroup;

import l.a.a.c_2;

public class GroupChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only "action_group_dismiss" is handled; absent extras arrive as null in the DissGroup
        // handed to c_2.b().g.
        if ("action_group_dismiss".equals(intent.getAction())) {
            String ownerName = intent.getStringExtra("groupName");
            String groupId = intent.getStringExtra("groupId");
            c_2.b().g(new DissGroup(groupId, ownerName));
        }
    }
}
