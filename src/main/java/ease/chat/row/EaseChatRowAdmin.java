package ease.chat.row;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

/**
 * 管理员（admin）发来的系统消息：居中的灰色文字，不显示头像和气泡。
 */
public class EaseChatRowAdmin extends EaseChatRow {

    @Override
    public View createView(Context context, ViewGroup parent) {
        TextView textView = new TextView(context);
        int padding = AutoSizeUtils.dp2px(context, 10);
        textView.setPadding(padding * 3, padding, padding * 3, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public void bindView(View view, EMMessage message, int position, EaseChatMessageList messageList) {
        ((TextView) view).setText(EaseCommonUtils.getMessageDigest(message, view.getContext()));
    }
}
