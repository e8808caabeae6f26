/*
 * Periodic body of a Sender's scheduled task. Each run takes at most one message from the head of
 * pending, packs it with the package name, app id and the limit 30720, and sends every packed
 * message as a Notification. Once pending is empty, the run cancels the future and clears the
 * field, which lets ScheduleMessageTask start the schedule again. Example: three queued messages
 * are sent over three one-second runs, and the fourth run stops the task.
 */
package push.tasks;

import com.xiaomi.push.ho;
import com.xiaomi.push.hs;
import com.xiaomi.push.in_2;

import common.util.StringUtils;

import push.logging.PushLog;
import push.service.TinyDataHelper;

import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;

public class TinyDataSendTask implements Runnable {
    public final TinyDataManager.Sender sender;

    @Override
    public void run() {
        if (this.sender.pending.size() != 0) {
            hs remove = this.sender.pending.remove(0);
            TinyDataManager.Sender current = this.sender;
            String packageName = current.owner.context.getPackageName();
            String str = AppInfoHolder.getInstance(current.owner.context).appInfo.appId;
            for (in_2 item : TinyDataHelper.pack(Arrays.asList(new hs[]{remove}), packageName, str, 30720)) {
                PushLog.verbose(StringUtils.builder("MiTinyDataClient Send item by PushServiceClient.sendMessage(XmActionNotification).").append(remove.d()).toString());
                PushServiceClient.getInstance(this.sender.owner.context).sendMessage(item, ho.Notification, true, null);
            }
            return;
        }
        // Nothing left to send: stop the periodic task
        ScheduledFuture<?> scheduledFuture = this.sender.future;
        if (scheduledFuture != null) {
            // Passing false lets a run already in progress finish instead of interrupting it.
            scheduledFuture.cancel(false);
            this.sender.future = null;
        }
    }

    public TinyDataSendTask(TinyDataManager.Sender sender) {
        this.sender = sender;
    }
}
