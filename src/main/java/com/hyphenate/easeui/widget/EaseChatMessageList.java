/*
 * Shows a conversation's messages in a FrameLayout holding one ListView backed by
 * EaseMessageAdapter. init must run first: it maps chatType to a conversation type, fetches or
 * creates the conversation, builds the adapter and scrolls to the end. Before init, the refresh
 * methods do nothing and getItem returns null. refresh and refreshSeekTo may be called from any
 * thread and re-post themselves to the main looper. Multi-select state lives in showCheck and
 * checkedIds, and setChecked reports each change to MessageListItemClickListener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;

import java.util.HashSet;
import java.util.Set;

import ease.chat.provider.EaseCustomChatRowProvider;

/**
 * 聊天消息列表：一个 ListView 显示会话中的消息，支持多选（勾选框）模式。
 */
public class EaseChatMessageList extends FrameLayout {

    public final ListView listView;
    public EaseMessageAdapter messageAdapter;
    public EMConversation conversation;
    public String toChatUsername;
    public int chatType;
    public MessageListItemClickListener itemClickListener;
    /** 多选模式 */
    public boolean showCheck;
    /** 多选模式下勾选的消息 id */
    public final Set<String> checkedIds = new HashSet<>();
    /**
     * Bound to the main looper so refresh calls from background threads can be moved to the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        // With normal transcript mode, the list follows new rows only when the last row is already
        // visible.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param chatType 1 单聊，2 群聊，3 聊天室
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        // Any value other than 2 or 3, including 1, gives a single chat.
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        // The true argument creates the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        // The adapter receives this view along with the conversation and the row provider.
        messageAdapter = new EaseMessageAdapter(this, conversation, customChatRowProvider);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    /** 重新读取消息并刷新，可在任意线程调用 */
    public void refresh() {
        // Off the main thread the call posts itself and returns; the posted run passes this check
        // and does the work.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        // Before init there is no adapter, so the call does nothing.
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    /** 刷新并滚到最后一条 */
    public void refreshSelectLast() {
        refreshSeekTo(-1);
    }

    /** 刷新并滚到指定位置（-1 为最后一条），可在任意线程调用 */
    public void refreshSeekTo(final int position) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshSeekTo(position);
                }
            });
            return;
        }
        refresh();
        // 等列表布局之后再定位，布局前设置的位置会被首次布局重置
        listView.post(new Runnable() {
            @Override
            public void run() {
                // The position is checked against the count when the posted task runs, not when it
                // was requested. With 20 messages, -1 selects 19, while 25 is ignored.
                if (messageAdapter != null && position < messageAdapter.getCount()) {
                    listView.setSelection(position < 0 ? messageAdapter.getCount() - 1 : position);
                }
            }
        });
    }

    public EMMessage getItem(int position) {
        // Returns null before init.
        return messageAdapter == null ? null : messageAdapter.getItem(position);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    /** 进入多选模式，每条消息前出现勾选框 */
    public void showCheck() {
        showCheck = true;
        // Entering and leaving multi-select both clear the selection, so each session starts with
        // nothing checked.
        checkedIds.clear();
        refresh();
    }

    /** 退出多选模式，清空勾选 */
    public void hideCheck() {
        showCheck = false;
        checkedIds.clear();
        refresh();
    }

    public boolean isChecked(EMMessage message) {
        // Membership is by message id, so a different EMMessage object with the same id counts as
        // checked.
        return checkedIds.contains(message.getMsgId());
    }

    /** 勾选或取消一条消息，并通知监听者 */
    public void setChecked(EMMessage message, boolean checked) {
        if (checked) {
            // The set ignores a duplicate add, and removing an absent id does nothing.
            checkedIds.add(message.getMsgId());
        } else {
            checkedIds.remove(message.getMsgId());
        }
        // The listener is told on every call, even when the state did not change, and this method
        // does not redraw the list.
        if (itemClickListener != null) {
            itemClickListener.onCheckChanged(message, checked);
        }
    }

    public void toggleCheck(EMMessage message) {
        setChecked(message, !isChecked(message));
        // refresh is what redraws the check boxes; setChecked alone leaves the rows as drawn.
        refresh();
    }

    /**
     * 消息行上的点击
     */
    public interface MessageListItemClickListener {
        /** 返回 true 表示已处理 */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        /** 多选模式下勾选或取消 */
        void onCheckChanged(EMMessage message, boolean checked);

        /** 重发失败的消息 */
        void onResendClick(EMMessage message);
    }
}
