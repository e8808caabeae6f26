package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.ConversationExtEBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.QDateUtils;
import com.quanevik.qzbt.R;

import app.misc.manager.AppManager;

import java.util.Date;
import java.util.List;

/**
 * One row per chat conversation. Group rows take name and avatar from the local group record.
 * Single chats take them from the latest incoming message or from stored ext data, and other types
 * from the id.
 */
public class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {

    public final Gson gson = new Gson();

    public ConversationAdapter(List<EMConversation> data) {
        super(R.layout.ease_row_chat_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EMConversation conversation) {
        helper.itemView.setLongClickable(true);
        helper.itemView.setBackgroundResource(R.drawable.ease_mm_listitem);

        // The conversation id serves as the user name, and for group chats also as the group id.
        String userName = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            String groupId = conversation.conversationId();
            if (EaseAtMessageHelper.get().hasAtMeMsg(groupId)) {
                helper.getView(R.id.mentioned).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.mentioned).setVisibility(View.GONE);
            }
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userName);
            EaseUserUtils.setGroupAvatar(mContext, group, (ImageView) helper.getView(R.id.avatar));
            // A group missing from the local group manager shows its id as the name.
            String groupName = group != null ? group.getGroupName() : userName;
            helper.setText(R.id.name, groupName);
            // 群聊保存 groupid 到 ExtField
            ConversationExtEBean ext = new ConversationExtEBean();
            ext.setGroupId(userName);
            String ext1 = gson.toJson(ext);
            conversation.setExtField(ext1);

            List<String> disabledGroups = AppManager.getInstance().model.getDisabledGroups();
            // A null list counts as no group being muted.
            if (disabledGroups != null && disabledGroups.contains(userName)) {
                helper.getView(R.id.ignore).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ignore).setVisibility(View.INVISIBLE);
            }
        } else {
            // A recycled row may still show a muted group's mark.
            helper.getView(R.id.ignore).setVisibility(View.INVISIBLE);
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                EMMessage lastMessageFromOther = conversation.getLatestMessageFromOthers();
                if (null != lastMessageFromOther) {
                    EaseUserUtils.setUserAvatarNick(mContext, conversation, lastMessageFromOther,
                            (ImageView) helper.getView(R.id.avatar),
                            (TextView) helper.getView(R.id.name));
                } else {
                    // This is reached when the other side has not written yet, so the ext JSON is
                    // expected to carry otherUser with a name and an image.
                    String lastExt = conversation.getExtField();
                    // 当前聊天会话还未发消息
                    if (!TextUtils.isEmpty(lastExt)) {
                        ConversationExtEBean ext = gson.fromJson(lastExt, ConversationExtEBean.class);
                        helper.setText(R.id.name, ext.getOtherUser().getName());
                        Glide.with(mContext)
                                .load(ext.getOtherUser().getImg())
                                .centerCrop()
                                .placeholder(R.drawable.defualt_head)
                                .error(R.drawable.defualt_head)
                                .into((ImageView) helper.getView(R.id.avatar));
                    }
                }
            } else {
                EaseUserUtils.setUserAvatar(mContext, userName, (ImageView) helper.getView(R.id.avatar));
                EaseUserUtils.setUserNick(userName, (TextView) helper.getView(R.id.name));
            }
            // Only group rows can show the mention marker. It is reset here because row views are
            // recycled.
            helper.getView(R.id.mentioned).setVisibility(View.GONE);
        }
        if (conversation.getUnreadMsgCount() > 0) {
            // show unread message count
            helper.setText(R.id.unread_msg_number, String.valueOf(conversation.getUnreadMsgCount()));
            helper.getView(R.id.unread_msg_number).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout from shifting.
            helper.getView(R.id.unread_msg_number).setVisibility(View.INVISIBLE);
        }

        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();
            String content = EaseCommonUtils.getMessageDigest(lastMessage, mContext);
            ((TextView) helper.getView(R.id.message)).setText(EaseSmileUtils.getSmiledText(mContext, content), TextView.BufferType.SPANNABLE);
            helper.setText(R.id.time, QDateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for outgoing messages whose send failed.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                helper.getView(R.id.msg_state).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.msg_state).setVisibility(View.GONE);
            }
        } else {
            helper.setText(R.id.message, "");
        }
    }
}
