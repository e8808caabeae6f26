package ease.chat.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

/**
 * 聊天列表里的一种消息行：createView 建行视图，bindView 把消息填进去。
 * 行视图按 getRowKey 复用，同一个 key 的行必须用同样的视图结构。
 */
public abstract class EaseChatRow {

    /** 复用行视图的依据 */
    public String getRowKey() {
        return getClass().getName();
    }

    public abstract View createView(Context context, ViewGroup parent);

    public abstract void bindView(View view, EMMessage message, int position, EaseChatMessageList messageList);
}
