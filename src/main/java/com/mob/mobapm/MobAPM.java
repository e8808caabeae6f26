/*
 * Turns a JSON settings string into performance-monitoring state and starts the parts that are
 * switched on. A static initializer creates the shared ApmConfig. setJson reads the "apm" flag.
 * When the SDK is not forbidden, is authorized and the flag is on, it fetches remote switches that
 * override the upload, trace, crash and network flags and two interval values. It then logs the
 * resulting state and starts each enabled feature: lifecycle tracking and handler loops for
 * upload, a chained uncaught-exception handler for crashes, and a watchdog for traces.
 */
package com.mob.mobapm;

import android.os.Handler;
import android.text.TextUtils;

import com.mob.tools.MobHandlerThread;

import com.mob.MobSDK;
import apm.runningtime.ApmConfig;
import apm.runningtime.ApmExecutor;
import apm.runningtime.MessageTask;
import apm.runningtime.ApmStateHolder;
import apm.runningtime.ApmSessionHolder;
import apm.runningtime.TaskHandler;
import apm.core.ApmManager;
import apm.lifecycle.AppState;
import com.mob.tools.log.NLog;
import app.sdk.tools.utils.ActivityLifecycleMonitor;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;

public class MobAPM {

	/**
	 * Created once by ensureInit. setJson writes static ApmConfig fields rather than anything on
	 * this instance.
	 */
	private static ApmConfig impl;

	/**
	 * setJson only ever sets this to true, when the SDK checks and the "apm" flag all pass. Its
	 * value appears in the init log line.
	 */
	public static boolean goldenKey = false;

	static {
		ensureInit();
	}

	/**
	 * Double-checked creation under the class lock. It is called from the static block and again
	 * at the top of setJson, so the config exists before anything reads it.
	 */
	private static void ensureInit() {
		if (impl == null) {
			synchronized (MobAPM.class) {
				if (impl == null) {
					impl = new ApmConfig();
				}
			}
		}
	}

	/**
	 * A null or empty string skips all parsing, but the logging and feature start-up below still
	 * run using whatever ApmConfig flags already hold.
	 */
	public static void setJson(String json) {
		ensureInit();
		try {
			if (!TextUtils.isEmpty(json)) {
				HashMap<String, Object> r =
						new Hashon().fromJson(json);
				if (!r.isEmpty()) {
					// The value must be an Integer, or the cast throws and the outer catch logs
					// the stack trace at level 3. A value of 1 enables monitoring, any other
					// integer disables it, and a missing key leaves the flag unchanged.
					Integer apmEnabled = (Integer) r.get("apm");
					if (apmEnabled != null) {
						ApmConfig.enabled = apmEnabled == 1;
					}
					try {
						// An isAuth() result of 1 or 2 counts as authorized. Any other result, or
						// a forbidden SDK, leaves goldenKey false and skips the remote switches.
						if (!MobSDK.isForb() && (
								MobSDK.isAuth() == 2 ||
										MobSDK.isAuth() == 1) &&
								ApmConfig.enabled) {
							goldenKey = true;
							HashMap<String, Object> status = apm.runningtime.ApmNetwork.fetchSwitches();
							// A null or empty map keeps every current flag and interval as it was.
							if (status != null && !status.isEmpty()) {
								Object openSentinel = status.get("openSentinel");
								if (openSentinel != null) {
									// Each switch overrides only when its key is present. A value
									// that is not a Boolean throws here, the inner catch logs it,
									// and the later switches are left unapplied.
									ApmConfig.uploadEnabled = (boolean)openSentinel;
								}
								Object stuckCollection = status.get("stuckCollection");
								if (stuckCollection != null) {
									ApmConfig.traceEnabled = (boolean)stuckCollection;
								}
								Object crashCollection = status.get("crashCollection");
								if (crashCollection != null) {
									ApmConfig.crashEnabled = (boolean)crashCollection;
								}
								Object socketCollection = status.get("socketCollection");
								if (socketCollection != null) {
									ApmConfig.networkEnabled = (boolean)socketCollection;
								}
								Object apmhuh = status.get("apmhuh");
								if (apmhuh != null) {
									ApmConfig.uploadIntervalSeconds = (int) apmhuh;
									if (ApmConfig.uploadIntervalSeconds <= 0) {
										// A zero or negative interval falls back to 300. For
										// example, -5 becomes 300 while 120 is kept.
										ApmConfig.uploadIntervalSeconds = 300;
									}
								}
								Object apmauh = status.get("apmauh");
								if (apmauh != null) {
									ApmConfig.timeoutSeconds = (int) apmauh;
									if (ApmConfig.timeoutSeconds <= 0) {
										ApmConfig.timeoutSeconds = 300;
									}
								}
							}
						}
					} catch (Throwable t) {
						// A failure in the switch fetch is only logged. The features below still
						// start from the flags as they stand.
						ApmManager.getInstance().info("APM: init error: " + t);
					}
				}
			}
		} catch (Throwable t) {
			NLog logger = ApmManager.getInstance();
			logger.log(3, 0, logger.getStackTraceString(t));
		}

		ApmManager.getInstance().info("APM: init golden key: " + goldenKey + ", " +
				"apmhuh: " + ApmConfig.uploadIntervalSeconds + ", " +
				"apmauh: " + ApmConfig.timeoutSeconds);
		ApmManager.getInstance().info("APM: init openSentinel: " +
				ApmConfig.uploadEnabled  + ", " +
				"stuckCollection: " + ApmConfig.traceEnabled  + ", " +
				"crashCollection: " + ApmConfig.crashEnabled  + ", " +
				"socketCollection: " + ApmConfig.networkEnabled);
		if (ApmConfig.uploadEnabled) {
			// lazily created shared instance
			AppState monitor;
			// The shared AppState is created under its class lock, so concurrent callers hand the
			// same instance to the ActivityTracker.
			synchronized (AppState.class) {
				if (AppState.instance == null) {
					AppState.instance = new AppState();
				}
				monitor = AppState.instance;
			}
			ActivityLifecycleMonitor.getInstance(MobSDK.getContext()).register(new apm.lifecycle.ActivityTracker(monitor));
			apm.runningtime.RunningTimeHandler stateHandler = apm.runningtime.RunningTimeHandler.getInstance();
			Handler handler = stateHandler.handler;
			if (handler != null) {
				// Clearing pending messages before sending message 0 means a repeated setJson
				// restarts the loop rather than queuing a second one.
				handler.removeCallbacksAndMessages(null);
				stateHandler.handler.sendEmptyMessage(0);
			}
			TaskHandler taskHandler = TaskHandler.getInstance();
			if (taskHandler.handler == null) {
				// The handler is built lazily on first use, with taskHandler as its callback.
				taskHandler.handler = MobHandlerThread.newHandler(taskHandler);
			}
			taskHandler.handler.removeCallbacksAndMessages(null);
			taskHandler.handler.sendEmptyMessage(0);
			apm.runningtime.LaunchTimer.getInstance().startTiming();
		}
		if (ApmConfig.crashEnabled) {
			// chain the previous default handler behind the new one
			apm.task.crash.CrashCollector crashHandler = new apm.task.crash.CrashCollector();
			// The previous handler is read before replacing it, because reading afterwards would
			// return crashHandler itself.
			crashHandler.previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			if (ApmSessionHolder.instance == null) {
				synchronized (ApmSessionHolder.class) {
					if (ApmSessionHolder.instance == null) {
						ApmSessionHolder.instance = new ApmSessionHolder();
					}
				}
			}
			// The crash and trace branches each queue a MessageTask, so with both flags on, two
			// tasks are queued.
			ApmExecutor.getInstance().executor.execute(new MessageTask(TaskHandler.getInstance()));
		}
		if (ApmConfig.traceEnabled) {
			// A new AnrWatchdog is created and started on every call where traceEnabled is set.
			new apm.task.anr.AnrWatchdog().start();
			if (ApmStateHolder.instance == null) {
				synchronized (ApmStateHolder.class) {
					if (ApmStateHolder.instance == null) {
						ApmStateHolder.instance = new ApmStateHolder();
					}
				}
			}
			ApmExecutor.getInstance().executor.execute(new MessageTask(TaskHandler.getInstance()));
		}
	}

}
