/*
 * Tests MainActivity and its tabs against a fresh backend and the IM server double EMServer. The
 * areas covered are splash routing for a signed-in user, the update check and APK download,
 * version rules, the Mine and business Mine tabs with order badges and entry screens, the
 * conversation list and the chat list's popup menu. Each test seeds db rows or IM accounts, signs
 * in through Harness, builds MainActivity through main() and reads state straight from fields on
 * the activity and its fragments. The fragments list holds the chat list at 0, the cart at 1 and a
 * Mine tab at 2.
 */
package com.quanevik.qzbt.mvp.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMServer;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;
import com.quanevik.qzbt.mvp.chat.ui.ChatListFragment;
import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;
import com.quanevik.qzbt.mvp.group.ui.SearchGroupActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrdermangerActivity;
import com.quanevik.qzbt.mvp.mine.view.BusinessMineFragment;
import com.quanevik.qzbt.mvp.mine.view.MineFragment;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NotificationActivity;
import com.quanevik.qzbt.mvp.splash.SplashActivity;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.mine.bill.ui.BillActivity;
import com.quanevik.qzbt.mvp.mine.view.HelpActivity;
import com.quanevik.qzbt.mvp.mine.view.UserInfoActivity;
import com.quanevik.qzbt.mvp.setting.SettingActivity;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;
import com.quanevik.qzbt.mvp.web.WebActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.nio.file.Files;
import java.util.Collections;

import app.dialog.AddressItemClickListener;
import app.dialog.AddressPickerPopup;
import app.dialog.AreaSelectListener;
import app.dialog.CityClickListener;
import app.misc.manager.AppManager;
import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/** Main screen jobs: the start into MainActivity, the update check, the Mine tabs and the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Replaced in setUp before every test. Rows are inserted into its db and changed in place
     * through the maps its find returns.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
    }

    /**
     * Settles after setup so requests made on start, such as the version check, have finished
     * before any assertion.
     */
    private MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();
        return activity;
    }

    @Test
    public void laterStartOfSignedInUserOpensMainWithTabs() throws Exception {
        LoginBean user = Harness.signIn(backend, "13800000001", "secret1");
        // Clears the first-start flag so the splash routes a signed-in user to MainActivity.
        SharePreferenceManager.getInstance().setIsFirst(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Harness.settle();
        assertTrue(main.fragments.get(0) instanceof ChatListFragment);
        // The chat list is the tab shown on start.
        assertTrue(main.fragments.get(0).isVisible());
        // The cart tab loads the user's cart: shop header, good, shop footer.
        Object shopId = backend.db.insert("shops", "uid", "999", "shopname", "甲店", "shoplogo", "").get("id");
        java.util.Map<String, Object> good = backend.db.insert("products", "shopid", String.valueOf(shopId), "uid", "999",
                "name", "苹果", "img", "", "price", "2.50", "sendprice", "0", "state", "1");
        java.util.Map<String, Object> spec = backend.db.insert("params", "prosid", String.valueOf(good.get("id")),
                "name", "标准", "price", "2.50", "sums", "9");
        // Attaches the spec row to the product map as its param list.
        good.put("param", Collections.singletonList(spec));
        backend.db.insert("cart", "uid", user.getId(), "specificationid", String.valueOf(spec.get("id")), "counts", "1",
                "teamnumber", "1001");
        main.binding.bottomNavigationBar.selectTab(1);
        Harness.settle();
        ShopCarFragment cart = (ShopCarFragment) main.fragments.get(1);
        assertTrue(cart.isVisible() && main.fragments.get(0).isHidden());
        // One cart row for the spec gives three adapter items: shop header, good and shop footer.
        assertEquals(3, cart.adapter.getData().size());
        main.binding.bottomNavigationBar.selectTab(2);
        Harness.settle();
        MineFragment mine = (MineFragment) main.fragments.get(2);
        // currentTab follows the bottom bar selection.
        assertEquals(2, main.currentTab);
        assertTrue(mine.isVisible() && main.fragments.get(0).isHidden());
        assertEquals("手机号:" + user.getPhone(), mine.binding.textView9.getText().toString());
        // No versions rows exist, so the update check creates no dialog.
        assertNull(main.updateDialog);
        // One main screen: "back home" (GoodDetailActivity) and the chat's back return to it.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(main.getComponentName(), 0).launchMode);
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloadsTheApk() throws Exception {
        Harness.signIn(backend, "13800000002", "secret1");
        // Uploads the APK bytes with a PUT to the backend's /oss/apk path, so there is something
        // for the download to fetch.
        byte[] apk = "apk bytes of 1.2".getBytes("UTF-8");
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.url() + "/oss/apk/qzbt-1.2.apk")
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build()).execute().close();
        backend.db.insert("versions", "versionno", "1.1", "doc", "旧", "ismust", "0", "url", "x");
        // 1.2 is the newest of the two rows. Its url ends in the same /oss/apk path the bytes were
        // put to, and the test expects the downloaded file to hold those bytes.
        backend.db.insert("versions", "versionno", "1.2", "doc", "修复问题", "ismust", "0",
                "url", "https://app.example/oss/apk/qzbt-1.2.apk");

        MainActivity main = main();
        assertTrue(main.updateDialog.dialog.isShowing());
        assertEquals("1.2", main.updateDialog.versionText.getText().toString());
        assertEquals("修复问题", main.updateDialog.contentText.getText().toString());
        // ismust "0" leaves the cancel button visible.
        assertEquals(View.VISIBLE, main.updateDialog.cancelButton.getVisibility());
        main.updateDialog.updateButton.performClick();
        // Settles repeatedly for up to 10 seconds until the download sets apkFile. If time runs
        // out, apkFile stays null and the read below fails.
        for (long end = System.currentTimeMillis() + 10000; main.apkFile == null && System.currentTimeMillis() < end; ) {
            Harness.settle();
        }
        assertArrayEquals(apk, Files.readAllBytes(main.apkFile.toPath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        // The install intent is a VIEW of a content URI with read permission granted, and opening
        // that URI yields the same bytes.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = main.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void versionRules() {
        Harness.signIn(backend, "13800000003", "secret1");
        // The app's own version (1.0) or an older one: no dialog.
        backend.db.insert("versions", "versionno", "1.0", "doc", "", "ismust", "1", "url", "x");
        // A row equal to the app's version gives no dialog, even with ismust "1", and leaves the
        // must-update flag false.
        assertNull(main().updateDialog);
        assertFalse(SharePreferenceManager.getInstance().getMustUpdate());
        // A required update: no cancel, and the must-update flag is set for the push receiver.
        backend.db.insert("versions", "versionno", "1.0.1", "doc", "必须更新", "ismust", "1", "url", "x");
        MainActivity main = main();
        // 1.0.1 counts as newer than 1.0, and ismust "1" hides cancel.
        assertEquals(View.GONE, main.updateDialog.cancelButton.getVisibility());
        assertTrue(SharePreferenceManager.getInstance().getMustUpdate());
    }

    @Test
    public void mineShowsUserAndOrderBadges() {
        LoginBean user = Harness.signIn(backend, "13800000004", "secret1");
        // Edits the user's row through the map find returns; the Mine tab must show this name.
        backend.db.find("users", "id", user.getId()).put("name", "小王");
        // Five live orders in states 0, 0, 1, 3 and 5 are inserted, plus a deleted state-0 order
        // and a past-deadline state-0 order that must not count as waiting for payment.
        for (String state : new String[]{"0", "0", "1", "3", "5"}) {
            backend.db.insert("orders", "uid", String.valueOf(user.getId()), "state", state, "isdel", "0");
        }
        backend.db.insert("orders", "uid", String.valueOf(user.getId()), "state", "0", "isdel", "1");
        // unpaid past its pay deadline: cancelled, not waiting for payment
        backend.db.insert("orders", "uid", String.valueOf(user.getId()), "state", "0", "isdel", "0",
                "payendtimestamp", String.valueOf(System.currentTimeMillis() - 1000));
        MainActivity main = main();
        main.binding.bottomNavigationBar.selectTab(2);
        Harness.settle();
        MineFragment mine = (MineFragment) main.fragments.get(2);
        assertEquals("小王", mine.binding.userNick.getText().toString());
        // The wait-pay badge counts only the two live, in-time state-0 orders.
        assertEquals("2", mine.binding.unreadWaitPay.getText().toString());
        assertEquals("1", mine.binding.unreadWaitSend.getText().toString());
        // With a count of zero, the wait-receive badge is hidden rather than showing 0.
        assertEquals(View.GONE, mine.binding.unreadWaitReceive.getVisibility());
        assertEquals("1", mine.binding.unreadPrising.getText().toString());
        mine.binding.tvWaitPay.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyerOrdermangerActivity.class.getName(), next.getComponent().getClassName());
        // The wait-pay entry opens the buyer orders screen with type 1.
        assertEquals(1, next.getIntExtra("type", -1));
        assertOpens(main, mine.binding.userInfo, UserInfoActivity.class);
        assertOpens(main, mine.binding.tvAllOrder, BuyerOrdermangerActivity.class);
        assertOpens(main, mine.binding.tvMineLocation, AddressManagerActivity.class);
        assertOpens(main, mine.binding.tvMineBill, BillActivity.class);
        assertOpens(main, mine.binding.tvMineSetting, SettingActivity.class);
        assertOpens(main, mine.binding.tvMineHelp, HelpActivity.class);
        // Building a shop (request 120 from the main screen): on its return the Mine tab reloads the user.
        Intent build = assertOpens(main, mine.binding.tvMineShop, BuildShopActivity.class);
        backend.db.find("users", "id", user.getId()).put("name", "小王的店");
        // Delivers an OK result for the build-shop request, and the tab reloads the renamed user.
        shadowOf(main).receiveResult(build, android.app.Activity.RESULT_OK, null);
        Harness.settle();
        assertEquals("小王的店", mine.binding.userNick.getText().toString());
        // A shop built (the user is a business now): the Mine tab becomes the business one.
        backend.db.find("users", "id", user.getId()).put("tid", "1");
        SharePreferenceManager.getInstance().setBusiness(true);
        // The same OK result, now with tid "1" and the business flag set, swaps slot 2 for
        // BusinessMineFragment and removes the old Mine fragment.
        shadowOf(main).receiveResult(build, android.app.Activity.RESULT_OK, null);
        Harness.settle();
        BusinessMineFragment business = (BusinessMineFragment) main.fragments.get(2);
        assertTrue(business.isVisible() && !mine.isAdded());
        assertEquals("店铺管理", business.binding.tvMineShop.getText().toString());
    }

    /**
     * Clicks the entry, takes the next started intent and checks its target. The intent is
     * returned so callers can read extras or deliver a result to it.
     */
    private static Intent assertOpens(MainActivity main, View entry, Class<?> screen) {
        entry.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void businessMineShowsBalanceIncomeAndShopOrders() {
        LoginBean user = Harness.signIn(backend, "13800000005", "secret1");
        // Makes the user a business with a balance and a bounty, then signs in again so the
        // sign-in reads the changed row.
        backend.db.find("users", "id", user.getId()).put("tid", "1");
        backend.db.find("users", "id", user.getId()).put("balance", "12.50");
        backend.db.find("users", "id", user.getId()).put("bounty", "3.00");
        Harness.signIn(backend, "13800000005", "secret1");
        Object shopId = backend.db.insert("shops", "uid", String.valueOf(user.getId()), "shopname", "小店").get("id");
        // An order from another uid for the user's shop in state 1 gives the order badge its count
        // of 1.
        backend.db.insert("orders", "uid", "999", "shopid", String.valueOf(shopId), "state", "1", "isdel", "0");
        MainActivity main = main();
        main.binding.bottomNavigationBar.selectTab(2);
        Harness.settle();
        BusinessMineFragment mine = (BusinessMineFragment) main.fragments.get(2);
        assertEquals("12.50", mine.binding.tvBalance.getText().toString());
        assertEquals("3.00", mine.binding.tvIncome.getText().toString());
        assertEquals("1", mine.binding.unreadOrderSum.getText().toString());
        // The business tab hides the buyer wait-pay badge.
        assertEquals(View.GONE, mine.binding.unreadWaitPay.getVisibility());
        mine.binding.tvMineShopOrder.performClick();
        assertEquals(SellerOrdermangerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Balance opens WebActivity with type 3, and income with type 1.
        assertEquals(3, assertOpens(main, mine.binding.lineBalance, WebActivity.class).getIntExtra("type", 0));
        assertEquals(1, assertOpens(main, mine.binding.lineIncome, WebActivity.class).getIntExtra("type", 0));
        assertOpens(main, mine.binding.tvMineShop, ShopMangerActivity.class);
    }

    @Test
    public void conversationListShowsMessagesUnreadAndMutedGroups() throws Exception {
        LoginBean user = Harness.signIn(backend, "13800000006", "secret1");
        EMServer.get().createAccount("seller", Backend.IM_PASSWORD);
        // A group with the seller and the user, muted through AppManager's saved list.
        EMServer.get().createGroup("g1", "水果团", "", "seller", user.getHxid());
        AppManager.getInstance().mutedGroups.saveList(Collections.singletonList("g1"));
        MainActivity main = main();
        ChatListFragment list = (ChatListFragment) main.fragments.get(0);
        // No messages yet, so the unread badge is hidden.
        assertTrue(main.unreadBadge.isHidden());
        // The net-error row shows while the IM connection is lost.
        assertEquals(View.GONE, list.binding.errorItemContainer.getVisibility());
        // A disconnect shows the error row and a reconnect hides it again. Both run on a thread of
        // their own, as the IM library delivers them.
        onImThread(() -> list.connectionListener.onDisconnected(2));
        assertEquals(View.VISIBLE, list.binding.errorItemContainer.getVisibility());
        onImThread(() -> list.connectionListener.onConnected());
        assertEquals(View.GONE, list.binding.errorItemContainer.getVisibility());

        EMServer.get().sendText("seller", "g1", true, "团购开始", null);
        Harness.settle();
        EMServer.get().sendText("seller", user.getHxid(), false, "你好", null);
        EMServer.get().sendText("seller", user.getHxid(), false, "在吗", null);
        // The listener gets an empty list, yet the adapter must then hold both conversations, so
        // the list reloads what the IM has rather than adding the passed messages.
        onImThread(() -> list.messageListener.onMessageReceived(Collections.emptyList()));
        assertEquals(2, list.adapter.getItemCount());
        assertFalse(main.unreadBadge.isHidden());
        View single = row(list, 0);
        // The single chat's row shows its latest text and counts both messages as unread. Only the
        // muted group shows the ignore icon.
        assertEquals("在吗", text(single, R.id.message));
        assertEquals("2", text(single, R.id.unread_msg_number));
        assertEquals(View.INVISIBLE, single.findViewById(R.id.ignore).getVisibility());
        View group = row(list, 1);
        assertEquals("水果团", text(group, R.id.name));
        assertEquals(View.VISIBLE, group.findViewById(R.id.ignore).getVisibility());

        single.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("seller", chat.getStringExtra("userId"));
        // Opening the single chat passes the seller's id and chat type 1.
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void menuJoinsByNumberOrBuildsAndEntriesOpenTheirScreens() {
        Harness.signIn(backend, "13800000007", "secret1");
        MainActivity main = main();
        ChatListFragment list = (ChatListFragment) main.fragments.get(0);
        list.binding.menu.performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // Menu item 1 opens the join dialog. Joining by id passes the typed number to the search
        // screen.
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(1));
        assertTrue(list.joinGroupDialog.dialog.isShowing());
        list.joinGroupDialog.rootView.findViewById(R.id.join_by_id).performClick();
        list.joinGroupDialog.groupInput.setText("10086");
        list.joinGroupDialog.rootView.findViewById(R.id.join).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGroupActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("10086", search.getStringExtra("groupId"));

        // By area: province, city and area picked in the address popup.
        list.binding.menu.performClick();
        menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(1));
        list.joinGroupDialog.rootView.findViewById(R.id.join_by_area).performClick();
        AddressPickerPopup popup = list.addressPopup;
        assertTrue(popup.popup.isShowing());
        // Picks the first province, city and area in turn, and only the area pick starts the
        // search, with the popup's address text as its extra.
        new AddressItemClickListener(popup).onItemClick(popup.provinceAdapter, null, 0);
        new CityClickListener(popup).onItemClick(popup.cityAdapter, null, 0);
        new AreaSelectListener(popup).onItemClick(popup.areaAdapter, null, 0);
        search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGroupActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(popup.addressView.getText().toString(), search.getStringExtra("address"));
        assertNull(shadowOf(main).getNextStartedActivity()); // one search screen, not one a level

        list.binding.menu.performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(2));
        assertEquals(BuildGroupActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The platform news and notification entries each open their own screen.
        list.binding.platformNews.platformNews.performClick();
        assertEquals(NewsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.binding.platformNotification.platformNotification.performClick();
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the call on a thread of its own, as the IM library calls its listeners, then settles. */
    private static void onImThread(Runnable call) throws Exception {
        // A one-slot array carries a throwable out of the lambda. Rethrowing it after join makes a
        // failure on the other thread fail the test.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        // Settles so work the listener posted to the main thread has run before the caller checks
        // views.
        Harness.settle();
    }

    private static View row(ChatListFragment list, int position) {
        androidx.recyclerview.widget.RecyclerView view = list.binding.conversationListView;
        // Measures and lays out the list at a fixed 1080 by 1920, because a RecyclerView that has
        // not been laid out has no view holders and findViewHolderForAdapterPosition would return
        // null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a TextView of a row by id. It fails with a cast error if the id names some other view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
