package com.mob.mobapm;

import android.os.Handler;
import android.text.TextUtils;

import com.mob.tools.MobHandlerThread;

import d.n.e_2;
import apm.runningtime.d_2;
import apm.runningtime.f_2;
import apm.runningtime.g_2;
import apm.runningtime.h_2;
import apm.runningtime.j_2;
import apm.runningtime.l_2;
import apm.core.a_2;
import apm.lifecycle.b_2;
import d.n.k.b.c_2;
import d.n.k.d.i_2;
import d.n.k.d.r;

import java.util.HashMap;

/**
 * Static entry point. The static initializer calls ensureInit, so impl exists before any method
 * here runs.
 */
public class MobAPM {

	private static d_2 impl;

	public static boolean goldenKey = false;

	static {
		ensureInit();
	}

	/**
	 * Checked again under the class lock, so only the first caller creates the shared instance.
	 */
	private static void ensureInit() {
		if (impl == null) {
			synchronized (MobAPM.class) {
				if (impl == null) {
					impl = new d_2();
				}
			}
		}
	}

	/**
	 * A null or empty json skips parsing, but the logging and feature startup below still run on
	 * whatever flags are already set.
	 */
	public static void setJson(String json) {
		ensureInit();
		try {
			if (!TextUtils.isEmpty(json)) {
				HashMap<String, Object> r =
						new r().d(json);
				if (!r.isEmpty()) {
					Integer apmEnabled = (Integer) r.get("apm");
					if (apmEnabled != null) {
						// Only the value 1 enables; a missing "apm" key leaves the flag unchanged.
						// A non-integer value fails the cast and is caught below.
						d_2.a = apmEnabled == 1;
					}
					try {
						if (!e_2.j() && (
								e_2.i() == 2 ||
										e_2.i() == 1) &&
								d_2.a) {
							goldenKey = true;
							HashMap<String, Object> status = d.n.i.c.e_2.f();
							if (status != null && !status.isEmpty()) {
								Object openSentinel = status.get("openSentinel");
								if (openSentinel != null) {
									d_2.d = (boolean)openSentinel;
								}
								Object stuckCollection = status.get("stuckCollection");
								if (stuckCollection != null) {
									d_2.f = (boolean)stuckCollection;
								}
								Object crashCollection = status.get("crashCollection");
								if (crashCollection != null) {
									d_2.e = (boolean)crashCollection;
								}
								Object socketCollection = status.get("socketCollection");
								if (socketCollection != null) {
									d_2.g = (boolean)socketCollection;
								}
								Object apmhuh = status.get("apmhuh");
								if (apmhuh != null) {
									d_2.b = (int) apmhuh;
									// Zero or negative falls back to 300; a missing key keeps the
									// previous value.
									if (d_2.b <= 0) {
										d_2.b = 300;
									}
								}
								Object apmauh = status.get("apmauh");
								if (apmauh != null) {
									d_2.c = (int) apmauh;
									if (d_2.c <= 0) {
										d_2.c = 300;
									}
								}
							}
						}
					} catch (Throwable t) {
						// A failure here is only logged; the "apm" flag set above stays in effect.
						a_2.a().i("APM: init error: " + t);
					}
				}
			}
		} catch (Throwable t) {
			c_2 logger = a_2.a();
			logger.j(3, 0, logger.h(t));
		}

		a_2.a().i("APM: init golden key: " + goldenKey + ", " +
				"apmhuh: " + d_2.b + ", " +
				"apmauh: " + d_2.c);
		a_2.a().i("APM: init openSentinel: " +
				d_2.d  + ", " +
				"stuckCollection: " + d_2.f  + ", " +
				"crashCollection: " + d_2.e  + ", " +
				"socketCollection: " + d_2.g);
		// Each call to setJson starts the enabled features again, even if parsing failed.
		if (d_2.d) {
			// lazily created shared instance
			b_2 monitor;
			synchronized (b_2.class) {
				if (b_2.c == null) {
					b_2.c = new b_2();
				}
				monitor = b_2.c;
			}
			i_2.c(e_2.e()).a(new d.n.i.e.a_2(monitor));
			d.n.i.c.b_2 stateHandler = d.n.i.c.b_2.c();
			Handler handler = stateHandler.a;
			if (handler != null) {
				// Pending messages are cleared first, so only one start message is queued.
				handler.removeCallbacksAndMessages(null);
				stateHandler.a.sendEmptyMessage(0);
			}
			l_2 taskHandler = l_2.b();
			if (taskHandler.a == null) {
				taskHandler.a = MobHandlerThread.newHandler(taskHandler);
			}
			taskHandler.a.removeCallbacksAndMessages(null);
			taskHandler.a.sendEmptyMessage(0);
			d.n.i.c.c_2.c().a();
		}
		if (d_2.e) {
			// chain the previous default handler behind the new one
			d.n.i.c.n.a_2 crashHandler = new d.n.i.c.n.a_2();
			crashHandler.a = Thread.getDefaultUncaughtExceptionHandler();
			// Each call wraps the current default handler again, so repeated calls nest handlers.
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			if (j_2.a == null) {
				synchronized (j_2.class) {
					if (j_2.a == null) {
						j_2.a = new j_2();
					}
				}
			}
			f_2.b().a.execute(new d.n.i.c.i_2());
		}
		if (d_2.f) {
			// A new thread is started on every call.
			new d.n.i.c.m.a_2().start();
			if (h_2.a == null) {
				synchronized (h_2.class) {
					if (h_2.a == null) {
						h_2.a = new h_2();
					}
				}
			}
			f_2.b().a.execute(new g_2());
		}
	}

}
