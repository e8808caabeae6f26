/*
 * Drives each group feature through its real screens under Robolectric, checking the results in
 * the backend's database, in the IM server and client state, and in what the screens then show or
 * start. A fresh backend is made before each test, and any dialogs still showing are closed after
 * it. Most tests begin with groupWithMember, which fills the shared owner, member and team fields
 * and leaves the member signed in. Form posts go straight to the backend's HTTP API through post,
 * either to set up state or to check that a call is refused. Screens that one screen starts are
 * built from the intent that next pulls off the starting activity.
 */
package com.quanevik.qzbt.mvp.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMServer;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;
import com.quanevik.qzbt.mvp.chat.ui.ChatFragment;
import com.quanevik.qzbt.mvp.chat.ui.ChatListFragment;
import com.quanevik.qzbt.mvp.chat.ui.ExitGroupDialog;
import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;
import com.quanevik.qzbt.mvp.group.ui.EditGroupAnnouncementActivity;
import com.quanevik.qzbt.mvp.group.ui.EditGroupNameActivity;
import com.quanevik.qzbt.mvp.group.ui.GroupDetailsActivity;
import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;
import com.quanevik.qzbt.mvp.group.ui.RemoveMemberActivity;
import com.quanevik.qzbt.mvp.group.ui.RemoveMemberReasonActivity;
import com.quanevik.qzbt.mvp.group.ui.SearchGroupActivity;
import com.quanevik.qzbt.mvp.shop.ui.IndustryActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.misc.manager.AppManager;
import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Groups: each job from its screen, against the backend and IM stand-ins; then the rules. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    /**
     * Province, city and district in one string; groups built with it are found by a search on a
     * part of it, such as the district alone.
     */
    private static final String AREA = "广东省深圳市南山区";
    /**
     * A new backend for every test, so no rows or files carry over between tests.
     */
    private Backend b;
    /**
     * Set by groupWithMember; the owner holds the shop the group was built with.
     */
    private LoginBean owner;
    private LoginBean member;
    /**
     * The group's row from the teams table; its "id" is the database key and its "teamnumber" is
     * the IM group id.
     */
    private Map<String, Object> team;

    @Before
    public void setUp() {
        b = Harness.backend();
    }

    /** The result dialogs close themselves on a timer; closed now, that timer finds nothing left to close. */
    @After
    public void tearDown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    // ---- helpers ----

    private Map<String, Object> shop(LoginBean user, String name) {
        // Inserts the shop row directly and returns it, so callers read its generated "id"; the
        // shop carries the user's hxid and a fixed category.
        return b.db.insert("shops", "uid", user.getId(), "shopname", name, "shoplogo", "logo/" + name,
                "shoptypeone", "3", "shoptypeonename", "餐饮", "shopstate", "0", "hxid", user.getHxid());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(LoginBean as, String path, String... kv) throws Exception {
        // Every call carries the caller's token, so the backend judges each request by the
        // signed-in user who sent it.
        FormBody.Builder form = new FormBody.Builder().add("token", as.getToken());
        // Arguments come as key, value pairs; an odd count throws an
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(b.url() + "/" + path).post(form.build()).build();
        // try-with-resources closes the response, and with it the body, once it has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson parses a raw Map with every JSON number as a Double, which is why callers
            // compare "error" with 1.0.
            return new Gson().fromJson(response.body().string(), Map.class);
        }
    }

    /** The owner (with a shop) builds a group in AREA; a member joins it; the member is signed in last. */
    private void groupWithMember() throws Exception {
        // The owner is signed in first, so the applyteam call below runs with the owner's token.
        owner = Harness.signIn(b, "13900000001", "secret1");
        Object shopId = shop(owner, "老王小吃").get("id");
        // The group is built through the API rather than the screen, with the owner's new shop as
        // its shop.
        post(owner, "api/team/applyteam", "teamimg", "img/1.jpg", "teamname", "南山邻里", "teamaddress", AREA,
                "teamaddressinfo", "科技园1号", "shopid", String.valueOf(shopId));
        // Looked up by name because applyteam's reply is not used; the row supplies both the id
        // and the team number.
        team = b.db.find("teams", "teamname", "南山邻里");
        member = Harness.signIn(b, "13900000002", "secret2");
        join(member);
    }

    private void join(LoginBean user) {
        // The member row goes straight into the database as a plain, non-admin member.
        b.db.insert("teammembers", "teamid", String.valueOf(team.get("id")), "teamnumber", team.get("teamnumber"),
                "uid", String.valueOf(user.getId()), "hxid", user.getHxid(), "uname", user.getName(), "uimg", "",
                "utid", "0", "isteamadmin", "0");
        // The same member is added to the IM group, so the database and the IM server agree on who
        // is in it.
        EMServer.get().addMember(number(), user.getHxid());
    }

    private String number() {
        // The team number doubles as the IM group id in every IM call and every groupId extra.
        return String.valueOf(team.get("teamnumber"));
    }

    private GroupDetailsActivity details() {
        // setup() takes the screen through create, start and resume, so it loads as the user who
        // is signed in at that moment.
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", number())).setup().get();
        // Lets the screen's pending loads finish before callers read its views.
        Harness.settle();
        return activity;
    }

    /** The conversation list (main tab 0) on a plain host. */
    private static ChatListFragment conversationList() {
        ChatListFragment list = new ChatListFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and host activity exist when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    private ChatActivity groupChat() {
        // The group number is passed as userId, opening the group's own conversation.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("userId", number()).putExtra("chatType", 2)).setup().get();
        Harness.settle();
        return chat;
    }

    private static void await(BooleanSupplier done) {
        // A wall-clock deadline of ten seconds, checked between settle calls, for work that one
        // settle may not finish.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Harness.settle();
        // Checks once more after the loop, so a condition met on the last pass still passes, and
        // one never met fails here.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only binds rows once it has a size and a layout; without this,
        // findViewHolderForAdapterPosition returns null and the next call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns null, and so throws here, for a position that does not fit on the
        // 1920-pixel-high layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows the list's last row (the load-more row), which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // For a list of 25 items this is position 24, the load-more row.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // Lays out at the new scroll position, so the last row is bound and its load request
        // fires; settle then lets the next page arrive.
        row(list, last);
        Harness.settle();
    }

    /** A finger tap on a row, for the lists that listen to touches (SimpleClickListener). */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's centre, in the list's own coordinates, since getLeft and getTop are measured
        // from the parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart count as a tap; a performClick alone
        // would not reach a listener that watches touches.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Harness.settle();
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Robolectric removes the intent it returns, so a second call yields the next one started,
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Compares class names, which fails clearly when a different screen was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ---- jobs ----

    @Test
    public void buildGroupUploadsAvatarPicksRegionAndShop() throws Exception {
        LoginBean user = Harness.signIn(b, "13900000001", "secret1");
        shop(user, "老王小吃");
        BuildGroupActivity activity = Robolectric.buildActivity(BuildGroupActivity.class).setup().get();
        // Granted before the avatar tap, so choosing a photo goes on to the album without asking
        // for the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.head.performClick();
        // The avatar tap opens a popup; its photo entry leads to the album pick below.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
        Harness.pickFromAlbum(activity, new byte[]{1, 2, 3});
        // The upload ends out of step with the UI, so the test waits until the screen holds the
        // returned URL.
        await(() -> activity.headUrl != null);
        assertEquals(3, b.file(activity.headUrl.substring(activity.headUrl.indexOf("/oss/") + 5)).length);

        activity.binding.groupName.setText("南山邻里");
        activity.binding.lineAddress.performClick();
        // The first row of the address popup is tapped three times, and only then is the address
        // field expected to be filled.
        row(activity.addressPopup.list, 0).performClick();
        row(activity.addressPopup.list, 0).performClick();
        row(activity.addressPopup.list, 0).performClick();
        assertFalse(activity.binding.groupAddress.getText().toString().isEmpty());
        activity.binding.detailAddress.setText("科技园1号");
        // With every field filled, submitting opens the shop dialog instead of creating the group.
        activity.binding.submitGroup.performClick();
        Harness.settle();
        assertTrue(activity.shopDialog.dialog.isShowing());
        // Choosing the first, and only, shop is what creates the group.
        tap(activity.shopDialog.recyclerView, 0);

        assertEquals("建群成功！", activity.tipDialog.successText.getText().toString());
        Map<String, Object> team = b.db.find("teams", "teamname", "南山邻里");
        // The group keeps the uploaded avatar's URL as its image.
        assertEquals(activity.headUrl, team.get("teamimg"));
        EMGroup group = EMClient.getInstance().groupManager().getGroup(String.valueOf(team.get("teamnumber")));
        // The IM group was created under the team number, with the builder as its owner.
        assertEquals(user.getHxid(), group.getOwner());
    }

    @Test
    public void findGroupsByAreaAndNumberThenApplyToJoin() throws Exception {
        owner = Harness.signIn(b, "13900000001", "secret1");
        Object shopId = shop(owner, "老王小吃").get("id");
        post(owner, "api/team/applyteam", "teamimg", "i", "teamname", "南山邻里", "teamaddress", AREA,
                "teamaddressinfo", "1号", "shopid", String.valueOf(shopId));
        // A second group in another district, which the district search below must leave out.
        post(owner, "api/team/applyteam", "teamimg", "i", "teamname", "福田邻里", "teamaddress", "广东省深圳市福田区",
                "teamaddressinfo", "2号", "shopid", String.valueOf(shopId));
        team = b.db.find("teams", "teamname", "南山邻里");
        // The second user is signed in, so the joins below are made by a user who is not the
        // owner.
        Harness.signIn(b, "13900000002", "secret2");

        SearchGroupActivity byArea = Robolectric.buildActivity(SearchGroupActivity.class,
                new Intent().putExtra("address", "南山区")).setup().get();
        Harness.settle();
        // "南山区" is part of AREA but not of the second group's address, so exactly one group is
        // found.
        assertEquals(1, byArea.adapter.getData().size());
        assertEquals("南山邻里", byArea.adapter.getData().get(0).getTeamname());
        row(byArea.binding.groupRecycler, 0).findViewById(R.id.btn_join).performClick();
        Harness.settle();
        assertEquals("入群成功！", byArea.joinDialog.successText.getText().toString());

        // The conversation list's "join" entry, by number; a tap on the row applies too.
        ChatListFragment conversations = conversationList();
        // The number is padded with spaces, so the join entry has to cope with whitespace around
        // what is typed.
        conversations.onJoin(" " + b.db.find("teams", "teamname", "福田邻里").get("teamnumber") + " ");
        // The search screen is built from the intent that the list's host started.
        SearchGroupActivity byNumber = Robolectric.buildActivity(SearchGroupActivity.class,
                next(conversations.getActivity(), SearchGroupActivity.class)).setup().get();
        Harness.settle();
        assertEquals("福田邻里", byNumber.adapter.getData().get(0).getTeamname());
        // A tap on the row itself, not on its join button, applies too.
        row(byNumber.binding.groupRecycler, 0).performClick();
        Harness.settle();
        assertEquals("入群成功！", byNumber.joinDialog.successText.getText().toString());
        // Each join leaves a notice with types "5"; the second one found names the second group.
        assertEquals("福田邻里", b.db.where("notices", "types", "5").get(1).get("val4"));
        // The first such notice goes to the owner, for the first group, with val6 "0".
        Map<String, Object> notice = b.db.find("notices", "types", "5");
        assertEquals(String.valueOf(owner.getId()), String.valueOf(notice.get("uid")));
        assertEquals("南山邻里", notice.get("val4"));
        assertEquals("0", notice.get("val6"));
    }

    @Test
    public void detailsShowInfoIndustriesAndRoleThenOpenIndustry() throws Exception {
        groupWithMember();
        ChatActivity chat = groupChat();
        // The chat screen's detail button must open the group's details; that started intent is
        // then used to build them.
        chat.chatFragment.toDetail.performClick();
        org.robolectric.android.controller.ActivityController<GroupDetailsActivity> memberScreen =
                Robolectric.buildActivity(GroupDetailsActivity.class, next(chat, GroupDetailsActivity.class)).setup();
        GroupDetailsActivity asMember = memberScreen.get();
        Harness.settle();
        assertEquals("南山邻里", ((TextView) asMember.findViewById(R.id.group_name)).getText().toString());
        // A member sees the bind-shop entry and not the change-shop one; the owner sees the
        // reverse below.
        assertEquals(View.VISIBLE, asMember.businessLayout.getVisibility());
        assertEquals(View.GONE, asMember.binding.rlChangeShop.getVisibility());
        assertEquals(asMember.getString(R.string.Exit_the_group_chat), asMember.exitButton.getText().toString());
        assertEquals("餐饮美食", asMember.industryAdapter.getData().get(0).getTitle());
        RecyclerView industries = asMember.findViewById(R.id.industry_recycler);
        row(industries, 0).performClick();
        // The industry screen receives the group's database id as an int extra.
        assertEquals(team.get("id"), next(asMember, IndustryActivity.class).getIntExtra("teamId", 0));
        // A member may not rename the group: the tip shows, and closes with the screen.
        asMember.findViewById(R.id.rl_change_group_name).performClick();
        assertTrue(asMember.tipDialog.dialog.isShowing());
        // Ending the screen must also close the tip it showed; otherwise the dialog would stay
        // showing after its screen is gone.
        memberScreen.pause().stop().destroy();
        assertFalse(asMember.tipDialog.dialog.isShowing());

        // Signing in as the owner changes the role that a newly built details screen shows.
        Harness.signIn(b, "13900000001", "secret1");
        GroupDetailsActivity asOwner = details();
        assertEquals(View.GONE, asOwner.businessLayout.getVisibility());
        assertEquals(View.VISIBLE, asOwner.binding.rlChangeShop.getVisibility());
        assertEquals(asOwner.getString(R.string.dismiss_group), asOwner.exitButton.getText().toString());
    }

    @Test
    public void ownerRenamesGroupAndEditsAnnouncement() throws Exception {
        groupWithMember();
        Harness.signIn(b, "13900000001", "secret1");
        GroupDetailsActivity details = details();
        details.findViewById(R.id.rl_change_group_name).performClick();
        // Kept so the rename result can be handed back to the details screen against this same
        // intent.
        Intent edit = next(details, EditGroupNameActivity.class);
        EditGroupNameActivity name = Robolectric.buildActivity(EditGroupNameActivity.class, edit).setup().get();
        name.binding.etGroupName.setText("南山好邻居");
        name.binding.submitGroup.performClick();
        Harness.settle();
        assertEquals("南山好邻居", b.db.find("teams", "id", team.get("id")).get("teamname"));
        // The rename reaches both the database row and the IM group's name.
        assertEquals("南山好邻居", EMServer.get().getGroup(number()).getGroupName());
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        // Robolectric does not return results between activities by itself; handing it over here
        // is what makes details update its title.
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("南山好邻居", ((TextView) details.findViewById(R.id.group_name)).getText().toString());

        details.findViewById(R.id.layout_group_announcement).performClick();
        EditGroupAnnouncementActivity notice = Robolectric.buildActivity(EditGroupAnnouncementActivity.class,
                next(details, EditGroupAnnouncementActivity.class)).setup().get();
        notice.binding.groupAnnouncement.setText("周六团购");
        notice.binding.submitGroup.performClick();
        Harness.settle();
        // The announcement is saved on the team row and also returned to the caller as
        // "groupAnnouncement".
        assertEquals("周六团购", b.db.find("teams", "id", team.get("id")).get("teamnotice"));
        assertEquals("周六团购", shadowOf(notice).getResultIntent().getStringExtra("groupAnnouncement"));
    }

    @Test
    public void membersOwnerFirstThenRemoveOneWithReason() throws Exception {
        groupWithMember();
        Harness.signIn(b, "13900000001", "secret1");
        // isOwner true makes the screen offer the remove entry, reached below through its footer.
        GroupMemberActivity list = Robolectric.buildActivity(GroupMemberActivity.class, new Intent()
                .putExtra("teamId", (int) team.get("id")).putExtra("isOwner", true).putExtra("groupId", number()))
                .setup().get();
        Harness.settle();
        assertEquals(2, list.adapter.getData().size());
        // Owner plus member gives two entries, and the owner, with isadmin "1", comes first.
        assertEquals("1", list.adapter.getData().get(0).getIsadmin());
        tap(list.binding.gridView, 0);
        // Tapping the owner's entry opens the group's shop, passing the team's shopid as a string.
        assertEquals(String.valueOf(team.get("shopid")), next(list, ShopActivity.class).getStringExtra("shopId"));

        list.adapter.getFooterLayout().getChildAt(0).performClick();
        Intent pick = next(list, RemoveMemberActivity.class);
        RemoveMemberActivity remove = Robolectric.buildActivity(RemoveMemberActivity.class, pick).setup().get();
        Harness.settle();
        // The remove list leaves the owner out, so row 0 is the member.
        row(remove.binding.memberRecycler, 0).performClick();
        remove.binding.remove.performClick();
        Intent why = next(remove, RemoveMemberReasonActivity.class);
        RemoveMemberReasonActivity reason = Robolectric.buildActivity(RemoveMemberReasonActivity.class, why).setup().get();
        reason.binding.etRemoveReason.setText("发广告");
        reason.binding.btnRemoveMember.performClick();
        Harness.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
        // Removal drops the member's row, takes them out of the IM group and leaves them a notice
        // of types "4".
        assertNull(b.db.find("teammembers", "uid", String.valueOf(member.getId())));
        assertFalse(EMServer.get().getGroup(number()).getMembers().contains(member.getHxid()));
        assertEquals("4", b.db.find("notices", "uid", member.getId()).get("types"));
    }

    @Test
    public void memberQuitsAndOwnerDissolves() throws Exception {
        groupWithMember();
        // The member was signed in last, so this screen belongs to the member.
        GroupDetailsActivity asMember = details();
        asMember.exitButton.performClick();
        Intent confirm = next(asMember, ExitGroupDialog.class);
        ExitGroupDialog dialog = Robolectric.buildActivity(ExitGroupDialog.class, confirm).setup().get();
        dialog.binding.toDelete.performClick();
        // The dialog's own result code is passed back, so leaving goes ahead only if its delete
        // button confirms.
        shadowOf(asMember).receiveResult(confirm, shadowOf(dialog).getResultCode(), null);
        Harness.settle();
        assertTrue(asMember.isFinishing());
        assertNull(b.db.find("teammembers", "uid", String.valueOf(member.getId())));
        // After leaving, the local IM client no longer holds the group.
        assertNull(EMClient.getInstance().groupManager().getGroup(number()));

        Harness.signIn(b, "13900000001", "secret1");
        GroupDetailsActivity asOwner = details();
        asOwner.exitButton.performClick();
        confirm = next(asOwner, ExitGroupDialog.class);
        // The owner's exit button asks to dissolve, flagged by the "dismiss" extra.
        assertTrue(confirm.getBooleanExtra("dismiss", false));
        // RESULT_OK is handed back directly without building the dialog, as the confirm the owner
        // would give.
        shadowOf(asOwner).receiveResult(confirm, Activity.RESULT_OK, null);
        Harness.settle();
        assertTrue(asOwner.isFinishing());
        // The group was the only team, so dissolving it leaves the table empty, and the IM group
        // is gone too.
        assertTrue(b.db.table("teams").isEmpty());
        assertNull(EMServer.get().getGroup(number()));
    }

    @Test
    public void muteGroupIsKeptLocally() throws Exception {
        groupWithMember();
        GroupDetailsActivity details = details();
        details.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        // Muting is kept only in the app's local list of muted groups, keyed by team number.
        assertTrue(AppManager.getInstance().mutedGroups.getList().contains(number()));
        // A newly built details screen reads that list back, so the switch shows as checked.
        assertTrue(details().muteSwitch.isChecked());
        // The conversation list marks the muted group's conversation.
        EMServer.get().sendText(owner.getHxid(), number(), true, "早上好", null);
        ChatListFragment conversations = conversationList();
        Harness.settle();
        assertEquals(View.VISIBLE, row(conversations.binding.conversationListView, 0).findViewById(R.id.ignore).getVisibility());

        // A second click unmutes, removing the number from the local list.
        details.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        assertFalse(AppManager.getInstance().mutedGroups.getList().contains(number()));
    }

    @Test
    public void memberAppliesToBindShopAndOwnerChangesShop() throws Exception {
        groupWithMember();
        // The change is made in the database; signing in again gives the member a login that
        // reflects it.
        b.db.find("users", "id", member.getId()).put("tid", "1");
        member = Harness.signIn(b, "13900000002", "secret2");
        shop(member, "小李水果");
        GroupDetailsActivity asMember = details();
        asMember.businessLayout.performClick();
        Harness.settle();
        // Tapping the member's shop files an application, a notice keyed by applyuid that names
        // the shop in val2.
        tap(asMember.shopPopup.recyclerView, 0);
        Map<String, Object> notice = b.db.find("notices", "applyuid", String.valueOf(member.getId()));
        assertEquals("小李水果", notice.get("val2"));
        // Until the owner approves, the member's shop is not their identity in the group's chat.
        assertEquals("0", ((ChatFragment) groupChat().chatFragment).chatUserInfo.getTid());

        b.db.find("users", "id", owner.getId()).put("tid", "1");
        Harness.signIn(b, "13900000001", "secret1");
        // The owner now has two shops; the popup's second row is expected to be this newer one.
        Object second = shop(owner, "老王烧烤").get("id");
        GroupDetailsActivity asOwner = details();
        asOwner.binding.rlChangeShop.performClick();
        Harness.settle();
        tap(asOwner.shopPopup.recyclerView, 1);
        // The team's shopid becomes the chosen shop's id, and a toast confirms the change.
        assertEquals(String.valueOf(second), b.db.find("teams", "id", team.get("id")).get("shopid"));
        assertEquals("变更成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareGroupLinkReportsNoWeChat() throws Exception {
        groupWithMember();
        GroupDetailsActivity details = details();
        // The top-right button opens the share popup, whose link ends with the group's number.
        details.findViewById(R.id.right_layout).performClick();
        assertTrue(details.sharePopup.popupWindow.isShowing());
        assertTrue(details.sharePopup.shareUrl.endsWith("groupId=" + number()));
        details.sharePopup.popupWindow.getContentView().findViewById(R.id.wechat).performClick();
        // With no WeChat app present under Robolectric, the WeChat choice only shows this toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupDissolvedElsewhereClosesTheOpenChat() throws Exception {
        groupWithMember();
        ChatActivity chat = groupChat();
        // The owner dissolves the group through the API while the member's chat is open; the chat
        // must close itself.
        post(owner, "api/teamusers/dissolveteam", "teamnumber", number());
        Harness.settle();
        assertTrue(chat.isFinishing());
    }

    // ---- rules ----

    @Test
    public void ownerOnlyActionsAreRefusedToMembers() throws Exception {
        groupWithMember();
        GroupDetailsActivity details = details();
        details.findViewById(R.id.rl_change_group_name).performClick();
        // The rename tap as a member starts nothing and shows a tip instead.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals("当前只有群主才能修改群名称！！", details.tipDialog.tipText.getText().toString());
        // Each entry is an owner-only path, the name of its key field, and the field it would
        // change, which is posted with the value "1".
        for (String[] call : new String[][]{{"api/team/upteamname", "teamid", "teamname"},
                {"api/team/upteamnotice", "teamid", "teamnotice"}, {"api/teamusers/dissolveteam", "teamnumber", "x"},
                {"api/teamusers/changeshop", "teamnumber", "shopid"}}) {
            // Paths keyed by teamid get the database id; the rest get the team number.
            String key = "teamid".equals(call[1]) ? String.valueOf(team.get("id")) : number();
            // Every owner-only call made by the member answers with error 1.
            assertEquals(1.0, post(member, call[0], call[1], key, call[2], "1").get("error"));
        }
        // The refused rename left the name as it was.
        assertEquals("南山邻里", b.db.find("teams", "id", team.get("id")).get("teamname"));
        // The owner cannot simply leave their own group; quitteam is refused.
        assertEquals(1.0, post(owner, "api/teamusers/quitteam", "teamnumber", number()).get("error"));
    }

    @Test
    public void searchAndMemberListsArePaged() throws Exception {
        groupWithMember();
        for (int i = 0; i < 24; i++) {
            // 24 more groups in AREA, plus the one from groupWithMember, make 25 matches.
            b.db.insert("teams", "teamnumber", "9" + i, "teamname", "群" + i, "teamaddress", AREA, "teamaddressinfo", "");
        }
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class,
                new Intent().putExtra("address", AREA)).setup().get();
        Harness.settle();
        // The first page holds 20, and scrolling to the end loads the other 5.
        assertEquals(20, search.adapter.getData().size());
        scrollToEnd(search.binding.groupRecycler);
        assertEquals(25, search.adapter.getData().size());

        for (int i = 0; i < 60; i++) {
            // 60 extra members, plus the owner and the member, make 62 rows.
            b.db.insert("teammembers", "teamid", String.valueOf(team.get("id")), "uid", "9" + i, "uname", "m" + i,
                    "utid", "0", "isteamadmin", "0");
        }
        GroupMemberActivity list = Robolectric.buildActivity(GroupMemberActivity.class, new Intent()
                .putExtra("teamId", (int) team.get("id"))).setup().get();
        Harness.settle();
        // The first page holds 50, still with the owner first; the next page brings the count to
        // 62.
        assertEquals(50, list.adapter.getData().size());
        assertEquals("1", list.adapter.getData().get(0).getIsadmin());
        scrollToEnd(list.binding.gridView);
        assertEquals(62, list.adapter.getData().size());
        // The owner's remove list leaves the owner out of the first page and still loads the next.
        Harness.signIn(b, "13900000001", "secret1");
        RemoveMemberActivity remove = Robolectric.buildActivity(RemoveMemberActivity.class, new Intent()
                .putExtra("teamId", (int) team.get("id")).putExtra("groupId", number())).setup().get();
        Harness.settle();
        // The remove list drops the owner from its first page of 50, leaving 49; its next page
        // still arrives, giving 61.
        assertEquals(49, remove.memberAdapter.getData().size());
        scrollToEnd(remove.binding.memberRecycler);
        assertEquals(61, remove.memberAdapter.getData().size());
    }

    @Test
    public void buildGroupChecksEachFieldInFormOrder() {
        Harness.signIn(b, "13900000001", "secret1");
        BuildGroupActivity activity = Robolectric.buildActivity(BuildGroupActivity.class).setup().get();
        activity.binding.submitGroup.performClick();
        // Each click stops at the first empty field in form order and names it in a toast; filling
        // that field moves the message on to the next.
        assertEquals("请上传群组头像", ShadowToast.getTextOfLatestToast());
        // Setting the URL directly stands in for an upload so the next check can be reached.
        activity.headUrl = "http://x/oss/h.jpg";
        activity.binding.submitGroup.performClick();
        assertEquals("请填写群组名称", ShadowToast.getTextOfLatestToast());
        activity.binding.groupName.setText("群");
        activity.binding.submitGroup.performClick();
        assertEquals("请选择群组地址", ShadowToast.getTextOfLatestToast());
        activity.binding.groupAddress.setText(AREA);
        activity.binding.submitGroup.performClick();
        assertEquals("请填写群组详细地址", ShadowToast.getTextOfLatestToast());
        // Validation stopped before the shop step, so no shop dialog opened.
        assertFalse(activity.shopDialog.dialog.isShowing());
    }

    @Test
    public void removingTheLastMemberLeavesTheOwnerAlone() throws Exception {
        groupWithMember();
        Harness.signIn(b, "13900000001", "secret1");
        RemoveMemberActivity remove = Robolectric.buildActivity(RemoveMemberActivity.class, new Intent()
                .putExtra("teamId", (int) team.get("id")).putExtra("groupId", number())).setup().get();
        Harness.settle();
        // The owner is left out, so the only entry is the one member.
        assertEquals(1, remove.memberAdapter.getData().size());
        row(remove.binding.memberRecycler, 0).performClick();
        remove.binding.remove.performClick();
        Intent why = next(remove, RemoveMemberReasonActivity.class);
        RemoveMemberReasonActivity reason = Robolectric.buildActivity(RemoveMemberReasonActivity.class, why).setup().get();
        reason.binding.etRemoveReason.setText("搬走了");
        reason.binding.btnRemoveMember.performClick();
        Harness.settle();
        // Once the removal result comes back, the list drops the member and is empty.
        shadowOf(remove).receiveResult(why, shadowOf(reason).getResultCode(), null);
        assertTrue(remove.memberAdapter.getData().isEmpty());
        // Going back reports RESULT_OK, so the screen that opened it can refresh.
        remove.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(remove).getResultCode());
        // The owner remains alone, both in the IM group and as the team's single member row.
        assertEquals(1, EMServer.get().getGroup(number()).getMemberCount());
        assertEquals(1, b.db.where("teammembers", "teamid", String.valueOf(team.get("id"))).size());
    }
}
