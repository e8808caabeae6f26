/*
 * Robolectric tests reach the app's push handling through the same entry points Android and the
 * push SDKs use: broadcasts, service start commands, MobPush receiver callbacks and the bundled
 * client's static calls. setUp clears the bundled push code's singletons and the
 * PushClient.initialized flag, so each test starts from an empty state. The tests then check
 * results on shadows and fields: the next started activity or service, broadcast intents, posted
 * notifications, toasts, wake locks, or PushServiceClient's sentMessages list. Work done on other
 * threads is waited for with await, which idles the main looper between polls.
 */
package com.quanevik.qzbt.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.notification.cancel.CancelReceiver;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.parse.PushService;
import com.parse.ServiceUtils;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NotificationActivity;
import com.quanevik.qzbt.mvp.splash.SplashActivity;
import com.quanevik.qzbt.services.HMSPushService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.push.es;
import com.xiaomi.push.hs;
import com.xiaomi.push.ht;
import com.xiaomi.push.in_2;
import com.xiaomi.push.io_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.push.core.PushManager;
import app.push.receiver.PushReceiver;
import push.service.OnlineConfig;
import push.tasks.AppInfoHolder;
import push.tasks.DelayedMessageJob;
import push.tasks.PushClient;
import push.tasks.PushSenderAdapter;
import push.tasks.RegisterTask;
import push.tasks.PushServiceClient;
import push.tasks.TinyDataManager;

/** Push: the receivers and services called as Android or the push client calls them, and the bundled push code. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * This is the Robolectric application; broadcasts go through it, and its shadow records
     * started activities, services and broadcasts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The bundled push code keeps process-wide singletons; each test is a fresh process.
        for (Class<?> c : new Class<?>[]{PushManager.class, AppInfoHolder.class, PushServiceClient.class,
                TinyDataManager.class, OnlineConfig.class}) {
            // Reflection with setAccessible reaches the static field instance even if it is not
            // public; setting it to null drops the object an earlier test left in the same JVM.
            java.lang.reflect.Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The flag is a plain static, so it is reset directly; the register tests wait for it to
        // turn true again.
        PushClient.initialized = false;
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms each round so callbacks
     * posted from worker threads get to run; when time runs out, the final assertion fails with
     * timed out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    // ---- a tapped MobPush notification ----

    /** Taps a notification with this pushData on the receiver App.initMobPush registered; the page it opens. */
    private String tap(String pushData) {
        // Takes the most recently added receiver and requires it to be the app's PushReceiver.
        List<MobPushReceiver> receivers = MobPush.getPushReceivers();
        MobPushReceiver receiver = receivers.get(receivers.size() - 1);
        assertTrue(receiver instanceof PushReceiver);
        MobPushNotifyMessage message = new MobPushNotifyMessage();
        message.setMessageId("m1");
        // A null pushData leaves the key out of the extras entirely, which is a different case
        // from the empty string another test passes.
        if (pushData != null) message.getExtrasMap().put("pushData", pushData);
        receiver.onNotifyMessageOpenedReceive(app, message);
        // Each call pops the next started activity, so every tap is judged on its own result, and
        // null means nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tappedNoticeOpensNotifications() {
        Harness.signIn(Harness.backend(), "13800000031", "secret1");
        // With a user signed in, types 1 opens notifications; in the next test, types 0 opens
        // news.
        assertEquals(NotificationActivity.class.getName(), tap("{\"types\":\"1\"}"));
    }

    @Test
    public void tappedNewsOpensNews() {
        Harness.signIn(Harness.backend(), "13800000031", "secret1");
        assertEquals(NewsActivity.class.getName(), tap("{\"types\":\"0\"}"));
    }

    @Test
    public void tapWhenSignedOutOpensLogin() {
        // With no sign-in, the same types 1 payload goes to LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap("{\"types\":\"1\"}"));
    }

    @Test
    public void tapWhenAnUpdateIsDueOpensMain() {
        // A pending forced update wins: main opens although no user has signed in.
        SharePreferenceManager.getInstance().setMustUpdate(true);
        assertEquals(MainActivity.class.getName(), tap("{\"types\":\"1\"}"));
    }

    @Test
    public void pushDataWithoutAKnownTypeOpensNothing() {
        Harness.signIn(Harness.backend(), "13800000031", "secret1");
        // Null, an empty string, an unknown types value and a payload with no types field must
        // each open nothing.
        assertNull(tap(null));
        assertNull(tap(""));
        assertNull(tap("{\"types\":\"2\"}"));
        assertNull(tap("{\"id\":\"3\"}"));
        // The other receiver callbacks are called on a fresh PushReceiver, and none of them may
        // start an activity either.
        PushReceiver receiver = new PushReceiver();
        receiver.onCustomMessageReceive(app, new MobPushCustomMessage());
        receiver.onNotifyMessageReceive(app, new MobPushNotifyMessage());
        receiver.onTagsCallback(app, new String[]{"a"}, 0, 0);
        receiver.onAliasCallback(app, "alias", 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- receivers and services as the OS calls them ----

    @Test
    public void miPushClickOpensSplash() {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("x1");
        // The broadcast is addressed to the app's package and carries a MiPushMessage under
        // key_message.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_message", message));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Splash must be started with FLAG_ACTIVITY_NEW_TASK, which Android requires for an
        // activity started from a non-activity context.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void hmsTokenGoesToTheImClient() {
        Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .putExtra("message_type", "new_token").putExtra("device_token", "hms-token-1");
        // Confirms the manifest declares a service for the HMS messaging action before the test
        // drives HMSPushService with that same intent.
        assertNotNull(app.getPackageManager().resolveService(event.setPackage(app.getPackageName()), 0));
        // A new_token event hands its device_token to EMPushHelper, which then reports HMS as the
        // push type.
        Robolectric.buildService(HMSPushService.class, event).create().startCommand(0, 1);
        assertEquals("hms-token-1", EMPushHelper.getInstance().getPushToken());
        assertEquals(EMPushType.HMSPUSH, EMPushHelper.getInstance().getPushType());
    }

    @Test
    public void appStartInitsOppoAndTheImPushListener() {
        // Nothing is set up here, so the application's own startup must already have initialized
        // the Oppo SDK and set the IM push listener.
        assertTrue(HeytapPushManager.isInitialized());
        assertNotNull(EMPushHelper.getInstance().getPushListener());
        // the IM client's push channels: Huawei and vivo with the manifest's ids
        EMPushConfig config = EMClient.getInstance().getOptions().getPushConfig();
        // List.of equality also compares order, so the enabled types must be HMS first, then vivo.
        assertEquals(List.of(EMPushType.HMSPUSH, EMPushType.VIVOPUSH), config.getEnabledPushTypes());
        assertEquals("appid=qzbt-hms", config.getHwAppId());
        assertEquals("qzbt-vivo", config.getVivoAppId());
    }

    @Test
    public void cancelReceiverCancelsTheNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.stat_notify_chat).build();
        // Two notifications are posted with tags 7 and 8; the CancelReceiver broadcast names id 7,
        // so only the tag-8 one may remain.
        nm.notify("7", 7, notification);
        nm.notify("8", 8, notification);
        app.sendBroadcast(new Intent(app, CancelReceiver.class).putExtra("notifyId", 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
        assertNotNull(shadowOf(nm).getNotification("8", 8));
    }

    @Test
    public void headsetPlugShowsAToast() {
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).setPackage(app.getPackageName())
                .putExtra("state", 1).putExtra("microphone", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The state and microphone extras, both 1, are reported as true in the toast text.
        assertEquals("耳机插入: true, 有麦克风: true", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gcmPushRunsInParsePushServiceUnderAWakeLock() {
        // A GCM receive broadcast must start Parse's PushService and hold a wake lock until that
        // service has run.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("data", "{\"alert\":\"hi\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Running the service rebroadcasts the same data under ACTION_PUSH_RECEIVE, so the last
        // recorded broadcast is the one checked.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        Intent pushed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(PushService.ACTION_PUSH_RECEIVE, pushed.getAction());
        assertEquals("{\"alert\":\"hi\"}", pushed.getStringExtra("data"));
        // After the service finishes, the wake lock is released and ServiceUtils keeps no lock
        // entries.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, ServiceUtils.wakeLocks.size());
    }

    // ---- the bundled push code from its entry calls ----

    /** Records what MobPush delivers, as an app's MobPushReceiver would. */
    private static final class Recorder implements MobPushReceiver {
        /**
         * Each delivered message is stored as its kind plus id, so the order of delivery can be
         * asserted; tag and alias callbacks record nothing.
         */
        final List<String> got = new ArrayList<>();

        public void onCustomMessageReceive(Context c, MobPushCustomMessage m) { got.add("custom " + m.getMessageId()); }

        public void onNotifyMessageReceive(Context c, MobPushNotifyMessage m) { got.add("notify " + m.getMessageId()); }

        public void onNotifyMessageOpenedReceive(Context c, MobPushNotifyMessage m) { got.add("opened " + m.getMessageId()); }

        public void onTagsCallback(Context c, String[] tags, int op, int code) { }

        public void onAliasCallback(Context c, String alias, int op, int code) { }
    }

    @Test
    public void mobPushMessagesReachTheReceiversThroughTheBroadcast() {
        Recorder recorder = new Recorder();
        MobPush.addPushReceiver(recorder);
        List<String> handled = new ArrayList<>();
        PushManager manager = PushManager.getInstance();
        manager.init(app);
        // Replacing messageStore.listener collects the ids the manager handles, alongside what the
        // receivers get.
        manager.messageStore.listener = (id, extra) -> handled.add(id);
        MobPushNotifyMessage notify = new MobPushNotifyMessage();
        notify.setMessageId("n1");
        notify.getExtrasMap().put("title", "新订单");
        MobPushCustomMessage custom = new MobPushCustomMessage();
        custom.setMessageId("c1");
        // The notify message goes in with 0 and the custom one with 1; delivery happens only after
        // the main looper is idled.
        manager.receiveMessage(notify, 0);
        manager.receiveMessage(custom, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("notify n1", "custom c1"), recorder.got);
        assertEquals(List.of("n1", "c1"), handled);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted per message, the custom one included, each tagged with its
        // message id and numbered by that id's hashCode, which is how n1's is looked up.
        assertEquals(2, shadowOf(nm).size());
        assertEquals("新订单", shadowOf(nm).getNotification("n1", "n1".hashCode()).extras.getString(Notification.EXTRA_TITLE));
    }

    private static List<Object> sent() {
        // This returns the client's live list; count copies it before filtering, so a send from
        // another thread during the stream does not disturb the iteration.
        return PushServiceClient.getInstance(RuntimeEnvironment.getApplication()).sentMessages;
    }

    private static long count(String type) {
        // Counts sent in_2 messages whose type field equals the given type, such as pull or
        // tiny_data_upload.
        return new ArrayList<>(sent()).stream().filter(m -> m instanceof in_2 && type.equals(((in_2) m).type)).count();
    }

    @Test
    public void registerStoresTheRegistrationAndIsThrottled() throws Exception {
        PushClient.registerPush(app, "2882303761", "5571");
        // Registration runs off the main thread, so the test waits for both the initialized flag
        // and a first sent packet.
        await(() -> PushClient.initialized && !sent().isEmpty());
        io_2 packet = (io_2) sent().get(0);
        assertEquals("2882303761", packet.appId);
        // The first packet must carry the app id passed in and the same secret that AppInfoHolder
        // stored.
        assertEquals(packet.secret, AppInfoHolder.getInstance(app).appInfo.secret);
        String regId = AppInfoHolder.getInstance(app).appInfo.regId;
        assertNotNull(regId);
        shadowOf(Looper.getMainLooper()).idle();
        // The first broadcast the app received announces the result, with the stored regId as its
        // only command argument.
        Intent result = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.xiaomi.mipush.RECEIVE_MESSAGE", result.getAction());
        assertEquals(List.of(regId), ((MiPushCommandMessage) result.getSerializableExtra("key_command")).getCommandArguments());

        // Within 5 s a second request sends nothing.
        long last = app.getSharedPreferences("mipush_extra", 0).getLong("last_reg_request", -1);
        new RegisterTask("2882303761", "5571", null).run();
        // The second run sends nothing more and leaves the last_reg_request stamp unchanged.
        assertEquals(1, sent().size());
        assertEquals(last, app.getSharedPreferences("mipush_extra", 0).getLong("last_reg_request", -1));

        // Later, the stored registration is announced again and offline messages are pulled.
        app.getSharedPreferences("mipush_extra", 0).edit().putLong("last_reg_request", last - 6000).commit();
        PushClient.initialized = false;
        // Moving the stamp back 6000 puts it past the 5 s window; with initialized cleared, this
        // run re-registers from the stored data.
        new RegisterTask("2882303761", "5571", null).run();
        assertTrue(PushClient.initialized);
        // Still only one registration packet exists, one pull goes out, update_devId is set, and
        // regId stays the same.
        assertEquals(1, new ArrayList<>(sent()).stream().filter(m -> m instanceof io_2).count());
        assertEquals(1, count("pull"));
        assertTrue(app.getSharedPreferences("mipush_extra", 0).getBoolean("update_devId", false));
        assertEquals(regId, AppInfoHolder.getInstance(app).appInfo.regId);

        // The config listeners it registered follow the online config.
        OnlineConfig.getInstance(app).update(Collections.singletonMap(ht.AwakeInfoUploadWaySwitch.a(), 3));
        // The 3 set just above is read back with no looper idle in between, so the update reaches
        // the registered listener synchronously.
        assertEquals(3, es.a(app).b());
    }

    private static hs item(String id) {
        hs item = new hs();
        item.id = id;
        return item;
    }

    @Test
    public void tinyDataWaitsForRegistrationThenGoesOnePerTickUntilTheQueueEmpties() throws Exception {
        // PushClient's static context is set directly because registerPush has not run yet.
        PushClient.context = app;
        PushClient.uploadTinyData(app, item("t1"));
        PushClient.uploadTinyData(app, item("t2"));
        Thread.sleep(1500);
        // During 1.5 s without a registration, no tiny_data_upload may be sent; t1 and t2 wait.
        assertEquals(0, count("tiny_data_upload"));
        PushClient.registerPush(app, "2882303761", "5571");
        await(() -> PushClient.initialized);
        PushClient.uploadTinyData(app, item("t3"));
        TinyDataManager.Sender sender = TinyDataManager.getInstance().sender;
        await(() -> count("tiny_data_upload") >= 1);
        // At least one upload but fewer than three at this point shows the items go out over more
        // than one tick rather than all at once.
        assertTrue(count("tiny_data_upload") < 3);
        // Done means all three are sent, the sender's future field is null, and its pending queue
        // is empty.
        await(() -> count("tiny_data_upload") == 3 && sender.future == null);
        assertTrue(sender.pending.isEmpty());
    }

    @Test
    public void delayedJobsAndTheSenderAdapterSendThroughTheChannel() throws Exception {
        // App info and a registration are stored directly, so sending works without running
        // registerPush.
        AppInfoHolder.getInstance(app).save("2882303761", "5571", "secret-6");
        AppInfoHolder.getInstance(app).setRegistered("reg-1", "1.0", null);
        in_2 later = new in_2().c("later");
        com.xiaomi.push.ai.a(app).a(new DelayedMessageJob(later, app), 3600, 0);
        // The await gives the delayed job at most 10 s to send the message typed later.
        await(() -> count("later") == 1);
        // The message has gained an id by the time it is sent.
        assertNotNull(later.id);
        PushSenderAdapter adapter = new PushSenderAdapter(app);
        // The adapter returns the stored secret and sends the direct message through the same
        // channel, which is counted once.
        assertEquals("secret-6", adapter.a());
        adapter.a(new in_2().c("direct"), com.xiaomi.push.ho.Notification, null);
        assertEquals(1, count("direct"));
    }
}
