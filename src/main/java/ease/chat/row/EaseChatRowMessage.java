package ease.chat.row;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.util.DateUtils;

import java.io.File;
import java.util.Date;

/**
 * 默认的消息行：时间、头像、昵称（群聊收到的消息）、气泡（文字或图片）、发送失败标记和多选框。
 * 发出和收到的消息各用一个布局。
 */
public class EaseChatRowMessage extends EaseChatRow {

    public final boolean send;

    public EaseChatRowMessage(boolean send) {
        this.send = send;
    }

    @Override
    public String getRowKey() {
        return super.getRowKey() + (send ? ":send" : ":receive");
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                send ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
    }

    @Override
    public void bindView(View view, final EMMessage message, int position, final EaseChatMessageList messageList) {
        Context context = view.getContext();
        // 与上一条相隔较久才显示时间
        TextView timestamp = view.findViewById(R.id.timestamp);
        EMMessage previous = position > 0 ? messageList.getItem(position - 1) : null;
        if (previous == null || !DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime())) {
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            timestamp.setVisibility(View.GONE);
        }

        ImageView avatar = view.findViewById(R.id.iv_userhead);
        EaseUserUtils.setUserAvatarNick(context, message, avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageList.itemClickListener != null) {
                    messageList.itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageList.itemClickListener != null) {
                    messageList.itemClickListener.onUserAvatarLongClick(message.getFrom());
                    return true;
                }
                return false;
            }
        });

        // 群聊里收到的消息显示发送者名称
        TextView nick = view.findViewById(R.id.tv_userid);
        if (nick != null) {
            if (!send && message.getChatType() == EMMessage.ChatType.GroupChat) {
                nick.setText(EaseUserUtils.getSenderName(context, message));
                nick.setVisibility(View.VISIBLE);
            } else {
                nick.setVisibility(View.GONE);
            }
        }

        TextView content = view.findViewById(R.id.tv_chatcontent);
        ImageView image = view.findViewById(R.id.chat_image);
        String imagePath = imageOf(message);
        if (message.getType() == EMMessage.Type.TXT) {
            content.setText(EaseSmileUtils.getSmiledText(context,
                    EaseCommonUtils.getMessageDigest(message, context)), TextView.BufferType.SPANNABLE);
            content.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        } else if (imagePath != null) {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(imagePath.startsWith("content:") || imagePath.startsWith("file:")
                    ? Uri.parse(imagePath) : (Object) imagePath)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into(image);
            if (message.getType() == EMMessage.Type.VIDEO) {
                content.setText(EaseCommonUtils.getMessageDigest(message, context));
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
        } else {
            content.setText(EaseCommonUtils.getMessageDigest(message, context));
            content.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }

        final View bubble = view.findViewById(R.id.bubble);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageList.showCheck) {
                    messageList.toggleCheck(message);
                } else if (messageList.itemClickListener != null) {
                    messageList.itemClickListener.onBubbleClick(message);
                }
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageList.showCheck || messageList.itemClickListener == null) {
                    return false;
                }
                messageList.itemClickListener.onBubbleLongClick(message, bubble);
                return true;
            }
        });

        // 发送失败的消息点感叹号重发
        View status = view.findViewById(R.id.msg_status);
        if (status != null) {
            if (send && message.status() == EMMessage.Status.FAIL) {
                status.setVisibility(View.VISIBLE);
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageList.itemClickListener != null) {
                            messageList.itemClickListener.onResendClick(message);
                        }
                    }
                });
            } else {
                status.setVisibility(View.GONE);
            }
        }

        // 多选模式
        CheckBox check = view.findViewById(R.id.msg_check);
        check.setOnCheckedChangeListener(null);
        check.setVisibility(messageList.showCheck ? View.VISIBLE : View.GONE);
        check.setChecked(messageList.isChecked(message));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageList.setChecked(message, ((CheckBox) v).isChecked());
            }
        });
    }

    /** 图片消息的图，视频消息的缩略图；本地有就用本地的 */
    public static String imageOf(EMMessage message) {
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            if (!TextUtils.isEmpty(body.getLocalUrl())
                    && (body.getLocalUrl().startsWith("content:") || new File(body.getLocalUrl()).exists())) {
                return body.getLocalUrl();
            }
            if (body.getLocalUri() != null) {
                return body.getLocalUri().toString();
            }
            return TextUtils.isEmpty(body.getThumbnailUrl()) ? body.getRemoteUrl() : body.getThumbnailUrl();
        }
        if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            return TextUtils.isEmpty(body.getLocalThumb()) ? body.getThumbnailUrl() : body.getLocalThumb();
        }
        return null;
    }
}
