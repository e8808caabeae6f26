/*
 * A RecyclerView for the conversation list that supplies its own context-menu info. Before a
 * child's context menu opens, that child's adapter position is saved in contextMenuInfo.
 * getContextMenuInfo hands this to the menu, so listeners can fetch the conversation with
 * getConversation. The handler refreshes the whole adapter on a message whose what is 0.
 */
package com.quanevik.qzbt.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;

import adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 */
public class EaseConversationList extends RecyclerView {

    public ConversationAdapter adapter;

    private final List<EMConversation> conversationList = new ArrayList<>();
    public final ContextMenuPosition contextMenuInfo = new ContextMenuPosition();

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * view, so messages sent from other threads are handled there.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    public EaseConversationList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            // The position is stored before delegating because the menu info is read while the
            // menu is built during the super call.
            contextMenuInfo.position = layoutManager.getPosition(originalView);
        }
        return super.showContextMenuForChild(originalView);
    }

    @Override
    public boolean showContextMenuForChild(View originalView, float x, float y) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            contextMenuInfo.position = layoutManager.getPosition(originalView);
        }
        return super.showContextMenuForChild(originalView, x, y);
    }

    @Nullable
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    /**
     * 根据position获取会话
     */
    public EMConversation getConversation(int position) {

        // Requires adapter to be set; the item at this adapter position is cast to EMConversation.
        return (EMConversation) adapter.getItem(position);
    }

    /**
     * 内部静态类，记录当前位置
     */
    public static class ContextMenuPosition implements ContextMenu.ContextMenuInfo {
        /**
         * Stays -1 until a context menu has opened, then keeps the last recorded position.
         */
        public int position = -1;
    }
}
