/*
 * A daemon thread named MobAPM-init that warms up the running-time store and creates the upload
 * executor. It swallows any failure so that nothing escapes the thread, and because it is a daemon
 * it does not keep the process alive.
 */
package apm.lifecycle;

import apm.runningtime.ApmExecutor;
import lib.sdk.apm.store.RunningTimeStore;

/**
 * APM 初始化线程：提前打开本地存储和上传线程池。
 */
public class ApmInitThread extends Thread {

    public ApmInitThread() {
        super("MobAPM-init");
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            // Store access is serialized on RunningTimeStore.class, the same lock the other APM
            // classes here hold around it.
            synchronized (RunningTimeStore.class) {
                RunningTimeStore.ensureInitialized();
            }
            ApmExecutor.getInstance();
        } catch (Throwable ignored) {
        }
    }
}
