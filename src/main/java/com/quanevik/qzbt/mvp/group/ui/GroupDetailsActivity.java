/*
 * Shows and edits one chat group's details, keyed by the groupId intent extra and the group object
 * from EMClient's group manager. initListener closes the screen at once when that group is
 * missing. Requests from initData and from click handlers go through the presenter's model, cast
 * to GroupInfoApi, and each uses a callback that holds the presenter; results come back through
 * the GroupView methods such as showGroupInfo, which fills groupInfo. Owner checks compare the
 * group owner with the current user and choose labels, edit rights and whether the group is
 * dismissed or left. Child screens and the exit dialog report back through onActivityResult with
 * request codes 5, 4 and 1.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.db.GroupPersonManager;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.ChangeGroupShop;
import com.quanevik.qzbt.bean.GroupInfoBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.ShopBean;
import com.quanevik.qzbt.databinding.EmActivityGroupDetailsBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;
import com.quanevik.qzbt.mvp.chat.ui.ExitGroupDialog;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.AppComponent;
import di.ActivityComponent;

import app.misc.manager.AppManager;
import app.group.ui.GroupIndustryClickListener;
import app.group.ui.IndustryAdapter;
import app.group.contract.GroupInfoApi;
import app.group.contract.GroupView;
import app.group.presenter.TeamQuitCallback;
import app.group.presenter.GroupInfoCallback;
import app.group.presenter.TeamInfoCallback;
import app.group.presenter.IndustryListCallback;
import app.group.presenter.TeamActionCallback;
import app.group.presenter.ShopChangeCallback;
import app.group.presenter.ShopSwitchCallback;
import app.group.presenter.ShopBindCallback;
import app.group.presenter.GroupFetchObserver;
import app.group.presenter.TeamPresenter;
import app.dialog.ChangeGroupTipDialog;
import app.dialog.DismissConsumer;
import app.dialog.IosTipDialog;
import app.dialog.SharePopup;
import app.dialog.ShopSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 群详情页面
 */
public class GroupDetailsActivity extends BaseMvpActivity<EmActivityGroupDetailsBinding> implements GroupView {

    /**
     * Read from the intent in initListener, and used as the key for the mute list, the share link
     * and the local conversation deleted on exit.
     */
    public String groupId;
    /**
     * Local group object; when it is null, initListener finishes before wiring anything, so the
     * handlers below use it without a null check.
     */
    public EMGroup group;
    public Button exitButton;
    public ProgressDialog progressDialog;
    public Switch muteSwitch;
    public TextView announcementView;
    public BaseQuickAdapter<IndustryBean, BaseViewHolder> industryAdapter;
    public ChangeGroupTipDialog tipDialog;
    public RelativeLayout businessLayout;
    /**
     * Server-side team data set by showGroupInfo; it stays null until that arrives, and several
     * click paths and the shop row handler return early while it is null.
     */
    public GroupInfoBean groupInfo;
    /**
     * Shop picker opened by showShopOptions; its row taps are handled by the listener built in
     * initListener.
     */
    public ShopSelectDialog shopPopup;
    /**
     * Tip dialog and timer from showShopDetail, kept so onDestroy can dispose the timer and
     * dismiss the dialog.
     */
    private IosTipDialog shopTipDialog;
    private io.reactivex.disposables.Disposable shopTipTimer;

    /**
     * Created in initComponent and attached in initView; its model is cast to GroupInfoApi for
     * every request.
     */
    public TeamPresenter presenter;

    public static final int NO_VALUE = 0;

    /**
     * True only when the owner is non-empty and equal to the current user, so a null or empty
     * owner counts as not owner.
     */
    public boolean isOwner(EMGroup group) {
        String owner = group.getOwner();
        return owner != null && !owner.isEmpty() && owner.equals(EMClient.getInstance().getCurrentUser());
    }

    /**
     * requireNonNull throws before the component is built if the app component is null; the
     * presenter is created only after that check passes.
     */
    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(component);
        builder.appComponent = component;
        builder.build();
        presenter = new TeamPresenter();
    }

    /**
     * Attaches this view to the presenter, so initComponent must already have created it.
     */
    @Override
    public void initView() {
            presenter.attachView(this);
    }

    /**
     * initData reads groupId, so this must run before it. Binds the views and registers this
     * activity as click listener for each row.
     */
    @Override
    public void initListener() {
        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        // Without a local group nothing below can work, so the screen closes and no listeners are
        // attached.
        if (group == null) {
            finish();
            return;
        }
        String st10 = getResources().getString(R.string.people);
        exitButton = findViewById(R.id.btn_exit_grp);
        RelativeLayout clearAllHistory = findViewById(R.id.rl_change_group_name);
        RelativeLayout rl_group_id = findViewById(R.id.rl_group_id);
        rl_group_id.setVisibility(View.VISIBLE);
        TextView tv_group_id_value = findViewById(R.id.tv_group_id_value);
        RelativeLayout rl_switch_block_groupmsg = findViewById(R.id.rl_switch_block_groupmsg);
        muteSwitch = findViewById(R.id.switch_btn);
        // The switch starts checked only when the stored mute list exists and contains this id; a
        // null list means not muted.
        boolean isGroupMsgBlocked = false;
        List<String> mutes = AppManager.getInstance().mutedGroups.getList();
        isGroupMsgBlocked = mutes != null && mutes.contains(groupId);
        muteSwitch.setChecked(isGroupMsgBlocked);
        RelativeLayout searchGroupHistory = findViewById(R.id.rl_search);
        RelativeLayout rl_group_member = findViewById(R.id.rl_group_member);
        businessLayout = findViewById(R.id.to_business);
        RelativeLayout announcementLayout = findViewById(R.id.layout_group_announcement);
        announcementView = findViewById(R.id.tv_group_announcement_value);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.drawable.ease_mm_title_back);
        titleBar.setLeftLayoutClickListener(this);
        titleBar.setRightLayoutClickListener(this);
        sharePopup = new SharePopup(this);
        tv_group_id_value.setText(groupId);
        // The current user as owner gets the dismiss label and anyone else the exit label;
        // onActivityResult later makes the same owner choice for the request.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            exitButton.setText(getString(R.string.dismiss_group));
        } else {
            exitButton.setText(getString(R.string.Exit_the_group_chat));
        }
        exitButton.setOnClickListener(this);
        clearAllHistory.setOnClickListener(this);
        rl_group_member.setOnClickListener(this);
        rl_switch_block_groupmsg.setOnClickListener(this);
        searchGroupHistory.setOnClickListener(this);
        announcementLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);

        tipDialog = new ChangeGroupTipDialog(this);

        RecyclerView recyclerView = findViewById(R.id.industry_recycler);
        industryAdapter = new IndustryAdapter(this, R.layout.item_industry);
        recyclerView.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new GroupIndustryClickListener(this));

        shopPopup = new ShopSelectDialog(this);
        // Handles a tap on a shop row: the picker closes first, then nothing is sent while
        // groupInfo or the tapped item is null.
        com.chad.library.adapter.base.listener.SimpleClickListener shopClickListener = new com.chad.library.adapter.base.listener.SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (shopPopup.dialog.isShowing()) {
                    shopPopup.dialog.dismiss();
                }
                if (groupInfo == null) {
                    return;
                }
                ShopBean shop = (ShopBean) adapter.getItem(position);
                if (shop == null) {
                    return;
                }
                showLoading2();
                // The owner switches the group's shop directly by group id; a member sends a join
                // request that needs the server team id, which is why groupInfo must be loaded.
                if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                    ((GroupInfoApi) presenter.model).updateGroupMember(shop.getId(), groupId)
                            .execute(new ShopSwitchCallback(presenter, shop));
                } else {
                    //申请商店
                    ((GroupInfoApi) presenter.model).joinGroupRequest(shop.getId(), groupInfo.getId())
                            .execute(new ShopChangeCallback(presenter, shop));
                }
            }
        };
        shopPopup.recyclerView.addOnItemTouchListener(shopClickListener);

        // Only the owner gets the change-shop row shown and clickable; for others this code leaves
        // it untouched.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            binding.rlChangeShop.setVisibility(View.VISIBLE);
            binding.rlChangeShop.setOnClickListener(this);
        }

    }

    /**
     * Shows the loader and starts four requests at once: the chat-service group, server group
     * info, the industry list and member info. Their results arrive on their own through the
     * presenter, so nothing may rely on their order.
     */
    @Override
    public void initData() {
        showLoading2();
        ((GroupInfoApi) presenter.model).getEmGroup(groupId).subscribe(new GroupFetchObserver(presenter));
        ((GroupInfoApi) presenter.model).getGroupInfo(groupId).execute(new GroupInfoCallback(presenter));
        ((GroupInfoApi) presenter.model).getIndustryList().execute(new IndustryListCallback(presenter));
        ((GroupInfoApi) presenter.model).getGroupMemberInfo(groupId).execute(new TeamInfoCallback(presenter));
    }

    /**
     * Reports RESULT_OK to the caller before closing, as onBackPressed does.
     */
    public void back(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public SharePopup sharePopup;

    /**
     * Leaving by back always reports RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Dispatches by view id every click registered in initListener and the title bar.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.left_layout) {
            onBackPressed();
        } else if (i == R.id.right_layout) {// 点击分享
            View decorView = getWindow().getDecorView();
            // The share link carries groupId as a query value.
            String url = "https://www.download-portal.example/h5/#/pages/download/download?groupId=" + groupId;
            String title = getString(R.string.app_name);
            PopupWindow popupWindow = sharePopup.popupWindow;
            // The popup is set up and shown only when it exists and is not already open, so a
            // second tap while it shows does nothing.
            if (popupWindow != null && !popupWindow.isShowing()) {
                sharePopup.shareUrl = url;
                sharePopup.shareTitle = title;
                if (!TextUtils.isEmpty("")) {
                    sharePopup.shareDescription = "";
                }
                if (!TextUtils.isEmpty("")) {
                    sharePopup.shareImage = "";
                }
                sharePopup.popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
                // Dims the window behind the popup to half opacity.
                sharePopup.setBackgroundAlpha(0.5F);
            }
        } else if (i == R.id.rl_group_member) {// 群成员管理页面
            // Member management needs the server team id, so the tap is ignored until group info
            // has loaded.
            if (groupInfo == null) {
                return;
            }
            // The member screen gets the server team id as teamId and the team number as groupId.
            startActivity(new Intent(this, GroupMemberActivity.class)
                    .putExtra("teamId", groupInfo.getId())
                    .putExtra("isOwner", isOwner(group))
                    .putExtra("groupId", groupInfo.getTeamnumber()));
        } else if (i == R.id.rl_switch_block_groupmsg) {

            // The switch is toggled by hand from its current state: checked means unmute by
            // removing the id, unchecked means mute by adding it. Either way the whole list is
            // saved back.
            if (muteSwitch.isChecked()) {
                AppManager manager = AppManager.getInstance();
                List<String> mutes = manager.mutedGroups.getList();
                // A missing stored list is treated as empty so the save below still writes a list.
                if (mutes == null) {
                    mutes = new ArrayList<>();
                }
                mutes.remove(groupId);
                manager.mutedGroups.saveList(mutes);
                muteSwitch.setChecked(false);

            } else {
                AppManager manager = AppManager.getInstance();
                List<String> mutes = manager.mutedGroups.getList();
                if (mutes == null) {
                    mutes = new ArrayList<>();
                }
                // Keeps the id from being stored twice when muting.
                if (!mutes.contains(groupId)) {
                    mutes.add(groupId);
                }
                manager.mutedGroups.saveList(mutes);
                muteSwitch.setChecked(true);

            }

        } else if (i == R.id.rl_change_group_name) {
            // Renaming is owner-only; a member gets a tip, and an owner's tap is ignored until
            // groupInfo exists to pass to the editor.
            if (isOwner(group)) {
                if (groupInfo == null) {
                    return;
                }
                // Request code 5 returns to onActivityResult, which writes the new name into
                // groupInfo and the title.
                startActivityForResult(new Intent(this, EditGroupNameActivity.class).putExtra("data", groupInfo), 5);
            } else {
                tipDialog.showTip("当前只有群主才能修改群名称！！");
            }

        //修改群公告
        } else if (i == R.id.layout_group_announcement) {
            if (isOwner(group)) {
                if (groupInfo == null) {
                    return;
                }
                // Request code 4 returns the new announcement to onActivityResult.
                startActivityForResult(new Intent(this, EditGroupAnnouncementActivity.class).putExtra("data", groupInfo), 4);
            } else {
                tipDialog.showTip("当前只有群主才能修改群公告！");
            }
        } else if (i == R.id.rl_search) {
            startActivity(new Intent(this, GroupSearchMessageActivity.class).putExtra("groupId", group.getGroupId()));
        } else if (i == R.id.btn_exit_grp) {
            // Both cases open the same exit dialog under request code 1; only the owner gets the
            // dismiss extra, and onActivityResult repeats the owner check to choose delete or
            // quit.
            if (isOwner(group)) {
                startActivityForResult(new Intent(this, ExitGroupDialog.class).putExtra("dismiss", true), 1);
            } else {
                startActivityForResult(new Intent(this, ExitGroupDialog.class), 1);
            }
        } else if (i == R.id.to_business) {
            // Users who are not marked as business are sent to shop management instead of having
            // their shops fetched.
            if (!SharePreferenceManager.getInstance().isBusiness()) {
                showMessage("请先申请店铺");
                Intent intent = new Intent(this, ShopMangerActivity.class);
                startActivity(intent);
                return;
            }
            // Uses the same request and callback as the change-shop row below, so both paths end
            // in the same shop handling.
            showLoading2();
            ((GroupInfoApi) presenter.model).getShopList().execute(new ShopBindCallback(presenter));
        } else if (i == R.id.rl_change_shop) {
            showLoading2();
            ((GroupInfoApi) presenter.model).getShopList().execute(new ShopBindCallback(presenter));
        }
    }

    /**
     * Any result other than RESULT_OK, including a closed dialog, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The progress dialog is created once, on the first OK result, and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        switch (requestCode) {
            case 5:// 修改群名称
                // An empty or missing name leaves groupInfo and the title unchanged.
                String newName = data.getStringExtra("groupName");
                if (!TextUtils.isEmpty(newName)) {

                    groupInfo.setTeamname(newName);
                    ((TextView) findViewById(R.id.group_name)).setText(newName);
                }
                break;
            case 4:
                String message = data.getStringExtra("groupAnnouncement");
                // Only a non-empty announcement is applied, so an empty one never clears the shown
                // text.
                if (!TextUtils.isEmpty(message)) {
                    groupInfo.setTeamnotice(message);
                    if (TextUtils.isEmpty(message)) {
                        announcementView.setVisibility(View.GONE);
                    } else {
                        announcementView.setVisibility(View.VISIBLE);
                        announcementView.setText(message);
                    }
                }
                break;

            // The exit dialog was confirmed: the owner deletes the group and anyone else quits it,
            // each with a callback bound to the presenter.
            case 1:
                showLoading2();
                if (isOwner(group)) {
                    ((GroupInfoApi) presenter.model).deleteGroup(groupId).execute(new TeamQuitCallback(presenter));
                } else {

                    ((GroupInfoApi) presenter.model).quitGroup(groupId).execute(new TeamActionCallback(presenter));
                }

                break;

        }
    }

    // 解散或者退出群
    @Override
    public void onRefreshDone() {
        // 更新本地数据
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        // The group is recorded as exited only after its local conversation has been deleted along
        // with its messages.
        SharePreferenceManager.getInstance().setExitedGroup(groupId);
        finish();
        // The open chat screen, reached through its static instance field, is also closed so the
        // user is not left inside the group that was just left or dismissed.
        Activity chatActivity = ChatActivity.instance;
        if (chatActivity != null) {
            chatActivity.finish();
        }
    }

    /**
     * Stores the team as groupInfo, which unblocks the click paths that need it, and shows its
     * name; an empty notice hides the announcement row instead of showing blank text.
     */
    @Override
    public void showGroupInfo(GroupInfoBean team) {
        groupInfo = team;
        ((TextView) findViewById(R.id.group_name)).setText(team.getTeamname());
        // 公告
        String n = team.getTeamnotice();
        if (TextUtils.isEmpty(n)) {
            announcementView.setVisibility(View.GONE);
        } else {
            announcementView.setVisibility(View.VISIBLE);
            announcementView.setText(n);
        }
    }

    /**
     * Only makes the business row visible; nothing in this class hides it again.
     */
    @Override
    public void showEmptyGroup() {
        businessLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the whole industry list with the fetched one.
     */
    @Override
    public void showIndustryList(List<IndustryBean> industries) {
        industryAdapter.setNewData(industries);
    }

    /**
     * Fills the picker with the fetched shops and opens it; a row tap then runs the handler wired
     * in initListener.
     */
    @Override
    public void showShopOptions(List<ShopBean> shops) {
        shopPopup.setShops(shops);
        shopPopup.show();
    }

    /**
     * Confirms a member's shop request with a tip. Each call builds a new dialog and timer and
     * replaces the stored ones, so onDestroy only handles the latest pair.
     */
    @Override
    public void showShopDetail(ShopBean shop) {
        IosTipDialog iosTipDialog = new IosTipDialog(this);
        shopTipDialog = iosTipDialog;
        iosTipDialog.tipText.setText("提交成功，请耐心等待群主审核");
        if (!iosTipDialog.dialog.isShowing()) {
            iosTipDialog.dialog.show();
            // close the tip after three seconds
            shopTipTimer = io.reactivex.Observable.timer(3L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DismissConsumer(iosTipDialog));
        }
    }

    /**
     * Writes the new shop name and logo for the current user in this group to the local member
     * store, then posts a ChangeGroupShop event that carries no fields.
     */
    @Override
    public void showSelectedShop(ShopBean shop) {
        GroupPersonManager.getInstance(this).updateShop(shop.getName(), shop.getShoplogo(), EMClient.getInstance().getCurrentUser(), groupId);
        showMessage("变更成功");
        //改群中的店铺信息
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        ChangeGroupShop event = new ChangeGroupShop();
        // The event is stored under its class while holding that map's lock, replacing any earlier
        // ChangeGroupShop. It is then posted.
        eventBus.postSticky(event);
    }

    /**
     * Detaches the presenter, disposes any pending auto-close timer and dismisses dialogs still
     * showing before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        if (shopTipTimer != null) {
            shopTipTimer.dispose();
        }
        if (shopTipDialog != null && shopTipDialog.dialog.isShowing()) {
            shopTipDialog.dialog.dismiss();
        }
        if (tipDialog != null && tipDialog.dialog.isShowing()) {
            tipDialog.dialog.dismiss();
        }
        super.onDestroy();
    }
}
