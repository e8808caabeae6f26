/*
 * Drives a settings screen: stored login and push preferences fill its rows, every click goes
 * through one onClick dispatcher, and network work goes through a VersionPresenter created in
 * initComponent, attached in initView and detached in onDestroy. A version check ends in
 * showVersion, which builds the update dialog and the progress dialog that the download callbacks
 * updateProgress, onDownloadSuccess and onDownloadFailed then use. Cache clearing and push
 * toggling run on new threads, and the cache, push and logout results switch to the UI thread
 * before touching views.
 */
package com.quanevik.qzbt.mvp.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import common.util.StringUtils;
import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import common.util.AppUtils;
import com.quanevik.qzbt.R;
import app.version.api.VersionApi;
import app.version.api.VersionView;
import app.setting.presenter.ApkDownloadCallback;
import app.setting.presenter.LogoutListener;
import app.setting.presenter.PushSettingTask;
import app.setting.presenter.VersionCheckCallback;
import app.setting.presenter.VersionPresenter;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.VersionBean;
import com.quanevik.qzbt.databinding.ActivitySettingBinding;
import di.AppComponent;
import di.ActivityComponent;
import app.misc.manager.AppManager;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.setting.password.PayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPasswordActivity;
import com.quanevik.qzbt.mvp.web.WebActivity;
import app.dialog.UpdateDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

public class SettingActivity extends BaseMvpActivity<ActivitySettingBinding> implements VersionView, View.OnClickListener {
    /**
     * Filled in onResume from the stored JSON; while it is null, the password row ignores clicks.
     */
    public LoginBean loginBean;//登陆用户（密码设置）
    public VersionPresenter presenter;
    /**
     * Set only after a successful download, so onActivityResult can retry the install with the
     * same file once install permission is granted.
     */
    public File apkFile;//已下载的APK 安装包
    public UpdateDialog updateDialog;
    /**
     * Last response accepted by showVersion; the update button reads its number and url, and
     * onActivityResult reads its ismust flag.
     */
    public VersionBean versionBean;
    /**
     * Created once in showVersion; updateProgress and both download callbacks call it directly, so
     * they need showVersion to have run first.
     */
    public ProgressDialog progressDialog;//版本更新进度


    @Override
    public void initView() {
        // Lets presenter results reach this activity as its VersionView; the presenter object
        // comes from initComponent.
        presenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        boolean isOffline = SharePreferenceManager.getInstance().getPushOffline();
        // The switch shows the inverse of the stored offline flag, so offline true leaves it
        // unchecked.
        binding.msgStatus.setChecked(!isOffline);
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.flPassword.setOnClickListener(this);
        binding.flPayPassword.setOnClickListener(this);
        binding.flFeedback.setOnClickListener(this);
        binding.flBusiness.setOnClickListener(this);
        binding.flAboutUs.setOnClickListener(this);
        binding.flUpdate.setOnClickListener(this);
        binding.flPolicy.setOnClickListener(this);
        binding.flCache.setOnClickListener(this);
        binding.logout.setOnClickListener(this);
        binding.msgStatus.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .build();
        // Built here so that initView has a presenter to attach.
        presenter = new VersionPresenter();
    }

    @Override
    public void showVersion(VersionBean bean) {
        // Only a response whose error field equals "1" counts as a new version; a null bean or any
        // other value shows the no-new-version message.
        if (bean != null && "1".equals(bean.getError())) {
            versionBean = bean;
            // The dialog is built once and reused on later checks, so its two buttons get this
            // activity as listener only once and land in onClick.
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this);
                updateDialog.updateButton.setOnClickListener(this);
                updateDialog.cancelButton.setOnClickListener(this);
            }
            String doc = bean.getData().getDoc();
            // The third argument is the ismust flag, which onActivityResult treats as mandatory
            // when it equals "1".
            updateDialog.show(bean.getData().getVersionno(), doc, versionBean.getData().getIsmust());
            // Prepared before any download starts, horizontal and not cancelable, so the user
            // cannot dismiss it while the file is loading.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("版本更新");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
            }
        } else {
            showMessage("暂无新版本");
        }
    }

    @Override
    public void updateProgress(float progress) {
        // The cast truncates toward zero, so 42.9 shows as 42.
        progressDialog.setProgress((int) progress);
    }

    @Override
    public void onDownloadSuccess(File file) {//apk下载成功
        // Kept before installing so that a later permission grant can install it without
        // downloading again.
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
        // An OK result for request code 124 clears the password status label.
        if (requestCode == 124 && resultCode == RESULT_OK) {
            binding.passwordStatus.setText("");
        }
        // On API 26 and up, returning with request code 111 checks the unknown-sources install
        // permission again: if granted, the kept APK is installed; if denied and the update is
        // mandatory, the screen closes.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= 26) {
            if (getPackageManager().canRequestPackageInstalls()) {
                if (apkFile != null) {
                    AppUtils.installApk(this, apkFile.getPath());
                }
            } else {
                showMessage("未获取安装权限");
                if (versionBean != null) {
                    if ("1".equals(versionBean.getData().getIsmust())) {
                        finish();
                    }
                }
            }
        }
    }

    public static final int initialValue = 0;

    @Override
    public void onClick(View view) {
        // Every branch returns once handled, so at most one branch runs per click.
        if (view.getId() == R.id.left_layout) {
            finish();
            return;
        }
        if (view.getId() == R.id.fl_password) {//密码设置
            // Without a login bean parsed in onResume, the tap does nothing.
            if (loginBean == null) return;
            startActivity(new Intent(this, ResetPasswordActivity.class));
            return;
        }
        if (view.getId() == R.id.fl_pay_password) {
            startActivity(new Intent(this, PayPasswordActivity.class));
            return;
        }
        if (view.getId() == R.id.fl_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
            return;
        }
        if (view.getId() == R.id.fl_business) {
            startActivity(new Intent(this, BusinessActivity.class));
            return;
        }
        if (view.getId() == R.id.fl_about_us) {
            startActivity(new Intent(this, AboutUsActivity.class));
            return;
        }
        // The installed versionName is sent to the version check; if the package lookup throws,
        // nothing is sent and no loading indicator appears, because showLoading2 comes after the
        // lookup.
        if (view.getId() == R.id.fl_update) {//版本更新
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                showLoading2();
                String version = packageInfo.versionName;
                Request request = ((VersionApi) presenter.model).checkVersion(version);
                request.tag(presenter);
                request.execute(new VersionCheckCallback(presenter));
            } catch (PackageManager.NameNotFoundException e) {
            }
            return;
        }
        if (view.getId() == R.id.fl_policy) {
            startActivity(new Intent(this, WebActivity.class).putExtra("type", 4));
            return;
        }
        // By the time the click fires the switch has already toggled, so checked is the new state;
        // the success callback stores it and the failure callback flips it back.
        if (view.getId() == R.id.msg_status) {
            showLoading2();
            boolean checked = binding.msgStatus.isChecked();
            new Thread(new PushSettingTask(presenter, checked)).start();
            return;
        }
        // Deletes the same three folders that refreshCacheSize measures, on a new thread, then
        // measures again on the UI thread so the label shows what is left.
        if (view.getId() == R.id.fl_cache) {
            showLoading2();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtil.deleteDir(getExternalCacheDir(), false);
                    FileUtil.deleteDir(getExternalFilesDir(null), false);
                    FileUtil.deleteDir(new File(getCacheDir() + File.separator + "pic_cache"), false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshCacheSize();
                            hideLoading();
                        }
                    });
                }
            }).start();
            return;
        }
        if (view.getId() == R.id.logout) {//退出登陆
            showLoading2();
            // The loading indicator is cleared in onLogoutSuccess or showError.
            AppManager.getInstance().logout(true, new LogoutListener(presenter));
            return;
        }
        if (view.getId() == R.id.update) {//立即跟新
            // On Android 6 and up without write-storage permission, the permission is requested
            // and the method returns before any download setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    return;
                }
            }
            // updateDialog and versionBean were set by showVersion, which built the dialog that
            // owns this button.
            updateDialog.dialog.dismiss();
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            String versionno = versionBean.getData().getVersionno();
            String url = versionBean.getData().getUrl();
            OkDownload okDownload = OkDownload.getInstance();
            DownloadTask task;
            // The version number is the task tag; the lookup tries the live OkDownload task first,
            // then progress saved in DownloadManager, and only then builds a new task.
            if (okDownload.hasTask(versionno)) {
                task = okDownload.getTask(versionno);
            } else {
                // 先尝试恢复已保存的下载进度
                Progress progress = DownloadManager.getInstance().get(versionno);
                if (progress != null) {
                    task = OkDownload.restore(progress);
                } else {
                    Request request = ((VersionApi) presenter.model).downloadFile(url);
                    request.tag(presenter);
                    // The task map is checked again under the same tag, so a new task is built
                    // only when that tag is absent and is then put into the map under it.
                    Map taskMap = okDownload.getTaskMap();
                    task = (DownloadTask) taskMap.get(versionno);
                    if (task == null) {
                        task = new DownloadTask(versionno, request);
                        taskMap.put(versionno, task);
                    }
                    task.fileName("qzbt.apk");
                    // The APK always goes to the fixed name qzbt.apk in the app's external
                    // downloads folder, reached through the presenter's view reference.
                    task.folder(presenter.viewRef.get().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                }
            }
            // Saving the progress record is what lets a later tap restore this task through
            // DownloadManager.
            task.save();
            // Each tap registers a fresh callback that is bound to the presenter, the version
            // number and this task.
            ApkDownloadCallback listener = new ApkDownloadCallback(presenter, versionno, task);
            task.register(listener);
            // Status 4 always starts; any other status except 5 restarts when the file at filePath
            // exists; otherwise the task starts, so status 5 starts, and status 2 with the file
            // present restarts.
            int status = task.progress.status;
            if (status == 4) {
                task.start();
            } else if (status != 5 && new File(task.progress.filePath).exists()) {
                task.restart();
            } else {
                task.start();
            }
            return;
        }
        if (view.getId() == R.id.update_cancel) {
            // Cancelling only closes the dialog; versionBean stays, so a later permission return
            // still sees the ismust flag.
            updateDialog.dialog.dismiss();
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from holding this activity after it
        // is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCacheSize();
        //密码设置
        String value = SharePreferenceManager.getInstance().getLoginBean();
        if (!TextUtils.isEmpty(value)) {
            loginBean = (LoginBean) StringUtils.fromJson(value, LoginBean.class);
            if (loginBean == null || TextUtils.isEmpty(loginBean.getLoginpass()))
                binding.passwordStatus.setText("未设置");
            else
                binding.passwordStatus.setText("");
            if (loginBean == null || TextUtils.isEmpty(loginBean.getPaypwd()))
                binding.payPasswordStatus.setText("未设置");
            else
                binding.payPasswordStatus.setText("");
        } else {
            binding.passwordStatus.setText("未设置");
            binding.payPasswordStatus.setText("未设置");
        }
    }

    /**
     * 刷新缓存大小
     */
    public final void refreshCacheSize() {
        // Sums all three folders; the unit stays K unless the total is strictly above 1048576
        // bytes, so 1572864 bytes shows 1.5M, 512000 shows 500.0K, and exactly 1048576 shows
        // 1024.0K.
        long size = 0;
        size += FileUtil.computeFolderSize(getExternalFilesDir(null));
        size += FileUtil.computeFolderSize(getExternalCacheDir());
        size += FileUtil.computeFolderSize(new File(getCacheDir() + File.separator + "pic_cache"));

        String unit = "K";
        int unitSize = 1024;
        if (size > unitSize * unitSize) {
            unit = "M";
            unitSize = unitSize * unitSize;
        }
        BigDecimal bigSize = new BigDecimal(size);
        BigDecimal bigUnit = new BigDecimal(unitSize);

        // Rounds half up to two decimals before converting to double, so trailing zeros are
        // dropped in the text.
        double cacheSize = bigSize.divide(bigUnit, 2, BigDecimal.ROUND_HALF_UP).doubleValue();

        binding.tvCache.setText(String.format("%s%s", cacheSize, unit));
    }

    //退出登录失败
    @Override
    public void showError(final String msg) {
        // Posted to the UI thread, so the indicator and toast work from whatever thread reports
        // the failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                AppUtils.showToast("退出失败" + msg);
            }
        });
    }

    //退出登录成功
    @Override
    public void onLogoutSuccess() {
        // hideLoading runs on the calling thread before the switch to the UI thread.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so Back cannot return to the
                // logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();//跳转到登录页面
            }
        });

    }

    @Override
    public void onPushSettingSuccess() {
        // PushSettingTask 在子线程回调，界面操作切回主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // The flag is stored as the inverse of the switch, matching how initListener reads it
        // back.
        boolean isOffLine = !binding.msgStatus.isChecked();
        SharePreferenceManager.getInstance().setPushOffline(isOffLine);
        hideLoading();
            }
        });
    }

    @Override
    public void onPushSettingFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        hideLoading();
        // Flipping the switch undoes the user's tap, since the new state was not saved.
        binding.msgStatus.setChecked(!binding.msgStatus.isChecked());
        showMessage("设置失败，请重新提交");
            }
        });
    }

}
