/*
 * Exercises the chat screen, group message search and shop-page chat with two accounts. setUp
 * signs in B and then A, so A is the device's logged-in user; it names B Bob, gives A the shop A店
 * and creates the group Foodies holding both. Helpers open a ChatActivity, type and send as A,
 * deliver B's group messages, lay out the list to reach a row and long-click a bubble for its
 * menu. Every step that triggers HTTP or IM delivery is followed by Harness.settle, so assertions
 * see the finished state.
 */
package com.quanevik.qzbt.mvp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.hyphenate.easeui.db.GroupPersonManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;
import com.quanevik.qzbt.mvp.chat.ui.ChatFragment;
import com.quanevik.qzbt.mvp.group.ui.GroupSearchMessageActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.main.base.util.im.db.DbManager;
import app.misc.manager.AppManager;
import backend.Backend;

/** Chat jobs: user A on this device, user B talking through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Id of the IM group; it is also the groupId extra and message attribute checked across the
     * tests.
     */
    private static final String GROUP = "g100";
    private Backend backend;
    private String a;
    private String b;

    @Before
    public void setUp() {
        backend = Harness.backend();
        // B signs in first so that A's later signIn replaces B's saved login and IM session; the
        // device then acts as A.
        b = Harness.signIn(backend, "13900000002", "secret2").getHxid();
        // Rows from backend.db can be changed in place; the name Bob is what later rows and titles
        // show for B.
        backend.db.find("users", "hxid", b).put("name", "Bob");
        LoginBean userA = Harness.signIn(backend, "13900000001", "secret1");
        a = userA.getHxid();
        // shopstate "0" here, unlike the "1" that selectedMessagesAreDeletedAndFrozenShopIsRefused
        // gives B's shop.
        backend.db.insert("shops", "uid", userA.getId(), "hxid", a, "shopname", "A店", "shoplogo", "http://img/a.png",
                "shopstate", "0");
        EMServer.get().createGroup(GROUP, "Foodies", "", a, b);
    }

    private ChatFragment open(String userId, int chatType) {
        // Throughout these tests, chatType 2 is used for the group and 1 for one-to-one chats.
        Intent intent = new Intent().putExtra("userId", userId).putExtra("chatType", chatType);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Lets the fragment's loads finish before callers read the title or user info.
        Harness.settle();
        return (ChatFragment) activity.chatFragment;
    }

    private void send(ChatFragment f, String text) {
        f.inputMenu.editText.setText(text);
        f.inputMenu.sendButton.performClick();
        Harness.settle();
    }

    /** B's message to the group, with the identity attributes B's app adds. */
    private void fromB(String text) {
        // Attributes that B's group messages carry; userName Bob is what A's rows then show for B.
        Map<String, Object> ext = new HashMap<>();
        ext.put("groupId", GROUP);
        ext.put("userName", "Bob");
        ext.put("userLogo", "");
        // true marks a group send; the one-to-one tests pass false.
        EMServer.get().sendText(b, GROUP, true, text, ext);
        Harness.settle();
    }

    private static View row(ChatFragment f, int position) {
        ListView list = f.messageList.listView;
        // Measures and lays out at 1080 by 1920 so the ListView creates child views; a position
        // then maps to a child index, e.g. position 3 with first visible 2 gives child 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static View popup(ChatFragment f, int position, int item) {
        // Long-clicking the bubble opens messageMenu's popup, and the item is looked up in its
        // content view.
        row(f, position).findViewById(R.id.bubble).performLongClick();
        return f.messageMenu.popupWindow.getContentView().findViewById(item);
    }

    @Test
    public void openGroupChatSetsSenderIdentity() {
        ChatFragment f = open(GROUP, 2);
        // The title comes from the group name, and chatUserInfo from A's shop: name A店 and tid
        // "1".
        assertEquals("Foodies", f.title.getText().toString());
        assertEquals("A店", f.chatUserInfo.getName());
        assertEquals("1", f.chatUserInfo.getTid());
        Context context = RuntimeEnvironment.getApplication();
        // The same shop identity is stored per user and group in GroupPersonManager.
        assertEquals("A店", GroupPersonManager.getInstance(context).getShopInfo(a, GROUP).getName());
        // a chat screen that the system rebuilds keeps one conversation
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", GROUP).putExtra("chatType", 2)).setup().recreate().get();
        Harness.settle();
        // After recreate, exactly one fragment may sit in R.id.container, and chatFragment must be
        // that one.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.container).count());
        assertSame(again.chatFragment, again.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void sendAndReceiveTextImageAndAdmin() throws Exception {
        ChatFragment f = open(GROUP, 2);
        send(f, "hello B");
        // Messages as B receives them in the group, oldest first, so index 0 is hello B.
        List<EMMessage> atB = EMServer.get().getMessages(b, GROUP);
        assertEquals("hello B", ((com.hyphenate.chat.EMTextMessageBody) atB.get(0).getBody()).getMessage());
        // A's sends carry A's shop name as userName.
        assertEquals("A店", atB.get(0).getStringAttribute("userName"));

        fromB("hi A");
        // Two rows: A's message at 0 and B's at 1.
        assertEquals(2, f.messageList.messageAdapter.getCount());
        assertEquals("Bob", ((TextView) row(f, 1).findViewById(R.id.tv_userid)).getText().toString());
        // While the chat is open, arriving messages leave the unread count at 0.
        assertEquals(0, f.conversation.getUnreadMsgCount());

        // picture from the album
        File picture = File.createTempFile("pic", ".jpg");
        // The picture is an empty file; only the IMAGE type of the sent message is checked.
        new FileOutputStream(picture).close();
        Activity activity = f.getActivity();
        // The second extend-menu item opens the album picker for a result.
        f.inputMenu.extendMenu.getChildAt(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the pick with a file uri to the temp picture.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Harness.settle();
        // Index 1 is the picture, sent after hello B.
        assertEquals(EMMessage.Type.IMAGE, EMServer.get().getMessages(b, GROUP).get(1).getType());

        // A message from admin, with no attributes, is expected to pop up a dialog showing its
        // text.
        EMServer.get().sendText("admin", GROUP, true, "加油!", null);
        Harness.settle();
        TextView cheer = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("加油!", cheer.getText().toString());
    }

    @Test
    public void copyDeleteAvatarAndMention() {
        // Gives B a shop so that tapping B's avatar can open a shop page.
        backend.db.insert("shops", "uid", backend.db.find("users", "hxid", b).get("id"), "hxid", b,
                "shopname", "B店", "shoplogo", "", "shopstate", "0");
        ChatFragment f = open(GROUP, 2);
        send(f, "copy me");
        fromB("delete me");

        // Row 0 is A's copy me; the copy item puts its text on the clipboard.
        popup(f, 0, R.id.copy_message).performClick();
        ClipboardManager clip = (ClipboardManager) f.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 1 removes B's message from both the conversation and the adapter, leaving
        // one.
        popup(f, 1, R.id.delete_message).performClick();
        assertEquals(1, f.conversation.getAllMsgCount());
        assertEquals(1, f.messageList.messageAdapter.getCount());

        fromB("tap my face");
        // B's new message is now row 1; tapping its avatar opens ShopActivity with the group id.
        row(f, 1).findViewById(R.id.iv_userhead).performClick();
        Harness.settle();
        Intent shop = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(GROUP, shop.getStringExtra("groupId"));

        // Long-clicking the avatar inserts an @mention of the sender's name, with a trailing
        // space, into the input.
        row(f, 1).findViewById(R.id.iv_userhead).performLongClick();
        assertEquals("@Bob ", f.inputMenu.editText.getText().toString());
    }

    @Test
    public void searchGroupMessagesAndJump() {
        ChatFragment f = open(GROUP, 2);
        send(f, "apple pie");
        fromB("banana");
        fromB("green apple");
        // Forty newer fillers move the matches away from the end of the conversation for the jump
        // check.
        for (int i = 0; i < 40; i++) EMServer.get().sendText(b, GROUP, true, "filler " + i, null);
        Intent intent = new Intent().putExtra("groupId", GROUP);
        GroupSearchMessageActivity search = Robolectric.buildActivity(GroupSearchMessageActivity.class, intent)
                .setup().get();
        search.binding.query.setText("apple");
        search.binding.tvSearch.performClick();
        // Up to 200 settle rounds while the search adapter is still unset.
        for (int i = 0; i < 200 && search.searchAdapter == null; i++) Harness.settle();
        // The matches are apple pie and green apple, oldest first, so index 1 is green apple.
        assertEquals(2, search.searchAdapter.getCount());
        View hit = search.searchAdapter.getView(1, null, search.binding.listview);
        assertEquals("green apple", ((TextView) hit.findViewById(R.id.message)).getText().toString());

        search.binding.listview.performItemClick(hit, 1, 1);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The clicked result's message id reaches the chat as seekToId.
        assertEquals(search.searchResults.get(1).getMsgId(), next.getStringExtra("seekToId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        ListView list = chat.chatFragment.messageList.listView;
        // The conversation runs apple pie 0, banana 1, green apple 2, so the opened list starts at
        // position 2.
        assertEquals(2, list.getFirstVisiblePosition());
    }

    private static void search(GroupSearchMessageActivity search, String keyword) {
        search.binding.query.setText(keyword);
        search.binding.tvSearch.performClick();
        // Waits while the progress dialog shows, up to 200 settle rounds.
        for (int i = 0; i < 200 && search.progressDialog.isShowing(); i++) Harness.settle();
    }

    @Test
    public void searchTakesTheLatestFiftyUpFromNowOldestFirst() {
        // 55 matches, then one non-match as the newest message.
        for (int i = 0; i < 55; i++) EMServer.get().sendText(b, GROUP, true, "deal " + i, null);
        EMServer.get().sendText(b, GROUP, true, "other", null);
        GroupSearchMessageActivity activity = Robolectric.buildActivity(GroupSearchMessageActivity.class,
                new Intent().putExtra("groupId", GROUP)).setup().get();
        search(activity, "deal");
        // Only the latest 50 matches come back: deal 5 through deal 54 (55 - 50 = 5), oldest
        // first.
        assertEquals(50, activity.searchResults.size());
        assertEquals("deal 5", ((com.hyphenate.chat.EMTextMessageBody) activity.searchResults.get(0).getBody()).getMessage());
        assertEquals("deal 54", ((com.hyphenate.chat.EMTextMessageBody) activity.searchResults.get(49).getBody()).getMessage());
        // Matching is case-sensitive: Deal finds nothing, and the empty-result text quotes the
        // keyword.
        search(activity, "Deal");
        assertEquals(0, activity.searchAdapter.getCount());
        assertEquals("沒有找到\"Deal\"相关结果", activity.binding.tvNoResult.getText().toString());
    }

    @Test
    public void groupDissolvedElsewhereClosesTheChat() {
        ChatFragment f = open(GROUP, 2);
        // Dissolving the group while the chat is open finishes the activity and toasts the group
        // name followed by 已解散.
        EMServer.get().destroyGroup(GROUP);
        Harness.settle();
        assertTrue(f.getActivity().isFinishing());
        assertEquals("Foodies已解散", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadCountsAndResetOnOpen() {
        fromB("one");
        fromB("two");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(GROUP);
        // Both of B's messages count as unread before the chat is opened.
        assertEquals(2, conversation.getUnreadMsgCount());
        open(GROUP, 2);
        // Opening the chat marks them read.
        assertEquals(0, conversation.getUnreadMsgCount());
    }

    @Test
    public void singleChatFromShopPageCarriesShopAndGroup() throws Exception {
        // Detaches A's shop from A's user id by setting uid to -1; the message A sends later is
        // expected to carry tid "0".
        backend.db.find("shops", "hxid", a).put("uid", -1);
        Map<String, Object> shopB = backend.db.insert("shops", "uid", backend.db.find("users", "hxid", b).get("id"),
                "hxid", b, "shopname", "B店", "shoplogo", "", "shopstate", "0");
        Intent page = new Intent().putExtra("shopId", shopB.get("id") + "").putExtra("groupId", GROUP);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, page).setup().get();
        Harness.settle();
        // The shop row becomes a ShopBean through a Gson round trip and is shown directly before
        // the message button is tapped.
        shop.showShopInfo(new Gson().fromJson(new Gson().toJson(shopB), GroupIndustryChildBean.ShopBean.class));
        shop.binding.tvMsg.performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        Harness.settle();
        ChatFragment f = (ChatFragment) activity.chatFragment;
        assertEquals("B店", f.title.getText().toString());
        send(f, "price?");
        // The message as B receives it in its chat with A.
        EMMessage sent = EMServer.get().getMessages(b, a).get(0);
        assertEquals("0", sent.getStringAttribute("tid"));
        // shopId is B's shop id, read back as an int.
        assertEquals(shopB.get("id"), sent.getIntAttribute("shopId"));
        assertEquals(GROUP, sent.getStringAttribute("groupId"));
        // em_apns_ext holds a JSONObject whose em_push_content repeats the message text.
        JSONObject push = (JSONObject) sent.ext().get("em_apns_ext");
        assertEquals("price?", push.getString("em_push_content"));
    }

    @Test
    public void singleChatReceiverOpensAndReplies() throws Exception {
        Map<String, Object> ext = new HashMap<>();
        ext.put("tid", "0");
        ext.put("userName", "Bob");
        ext.put("userLogo", "");
        ext.put("groupId", GROUP);
        // B starts a one-to-one chat whose attributes carry tid, name, logo and group.
        EMServer.get().sendText(b, a, false, "在吗", ext);
        ChatFragment f = open(b, 1);
        // The title is the sender's userName from the incoming message.
        assertEquals("Bob", f.title.getText().toString());
        send(f, "在的");
        EMMessage reply = EMServer.get().getMessages(b, a).get(0);
        // A's reply carries A's shop name and the groupId taken from B's message.
        assertEquals("A店", reply.getStringAttribute("userName"));
        assertEquals(GROUP, reply.getStringAttribute("groupId"));
    }

    @Test
    public void singleChatWithARobotFlagsItsMessages() throws Exception {
        // bot1 gets an IM account with Backend.IM_PASSWORD as its password.
        EMServer.get().createAccount("bot1", Backend.IM_PASSWORD);
        ContentValues robot = new ContentValues();
        robot.put("username", "bot1");
        robot.put("nick", "小助手");
        // A robots table row with the nick 小助手 marks bot1 as a robot.
        DbManager.getInstance().dbHelper.getWritableDatabase().insert("robots", null, robot);
        EMServer.get().sendText("bot1", a, false, "你好", Collections.singletonMap("groupId", GROUP));
        send(open("bot1", 1), "hi");
        // A's message to bot1 carries em_robot_message set to true.
        assertTrue(EMServer.get().getMessages("bot1", a).get(0).getBooleanAttribute("em_robot_message"));
        // The robot's cached entry has the initial letter X.
        assertEquals("X", AppManager.getInstance().robotUsers.get("bot1").getInitialLetter());
    }

    @Test
    public void selectedMessagesAreDeletedAndFrozenShopIsRefused() {
        // B's shop has shopstate "1", and tapping B's avatar later is expected to be refused.
        backend.db.insert("shops", "uid", backend.db.find("users", "hxid", b).get("id"), "hxid", b,
                "shopname", "B店", "shoplogo", "", "shopstate", "1");
        ChatFragment f = open(GROUP, 2);
        send(f, "m1");
        fromB("m2");
        send(f, "m3");
        // Multi-select from row 0's menu shows the delete bar.
        popup(f, 0, R.id.multi_message).performClick();
        assertEquals(View.VISIBLE, f.inputMenu.deleteBar.getVisibility());
        row(f, 0).findViewById(R.id.msg_check).performClick();
        row(f, 1).findViewById(R.id.msg_check).performClick();
        // Rows 0 and 1 (m1 and m2) are checked, so deleting leaves only m3.
        f.inputMenu.deleteMessage.performClick();
        assertEquals(1, f.conversation.getAllMsgCount());
        assertEquals("m3", ((com.hyphenate.chat.EMTextMessageBody) f.conversation.getLastMessage().getBody()).getMessage());

        // Cancel brings the input bar back.
        f.inputMenu.cancelDeleteMessage.performClick();
        assertEquals(View.VISIBLE, f.inputMenu.inputBar.getVisibility());
        fromB("frozen?");
        // With m3 at row 0, B's frozen? is row 1; tapping its avatar toasts that the shop is
        // frozen.
        row(f, 1).findViewById(R.id.iv_userhead).performClick();
        Harness.settle();
        assertEquals("该店铺已被冻结", ShadowToast.getTextOfLatestToast());
    }
}
