/*
 * Hosts one chat conversation. onCreate tints the status bar, keeps the "userId" extra and, on
 * first creation, adds a ChatFragment built from the intent extras; after recreation it looks up
 * the restored fragment by container id instead. Back presses reach the fragment first, and a new
 * intent for a different user restarts the screen.
 */
package com.quanevik.qzbt.mvp.chat.ui;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.main.MainActivity;

import app.misc.StatusBarUtils;

/**
 * 聊天页面
 */
public class ChatActivity extends EaseBaseActivity {
	/**
	 * Static handle so ChatFragment can close this screen; set in onCreate and cleared in
	 * onDestroy if it still points to the activity being destroyed.
	 */
	public static ChatActivity instance;
	public String userId;
	public EaseChatFragment chatFragment;

    @Override
    public void onBackPressed() {
        // The fragment handles back first (leaving multi-select or closing). When this is the only
        // activity in the task, the main screen is started as well.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to a solid gray status bar when light status-bar mode cannot be set.
		if (!StatusBarUtils.setLightMode(this,true)) {
			StatusBarUtils.setColor(this, getResources().getColor(R.color.gray_c));
		}
		setContentView(R.layout.activity_chat);
		instance = this;
        userId = getIntent().getExtras().getString("userId");
		// After recreation the fragment manager has already restored the fragment, so adding a new
		// one would stack a second chat in the container.
		if (savedInstanceState == null) {
			chatFragment = new ChatFragment();
			chatFragment.setArguments(getIntent().getExtras());
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.container, chatFragment);
			transaction.commit();
		} else {
			chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

    @Override
    public void onNewIntent(Intent intent) {
		String toChatUserId = intent.getStringExtra("userId");
    	// For the same user id the default handling runs. For another id this screen finishes and
    	// the incoming intent is started, so a fresh fragment receives the new arguments.
    	if (userId.equals(toChatUserId)) {
			super.onNewIntent(intent);
		} else {
    		finish();
			startActivity(intent);
		}
    }
}
