/*
 * Drives the platform-message screens under Robolectric against a Backend whose db rows each test
 * inserts directly, then checks both the views and the rows the screens changed. Each test seeds
 * rows (news, agentgoods, notices, teams), optionally fakes the device position through locate,
 * builds the activity, and waits with await until its asynchronous load has filled the adapter. It
 * then simulates taps and reads the Intent the activity started next. setUp signs one user in and
 * clears LocationHelper's shared instance so that locate builds a fresh helper. The helpers click,
 * firstPage and rowText lay views out first, because RecyclerView and the banner create no child
 * views until measured and laid out.
 */
package com.quanevik.qzbt.mvp.platform_msg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMServer;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.chat.ui.ChatListFragment;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentRequestActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NotificationActivity;
import com.quanevik.qzbt.mvp.preimg.PreviewActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;
import com.quanevik.qzbt.mvp.web.RichWebActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.misc.LocationHelper;
import backend.Backend;

/** Platform news, agent goods, agent applications and notifications, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMsgTest {
    /**
     * Fresh per test from Harness.backend(); the maps that backend.db.insert returns are live
     * rows, so a test can read a field later (apply.get("val6")) and see what a screen changed.
     */
    private Backend backend;
    /**
     * The signed-in account; application() uses its id to own the team and its hxid to create the
     * chat group.
     */
    private LoginBean user;

    @Before
    public void setUp() {
        backend = Harness.backend();
        user = Harness.signIn(backend, "13800000021", "secret1");
        // LocationHelper keeps one shared instance; nulling it makes the next getInstance build a
        // new helper, so provider and geocoder shadow settings from an earlier test do not carry
        // over.
        LocationHelper.instance = null;
    }

    /** The device stands at a place in this province: location on and permitted, the geocoder answers it. */
    private void locate(String province, boolean permitted, boolean serviceOn) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are only ever granted here, never revoked, so a call with permitted false
        // leaves any earlier grant in place within the same test.
        if (permitted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        LocationHelper helper = LocationHelper.getInstance(app);
        // Only the GPS provider follows serviceOn; the network provider is always disabled, so
        // serviceOn alone decides whether any provider is on.
        shadowOf(helper.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, serviceOn);
        shadowOf(helper.locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.13);
        location.setLongitude(113.26);
        location.setTime(System.currentTimeMillis());
        shadowOf(helper.locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The geocoder shadow answers with one Address whose admin area is province; the tests
        // read that value back as NewsActivity.adminArea and as the agent form's area text.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        shadowOf(helper.geocoder).setFromLocation(Collections.singletonList(address));
    }

    /**
     * Polls done and drains pending work through Harness.settle() between checks, for at most ten
     * seconds of wall time. done is evaluated once more after the loop, so a success on the last
     * round still passes and anything else fails with "timed out".
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Harness.settle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Inserts one news row with the given types and area; the returned map carries the id the db
     * assigned, which tests compare with the newID extra.
     */
    private Map<String, Object> news(String types, String area, String title) {
        return backend.db.insert("news", "title", title, "img", backend.url() + "/oss/n.png", "doc", "<p>" + title + "</p>",
                "types", types, "area", area, "addtime", "2024-05-01");
    }

    /**
     * measure(0, 0) measures with UNSPECIFIED specs, and the 20000-pixel-tall layout gives every
     * row room to bind. findViewHolderForAdapterPosition returns null for a position without a
     * bound holder, so a position off screen would fail here.
     */
    private static void click(RecyclerView recycler, int position) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 20000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Child 0 of the banner is its pager, which creates its page views only once it has been
     * measured exactly (1080x400) and laid out; the pager's child 0 is the page the tests click.
     */
    private static View firstPage(Banner banner) {
        View pager = banner.getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        return ((ViewGroup) pager).getChildAt(0);
    }

    /**
     * Pops the next started Intent from the shadow and returns its component class name, or null
     * when nothing was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newsOfTheLocatedProvince() {
        // Seeds one types "0" row plus 22 types "1" rows in 广东省 (the first row and 21 more from
        // the loop) and one types "1" row in 北京市. The asserts show that the list gets the 22
        // provincial rows, with the other area left out, and that the banner gets the one "0" row.
        Map<String, Object> top = news("0", "广东省", "平台公告");
        Map<String, Object> first = news("1", "广东省", "代理招募 0");
        for (int i = 1; i < 22; i++) news("1", "广东省", "代理招募 " + i);
        news("1", "北京市", "北京招募");
        locate("广东省", true, true);
        // The conversation list's entry opens the news.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment list = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        host.findViewById(R.id.platform_news).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // 22 rows is every types "1" row of the located province, so reaching that count means
        // both location and the load have finished.
        await(() -> activity.adapter.getData().size() == 22);
        assertEquals("广东省", activity.adminArea);
        // The last inserted row heads the list, so the first inserted one ends up at position 21,
        // which the click below targets.
        assertEquals("代理招募 21", activity.adapter.getData().get(0).getTitle());
        assertEquals(1, activity.topNewsList.size());
        assertEquals(View.VISIBLE, activity.binding.banner.getVisibility());

        // Tapping that row opens AgentGoodsActivity with the row's own db id as the newID extra.
        click(activity.binding.newsRecycler, 21);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(first.get("id"), goods.getIntExtra("newID", -1));
        // The banner page opens RichWebActivity; building it from that Intent shows that the top
        // row's doc HTML is loaded into its WebView.
        firstPage(activity.binding.banner).performClick();
        Intent rich = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichWebActivity.class.getName(), rich.getComponent().getClassName());
        RichWebActivity web = Robolectric.buildActivity(RichWebActivity.class, rich).setup().get();
        assertEquals(top.get("doc"), shadowOf(web.binding.webview).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void agentGoodsOfANewsItem() {
        Map<String, Object> item = news("1", "广东省", "代理招募");
        // Two goods under one news row; only the first one has info, param and state set. The
        // detail-screen asserts below refer to this first good, which the list shows as child 0.
        backend.db.insert("agentgoods", "newid", item.get("id"), "name", "茶叶", "price", "88.00",
                "imginfo", "a.png,b.png", "info", "c.png,d.png", "param", "500g", "state", "1");
        backend.db.insert("agentgoods", "newid", item.get("id"), "name", "茶具", "price", "120.00", "imginfo", "e.png");
        AgentGoodsActivity activity = Robolectric.buildActivity(AgentGoodsActivity.class,
                new Intent().putExtra("newID", (int) item.get("id"))).setup().get();
        await(() -> activity.goodAdapter.getData().size() == 2);
        RecyclerView recycler = activity.binding.goodRecycler;
        recycler.measure(0, 0);
        // A height of 4000 is enough for both rows to be laid out before child 0 is read.
        recycler.layout(0, 0, 1080, 4000);
        assertEquals("茶叶", ((TextView) recycler.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // A tap on the first item (the list listens to touches, not clicks).
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and inside the first row at (10,10),
        // count as a tap on that item.
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentGoodActivity.class.getName(), intent.getComponent().getClassName());
        AgentGoodActivity good = Robolectric.buildActivity(AgentGoodActivity.class, intent).setup().get();
        assertEquals("茶叶", good.binding.goodName.getText().toString());
        assertEquals(2, good.paramAdapter.getData().size());
        // On the detail screen, the banner's first page opens PreviewActivity.
        firstPage(good.binding.banner).performClick();
        assertEquals(PreviewActivity.class.getName(), next(good));

        // The agent application opens for this item once location is on and permitted.
        locate("广东省", true, true);
        // The request button is on the goods list screen built above; with location now on and
        // permitted, it opens the application form, passing the same newID on.
        activity.binding.btnRequestAgent.performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentRequestActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(item.get("id"), apply.getIntExtra("newID", -1));
    }

    @Test
    public void applyAsAnAgent() throws Exception {
        Map<String, Object> item = news("1", "广东省", "代理招募");
        // A single good under the news row; after submitting, exactly one product row is expected
        // for the new shop.
        backend.db.insert("agentgoods", "newid", item.get("id"), "name", "茶叶", "price", "88.00", "imginfo", "a.png");
        locate("广东省", true, true);
        AgentRequestActivity activity = Robolectric.buildActivity(AgentRequestActivity.class,
                new Intent().putExtra("newID", (int) item.get("id"))).setup().get();
        // The form fills agentArea from the geocoded province asynchronously, so waiting for that
        // text shows that location has resolved.
        await(() -> "广东省".equals(activity.binding.agentArea.getText().toString()));

        // Storage permission is granted before the avatar tap; the popup's photo entry leads to
        // the album, where Harness.pickFromAlbum hands back three bytes.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.ivAvatar.performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
        Harness.pickFromAlbum(activity, new byte[]{1, 2, 3});
        // avatarUrl is set once the upload completes; the part after "/oss/" is the key the
        // backend stored the file under.
        await(() -> activity.avatarUrl != null);
        assertNotNull(backend.file(activity.avatarUrl.substring(activity.avatarUrl.indexOf("/oss/") + 5)));

        activity.binding.etShopName.setText("广州茶行");
        activity.binding.agentAddress.setText("天河路 1 号");
        // Submitting creates the shop with the uploaded logo, sets the user's tid to "1", adds one
        // product row for the shop and marks the local account as a business, then starts
        // ShopMangerActivity.
        activity.binding.submitAgent.performClick();
        Harness.settle();
        assertEquals(ShopMangerActivity.class.getName(), next(activity));
        Map<String, Object> shop = backend.db.find("shops", "shopname", "广州茶行");
        assertEquals("1", shop.get("shoptypes"));
        assertEquals(activity.avatarUrl, shop.get("shoplogo"));
        assertEquals("1", backend.db.find("users", "phone", "13800000021").get("tid"));
        assertEquals(1, backend.db.where("products", "shopid", shop.get("id")).size());
        assertTrue(SharePreferenceManager.getInstance().isBusiness());
    }

    /** A join application to my team from another user, as the group area files it. */
    private Map<String, Object> application(String applicantPhone) {
        // The applicant is signed in only to get its id; the test user then signs in again, so the
        // screens built afterwards run as the team's admin.
        LoginBean applicant = Harness.signIn(backend, applicantPhone, "secret2");
        Harness.signIn(backend, "13800000021", "secret1");
        // The team is looked up by admin id and created only on the first call, together with its
        // chat group "9001" on EMServer, so repeated calls share one team.
        Map<String, Object> team = backend.db.find("teams", "teamadminid", String.valueOf(user.getId()));
        if (team == null) {
            team = backend.db.insert("teams", "teamname", "茶友群", "teamnumber", "9001", "teamadminid", String.valueOf(user.getId()));
            EMServer.get().createGroup("9001", "茶友群", "", user.getHxid());
        }
        // The notice is addressed to the test user (uid) and names the applicant in applyuid and
        // the team in teamid. val6 starts at "0"; the agree and deny taps below change it to "1"
        // and "2".
        return backend.db.insert("notices", "uid", String.valueOf(user.getId()), "noticetypes", "0", "types", "5",
                "title", "入驻申请", "val2", applicantPhone + "的店", "val3", "茶叶", "val4", "茶友群", "val6", "0",
                "teamid", String.valueOf(team.get("id")), "applyuid", String.valueOf(applicant.getId()), "isread", "0");
    }

    private TextView rowText(NotificationActivity activity, int position, int id) {
        RecyclerView recycler = activity.binding.notificationRecycler;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void notificationsAreReadAndAnApplicationApproved() {
        Map<String, Object> apply = application("13800000022");
        // This notice has no uid and has noticetypes "1". The asserts show that it goes to
        // notificationList and the banner, not to the adapter.
        backend.db.insert("notices", "noticetypes", "1", "types", "1", "title", "平台活动", "img", "x.png", "doc", "<p>活动</p>");
        // Six user notices; together with the application row they make the 7 adapter rows awaited
        // below.
        for (String types : new String[]{"1", "2", "3", "4", "6", "8"}) {
            backend.db.insert("notices", "uid", String.valueOf(user.getId()), "noticetypes", "0", "types", types,
                    "title", "通知" + types, "doc", "您的店铺“茶行”已通过“审核”", "addtime", "2024-05-01", "val1", "余额", "isread", "0");
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> activity.adapter.getData().size() == 7);
        // One more settle before the banner and isread checks, since that work may finish after
        // the list fills.
        Harness.settle();
        assertEquals(1, activity.notificationList.size());
        assertEquals(View.VISIBLE, activity.binding.banner.getVisibility());
        firstPage(activity.binding.banner).performClick();
        Intent rich = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichWebActivity.class.getName(), rich.getComponent().getClassName());
        assertEquals("<p>活动</p>", rich.getStringExtra("doc"));
        // Opening the screen sets isread to "1" on every notice addressed to the user.
        for (Map<String, Object> row : backend.db.where("notices", "uid", String.valueOf(user.getId()))) {
            assertEquals("1", row.get("isread"));
        }
        // The last inserted notice (types "8") heads the list and the application, which was
        // inserted first, ends it; that gives position size - 1.
        assertEquals("通知8", rowText(activity, 0, R.id.title).getText().toString());
        int position = activity.adapter.getData().size() - 1;
        assertEquals("13800000022的店", rowText(activity, position, R.id.tv_shop_name).getText().toString());

        // Agreeing sets val6 to "1" on the stored notice, shows the agreed result text, adds one
        // teammembers row and adds "u" plus the applicant id to the chat group's members.
        rowText(activity, position, R.id.tv_agree).performClick();
        Harness.settle();
        assertEquals("1", apply.get("val6"));
        assertEquals("已同意入驻", rowText(activity, position, R.id.tv_check_result).getText().toString());
        assertEquals(1, backend.db.where("teammembers", "uid", apply.get("applyuid")).size());
        assertTrue(EMServer.get().getGroup("9001").getMembers().contains("u" + apply.get("applyuid")));
    }

    @Test
    public void aDeniedApplicationAddsNoMember() {
        Map<String, Object> apply = application("13800000023");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> activity.adapter.getData().size() == 1);
        // Denying sets val6 to "2" and adds the applicant neither to teammembers nor to the group.
        rowText(activity, 0, R.id.tv_deny).performClick();
        Harness.settle();
        assertEquals("2", apply.get("val6"));
        assertEquals("已拒绝入驻", rowText(activity, 0, R.id.tv_check_result).getText().toString());
        assertTrue(backend.db.where("teammembers", "uid", apply.get("applyuid")).isEmpty());
        assertFalse(EMServer.get().getGroup("9001").getMembers().contains("u" + apply.get("applyuid")));
    }

    @Test
    public void newsWaitForLocationPermissionAndService() {
        news("1", "广东省", "代理招募");
        // The service is on but no permission has been granted, so the screen shows the
        // getLocation prompt instead of its content, and adminArea stays null.
        locate("广东省", false, true);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Harness.settle();
        assertEquals(View.VISIBLE, activity.binding.getLocation.getVisibility());
        assertEquals(View.GONE, activity.binding.nestScrollView.getVisibility());
        assertNull(activity.adminArea);
        activity.binding.openLocation.performClick();
        // openLocation asks for the permission. The grant and its result are then delivered by
        // hand, with request code 1 and grant result 0 (PERMISSION_GRANTED), which makes the
        // screen load its one news row.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        await(() -> activity.adapter.getData().size() == 1);
        assertEquals(View.GONE, activity.binding.getLocation.getVisibility());

        // Location service off: the entry opens the location settings.
        LocationHelper.instance = null;
        locate("广东省", true, false);
        NewsActivity off = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals(View.VISIBLE, off.binding.getLocation.getVisibility());
        // With the service off, the same entry starts the location settings screen for a result
        // instead of asking for permission.
        off.binding.openLocation.performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(off).getNextStartedActivityForResult().intent.getAction());
    }
}
