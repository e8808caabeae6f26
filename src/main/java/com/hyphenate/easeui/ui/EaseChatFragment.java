/*
 * Chat screen that opens or creates the EMConversation for the target, fills in its ext field and
 * title, wires the message list and input menu, and sends messages through EMClient. Order
 * matters: onCreate reads the arguments, then onViewCreated runs initView before setUpView, which
 * needs both the views and chatType. Every send path ends in sendMessage, which applies helper
 * attributes, chat type and setAttribute, then refreshes the list when the SDK reports the result.
 * The message listener is added in onResume and removed in onStop and onDestroy.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.db.GroupPersonManager;
import com.hyphenate.easeui.db.IMShopBean;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.ConversationExtEBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.List;

import ease.chat.provider.EaseCustomChatRowProvider;

/**
 * 聊天页面。参数：userId（对方账号或群号）、chatType（1 单聊，2 群聊，3 聊天室）、seekToId（打开后定位到的消息）。
 * 子类通过 setChatFragmentHelper 接管头像、气泡、详情等点击，通过 setAttribute 给发出的消息加扩展属性。
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * Request codes matched in onActivityResult; they only need to differ from each other.
     */
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_LOCAL = 3;

    /**
     * Menu ids passed to registerExtendMenuItem and compared in its click listener.
     */
    public static final int ITEM_TAKE_PICTURE = 1;
    public static final int ITEM_PICTURE = 2;

    public Bundle fragmentArgs;
    /**
     * Stays single chat when no arguments are given.
     */
    public int chatType = CHATTYPE_SINGLE;
    public String toChatUsername;
    public String seekToId;
    /**
     * Assigned in setUpView and null before that.
     */
    public EMConversation conversation;

    public View leftLayout;
    public TextView title;
    public View toDetail;
    public EaseChatMessageList messageList;
    public EaseChatInputMenu inputMenu;

    /** 是否从服务器漫游历史消息；本地会话已保存全部消息，只作记录 */
    public boolean isRoaming;
    /**
     * Output file for the camera intent. It is saved in onSaveInstanceState and restored in
     * onCreate so the path survives the activity being recreated while the camera app is in front.
     */
    public File cameraFile;
    /**
     * Must be set before onViewCreated for its custom row provider to take effect. Click handlers
     * read it at event time, so setting it later still affects them.
     */
    public EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            // Missing keys fall back to single chat and null ids.
            chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
            toChatUsername = fragmentArgs.getString("userId");
            seekToId = fragmentArgs.getString("seekToId");
        }
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework path always passes roaming = false.
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because setUpView writes to title and toDetail and configures
        // messageList and inputMenu.
        initView(view);
        setUpView();
    }

    public void initView(View view) {
        leftLayout = view.findViewById(R.id.left_layout);
        title = view.findViewById(R.id.title);
        toDetail = view.findViewById(R.id.toDetail);
        messageList = view.findViewById(R.id.message_list);
        inputMenu = view.findViewById(R.id.input_menu);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * 打开会话、显示标题、初始化消息列表和输入栏。
     */
    public void setUpView() {
        // 2 maps to GroupChat and 3 to ChatRoom; any other value, including 1, maps to Chat.
        EMConversation.EMConversationType type = chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : chatType == CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        // The true argument creates the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();

        if (chatType == CHATTYPE_GROUP) {
            // 群聊会话的扩展字段保存群号（会话列表也这样做），发消息和查店铺都要用
            if (TextUtils.isEmpty(conversation.getExtField())) {
                // Only an empty ext field is filled, so a value written elsewhere is kept.
                ConversationExtEBean ext = new ConversationExtEBean();
                ext.setGroupId(toChatUsername);
                conversation.setExtField(new Gson().toJson(ext));
            }
            // The group comes from the local group manager. When it is not found, the title falls
            // back to the group id.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            title.setText(group != null ? group.getGroupName() : toChatUsername);
            toDetail.setVisibility(View.VISIBLE);
            // Opening the group clears its unread @ flag in the conversation list.
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        } else {
            // 收到的单聊还没有扩展字段：按对方消息里带的群号、名称和头像补上（店铺页进来时已写好）
            EMMessage fromOther = conversation.getLatestMessageFromOthers();
            // Runs only when the ext field is empty and the other side has sent something.
            // Otherwise getOtherUserName falls back to the message attribute or the account.
            if (TextUtils.isEmpty(conversation.getExtField()) && fromOther != null) {
                ConversationExtEBean ext = new ConversationExtEBean();
                ext.setGroupId(fromOther.getStringAttribute("groupId", null));
                ConversationExtEBean.UserBean other = new ConversationExtEBean.UserBean();
                other.setName(fromOther.getStringAttribute("userName", null));
                other.setImg(fromOther.getStringAttribute("userLogo", null));
                // tid defaults to "0" when the message lacks it.
                other.setTid(fromOther.getStringAttribute("tid", "0"));
                ext.setOtherUser(other);
                conversation.setExtField(new Gson().toJson(ext));
            }
            title.setText(getOtherUserName());
            toDetail.setVisibility(View.GONE);
        }

        // The provider is read once here, so a helper set after this point does not change the
        // rows.
        EaseCustomChatRowProvider provider = chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null;
        messageList.init(toChatUsername, chatType, provider);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Without a helper this returns false, meaning the click was not handled.
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public void onCheckChanged(EMMessage message, boolean checked) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onChatMessageClick(message, checked);
                }
            }

            @Override
            public void onResendClick(EMMessage message) {
                // Resend is handled here even when no helper is set.
                resendMessage(message);
            }
        });

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
        registerExtendMenuItem();

        // 从搜索结果进来时定位到那条消息
        if (!TextUtils.isEmpty(seekToId)) {
            List<EMMessage> messages = conversation.getAllMessages();
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(seekToId)) {
                    // i is the index in the full message list, the same order the adapter shows.
                    messageList.refreshSeekTo(i);
                    break;
                }
            }
        }
    }

    /** 单聊标题：会话扩展里保存的对方名称，其次对方消息里带的名称，最后是账号 */
    public String getOtherUserName() {
        String ext = conversation.getExtField();
        if (!TextUtils.isEmpty(ext)) {
            // Order of fallbacks: for ext {"otherUser":{"name":"Tea"}} the title is "Tea". With no
            // name there, the latest incoming "userName" attribute is used, and then the account.
            ConversationExtEBean bean = new Gson().fromJson(ext, ConversationExtEBean.class);
            if (bean != null && bean.getOtherUser() != null && !TextUtils.isEmpty(bean.getOtherUser().getName())) {
                return bean.getOtherUser().getName();
            }
        }
        EMMessage fromOther = conversation.getLatestMessageFromOthers();
        if (fromOther != null) {
            String name = fromOther.getStringAttribute("userName", null);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return toChatUsername;
    }

    /** 扩展菜单：拍照、相册 */
    public void registerExtendMenuItem() {
        EaseChatInputMenu.ExtendMenuItemClickListener listener = new EaseChatInputMenu.ExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // The helper gets the first chance, and returning true skips the default camera or
                // gallery action.
                if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                if (itemId == ITEM_TAKE_PICTURE) {
                    selectPicFromCamera();
                } else if (itemId == ITEM_PICTURE) {
                    selectPicFromLocal();
                }
            }
        };
        inputMenu.registerExtendMenuItem("拍照", ITEM_TAKE_PICTURE, listener);
        inputMenu.registerExtendMenuItem("相册", ITEM_PICTURE, listener);
    }

    public void selectPicFromCamera() {
        // Without external storage a toast is shown and no file is prepared.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // Named by account plus the current time in milliseconds, so repeated shots do not
        // overwrite each other.
        cameraFile = new File(PathUtil.getInstance().getImagePath(),
                EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // The Uri comes from EaseCompat, so on API 24 and later the camera receives a content Uri.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(getActivity(), cameraFile)), REQUEST_CODE_CAMERA);
    }

    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The file is checked because the camera app may return OK without writing it.
            if (cameraFile != null && cameraFile.exists()) {
                sendImageMessage(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            // The gallery result carries the picked image as a Uri in the intent data.
            if (data != null && data.getData() != null) {
                sendImageMessage(data.getData());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // messageList is null until the view exists.
        if (messageList != null) {
            messageList.refresh();
        }
        // The listener is active only between onResume and onStop, so messages arriving while the
        // screen is hidden do not refresh it.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** 收到消息：属于本会话的刷新列表并标为已读 */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        boolean mine = false;
        for (EMMessage message : messages) {
            // Messages for other conversations in the batch are ignored.
            if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                // Each message of this conversation is marked read individually, so the unread
                // count stays at zero while the screen is open.
                conversation.markMessageAsRead(message.getMsgId());
                mine = true;
            }
        }
        // The list is refreshed once per batch, not once per message.
        if (mine && messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    /** 是否显示“对方正在输入”，子类按设置决定 */
    public boolean turnOnTyping() {
        // Off by default; subclasses override to enable it.
        return false;
    }

    // ---------- 发送 ----------

    public void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            // @ 了谁写进消息属性
            EaseAtMessageHelper.setAtUsers(message, EaseAtMessageHelper.get().getAtUsersInText(content));
        }
        // Cleared on every send, single chats included, so pending mentions never carry over to
        // the next message.
        EaseAtMessageHelper.get().clearAtUsers();
        sendMessage(message);
    }

    public void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    public void sendImageMessage(Uri imageUri) {
        sendMessage(EMMessage.createImageSendMessage(imageUri, false, toChatUsername));
    }

    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    public void sendVideoMessage(Uri videoUri, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoUri, thumbPath, videoLength, toChatUsername));
    }

    public void sendFileByUri(Uri uri) {
        sendMessage(EMMessage.createFileSendMessage(uri, toChatUsername));
    }

    /**
     * 发出前加上会话类型和扩展属性，发送结果返回后刷新列表。
     */
    public void sendMessage(EMMessage message) {
        // A null message is ignored without a refresh.
        if (message == null) {
            return;
        }
        // Helper attributes go first and setAttribute runs later, so a subclass can overwrite a
        // helper attribute with the same key.
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // Single chats keep the chat type the create call gave the message.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        setAttribute(message);
        // Both success and error refresh the list so the row's status changes from sending to sent
        // or failed.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                messageList.refresh();
            }

            @Override
            public void onError(int code, String error) {
                messageList.refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Sending is asynchronous, and its result arrives through the callback above.
        EMClient.getInstance().chatManager().sendMessage(message);
        // The new message appears at once, and the list scrolls to it before the send finishes.
        messageList.refreshSelectLast();
    }

    /** 发送前给消息加扩展属性，子类覆盖 */
    public void setAttribute(EMMessage message) {
    }

    /** 重发失败的消息 */
    public void resendMessage(EMMessage message) {
        // The status is reset to CREATE before sending again, so the failed message is sent again
        // rather than a new one being created.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    // ---------- @ ----------

    /** 在输入框插入 "@名称 " */
    public void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    /**
     * 群聊里 @ 某人；autoAddAtSymbol 为 false 表示用户已输入了 "@"。单聊里不处理。
     */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        // Ignored outside group chats, for an empty account, and for the current account.
        if (chatType != CHATTYPE_GROUP || TextUtils.isEmpty(username)
                || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        String shownName = username;
        // Shows the shop name stored for this account in this group when there is one. For
        // example, u1 with shop name "Tea" inserts "@Tea " and records u1 → "Tea".
        IMShopBean info = GroupPersonManager.getInstance(getActivity()).getShopInfo(username, toChatUsername);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            shownName = info.getName();
        }
        // Recorded so that getAtUsersInText can find the name in the text at send time.
        EaseAtMessageHelper.get().addAtUser(username, shownName);
        inputMenu.insertText((autoAddAtSymbol ? "@" : "") + shownName + " ");
    }

    // ---------- 其它 ----------

    public void hideKeyboard() {
        Activity activity = getActivity();
        // Nothing to do without an activity or a focused view, since the window token comes from
        // the focused view.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** 进入群详情 */
    public void toGroupDetails() {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onEnterToChatDetails();
        }
    }

    /** 返回：先收起扩展菜单，再关闭页面 */
    public void onBackPressed() {
        // A null inputMenu closes the page directly. Otherwise the page closes only when
        // inputMenu.onBackPressed returns true, and false means the menu used the press itself.
        if (inputMenu == null || inputMenu.onBackPressed()) {
            if (chatType == CHATTYPE_GROUP) {
                // Leaving a group chat clears its @ flag as opening it does.
                EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * 聊天页面交给子类处理的事件
     */
    public interface EaseChatFragmentHelper {
        /** 发消息前加扩展属性 */
        void onSetMessageAttributes(EMMessage message);

        /** 进入会话详情 */
        void onEnterToChatDetails();

        /**
         * Tapping a sender avatar in the list.
         */
        void onAvatarClick(String username);

        /**
         * Long-pressing a sender avatar.
         */
        void onAvatarLongClick(String username);

        /** 返回 true 表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * Receives the bubble view, for example to anchor a popup menu.
         */
        void onMessageBubbleLongClick(EMMessage message, View view);

        /** 返回 true 表示已处理，不再走默认动作 */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** 自定义消息行 */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /** 多选模式下勾选或取消一条消息 */
        void onChatMessageClick(EMMessage message, boolean isSelected);
    }
}
