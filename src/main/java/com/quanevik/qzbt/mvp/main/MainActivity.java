package com.quanevik.qzbt.mvp.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.VersionBean;
import com.quanevik.qzbt.databinding.ActivityMainBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatListFragment;
import com.quanevik.qzbt.mvp.mine.view.BusinessMineFragment;
import com.quanevik.qzbt.mvp.mine.view.MineFragment;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.UpdateDialog;
import app.update.DownloadCallback;
import app.update.MainRefreshTask;
import app.update.MainTabListener;
import app.update.UpdateApi;
import app.update.UpdateCallback;
import app.update.UpdatePresenter;
import app.update.UpdateView;
import common.util.AppUtils;
import di.AppComponent;

/**
 * 主页：底部导航切换 content 中的 fragment（0 会话列表，1 购物车，2 我的），会话标签上显示未读数；
 * 进入时检查新版本。
 */
public class MainActivity extends BaseMvpActivity<ActivityMainBinding> implements UpdateView {

    public List<Fragment> fragments = new ArrayList<>();
    public int currentTab;
    public TextBadgeItem unreadBadge;

    public UpdatePresenter presenter;
    public UpdateDialog updateDialog;
    public ProgressDialog progressDialog;
    public VersionBean versionBean;
    public File apkFile;

    /** 收到消息刷新未读数和会话列表 */
    public final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new MainRefreshTask(MainActivity.this));
        }
    };

    @Override
    public void initComponent(AppComponent appComponent) {
        presenter = new UpdatePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        fragments.add(new ChatListFragment());
        fragments.add(new ShopCarFragment());
        // 商家和普通用户的"我的"页不同
        fragments.add(SharePreferenceManager.getInstance().isBusiness() ? new BusinessMineFragment() : new MineFragment());

        unreadBadge = new TextBadgeItem().hide();
        binding.bottomNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .addItem(new BottomNavigationItem(R.drawable.ph_news, "消息").setBadgeItem(unreadBadge))
                .addItem(new BottomNavigationItem(R.drawable.ph_cart, "购物车"))
                .addItem(new BottomNavigationItem(R.drawable.ph_mine, "我的"))
                .setFirstSelectedPosition(0)
                .initialise();
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragments.get(0)).commit();
        currentTab = 0;
    }

    @Override
    public void initListener() {
        binding.bottomNavigationBar.setTabSelectedListener(new MainTabListener(this));
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void initData() {
        checkVersion();
    }

    /** 用当前版本号问服务端有没有新版本 */
    public void checkVersion() {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Request request = ((UpdateApi) presenter.model).createVersionRequest(version);
            request.tag(presenter);
            request.execute(new UpdateCallback(presenter));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Shows the unread message count on the conversation tab. */
    public void updateUnreadBadge() {
        int count = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        if (count > 0) {
            unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadBadge.show();
        } else {
            unreadBadge.hide();
        }
    }

    @Override
    public void showVersion(VersionBean bean) {
        // 检查失败或没有新版本时不提示
        if (bean == null || !"1".equals(bean.getError()) || bean.getData() == null) {
            return;
        }
        versionBean = bean;
        boolean mustUpdate = "1".equals(bean.getData().getIsmust());
        SharePreferenceManager.getInstance().setMustUpdate(mustUpdate);
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this);
            updateDialog.updateButton.setOnClickListener(this);
            updateDialog.cancelButton.setOnClickListener(this);
        }
        updateDialog.show(bean.getData().getVersionno(), bean.getData().getDoc(), bean.getData().getIsmust());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.update) {//立即更新
            updateDialog.dialog.dismiss();
            download();
        } else if (view.getId() == R.id.update_cancel) {
            updateDialog.dialog.dismiss();
        }
    }

    /** 下载新版本安装包，已有的下载任务继续下 */
    public void download() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("版本更新");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        String versionno = versionBean.getData().getVersionno();
        DownloadTask task;
        if (OkDownload.getInstance().hasTask(versionno)) {
            task = OkDownload.getInstance().getTask(versionno);
        } else {
            Progress progress = DownloadManager.getInstance().get(versionno);
            if (progress != null) {
                task = OkDownload.restore(progress);
            } else {
                Request request = ((UpdateApi) presenter.model).createDownloadRequest(versionBean.getData().getUrl());
                request.tag(presenter);
                task = OkDownload.request(versionno, request)
                        .fileName("qzbt.apk")
                        .folder(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            }
        }
        task.save();
        task.register(new DownloadCallback(presenter, versionno, task));
        task.start();
    }

    @Override
    public void updateProgress(float progress) {
        if (progressDialog != null) {
            progressDialog.setProgress((int) progress);
        }
    }

    @Override
    public void onDownloaded(File file) {//apk下载成功
        apkFile = file;
        progressDialog.dismiss();
        AppUtils.installApk(this, file.getPath());//安装apk
    }

    @Override
    public void onDownloadFailed() {
        progressDialog.dismiss();
        showMessage("下载失败，请检查网络！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 我的页从本页打开建店（120），回来后刷新用户信息
        if (requestCode == 120 && resultCode == RESULT_OK) {
            Fragment mine = fragments.get(2);
            if (mine instanceof MineFragment && SharePreferenceManager.getInstance().isBusiness()) {
                // 建店后成了商家：换成商家的"我的"页，它显示时自己加载用户信息
                Fragment business = new BusinessMineFragment();
                fragments.set(2, business);
                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(mine);
                if (currentTab == 2) {
                    transaction.add(R.id.content, business);
                }
                transaction.commit();
            } else if (mine instanceof MineFragment) {
                ((MineFragment) mine).presenter.loadUserInfo();
            } else if (mine instanceof BusinessMineFragment) {
                ((BusinessMineFragment) mine).presenter.loadUserInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUnreadBadge();
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        presenter.detachView();
        super.onDestroy();
    }
}
