/*
 * Popup menu for one chat message, offering copy, delete and multi-select, on top of the Hyphenate
 * chat SDK. The caller sets message and optionally listener before showing popupWindow. onClick
 * acts on that message and then dismisses the popup. Delete removes the message from the
 * conversation named by conversationId and calls onChatFinished. Multi-select is only forwarded to
 * the listener.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;

import pay.ChatActionListener;

public class MessageActionPopup implements View.OnClickListener {
    public final View copyButton;
    public final PopupWindow popupWindow;
    public final Context context;
    /**
     * Pixel sizes converted from 60 dp and 38 dp, for callers that position the popup.
     */
    public final int menuHeight;
    public int menuWidth;
    public EMMessage message;
    public final String conversationId;
    public ChatActionListener listener;


    public MessageActionPopup(Context context, String participation) {
        this.conversationId = participation;
        this.context = context;

        View content = LayoutInflater.from(context).inflate(R.layout.chat_delete_message, null);

        copyButton = content.findViewById(R.id.copy_message);
        final View deleteButton = content.findViewById(R.id.delete_message);
        copyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        content.findViewById(R.id.multi_message).setOnClickListener(this);

        // A focusable, outside-touchable popup with a transparent background closes on an outside
        // tap or on back.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        menuWidth = (int) AutoSizeUtils.dp2px(context, 60);
        menuHeight = (int) AutoSizeUtils.dp2px(context, 38);
    }




    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_message) {
            // Copy requires a text message, since the body is cast to EMTextMessageBody.
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", body.getMessage());
            clip.setPrimaryClip(clipData);
        } else if (v.getId() == R.id.delete_message) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            // Removal is by message id in the local conversation for conversationId.
            conversation.removeMessage(message.getMsgId());
            if (listener != null) {
                listener.onChatFinished();
            }
        } else if (v.getId() == R.id.multi_message) {
            if (listener != null) {
                listener.onMultiSelectRequest();
            }
        }
        // Runs after every branch, so tapping any item closes the popup.
        popupWindow.dismiss();
    }

}
