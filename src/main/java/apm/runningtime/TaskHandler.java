/*
 * Owns one handler on a MobHandlerThread. When a message with what 0 arrives while uploads are
 * enabled, it runs a MessageTask on the APM executor. cancelPendingMessages clears whatever is
 * still queued.
 */
package apm.runningtime;

import android.os.Handler;
import android.os.Message;

import com.mob.tools.MobHandlerThread;

public class TaskHandler implements Handler.Callback{

    public Handler handler;
    public Object lock = new Object();
    public static TaskHandler instance;

    public static synchronized TaskHandler getInstance() {
        if (instance == null) {
            instance = new TaskHandler();
        }
        return instance;
    }

    public TaskHandler() {
        handler = MobHandlerThread.newHandler(this);
    }

    public void cancelPendingMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0 && ApmConfig.uploadEnabled) {
            ApmExecutor.getInstance().executor.execute(new MessageTask(this));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
