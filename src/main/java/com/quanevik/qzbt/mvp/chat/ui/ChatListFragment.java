/*
 * Lists the IM client's conversations with the most recent last message first, and links to the
 * news, notice, join-group and create-group screens. initView creates the adapter and the offline
 * banner. initListener, which needs that adapter, wires the clicks and registers the IM message
 * and connection listeners, and onDestroyView removes both. Incoming messages, resume, unhide, a
 * successful group result, a deletion and initData all go through refreshConversations, which
 * rereads every conversation and replaces the adapter data.
 */
package com.quanevik.qzbt.mvp.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.quanevik.qzbt.databinding.EmChatNeterrorItemBinding;
import com.quanevik.qzbt.databinding.FragmentChatListBinding;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;
import com.quanevik.qzbt.mvp.group.ui.SearchGroupActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NotificationActivity;
import com.quanevik.qzbt.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import adapter.ConversationAdapter;
import app.dialog.AddressPickerPopup;
import app.dialog.JoinGroupDialog;
import app.misc.manager.AppManager;
import di.AppComponent;

/**
 * 消息（首页第一个标签）：会话列表（最新的在前），平台新闻和通知入口，右上角菜单加入或创建群。
 */
public class ChatListFragment extends BaseFragment<FragmentChatListBinding> implements JoinGroupDialog.JoinGroupListener {

    /**
     * Both request codes get the same handling in onActivityResult, which checks only the result
     * code.
     */
    public static final int REQUEST_CODE_SEARCH_GROUP = 1;
    public static final int REQUEST_CODE_BUILD_GROUP = 2;
    /**
     * Menu item id for the delete entry; onContextItemSelected passes any other id on to super.
     */
    public static final int MENU_DELETE_CONVERSATION = 1;

    /**
     * Null until initView runs; refreshConversations returns early while it is null.
     */
    public ConversationAdapter adapter;
    /**
     * Only the first, empty list handed to the adapter. refreshConversations gives the adapter a
     * new list each time and never fills this one.
     */
    public final List<EMConversation> conversations = new ArrayList<>();
    /**
     * Created on the first "join group" tap and reused after that.
     */
    public JoinGroupDialog joinGroupDialog;
    /**
     * Created on the first join-by-area request and reused for later picks.
     */
    public AddressPickerPopup addressPopup;
    /**
     * The banner is shown or hidden through errorItemContainer's visibility, not through this
     * binding.
     */
    public EmChatNeterrorItemBinding errorItem;

    /** 收到消息刷新列表（回调在 IM 的工作线程上，刷新切回主线程） */
    public final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The incoming messages are not used; the list is rebuilt from every conversation the
            // client holds.
            AndroidSchedulers.mainThread().scheduleDirect(() -> refreshConversations());
        }
    };

    /** 连接断开时在列表上方提示 */
    public final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> showNetError(false));
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Every disconnect shows the same banner; errorCode is not examined.
            AndroidSchedulers.mainThread().scheduleDirect(() -> showNetError(true));
        }
    };

    @Override
    public void initComponent(AppComponent appComponent) {
    }

    @Override
    public void initView() {
        EaseConversationList listView = binding.conversationListView;
        // A layout manager that the list already has is kept; a vertical one is added only when
        // none is set.
        if (listView.getLayoutManager() == null) {
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        adapter = new ConversationAdapter(conversations);
        // The list view keeps the adapter in its own field as well as in RecyclerView's, so both
        // are set.
        listView.adapter = adapter;
        listView.setAdapter(adapter);
        // 长按会话弹出删除菜单
        registerForContextMenu(listView);

        // The banner is inflated straight into its container with fixed text, then hidden until a
        // disconnect arrives.
        errorItem = EmChatNeterrorItemBinding.inflate(LayoutInflater.from(getActivity()), binding.errorItemContainer, true);
        errorItem.tvConnectErrormsg.setText("网络连接不可用，请检查网络");
        showNetError(false);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                EMConversation conversation = adapter.getItem(position);
                // The adapter's getItem gives null for a position outside its data, so the tap is
                // ignored then.
                if (conversation == null) {
                    return;
                }
                // Group chats map to 2, chat rooms to 3 and every other type to 1. For example, a
                // GroupChat conversation opens ChatActivity with its id as userId and chatType 2.
                int chatType = conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2
                        : conversation.getType() == EMConversation.EMConversationType.ChatRoom ? 3 : 1;
                startActivity(new Intent(getActivity(), ChatActivity.class)
                        .putExtra("userId", conversation.conversationId())
                        .putExtra("chatType", chatType));
            }
        });
        // The fragment is the click listener for the menu and both entry views, and onClick tells
        // them apart by comparing the view.
        binding.menu.setOnClickListener(this);
        binding.platformNews.platformNews.setOnClickListener(this);
        binding.platformNotification.platformNotification.setOnClickListener(this);
        // These registrations are removed in onDestroyView. Adding them again without removing
        // them would deliver each event twice.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    public void initData() {
        refreshConversations();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.menu) {
            // A new popup is built on each tap, with item ids 1 (join) and 2 (create).
            PopupMenu popupMenu = new PopupMenu(getActivity(), binding.menu);
            popupMenu.getMenu().add(0, 1, 0, "加入群组");
            popupMenu.getMenu().add(0, 2, 1, "创建群组");
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Id 1 opens the join dialog; the only other id added, 2, opens group creation
                    // for a result.
                    if (item.getItemId() == 1) {
                        if (joinGroupDialog == null) {
                            joinGroupDialog = new JoinGroupDialog(getActivity(), ChatListFragment.this);
                        }
                        joinGroupDialog.dialog.show();
                    } else {
                        startActivityForResult(new Intent(getActivity(), BuildGroupActivity.class), REQUEST_CODE_BUILD_GROUP);
                    }
                    return true;
                }
            });
            popupMenu.show();
        } else if (v == binding.platformNews.platformNews) {
            startActivity(new Intent(getActivity(), NewsActivity.class));
        } else if (v == binding.platformNotification.platformNotification) {
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        }
    }

    /** 输入群编号加入 */
    @Override
    public void onJoin(String businessId) {
        // The input is trimmed, so blank or whitespace-only text stops here; for example "  123 "
        // searches for "123".
        if (TextUtils.isEmpty(businessId.trim())) {
            showMessage("请输入群编号");
            return;
        }
        startActivityForResult(new Intent(getActivity(), SearchGroupActivity.class)
                .putExtra("groupId", businessId.trim()), REQUEST_CODE_SEARCH_GROUP);
    }

    /** 按地区加入：先选地区 */
    @Override
    public void onJoinByArea() {
        if (addressPopup == null) {
            addressPopup = new AddressPickerPopup(this, getActivity(), -1);
        }
        addressPopup.show(getActivity().getWindow().getDecorView());
    }

    @Override
    public void onAddressPicked(CharSequence addressText, String provinceId, String cityId, String areaId) {
        // The picker reports each level (province, city, area): the search starts once, on the area.
        if (TextUtils.isEmpty(areaId)) return;
        // Only the display text goes to the search screen; the province, city and area ids are not
        // passed.
        startActivityForResult(new Intent(getActivity(), SearchGroupActivity.class)
                .putExtra("address", addressText.toString()), REQUEST_CODE_SEARCH_GROUP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 入群或建群后重新同步群列表
        if (resultCode == Activity.RESULT_OK) {
            // Any request code counts here, as long as the result is RESULT_OK.
            AppManager.getInstance().loadGroups(null);
            refreshConversations();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Each long press on a conversation offers this single delete entry.
        menu.add(0, MENU_DELETE_CONVERSATION, 0, "删除会话");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The fragment handles the event only if the item is the delete entry and its menuInfo
        // carries the list position; otherwise super handles it.
        if (item.getItemId() != MENU_DELETE_CONVERSATION
                || !(item.getMenuInfo() instanceof EaseConversationList.ContextMenuPosition)) {
            return super.onContextItemSelected(item);
        }
        int position = ((EaseConversationList.ContextMenuPosition) item.getMenuInfo()).position;
        // A negative position gives no conversation, so nothing is deleted, yet the event still
        // counts as handled.
        EMConversation conversation = position < 0 ? null : binding.conversationListView.getConversation(position);
        if (conversation != null) {
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
            refreshConversations();
            // The unread badge is recounted only when the host is MainActivity.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateUnreadBadge();
            }
        }
        return true;
    }

    /**
     * 重新读取全部会话，按最后一条消息的时间从新到旧排列；还没有消息的会话排在最后。
     */
    public void refreshConversations() {
        // Listener callbacks and onResume can arrive before initView or after the view is gone, so
        // both references are checked.
        if (binding == null || adapter == null) {
            return;
        }
        // The conversations are copied into a new list, so sorting never touches the client's own
        // map.
        List<EMConversation> list = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation o1, EMConversation o2) {
                // Passing o2 first gives newest-first order. For example, times 200 and 100 put
                // the 200 conversation first, and a conversation with no message counts as 0, so
                // it goes last. Long.compare avoids the overflow that subtracting the times could
                // cause.
                return Long.compare(lastTime(o2), lastTime(o1));
            }
        });
        adapter.setNewData(list);
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    public void showNetError(boolean show) {
        if (binding != null) {
            binding.errorItemContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume shows changes made while another screen was in front.
        refreshConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hidden tabs still receive messages, so the list is rebuilt when this tab shows
            // again.
            refreshConversations();
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before the view goes, so no callback refreshes a list that no
        // longer exists.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroyView();
    }
}
