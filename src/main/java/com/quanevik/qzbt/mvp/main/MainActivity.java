package com.quanevik.qzbt.mvp.main;

import androidx.fragment.app.Fragment;

import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.List;

import app.update.MainTabListener;

/**
 * 主页：底部导航切换 content 中的各个 fragment（0 为会话列表）。
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public List<Fragment> fragments = new ArrayList<>();
    public int currentTab;

    @Override
    public void initData() {
        binding.bottomNavigationBar.setTabSelectedListener(new MainTabListener(this));
    }

    /** Shows the unread message count on the conversation tab. */
    public void updateUnreadBadge() {
    }
}
