package ease.chat.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import ease.chat.row.EaseChatRow;

/**
 * 自定义消息行：返回 null 时该消息用默认的行显示。
 */
public interface EaseCustomChatRowProvider {

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
