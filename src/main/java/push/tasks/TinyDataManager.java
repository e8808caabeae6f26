/*
 * Sends each tiny-data item either into a pending map, while AppInfoHolder reports the app
 * invalid, or to Sender. Sender's single daemon thread runs one ScheduleMessageTask per item.
 * flush drains the map into Sender once registration completes. The manager's own monitor guards
 * context and pendingByKey; Sender's queue state stays on its executor thread.
 */
package push.tasks;

import android.content.Context;

import com.xiaomi.push.hs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * 小数据上报（MiTinyDataClient）：注册完成前的数据按 key 暂存，之后由 Sender 每秒发一条。
 */
public class TinyDataManager {

    /** 暂存数据的 key；注册时 RegisterTask 清掉的 ".appId" 不是它，暂存的数据留到注册完成后发送 */
    public static final String PENDING_KEY = "com.xiaomi.xmpushsdk.tinydataPending.items";

    /**
     * Lazily created process-wide instance, guarded by the class lock in getInstance.
     */
    private static TinyDataManager instance;

    /**
     * Set by the first handleTinyData or flush call, preferring the application context; later
     * contexts are ignored.
     */
    public Context context;
    public final Sender sender = new Sender(this);
    /**
     * Only PENDING_KEY is filled here; removePending can drop that list or any other key.
     */
    private final HashMap<String, List<hs>> pendingByKey = new HashMap<>();

    public static synchronized TinyDataManager getInstance() {
        if (instance == null) {
            instance = new TinyDataManager();
        }
        return instance;
    }

    /** 上报一条小数据：已注册就排入发送队列，否则先暂存 */
    public static void handleTinyData(Context context, hs item) {
        TinyDataManager manager = getInstance();
        // The invalid check and the append share the manager's lock with flush, so flush cannot
        // take the list between them; send runs outside the lock.
        synchronized (manager) {
            if (manager.context == null) {
                manager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
            if (AppInfoHolder.getInstance(context).isInvalid()) {
                List<hs> list = manager.pendingByKey.get(PENDING_KEY);
                if (list == null) {
                    list = new ArrayList<>();
                    manager.pendingByKey.put(PENDING_KEY, list);
                }
                list.add(item);
                return;
            }
        }
        // Reached only when the app is valid; the item joins Sender's executor queue.
        manager.sender.send(item);
    }

    /** 丢弃 key 下暂存的数据 */
    public synchronized void removePending(String key) {
        pendingByKey.remove(key);
    }

    /** 注册完成：暂存的数据排入发送队列 */
    public void flush(Context ctx) {
        List<hs> items;
        synchronized (this) {
            if (context == null) {
                context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            }
            // remove takes and drops the list in one step, so a second flush gets null and nothing
            // is sent twice.
            items = pendingByKey.remove(PENDING_KEY);
        }
        // Null when nothing was stored, e.g. a flush before any item arrived in the invalid state.
        if (items != null) {
            for (hs item : items) {
                sender.send(item);
            }
        }
    }

    /** 发送队列；pending 和 future 只在 executor 线程上访问 */
    public static class Sender {
        public final TinyDataManager owner;
        public final List<hs> pending = new ArrayList<>();
        public ScheduledFuture<?> future;
        /**
         * One thread runs tasks in submission order; being a daemon, it does not keep the JVM
         * alive.
         */
        public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "mipush-tinydata");
            t.setDaemon(true);
            return t;
        });
        public final TinyDataSendTask sendTask = new TinyDataSendTask(this);

        public Sender(TinyDataManager owner) {
            this.owner = owner;
        }

        public void send(hs item) {
            // Each item becomes a ScheduleMessageTask run on the executor thread, the only thread
            // meant to touch pending and future.
            executor.execute(new ScheduleMessageTask(this, item));
        }
    }
}
