/*
 * Drives the APM through MobAPM.setJson with switches seeded in the backend's apmconfig table,
 * then checks what reaches the apmlogs and apmerrors tables and the static ApmConfig values. Each
 * test starts from a fresh Harness backend with the privacy grant given, and inserts its switches
 * before calling setJson. The shared waitFor helper polls a table while stepping the Robolectric
 * clock a second per pass, because the background uploads wait on that clock. The ErrorStates
 * shadow feeds a fixed process-error list to the ANR watchdog, and tearDown puts it back to null
 * so no later test inherits it.
 */
package com.quanevik.qzbt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.os.Process;

import com.mob.MobSDK;
import com.mob.mobapm.MobAPM;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.mvp.setting.AboutUsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apm.runningtime.ApmConfig;
import app.sdk.tools.utils.FileHelper;
import backend.Backend;
import lib.sdk.apm.store.RunningTimeStore;

/** The APM that MobAPM.setJson starts, against the backend's switches and record store. */
@RunWith(RobolectricTestRunner.class)
public class ApmJobsTest {
    /**
     * Replaced in every setUp; waitFor and the row reads lock this object while they look at a
     * table.
     */
    private Backend backend;

    /** The system's list of processes in an error state, which the watchdog polls once a ping goes unanswered. */
    @Implements(ActivityManager.class)
    public static class ErrorStates extends ShadowActivityManager {
        /**
         * Static so the test and the shadow instance Robolectric creates share one list; null
         * unless a test sets it.
         */
        static List<ActivityManager.ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            // Returns the list exactly as set, so null when the test did not fill it.
            return errors;
        }
    }

    @Before
    public void setUp() {
        backend = Harness.backend();
        // Given up front; switchesApplyOnlyAfterThePrivacyGrant withdraws it to check that nothing
        // applies without it.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @After
    public void tearDown() {
        ErrorStates.errors = null;
    }

    @Test
    public void sessionIsTimedStoredAndUploaded() throws Exception {
        // the device ids the Mob core caches, where the APM reads the OAID for its uploads
        HashMap<String, Object> ids = new HashMap<>();
        // The record's oaid field is later expected to equal this value, so the cache file is
        // written before setJson starts the APM.
        ids.put("deviceInfo", new HashMap<>(Collections.singletonMap("oaid", "oaid-42")));
        File cache = FileHelper.getFile(MobSDK.getContext(), "comm/dbs/.duid");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cache))) {
            out.writeObject(ids);
        }
        // Only the sentinel is on, so the session timing is the one thing recorded; apmhuh 1 sets
        // a one-second upload interval (the switch test maps apmhuh to
        // ApmConfig.uploadIntervalSeconds), so each one-second tick of waitFor can trigger an
        // upload.
        backend.db.insert("apmconfig", "openSentinel", true, "stuckCollection", false, "crashCollection", false, "apmhuh", 1);
        MobAPM.setJson("{\"apm\":1}");
        // Create, start and resume, then pause and stop, give the session both a launch and a
        // close time.
        Robolectric.buildActivity(AboutUsActivity.class).setup().pause().stop();

        Map<String, Object> record = waitFor(backend, "apmlogs", 1).get(0);
        long launch = ((Number) record.get("appLaunchTime")).longValue();
        long close = ((Number) record.get("appCloseTime")).longValue();
        assertTrue(launch > 0 && close >= launch);
        // The duration must be exactly the difference, e.g. launch 1000 and close 1500 give 500.
        assertEquals(close - launch, ((Number) record.get("appDuration")).longValue());
        // Compared against the Double 1.0, so the row must hold plat as a Double, not an Integer.
        assertEquals(1.0, record.get("plat"));
        assertEquals("oaid-42", record.get("oaid"));
        // what was uploaded leaves the device's store
        long end = System.currentTimeMillis() + 5000;
        // Up to 5 s of real time, advancing the device clock a second per pass so the upload loop
        // can finish and empty the store.
        while (!RunningTimeStore.getRecords(RunningTimeStore.KEY_RUNNING_TIMES).isEmpty() && System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            sleep(100);
        }
        assertTrue(RunningTimeStore.getRecords(RunningTimeStore.KEY_RUNNING_TIMES).isEmpty());
    }

    @Test
    @Config(shadows = ErrorStates.class)
    public void blockedMainThreadIsReportedAsAnr() {
        // One not-responding entry carrying this process's own pid, so the watchdog finds the app
        // itself in an error state.
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.pid = Process.myPid();
        ErrorStates.errors = Collections.singletonList(anr);
        // Stuck collection on and crash collection off, so the only error expected is the ANR.
        backend.db.insert("apmconfig", "openSentinel", true, "stuckCollection", true, "crashCollection", false);
        MobAPM.setJson("{\"apm\":1}");

        // The main looper is not run here, so the watchdog's ping stays unanswered.
        Map<String, Object> record = waitFor(backend, "apmerrors", 1).get(0);
        assertEquals("anr", record.get("type"));
        // The stack is the main thread's, which is the thread running this test, so the test class
        // appears in it.
        assertTrue(String.valueOf(record.get("stack")).contains(ApmJobsTest.class.getName()));
        assertTrue(String.valueOf(record.get("desc")).contains("com.quanevik.qzbt"));
    }

    @Test
    public void crashIsStoredChainedAndSentAtTheNextStart() {
        backend.db.insert("apmconfig", "openSentinel", true, "stuckCollection", false, "crashCollection", true);
        // Kept so finally can restore it; otherwise later tests would inherit the lambda or the
        // APM's handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] chained = new Throwable[1];
        // Stands for whatever handler was installed before the APM; the test expects the APM's
        // handler to pass each crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> chained[0] = e);
        try {
            MobAPM.setJson("{\"apm\":1}");
            IllegalStateException crash = new IllegalStateException("boom");
            // Calls the handler now installed as default, expected to be the APM's; assertSame
            // then shows it forwarded the very same throwable.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, chained[0]);

            // A second setJson plays the next start, when the crash stored by the first is
            // expected to be uploaded.
            MobAPM.setJson("{\"apm\":1}");
            Map<String, Object> record = waitFor(backend, "apmerrors", 1).get(0);
            assertEquals("crash", record.get("type"));
            // desc is the Throwable's toString, here "java.lang.IllegalStateException: boom".
            assertEquals(String.valueOf(crash), record.get("desc"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void switchesApplyOnlyAfterThePrivacyGrant() {
        // apmhuh 7 should end up in ApmConfig.uploadIntervalSeconds and apmauh 0 in
        // ApmConfig.timeoutSeconds, but only once the grant is given and apm is 1.
        backend.db.insert("apmconfig", "openSentinel", false, "crashCollection", false, "apmhuh", 7, "apmauh", 0);
        MobSDK.submitPolicyGrantResult(false, null);
        MobAPM.setJson("{\"apm\":1}");
        assertNotEquals(7, ApmConfig.uploadIntervalSeconds);

        MobSDK.submitPolicyGrantResult(true, null);
        // Granted now, but apm 0 still leaves the switches unapplied.
        MobAPM.setJson("{\"apm\":0}");
        assertNotEquals(7, ApmConfig.uploadIntervalSeconds);

        MobAPM.setJson("{\"apm\":1}");
        assertEquals(7, ApmConfig.uploadIntervalSeconds);
        // zero or less falls back to 300 seconds
        assertEquals(300, ApmConfig.timeoutSeconds);
    }

    /**
     * The rows of the table once it holds at least n, waiting up to 15 s for the app's background uploads. The
     * device clock moves a second per tick (the upload loop waits on it); the main looper is not run.
     */
    static List<Map<String, Object>> waitFor(Backend backend, String table, int n) {
        // At most 15 s of real time with a 100 ms sleep per pass, i.e. about 150 passes and so
        // about 150 seconds of device time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            synchronized (backend) {
                if (backend.db.table(table).size() >= n) return backend.db.table(table);
            }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            sleep(100);
        }
        // The message names both the count and the table, e.g. "no 1 rows in apmlogs".
        throw new AssertionError("no " + n + " rows in " + table);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
