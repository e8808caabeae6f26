/*
 * Process-wide owner of the Hyphenate IM setup. setApplication builds the client options and push
 * config, initialises the client in the main process only, and registers one group listener and
 * one message listener. loadGroups fetches joined groups on a new thread. logout signs out of IM
 * and then reset clears the cached account, the robot map, the settings cache and the group-sync
 * flags, and closes the account's database. Both report to the caller on the main thread.
 * MutedGroups reads and writes through model, so setApplication must run before it is used.
 */
package app.misc.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EMPushConfigHelper;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.push.EMPushConfig;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.receiver.GroupChangeReceiver;
import com.quanevik.qzbt.utils.imutil.DemoModel;
import com.quanevik.qzbt.utils.imutil.domain.RobotUser;

import java.util.List;
import java.util.Map;

import app.main.base.util.im.db.DbManager;

/**
 * 聊天（环信 IM）的全局帮手：初始化 IM 客户端和监听、同步群列表、登录账号、退出登录，
 * 以及本地的聊天设置（免打扰的群、机器人）。
 */
public class AppManager {

    /**
     * Action of the broadcast sent to GroupChangeReceiver when a group is destroyed; the receiver
     * matches on this string.
     */
    public static final String ACTION_GROUP_DISMISS = "action_group_dismiss";

    private static AppManager instance;

    public Context appContext;
    /** 聊天设置 */
    public DemoModel model;
    /** 当前登录的 IM 账号 */
    public String userName;
    /** 机器人账号，单聊打开时从本地库读一次 */
    public Map<String, RobotUser> robotUsers;
    /** 是否开启机器人 */
    public boolean robotEnabled = true;
    /** 免打扰的群（只在本地生效） */
    public final MutedGroups mutedGroups = new MutedGroups();

    /**
     * Used by runOnMain to deliver callbacks from worker threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 应用启动时调用：初始化 IM 客户端（只在主进程）并注册群、消息监听。
     */
    public void setApplication(App application) {
        appContext = application;
        // model is set before the process check, so it is non-null in every process, while the IM
        // client is set up only in the main one.
        model = new DemoModel(application);
        if (!EaseUI.getInstance().isMainProcess(application)) {
            return;
        }
        EMOptions options = new EMOptions();
        // Auto-login lets the client sign in again with the stored account on later starts.
        options.setAutoLogin(true);
        // Contact invitations are not auto-accepted, unlike the group invitations below.
        options.setAcceptInvitationAlways(false);
        // 入群由服务端完成，IM 群邀请自动接受
        options.setAutoAcceptGroupInvitation(true);
        // Read receipts are requested; delivery receipts are not.
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        EMPushConfig.Builder builder = new EMPushConfig.Builder(application);
        // 华为、vivo 的推送参数写在清单的 meta-data 里，没有时不开这两个通道
        if (hasMetaData(application)) {
            EMPushConfigHelper.enableHWVIVOPush(builder, application);
        }
        options.setPushConfig(builder.build());
        // registerListeners uses the client's group and chat managers, so it runs after init.
        EMClient.getInstance().init(application, options);
        registerListeners();
    }

    private static boolean hasMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data bundle counts; the individual push keys are not checked here.
            return info.metaData != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 已注册的监听，重新初始化时先移除 */
    public EMGroupChangeListener groupChangeListener;
    public EMMessageListener messageListener;

    private void registerListeners() {
        // Removing the previous listeners first keeps a second setApplication call from
        // registering duplicates that would send each broadcast twice.
        if (groupChangeListener != null) {
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        }
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        // 群被解散：广播给 GroupChangeReceiver，正在聊天的页面据此关闭
        groupChangeListener = new EMGroupChangeListener() {
            @Override
            public void onGroupDestroyed(String groupId, String groupName) {
                // An explicit intent to the receiver class, so the broadcast is delivered only to
                // that component of this app.
                Intent intent = new Intent(appContext, GroupChangeReceiver.class)
                        .setAction(ACTION_GROUP_DISMISS)
                        .putExtra("groupId", groupId)
                        .putExtra("groupName", groupName);
                appContext.sendBroadcast(intent);
            }
        };
        // 记下有人 @ 我的群，会话列表据此显示提示
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                EaseAtMessageHelper.get().parseMessages(messages);
            }
        };
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /** IM 登录成功后记下账号 */
    public void setAccount(String account) {
        userName = account;
        SharePreferenceManager.getInstance().setCurrentUserName(account);
    }

    /** 是否开启机器人 */
    public boolean isRobotEnabled() {
        return robotEnabled;
    }

    /**
     * 在后台线程从 IM 服务器取已加入的群，结果在主线程回调。
     */
    public void loadGroups(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    // The synced flag is set only after the server call returns without throwing.
                    model.setGroupsSynced2(true);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e.getErrorCode(), e.getDescription());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 退出 IM 登录并清掉本账号的聊天状态，再回调（主线程）。
     * 应用自己的登录信息由回调方清除（它还要先读出来解绑推送）。
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // reset runs before the caller is notified, so the callback already sees the
                // cleared state.
                reset();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String error) {
                // Nothing is reset on failure, so the account state stays as it was.
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(code, error);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                // Progress is passed on directly on whatever thread reports it, not posted to the
                // main thread.
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /** 清掉上一个账号的聊天状态 */
    public synchronized void reset() {
        // In-memory state is cleared first, then shared preferences, then the database is closed,
        // so the next account opens its own file.
        userName = null;
        robotUsers = null;
        if (model != null) {
            model.cache.clear();
            model.setGroupsSynced2(false);
        }
        SharePreferenceManager.getInstance().setAsycGroup(false);
        SharePreferenceManager.getInstance().setCurrentUserName("");
        // getInstance fetches the helper for the current user again before closeDB closes the
        // static helper.
        DbManager.getInstance().closeDB();
    }

    private void runOnMain(Runnable runnable) {
        // Runs at once when already on the main thread, so callbacks there are not delayed behind
        // the message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 免打扰的群：存在聊天设置（本地库 pref 表）里
     */
    public class MutedGroups {

        /** 没有时返回 null */
        public List<String> getList() {
            return model.getDisabledGroups();
        }

        public void saveList(List<String> groupIds) {
            model.saveDisabledGroups(groupIds);
        }
    }
}
