/*
 * Customizes the base chat screen for one conversation, where chat type 1 is a single chat, 2 is a
 * group, and 3 switches off roaming in onCreateView. setUpView caches robot users on AppManager,
 * registers for EventBus and looks up the current user's shop so that chatUserInfo is set;
 * setAttribute then stamps that identity and push fields on each outgoing message. Incoming
 * messages keep the local shop cache in GroupPersonManager current and may refresh names.
 * Long-press and multi-select keep selectedMessages in step with the check boxes and the delete
 * bar, and shop requests are tagged with the fragment so onDetach can cancel them.
 */
package com.quanevik.qzbt.mvp.chat.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.db.GroupPersonManager;
import com.hyphenate.easeui.db.IMShopBean;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.ConversationExtEBean;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.HanziToPinyin;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ChangeGroupShop;
import com.quanevik.qzbt.bean.DissGroup;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.group.ui.GroupDetailsActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopActivity;
import com.quanevik.qzbt.utils.imutil.domain.RobotUser;

import ease.chat.provider.EaseCustomChatRowProvider;
import ease.chat.row.EaseChatRow;
import ease.chat.row.EaseChatRowAdmin;
import com.lzy.okgo.model.Response;
import pay.ChatActionListener;
import app.misc.AuthCallback;
import app.main.base.util.im.db.DbManager;
import app.misc.manager.AppManager;
import app.dialog.LoadingDialog;
import app.dialog.MessageActionPopup;
import app.dialog.DismissConsumer2;
import app.dialog.CheerDialog;
import common.util.AppUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, View.OnClickListener {

    /**
     * Request codes matched in onActivityResult. SET_GROUP_NAME is checked outside the RESULT_OK
     * switch, so its returned data is read whatever the result code.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_SET_GROUP_NAME = 13;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    /**
     * Built on the first long-press and reused afterwards; its listener is attached only once.
     */
    public MessageActionPopup messageMenu;
    /**
     * Null until multi-select starts. onChatMessageClick ignores clicks while it is null, and back
     * or cancel clear it without setting it back to null.
     */
    public ArrayList<EMMessage> selectedMessages;

    @Override
    public void setUpView() {
        setChatFragmentHelper(this);
        loginUser = AppUtils.getLoginUser();
        // Robot lookup only runs for single chats. The map is cached on the AppManager singleton
        // and is re-read only while the cached value is null.
        if(chatType == 1){//单聊
            AppManager appManager = AppManager.getInstance();
            if(appManager.isRobotEnabled()){//是否开启机器人
                if(appManager.robotUsers == null){
                    // 从本地数据库读取机器人列表
                    DbManager robotDao = DbManager.getInstance();
                    Map<String, RobotUser> robotMap = null;
                    // Holding the DbManager monitor serializes this read with any other block that
                    // locks the same instance.
                    synchronized (robotDao) {
                        SQLiteDatabase db = robotDao.dbHelper.getReadableDatabase();
                        if (db.isOpen()) {
                            Cursor cursor = db.rawQuery("select * from robots", null);
                            // The map is created only when the table has rows. With an empty table
                            // robotMap stays null, so the next setUpView queries again.
                            if (cursor.getCount() > 0) {
                                robotMap = new Hashtable<>();
                            }
                            while (cursor.moveToNext()) {
                                String username = cursor.getString(cursor.getColumnIndex("username"));
                                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                                RobotUser user = new RobotUser(username);
                                user.setNickname(nick);
                                user.setAvatar(avatar);
                                // The initial letter comes from the nickname, or from the username
                                // when the nickname is empty.
                                String headerName;
                                if (!TextUtils.isEmpty(user.getNickname())) {
                                    headerName = user.getNickname();
                                } else {
                                    headerName = user.getUsername();
                                }
                                // A leading digit maps to "#". Otherwise the pinyin token of the
                                // first character gives an upper-case letter, for example a target
                                // starting with "z" yields "Z". Any first letter outside a to z
                                // falls back to "#".
                                if (Character.isDigit(headerName.charAt(0))) {
                                    user.setInitialLetter("#");
                                } else {
                                    user.setInitialLetter(((HanziToPinyin.Token) HanziToPinyin.getInstance()
                                            .get(headerName.substring(0, 1)).get(0)).target.substring(0, 1).toUpperCase());
                                    char header = user.getInitialLetter().toLowerCase().charAt(0);
                                    if (header < 'a' || header > 'z') {
                                        user.setInitialLetter("#");
                                    }
                                }
                                try {
                                    robotMap.put(username, user);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            cursor.close();
                        }
                    }
                    appManager.robotUsers = robotMap;
                }
            }
            // isRobot later makes onSetMessageAttributes mark every outgoing message of this chat.
            if(appManager.robotUsers!=null && appManager.robotUsers.containsKey(toChatUsername)){
                isRobot = true;
            }
        }
        super.setUpView();
        // This dialog stays up until fetchShopInfo for the current user succeeds or fails. That
        // call fills chatUserInfo, which setAttribute needs before any message is sent.
        chatHelper = new LoadingDialog(getContext());
        chatHelper.show();
        fetchShopInfo(EMClient.getInstance().getCurrentUser(),true);
        leftLayout.setOnClickListener(this);
        toDetail.setOnClickListener(this);
        // EventBus rejects registering the same subscriber twice, hence the check. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment acts as both cancel and delete listener; onClick tells the two apart by
        // view id.
        inputMenu.setCancelDeleteMessageListener(this);
        inputMenu.setDeleteMessageListener(this);

    }

    @Override
    public void onDetach() {
        // fetchShopInfo tags its requests with this fragment, so detaching cancels any pending
        // shop lookup.
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Video, file and @-mention results are acted on only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //send the video
                    if (data != null) {
                        // The picker returns a duration in "dur" (0 when absent) and either a file
                        // path or a URI string. A non-empty path takes precedence.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        String videoUri = data.getStringExtra("uri");
                        EMLog.d("EaseChatFragment", "path = "+videoPath+" uriString = "+videoUri);
                        if(!TextUtils.isEmpty(videoPath)){
                            // The thumbnail file name is made unique by appending the current
                            // millisecond count to "thvideo", inside the SDK video folder.
                            File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                // MICRO_KIND gives a small thumbnail. Any failure, including a
                                // null bitmap, is logged and the video is not sent.
                                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                // Closing before sendVideoMessage makes sure the JPEG is fully
                                // written first. The later close from try-with-resources on an
                                // already closed FileOutputStream has no effect.
                                fos.close();
                                sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                                EMLog.e("EaseChatFragment", e.getMessage());
                            }
                        }else {
                            // URI branch: a frame is read from the content URI through
                            // MediaMetadataRetriever, which is released in finally even when
                            // decoding fails.
                            Uri uri = UriUtils.getLocalUriFromString(videoUri);
                            File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                            try (FileOutputStream fos = new FileOutputStream(file)) {

                                {
                                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                                    try {
                                        media.setDataSource(getContext(), uri);
                                        // 获取视频的一帧作为缩略图
                                        Bitmap frameAtTime = media.getFrameAtTime();
                                        frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.close();
                                    } finally {
                                        media.release();
                                    }
                                }
                                // Here the video is sent by URI rather than by path; errors are
                                // only printed.
                                sendVideoMessage(uri, file.getAbsolutePath(), duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //send the file
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_AT_USER: //@某人
                    if (data != null) {
                        // The chosen username from the mention picker is inserted into the input
                        // box.
                        inputAtUsername(data.getStringExtra("username"), false);
                    }
                    break;
            }
        }
        if(requestCode == REQUEST_CODE_SET_GROUP_NAME && data!=null){
            // The group detail screen may return an updated UserBean, which replaces the identity
            // sent with later messages.
            chatUserInfo = (ConversationExtEBean.UserBean)data.getSerializableExtra("data");
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Only robot chats get the extra attribute; all other messages are left as built.
        if(isRobot){
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new AdminChatRowProvider();
    }

    public static final class AdminChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Messages whose sender id is "admin" get the admin row; this provider returns null
            // for every other message.
            if (message.getFrom().equals("admin")) {
                return new EaseChatRowAdmin();
            }
            return null;
        }
    }

    @Override
    public void onEnterToChatDetails() {
        hideKeyboard();
        // Details open only for group chats. A group missing from the local group manager shows a
        // toast instead.
        if(chatType == 2){//群聊
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                AppUtils.showToast(getResources().getString(R.string.gorup_not_found));
                return;
            }
            // Started for result so that REQUEST_CODE_SET_GROUP_NAME can pick up the returned user
            // data.
            startActivityForResult(
                    new Intent(getActivity(),GroupDetailsActivity.class).putExtra("groupId",toChatUsername),
                    REQUEST_CODE_SET_GROUP_NAME);
        }
    }


    @Override
    public void onAvatarClick(String username) {
        // Tapping one's own avatar does nothing. For another user, a progress dialog (reused after
        // the first tap) is shown and that user's shop is looked up with isSelf false.
        if(!username.equals(EMClient.getInstance().getCurrentUser())){
            if(loadingDialog == null){
                loadingDialog = ProgressDialog.show(getActivity(), "", "加载中...");
            } else {
                loadingDialog.show();
            }
            fetchShopInfo(username,false);
        }

    }

    @Override
    public void onAvatarLongClick(String username) {
        // Long-press inserts an @-mention of that user.
        inputAtUsername(username);
    }

    /**
     * Read from AppUtils in setUpView. Its tid, name, image and hxid are used by setAttribute and
     * by the shop-lookup fallbacks.
     */
    public LoginBean loginUser;//当前登录用户
    /**
     * Filled by fetchShopInfo with isSelf true, or by the group details result.
     */
    public ConversationExtEBean.UserBean chatUserInfo;//发消息时附带的自己的店铺或顾客信息
    /**
     * chatHelper covers the first lookup of the current user's shop. loadingDialog covers avatar
     * lookups, and onError shows an error for those only while it is still showing.
     */
    public LoadingDialog chatHelper;
    public ProgressDialog loadingDialog;
    public boolean isRobot;

    /**
     * Posts the user's chat id and the group id from the conversation's JSON ext field to the shop
     * lookup endpoint. With isSelf true, the answer decides chatUserInfo: a shop owner sends as
     * the shop with tid "1", anyone else as the login user with tid "0", and the local shop cache
     * is updated or saved. With isSelf false, a found shop that is not frozen opens ShopActivity.
     */
    public final void fetchShopInfo(String username, final boolean isSelf) {
        Gson gson = new Gson();
        // The conversation ext field must hold JSON with a groupId. That id is sent as the team
        // number and is also the cache key.
        ConversationExtEBean conversationExtEBean = gson.fromJson(conversation.getExtField(), ConversationExtEBean.class);
        final String groupId = conversationExtEBean.getGroupId();
        PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> request = new PostRequest<>("https://api.example/api/shop/findhxidshop");
        request.params("hxid", username);
        request.params("teamnumber", groupId);
        request.tag(this);
        request.execute(new AuthCallback<BaseResponse<GroupIndustryChildBean.ShopBean>>() {
            @Override
            public void onError(Response<BaseResponse<GroupIndustryChildBean.ShopBean>> response) {
                super.onError(response);
                // When the lookup for oneself fails, cached shop data for the login user and group
                // becomes the identity, keeping the login user's tid. With nothing cached, the
                // error is shown and the chat screen closes.
                if(isSelf){
                    chatHelper.hide();
                    ConversationExtEBean eBean = new ConversationExtEBean();
                    chatUserInfo = new ConversationExtEBean.UserBean();
                    eBean.setGroupId(groupId);
                    final GroupPersonManager groupPersonManager = GroupPersonManager.getInstance(getActivity());
                    IMShopBean shopInfo = groupPersonManager.getShopInfo(loginUser.getHxid(), groupId);
                    if(shopInfo!=null){
                        chatUserInfo.setImg(shopInfo.getLogo());
                        chatUserInfo.setName(shopInfo.getName());
                        chatUserInfo.setTid(loginUser.getTid());
                    }else{
                        AppUtils.showToast(getErrorMessage(response.getException()));
                        if(ChatActivity.instance != null){
                            ChatActivity.instance.finish();
                        }
                    }
                }else{
                    // A failed avatar lookup shows its error only while the progress dialog is
                    // still showing.
                    if(loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                        AppUtils.showToast(getErrorMessage(response.getException()));
                    }
                }
            }

            @Override
            public void onSuccess(Response<BaseResponse<GroupIndustryChildBean.ShopBean>> response) {
                super.onSuccess(response);
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                chatHelper.hide();
                GroupIndustryChildBean.ShopBean shopBean = response.body().getData();
                final GroupPersonManager groupPersonManager = GroupPersonManager.getInstance(getActivity());
                // Error code 0 together with data means the user owns a shop in this group.
                if(response.body().getError() == 0 && shopBean!=null){//是店主
                    if(isSelf){
                        ConversationExtEBean eBean = new ConversationExtEBean();
                        chatUserInfo = new ConversationExtEBean.UserBean();
                        eBean.setGroupId(groupId);
                        chatUserInfo.setImg(shopBean.getShoplogo());
                        chatUserInfo.setName(shopBean.getShopname());
                        // "1" is set for a shop owner, while the non-owner branch below sets "0".
                        chatUserInfo.setTid("1");
                        IMShopBean shopInfo = groupPersonManager.getShopInfo(username, groupId);
                        // An existing cache row is updated and the list refreshed so that shown
                        // names and logos change. A missing row is only saved.
                        if(shopInfo!=null){

                            groupPersonManager.updateShop(shopBean.getShopname(), shopBean.getShoplogo(), username, groupId);
                            messageList.refresh();
                        }else{
                            groupPersonManager.saveShopInfo(shopBean.getShopname(), shopBean.getShoplogo(),username, groupId);
                        }
                    }else{
                        // Shop state "0" opens the shop page, passing the shop id as a string and
                        // the current chat id as groupId. Any other state shows a toast saying the
                        // shop has been frozen.
                        if (shopBean.getShopstate().equals("0")) {//跳转到对应店铺页面
                            startActivity(new Intent(getActivity(),ShopActivity.class).putExtra("shopId", shopBean.getId() + "")
                                    .putExtra("groupId", toChatUsername));
                        } else {//店铺被冻结
                            AppUtils.showToast("该店铺已被冻结");
                        }
                    }
                }else{
                    // For a non-owner (non-zero error or no data), the login user's own name and
                    // image become the identity.
                    if(isSelf){
                        ConversationExtEBean eBean = new ConversationExtEBean();
                        chatUserInfo = new ConversationExtEBean.UserBean();
                        eBean.setGroupId(groupId);
                        chatUserInfo.setImg(loginUser.getImg());
                        chatUserInfo.setName(loginUser.getName());
                        chatUserInfo.setTid("0");
                        IMShopBean shopInfo = groupPersonManager.getShopInfo(username, groupId);
                        if(shopInfo!=null){
                            groupPersonManager.updateShop(loginUser.getName(), loginUser.getImg(), username, groupId);
                            messageList.refresh();
                        }else{
                            groupPersonManager.saveShopInfo(loginUser.getName(), loginUser.getImg(),username, groupId);
                        }
                    }else{
                        // For another user's avatar, the server's message is shown.
                        AppUtils.showToast(response.body().getMsg());
                    }
                }

            }

        });

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，如需覆盖，return true
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message, View view) {
        //消息框长按
        if (messageMenu == null) {
            // The popup and its listener are built once; later long-presses only swap the target
            // message.
            messageMenu = new MessageActionPopup(getContext(), toChatUsername);
            messageMenu.listener = new ChatActionListener() {
                @Override
                public void onChatFinished() {
                    messageList.refresh();
                }

                @Override
                public void onMultiSelectRequest() {
                    // 进入多选：显示勾选框和删除栏
                    selectedMessages = new ArrayList<>();
                    // Each multi-select starts with a fresh list, and onChatMessageClick records
                    // choices only while that list exists.
                    messageList.showCheck();
                    inputMenu.showDelete();
                }
            };
        }
        messageMenu.message = message;
        // Copy is hidden only for image messages.
        if (message.getType() == EMMessage.Type.IMAGE) {
            messageMenu.copyButton.setVisibility(View.GONE);
        } else {
            messageMenu.copyButton.setVisibility(View.VISIBLE);
        }
        // location[1] is the bubble's top on screen. When there is more room above than the menu
        // height, the popup is shifted up by the bubble height plus the menu height. For example,
        // a 120 px bubble with a 200 px menu gives a y offset of -320, placing the menu above the
        // bubble. Otherwise the menu drops below it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (location[1] > messageMenu.menuHeight) {
            // measure(0, 0) uses UNSPECIFIED in both directions, so getMeasuredHeight gives the
            // bubble's natural height.
            view.measure(0, 0);
            messageMenu.popupWindow.showAsDropDown(view, 0, -view.getMeasuredHeight() - messageMenu.menuHeight, Gravity.TOP);
        } else {
            messageMenu.popupWindow.showAsDropDown(view, 0, 0, Gravity.TOP);
        }
    }

    /**
     * 气泡(多选)点击
     * @param message
     * @param isSeleted
     */
    @Override
    public void onChatMessageClick(EMMessage message, boolean isSeleted) {
        // Clicks before multi-select starts are ignored. A message is never added twice, and
        // deselecting removes it by equality.
        if (selectedMessages == null) {
            return;
        }
        if (isSeleted) {
            if (selectedMessages.contains(message)) {
                return;
            }
            selectedMessages.add(message);
        } else {
            selectedMessages.remove(message);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first leaves multi-select by clearing choices, hiding the check boxes and hiding
        // the delete bar. The base back handling runs only outside multi-select.
        if(selectedMessages != null){
            selectedMessages.clear();
        }
        if(messageList.isShowCheck()){
            messageList.hideCheck();
            inputMenu.hideDelete();
        }else{
            super.onBackPressed();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Roaming is requested only when the stored setting is on and the chat type is not 3.
        boolean msgRoaming = SharePreferenceManager.getInstance().isMsgRoaming();
        boolean notChatRoom = chatType != 3;//非聊天室
        return super.onCreateView(inflater, container, savedInstanceState,msgRoaming && notChatRoom);
    }


    @Override
    public boolean turnOnTyping() {
        // The typing indicator follows the stored user setting.
        return SharePreferenceManager.getInstance().isShowMsgTyping();
    }

    /**
     * Because this is sticky, a ChangeGroupShop posted before registration is still delivered when
     * the fragment registers. Only group chats refresh the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getBusMessage(ChangeGroupShop shop) {
        if(chatType == 2){
            messageList.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBusMessage(DissGroup groupDisBean) {//群解散
        // Closes the chat through the static ChatActivity instance and shows a toast saying the
        // named group has been dissolved.
        boolean isGroup = chatType == 2;//判断是否是群消息
        // The local group is already gone when it is dissolved, so the open chat's id is compared.
        if (isGroup && toChatUsername.equals(groupDisBean.getGroupId())) {
            AppUtils.showToast(groupDisBean.getGroupName() + "已解散");
            ChatActivity.instance.finish();
        }

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The base handling runs first. hasNew records whether any sender's cached name or logo
        // changed in this batch.
        super.onMessageReceived(messages);
        boolean hasNew = false;
        for (EMMessage msg : messages) {
            // Group messages from "admin" have their text body shown in a dialog, posted to the UI
            // thread with runOnUiThread.
            if(chatType == 2&&msg.getFrom().equals("admin")){//群内管理员消息，弹出自定义弹窗

                final EMTextMessageBody textBody = (EMTextMessageBody) msg.getBody();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CheerDialog cheerDialog = new CheerDialog(getContext());
                        String str = textBody.getMessage();
                        cheerDialog.contentText.setText(str);
                        cheerDialog.dialog.show();
                        // dimAmount 0 combined with FLAG_DIM_BEHIND keeps the dim flag set while
                        // making the dim fully transparent.
                        WindowManager.LayoutParams attributes = cheerDialog.dialog.getWindow().getAttributes();
                        attributes.dimAmount = 0.0F;
                        cheerDialog.dialog.getWindow().setAttributes(attributes);
                        cheerDialog.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                        // The text is re-emitted after a 3 second delay on the computation
                        // scheduler and observed on the main thread, where DismissConsumer2 closes
                        // the dialog.
                        int showTime = 3;

                        // 延时后关闭弹窗
                        Objects.requireNonNull(str, "item is null");
                        Observable<String> justFlowable = Observable.just(str);
                        TimeUnit unit = TimeUnit.SECONDS;
                        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
                        Objects.requireNonNull(unit, "unit is null");
                        Objects.requireNonNull(scheduler, "scheduler is null");
                        justFlowable.delay(showTime, unit, scheduler)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new DismissConsumer2(cheerDialog));
                    }
                });
            }


            //对比消息携带的用户信息与本地保存的店铺数据
            try {
                // The groupId, userName and userLogo attributes of each message update the
                // sender's cache row. A message missing any of them throws HyphenateException and
                // is skipped silently.
                String groupId = msg.getStringAttribute("groupId");
                String userName = msg.getStringAttribute("userName");
                String userLogo = msg.getStringAttribute("userLogo");
                GroupPersonManager groupPersonManager = GroupPersonManager.getInstance(getContext());
                IMShopBean shopInfo = groupPersonManager.getShopInfo(msg.getFrom(), groupId);
                // A new sender is saved without setting hasNew; only a changed logo or name on an
                // existing row triggers the refresh below.
                if(shopInfo==null){//不存在
                    groupPersonManager.saveShopInfo(userName, userLogo, msg.getFrom(), groupId);
                }else{//存在
                    boolean b = shopInfo.getLogo().equals(userLogo) && shopInfo.getName().equals(userName);//对比
                    if(!b){//修改
                        groupPersonManager.updateShop(userName, userLogo, msg.getFrom(), groupId);
                        hasNew = true;
                    }
                }
            } catch (HyphenateException e) {

            }
        }
        // A change refreshes the list; in single chats the title is updated too.
        if(hasNew){
            messageList.refresh();
            if(chatType == 1){
                // For example, in a batch of three where only the first two come from the partner,
                // index 2 is skipped, index 1 is used and the scan stops there.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (!toChatUsername.equals(messages.get(i).getFrom())) {
                        continue;
                    }
                    try {
                        // In single chats the title takes the name from the last message in the batch sent by the other user.
                        String userName = messages.get(i).getStringAttribute("userName");
                        title.setText(userName);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The delete bar, the back area and the details button share this handler.
        int id = v.getId();
        if (id == R.id.delete_message) {
            // Deleting with nothing selected is ignored. Otherwise each selected message is
            // removed from the local conversation by id and the list is redrawn.
            if (selectedMessages == null || selectedMessages.isEmpty()) {
                return;
            }
            for (EMMessage message : selectedMessages) {
                conversation.removeMessage(message.getMsgId());
            }
            messageList.refresh();
        } else if (id == R.id.cancel_delete_message) {
            if (selectedMessages != null) {
                selectedMessages.clear();
            }
            if(messageList.isShowCheck()){
                messageList.hideCheck();
                inputMenu.hideDelete();
            }
        } else if (id == R.id.left_layout){
            // As in the activity's back handling, the main screen is started first when this is
            // the only activity, and then the fragment's back handling runs.
            if (EasyUtils.isSingleActivity(getActivity())) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
            onBackPressed();
        } else if(id == R.id.toDetail){
            // Details open for every chat type except single chat.
            if(chatType != 1){
                toGroupDetails();
            }

        }
    }

    public static final int DEFAULT_VALUE = 0;
    @Override
    public void setAttribute(EMMessage message) {
        //设置自己tid属性
        message.setAttribute("tid",loginUser.getTid());
        // Push options are collected in this object and attached as em_apns_ext once the content
        // preview is known.
        JSONObject jsonObject = new JSONObject();
        ConversationExtEBean conversationEBean = new Gson().fromJson(conversation.getExtField(), ConversationExtEBean.class);
        // chatUserInfo supplies the tid, name and logo that receivers read, so it must be set
        // before any message is sent.
        message.setAttribute("tid",chatUserInfo.getTid());
        message.setAttribute("userName", chatUserInfo.getName());//发消息用户名称
        message.setAttribute("userLogo", chatUserInfo.getImg());//发消息用户头像
        String pushName = chatUserInfo.getName();
        // Group messages carry the group id and a push name of the form groupName(userName); for
        // example, group "Books" and sender "Shop1" give "Books(Shop1)".
        if(chatType == 2){
            // 群聊时推送名称带上群名称
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            message.setAttribute("groupId",toChatUsername);
            pushName = group.getGroupName()+"("+chatUserInfo.getName()+")";
        }else {
            // Single chats take the partner's shop id and the group id from the conversation's
            // JSON ext field.
            String groupId = conversationEBean.getGroupId();
            message.setAttribute("shopId",conversationEBean.getOtherUser().getShopId());//对方shopId
            message.setAttribute("groupId",groupId);//对方群id
        }

        // The push name is used both as the name and as the title key. Text messages preview their
        // text, video, image, file and voice messages get a bracketed label, and CMD or unlisted
        // types get an empty string.
        try {
            jsonObject.put("em_push_channel_id","com.quanevik.qzbt");
            jsonObject.put("em_push_name",pushName);
            String pushContent ="";
            switch (message.getType()){
                case TXT:
                    EMTextMessageBody messageBody = (EMTextMessageBody)message.getBody();
                    pushContent = messageBody.getMessage();
                    break;
                case CMD:
                    pushContent ="";
                    break;
                case VIDEO:
                    pushContent = "[视频]";
                    break;
                case IMAGE:
                    pushContent = "[图片]";
                    break;
                case FILE:
                    pushContent ="[文件]";
                    break;
                case VOICE:
                    pushContent ="[语音]";
                    break;
            }
            jsonObject.put("em_push_content",pushContent);
            jsonObject.put("em_push_title_loc_key",pushName);
            jsonObject.put("em_huawei_push_badge_class","com.quanevik.qzbt.mvp.splash.SplashActivity");//华为角标
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The push JSON is attached before the base setAttribute runs.
        message.setAttribute("em_apns_ext",jsonObject);
        super.setAttribute(message);
    }
}
