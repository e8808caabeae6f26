/*
 * Builds the chat input bar from ease_widget_chat_input_menu. Send passes non-blank text to
 * ChatInputMenuListener and clears the field. The more button toggles the extend menu, and
 * registerExtendMenuItem adds buttons there that close the menu before calling their own listener.
 * showDelete and hideDelete swap the input bar for the multi-select delete bar, whose actions the
 * host wires through the two setters. onBackPressed lets the host collapse the extend menu before
 * leaving.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/**
 * 聊天输入栏：输入框、发送按钮、“+”展开的扩展菜单（拍照、相册等），
 * 以及多选模式下替换输入栏的删除栏（取消 / 删除）。
 */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * All views are looked up once in the constructor; an id missing from the layout leaves its
     * field null, and the first use throws.
     */
    public final EditText editText;
    public final Button sendButton;
    public final Button moreButton;
    public final View inputBar;
    public final LinearLayout extendMenu;
    public final View deleteBar;
    public final View deleteMessage;
    public final View cancelDeleteMessage;
    /**
     * Public and nullable; sending with no listener still clears the field.
     */
    public ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children directly under this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        inputBar = findViewById(R.id.input_bar);
        editText = findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        moreButton = findViewById(R.id.btn_more);
        extendMenu = findViewById(R.id.extend_menu);
        deleteBar = findViewById(R.id.delete_bar);
        deleteMessage = findViewById(R.id.delete_message);
        cancelDeleteMessage = findViewById(R.id.cancel_delete_message);

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is sent, so "  hi " goes out with its spaces; trimming is
                // used only to drop input that is all blank.
                String text = editText.getText().toString();
                // 空白内容不发送
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // The field is cleared before the listener runs, so with no listener set the typed
                // text is lost.
                editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(text);
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes
                // GONE.
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** 在扩展菜单里加一项 */
    public void registerExtendMenuItem(String name, final int itemId, final ExtendMenuItemClickListener itemListener) {
        // Each call adds a new Button, so registering the same itemId twice gives two buttons.
        Button item = new Button(getContext());
        item.setText(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the item listener runs, so a listener that reopens it is
                // not undone.
                extendMenu.setVisibility(GONE);
                if (itemListener != null) {
                    itemListener.onClick(itemId, v);
                }
            }
        });
        // Zero size with weight 1 makes items share the extend menu's length equally along its
        // orientation.
        extendMenu.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** 在光标处插入文字 */
    public void insertText(String text) {
        // getSelectionStart is -1 when the field has no cursor, and clamping it to 0 inserts the
        // text at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        // Inserts at the selection start only; a selected range is kept, not replaced.
        editText.getText().insert(start, text);
        editText.requestFocus();
    }

    public void setDeleteMessageListener(OnClickListener listener) {
        deleteMessage.setOnClickListener(listener);
    }

    public void setCancelDeleteMessageListener(OnClickListener listener) {
        cancelDeleteMessage.setOnClickListener(listener);
    }

    /** 多选模式：显示删除栏，隐藏输入栏 */
    public void showDelete() {
        inputBar.setVisibility(GONE);
        // The extend menu is closed too so it does not stay open under the delete bar.
        extendMenu.setVisibility(GONE);
        deleteBar.setVisibility(VISIBLE);
    }

    public void hideDelete() {
        // The extend menu is not restored and stays closed after leaving multi-select.
        deleteBar.setVisibility(GONE);
        inputBar.setVisibility(VISIBLE);
    }

    /** 扩展菜单开着时返回键先收起它，返回 false；否则返回 true */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            extendMenu.setVisibility(GONE);
            return false;
        }
        // true tells the host nothing was consumed, so it can run its normal back handling.
        return true;
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
