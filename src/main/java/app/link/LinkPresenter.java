/*
 * Single shared MobLink entry point. Pages register as restorable through SceneRestoreTask. Launch
 * intents carrying a link go to a LinkLauncher thread. Server queries for links, scenes and config
 * each run on a new RxMob thread, with a subscriber that wraps the caller's listener. pendingLink,
 * launched and the static retryCount are shared with the launcher, and handleIntent resets them
 * before it starts.
 */
package app.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mob.tools.RxMob;

import app.model.ConfigResponse;
import app.model.LinkResponse;
import app.model.SceneResponse;
import cn.sharesdk.loopshare.ActionListener;
import cn.sharesdk.loopshare.Scene;
import cn.sharesdk.loopshare.SceneRestorable;

/**
 * MobLink 入口：登记可恢复场景的页面，处理带链接的启动 Intent，以及向服务端查询短链、场景和配置。
 */
public class LinkPresenter {

    private static LinkPresenter instance;

    /** 等待用户同意隐私协议的轮询次数（LinkLauncher 共用） */
    public static int retryCount;

    /** 待打开的链接 */
    public Uri pendingLink;
    public SceneRestorable restorable;
    /** 已处理过启动链接 */
    public boolean launched;

    /**
     * Created lazily under the class lock, so every caller shares the same pending link and flags.
     */
    public static synchronized LinkPresenter getInstance() {
        if (instance == null) {
            instance = new LinkPresenter();
        }
        return instance;
    }

    /** 页面登记自己可恢复场景；首个页面的启动 Intent 带链接时随即处理 */
    public void setRestorable(Activity activity, SceneRestorable restorable) {
        new SceneRestoreTask(this, activity, restorable).run();
    }

    /** 记下链接，同意隐私协议后打开 LoopShareActivity */
    public void handleIntent(Intent intent, Activity activity) {
        if (intent == null || activity == null) {
            return;
        }
        // These fields are written before the thread starts, so the launcher sees the new link and
        // a retry count of zero.
        pendingLink = intent.getData();
        launched = true;
        retryCount = 0;
        new Thread(new LinkLauncher(this, activity, intent), "MobLink-launcher").start();
    }

    /** 场景转短链，结果交给 listener */
    public void getLink(Scene scene, ActionListener listener) {
        RxMob.Subscribable<LinkResponse> subscribable = RxMob.create(new LinkQuery(scene));
        subscribable.subscribeOn(RxMob.Thread.NEW_THREAD);
        subscribable.subscribe(new LinkErrorSubscriber(listener));
    }

    /** 按路径取场景，结果交给 listener */
    public void restoreScene(String path, ActionListener listener) {
        RxMob.Subscribable<SceneResponse> subscribable = RxMob.create(new PathQuery(path));
        subscribable.subscribeOn(RxMob.Thread.NEW_THREAD);
        subscribable.subscribe(new ResultSubscriber(listener));
    }

    /** 读取服务端配置，结果交给 callback */
    public void loadConfig(Callback<ConfigResponse> callback) {
        RxMob.Subscribable<ConfigResponse> subscribable = RxMob.create(new ConfigSubscriber());
        subscribable.subscribeOn(RxMob.Thread.NEW_THREAD);
        subscribable.subscribe(new CallbackSubscriber(callback));
    }
}
