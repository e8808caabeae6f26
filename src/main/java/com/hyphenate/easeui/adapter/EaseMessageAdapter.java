/*
 * ListView adapter over an EMConversation's message list. For each position, getView asks getRow
 * for a row type: the custom provider is tried first, then the shared sent or received row. A
 * convertView is reused only if its tag equals that row's key, otherwise a new view is created and
 * tagged. The two default rows are single instances shared by every sent or received message; each
 * call binds the message into the view passed to it.
 */
package com.hyphenate.easeui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.util.ArrayList;
import java.util.List;

import ease.chat.provider.EaseCustomChatRowProvider;
import ease.chat.row.EaseChatRow;
import ease.chat.row.EaseChatRowMessage;

/**
 * 聊天消息列表的适配器：数据是会话里的全部消息（旧的在前），refresh 时重新读取。
 * 自定义行优先，其余消息按发出/收到用默认行。
 */
public class EaseMessageAdapter extends BaseAdapter {

    public final EaseChatMessageList messageList;
    public final EMConversation conversation;
    /**
     * May be null, in which case only the default rows are used.
     */
    public EaseCustomChatRowProvider customRowProvider;
    public List<EMMessage> messages = new ArrayList<>();

    public final EaseChatRow sentRow = new EaseChatRowMessage(true);
    public final EaseChatRow receivedRow = new EaseChatRowMessage(false);

    public EaseMessageAdapter(EaseChatMessageList messageList, EMConversation conversation,
                              EaseCustomChatRowProvider customRowProvider) {
        this.messageList = messageList;
        this.conversation = conversation;
        this.customRowProvider = customRowProvider;
        // The first load does not mark messages read, whereas refresh does.
        messages = conversation.getAllMessages();
    }

    /** 重新读取会话消息并刷新 */
    public void refresh() {
        messages = conversation.getAllMessages();
        // 打开着的会话里的消息都算已读
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        // Positions out of range return null instead of throwing.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever messages are inserted before a row.
        return position;
    }

    public EaseChatRow getRow(EMMessage message, int position) {
        if (customRowProvider != null) {
            EaseChatRow row = customRowProvider.getCustomChatRow(message, position, this);
            if (row != null) {
                return row;
            }
        }
        // Any direction other than SEND is drawn with the received row.
        return message.direct() == EMMessage.Direct.SEND ? sentRow : receivedRow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRow row = getRow(message, position);
        // 只复用同一种行的视图
        if (convertView == null || !row.getRowKey().equals(convertView.getTag())) {
            convertView = row.createView(parent.getContext(), parent);
            convertView.setTag(row.getRowKey());
        }
        // messageList is passed through so the row can reach the list it sits in.
        row.bindView(convertView, message, position, messageList);
        return convertView;
    }
}
