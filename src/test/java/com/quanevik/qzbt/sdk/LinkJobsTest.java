/*
 * Tests the deep-link flow: LinkPresenter.getLink stores a scene in the backend's scenes table; a
 * page opened with that link hands itself to setRestorable, which starts LoopShareActivity with
 * the link; that activity returns the scene to the page and reports the open to linkopens. setUp
 * resets the LinkPresenter singleton's launched, restorable and pendingLink fields and gives the
 * privacy grant, because the singleton outlives each test. Other tests cover the gate on the grant
 * and the link, LinkReporter's repeat schedule, the getLink and restoreScene callbacks, and
 * AppStateMonitor's foreground reports. waitFor and sleep come from ApmJobsTest.
 */
package com.quanevik.qzbt.sdk;

import static com.quanevik.qzbt.sdk.ApmJobsTest.sleep;
import static com.quanevik.qzbt.sdk.ApmJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.mob.MobSDK;
import com.quanevik.qzbt.Harness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.link.AppStateMonitor;
import app.link.LinkPresenter;
import app.link.LinkReporter;
import app.link.PresenterHolder;
import backend.Backend;
import cn.sharesdk.loopshare.ActionListener;
import cn.sharesdk.loopshare.LoopShareActivity;
import cn.sharesdk.loopshare.Scene;
import cn.sharesdk.loopshare.SceneRestorable;

/** Deep links, from a scene made into a link to the page that restores it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {
    private Backend backend;

    /** A page that restores scenes, as the app's pages would register with MobLink. */
    public static class ScenePage extends Activity implements SceneRestorable {
        /**
         * Set by onReturnSceneData; null until a scene has been handed back.
         */
        Scene restored;

        @Override
        public void onReturnSceneData(Scene scene) {
            restored = scene;
        }
    }

    /** What a listener heard. */
    static class Heard implements ActionListener<Object> {
        /**
         * Volatile so the polling loop in linkQueryReportsAnErrorAndPathQueryTheScene sees values
         * that callbacks write from other threads.
         */
        volatile Object result;
        volatile Throwable error;

        @Override
        public void onResult(Object result) {
            this.result = result;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
        }
    }

    @Before
    public void setUp() {
        backend = Harness.backend();
        LinkPresenter presenter = LinkPresenter.getInstance();
        // The singleton keeps these fields across tests, so each test starts with nothing
        // launched, registered or pending.
        presenter.launched = false;
        presenter.restorable = null;
        presenter.pendingLink = null;
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @Test
    public void sceneIsRestoredAndOpenReported() {
        // A null listener: the link is read from the scenes row instead.
        LinkPresenter.getInstance().getLink(scene("/group/detail", "groupId", "7"), null);
        String link = (String) waitFor(backend, "scenes", 1).get(0).get("link");

        ScenePage page = open(link);
        // The page is passed twice, once as the activity and once as the SceneRestorable.
        LinkPresenter.getInstance().setRestorable(page, page);
        Intent landing = nextStarted(page);
        assertEquals(LoopShareActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(link, landing.getDataString());
        // Builds the landing activity from the intent the page started, as the system would; its
        // setup hands the scene back and reports the open.
        Robolectric.buildActivity(LoopShareActivity.class, landing).setup();

        assertEquals("/group/detail", page.restored.getPath());
        assertEquals("7", page.restored.getParams().get("groupId"));
        assertEquals(link, waitFor(backend, "linkopens", 1).get(0).get("link"));
        synchronized (backend) {
            // The scene row counts its opens; one landing should give exactly 1.
            assertEquals(1, backend.db.find("scenes", "link", link).get("opens"));
        }
    }

    @Test
    public void noLandingWithoutPrivacyGrantOrLink() {
        // A page with no link data: even with the grant given, setRestorable is expected not to
        // launch.
        ScenePage plain = Robolectric.buildActivity(ScenePage.class).setup().get();
        LinkPresenter.getInstance().setRestorable(plain, plain);
        assertFalse(LinkPresenter.getInstance().launched);

        // Unregisters the page above so the next setRestorable starts fresh.
        LinkPresenter.getInstance().restorable = null;
        MobSDK.submitPolicyGrantResult(false, null);
        ScenePage page = open("https://link.example/group/detail?params=%7B%7D");
        LinkPresenter.getInstance().setRestorable(page, page);
        assertTrue(LinkPresenter.getInstance().launched);
        // Gives any launcher thread time to post before the looper is drained, so the null check
        // below is meaningful.
        sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void openIsReportedThreeTimesThirtySecondsApart() {
        // Link, sourceType 2 and source 9; the first report is expected immediately.
        new LinkReporter("https://link.example/a?params=%7B%7D", 2, 9).report();
        Map<String, Object> open = waitFor(backend, "linkopens", 1).get(0);
        assertEquals(2, ((Number) open.get("sourceType")).intValue());
        assertEquals(9, ((Number) open.get("source")).intValue());
        // Each sleep lets a background upload land before the looper is stepped or the rows are
        // counted.
        sleep(300);
        // 29 s of looper time stays short of the 30 s delay, so still one row; one more second
        // brings the second report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        sleep(300);
        assertEquals(1, rows("linkopens"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(backend, "linkopens", 2);
        // Ten more 30 s steps (300 s) still leave only three rows, so reporting stops after the
        // third.
        for (int i = 0; i < 10; i++) {
            sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        sleep(300);
        assertEquals(3, rows("linkopens"));
    }

    @Test
    public void linkQueryReportsAnErrorAndPathQueryTheScene() {
        Heard link = new Heard();
        LinkPresenter.getInstance().getLink(scene("/shop", "shopId", "3"), link);
        Heard scene = new Heard();
        // Waits until the scene is stored, so restoreScene can find it by path.
        waitFor(backend, "scenes", 1);
        LinkPresenter.getInstance().restoreScene("/shop", scene);
        long end = System.currentTimeMillis() + 5000;
        while ((link.error == null || scene.result == null) && System.currentTimeMillis() < end) sleep(50);
        // the made link is not read back: BaseResponse2.validate accepts no reply
        assertNotNull(link.error);
        assertNull(link.result);
        assertNotNull(scene.result);
    }

    @Test
    public void foregroundChangesAndTheFirstLaunchAreReported() {
        // Clears the static monitor and PresenterHolder.storage, so getInstance builds a new
        // monitor over empty storage.
        AppStateMonitor.instance = null;
        PresenterHolder.storage = null;
        List<Boolean> heard = new ArrayList<>();
        // The two lifecycle callbacks are no-ops, so only foreground changes get recorded.
        AppStateMonitor.getInstance().listener = new AppStateMonitor.LifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onForegroundChanged(boolean foreground) {
                heard.add(foreground);
            }
        };
        // The system's view of the process is read at each resume or pause.
        process(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ActivityController<ScenePage> page = Robolectric.buildActivity(ScenePage.class).setup();
        // setup resumes the page while the process reads as foreground, which gives a single true.
        assertEquals(List.of(true), heard);
        process(RunningAppProcessInfo.IMPORTANCE_CACHED);
        page.pause();
        assertEquals(List.of(true, false), heard);
        process(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        page.resume();
        assertEquals(List.of(true, false, true), heard);

        assertTrue(AppStateMonitor.getInstance().isFirstLaunch());
        // The first monitor reports a first launch; a second one built afterwards does not.
        assertFalse(new AppStateMonitor().isFirstLaunch());
    }

    private static void process(int importance) {
        // A single entry for this pid under the app's package name; its importance decides
        // foreground or not.
        RunningAppProcessInfo info = new RunningAppProcessInfo("com.quanevik.qzbt", Process.myPid(), null);
        info.importance = importance;
        ActivityManager am = (ActivityManager) MobSDK.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(List.of(info));
    }

    private static Scene scene(String path, String key, String value) {
        Scene scene = new Scene();
        scene.path = path;
        scene.params = new HashMap<>();
        scene.params.put(key, value);
        return scene;
    }

    private static ScenePage open(String link) {
        // An ACTION_VIEW intent whose data is the link, as when a link is opened from outside the
        // app.
        return Robolectric.buildActivity(ScenePage.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /** Runs the main looper until the page starts another activity (the launcher waits on its own thread). */
    private static Intent nextStarted(Activity page) {
        // A 5 s deadline; each pass drains the main looper, checks for a started intent, then
        // sleeps 50 ms.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null) return next;
            sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    private int rows(String table) {
        // Locks the backend as waitFor does while reading the table.
        synchronized (backend) {
            return backend.db.table(table).size();
        }
    }
}
