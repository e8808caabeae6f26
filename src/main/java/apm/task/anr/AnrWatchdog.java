/*
 * Runs a background thread that detects a stalled main thread. Every five seconds it posts a ping
 * to the main looper, and that handler resets the counter and state. If the ping is still
 * unhandled at the next check, the thread polls the system's processes-in-error list. When the
 * first entry reports not responding, it queues an AnrStackTask on the APM executor.
 * getMainThreadStack formats the main thread's stack as text plus a description frame.
 */
package apm.task.anr;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mob.MobSDK;
import apm.core.ApmManager;
import apm.runningtime.ApmExecutor;
import sdk.kit.tools.util.ConfigManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnrWatchdog extends Thread{

    /**
     * Incremented before each sleep and reset to zero by the main-thread handler, so a nonzero
     * value after the sleep means the ping was not handled.
     */
    public static int pingCount;
    public Handler mainHandler;
    public boolean canPing = true;

    public int anrState = 0;// 0=空闲 1=取样中 2=已发现无响应(ProcessErrorStateInfo.NOT_RESPONDING)


    public AnrWatchdog() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // This runs on the main thread, so reaching it proves the main looper is
                // responsive again; it also clears any ANR state.
                pingCount = 0;
                anrState = 0;
                canPing = true;
            }
        };
    }

    /**
     * 主线程堆栈
     * @return
     */
    public static Map getMainThreadStack(AnrWatchdog watchdog){
        Map stackTrace = Thread.getAllStackTraces();
        if (stackTrace == null || stackTrace.isEmpty()) {
            return null;
        }
        Thread mainThread = Looper.getMainLooper().getThread();
        if (!stackTrace.containsKey(mainThread)){
            return null;
        }
        StackTraceElement[] stackTraceElements = (StackTraceElement[]) stackTrace.get(mainThread);
        // The "desc" entry holds a frame containing the app's package name, and "stack" holds the
        // formatted text.
        Map map = new HashMap();
        try {
            StringBuilder builder = new StringBuilder();
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                int count = 0;
                // Each pass prints frame j, then checks frame j+1 for the package name. After 100
                // frames the remainder is summarized, so 150 frames end with "... 50 more".
                for (int j =0;j<stackTraceElements.length-1;) {
                    count++;
                    if (count > 100) {
                        builder.append("\t... ").append(stackTraceElements.length - j).append(" more");
                        break;
                    }else {
                        builder.append("\tat " + stackTraceElements[j] + "\n");
                        j++;
                        // Only the first match is kept, so desc is the app frame nearest the top
                        // of the stack.
                        if (stackTraceElements[j].toString().contains(ConfigManager.getInstance(MobSDK.getContext()).getPackageName()) && !map.containsKey("desc")){
                            map.put("desc", stackTraceElements[j].toString());
                        }
                    }
                }
            }
            map.put("stack", builder);
        }catch (Throwable e){
            // A failure is logged and the map is still returned, possibly without "stack".
            ApmManager.getInstance().log("APM: get anr stack error: "+e);
        }
        return map;
    }

    @Override
    public void run() {
        super.run();
        watch:
        while (!this.isInterrupted()) {
            pingCount++;
            if (canPing) {
                mainHandler.sendEmptyMessage(0);
            }
            try {
                sleep(5000);
            } catch (InterruptedException e) {
            }

            // Starts sampling only when the ping is still pending and no ANR has already been
            // reported (state 2).
            if (pingCount != 0 && anrState <= 1) {
                anrState = 1;
                //延时取样，最多50次
                int dely = 0;
                do {
                    // Polls up to 50 times, sleeping 500 ms only while the list is non-empty.
                    // Condition 2 is NOT_RESPONDING, and only the first listed process is checked.
                    List<ActivityManager.ProcessErrorStateInfo> processes = ((ActivityManager) MobSDK.getContext().getSystemService("activity")).getProcessesInErrorState();
                    if (processes != null && !processes.isEmpty()) {
                        Iterator<ActivityManager.ProcessErrorStateInfo> iterator = processes.iterator();
                        //只检查第一个出错的进程
                        if (iterator.hasNext() && iterator.next().condition == 2) {
                            if (anrState < 2) {
                                anrState = 2;
                            }
                            ApmExecutor.getInstance().executor.execute(new AnrStackTask(this));
                            // Jumps straight to the next ping. State 2 blocks further sampling
                            // until the main handler resets it, so one ANR queues one stack task.
                            continue watch;
                        }
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            ApmManager.getInstance().log("APM: find anr stack interrupted: "+e);
                        }
                    }
                } while (++dely < 50);
                canPing = true;
            }
        }
    }


}
