/*
 * Lazily builds one shared ApmExecutor with double-checked locking, wrapping a five-thread
 * scheduled pool to which running-time upload tasks are submitted.
 */
package apm.runningtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApmExecutor {

    public ExecutorService executor;

    public static ApmExecutor instance;

    public static ApmExecutor getInstance(){
        if (instance == null) {
            synchronized (ApmExecutor.class) {
                if (instance == null) {
                    instance = new ApmExecutor();
                }
            }
        }
        return instance;
    }

    public ApmExecutor(){
        executor=Executors.newScheduledThreadPool(5);
    }

    public void shutdown(){
        // The check lets shutdown be called more than once; tasks already queued still finish.
        if(executor!=null&&!executor.isShutdown()){
            executor.shutdown();
        }
    }
}
