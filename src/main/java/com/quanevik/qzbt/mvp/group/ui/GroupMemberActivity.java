/*
 * Lists a group's members page by page in a grid with pull-to-refresh and load-more, keyed by the
 * teamId intent extra. initData and onActivityResult each start from page 1 through the presenter.
 * Loaded pages return through showGroupMembers, which advances the shared page counter and keeps
 * the member flagged as admin at the top. When the isOwner extra is set, a footer opens member
 * removal, and an OK result from it reloads the list.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupMemberBean;
import com.quanevik.qzbt.databinding.ActivityGroupMemebersBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.AppComponent;
import di.ActivityComponent;

import app.group.ui.GroupMemberAdapter;
import app.group.ui.GroupMemberItemClickListener;
import app.group.ui.GroupMemberLoadMoreListener;
import app.group.ui.GroupMemberRefreshListener;
import app.group.contract.GroupMemberView;
import app.group.presenter.GroupMemberPresenter;
import app.dialog.CustomLoadMoreView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GroupMemberActivity extends BaseMvpActivity<ActivityGroupMemebersBinding> implements GroupMemberView {

    /**
     * Created in initComponent and attached in initView, before initData starts the first load.
     */
    public GroupMemberPresenter presenter;
    /**
     * Next page to request: it starts at 1, grows after each loaded page and goes back to 1 on a
     * reload.
     */
    public int page = 1;
    /**
     * Server team id from the intent; it is NO_VALUE (0) when the extra is missing.
     */
    public int teamId;
    public BaseQuickAdapter<GroupMemberBean, BaseViewHolder> adapter;

    /**
     * Whether the admin member has already been moved to index 0; it is reset when page 1 arrives.
     */
    public boolean hasOwner;

    public static final int NO_VALUE = 0;

    @Override
    public void initComponent(AppComponent applicationComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(applicationComponent);
        builder.appComponent = applicationComponent;
        builder.build();
        presenter = new GroupMemberPresenter();
    }

    @Override
    public void initView() {
            presenter.attachView(this);
    }

    /**
     * With isOwner set, the removal footer is added, centred and treated as a grid cell, and a
     * custom load-more view is used; without it only the member list is shown.
     */
    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.swipeLayout.setOnRefreshListener(new GroupMemberRefreshListener(this));
        int width = AutoSizeUtils.dp2px(this, 10);
        adapter = new GroupMemberAdapter(this, R.layout.item_group_member1, width);
        adapter.setOnLoadMoreListener(new GroupMemberLoadMoreListener(this), binding.gridView);
        binding.gridView.addOnItemTouchListener(new GroupMemberItemClickListener(this));
        if (getIntent().getBooleanExtra("isOwner", false)) {
            View footView = LayoutInflater.from(this).inflate(R.layout.layout_member_remove, binding.gridView, false);
            adapter.addFooterView(footView);
            View view = adapter.getFooterLayout().getChildAt(0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(params);
            //设置footview为流模式，即作为item对待
            adapter.setFooterViewAsFlow(true);
            adapter.setLoadMoreView(new CustomLoadMoreView(false));
            footView.setOnClickListener(this);
        }

        adapter.setEnableLoadMore(true);
        binding.gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A missing teamId extra yields 0, which is still sent to the presenter.
        teamId = getIntent().getIntExtra("teamId", NO_VALUE);
        binding.swipeLayout.setRefreshing(true);
        presenter.loadMembers(teamId, page);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.left_layout) {
            onBackPressed();
        } else if (i == R.id.member_remove_foot) {
            // Request code 115; a RESULT_OK coming back triggers a reload from page 1.
            startActivityForResult(new Intent(this, RemoveMemberActivity.class)
                    .putExtra("groupId", getIntent().getStringExtra("groupId"))
                    .putExtra("teamId", teamId), 115);
        }
    }

    /**
     * Page 1 replaces the data after swapping the first admin into index 0; later pages are
     * appended.
     */
    @Override
    public void showGroupMembers(List<GroupMemberBean> members) {
        if (page == 1) {
            hasOwner = false;
            for (int i = 0; i < members.size(); i++) {
                if ("1".equals(members.get(i).getIsadmin())) {
                    hasOwner = true;
                    //如果有群主则把群主放在第一个位置
                    Collections.swap(members, 0, i);
                    break;
                }
            }
            adapter.setNewData(members);
        } else {
            adapter.addData(members);
        }
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // A page shorter than 50 ends load-more. For example, 50 items allow another load and 37
        // stop it; a last page of exactly 50 costs one more request, whose short or empty reply
        // then ends it.
        if (members.size() < 50) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // When no earlier page held the owner, only the final members.size() positions are
        // scanned. A match is swapped to position 0, and notifyItemChanged is called for both positions.
        if (!hasOwner) {
            for (int i = adapter.getData().size() - members.size(); i < adapter.getData().size(); i++) {
                if ("1".equals(adapter.getData().get(i).getIsadmin())) {
                    hasOwner = true;
                    Collections.swap(adapter.getData(), 0, i);
                    adapter.notifyItemChanged(0);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Advanced only on success, so a failed page is asked for again by the next load-more.
        page++;
    }


    /**
     * Stops the refresh spinner, shows the error and marks load-more failed; page is unchanged, so
     * a retry asks for the same page.
     */
    @Override
    public void onMembersLoadFailed(String message) {
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        showMessage(message);
        adapter.loadMoreFail();
    }

    /**
     * Any OK result restarts from page 1, so the list is replaced instead of appended.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            page = 1;
            binding.swipeLayout.setRefreshing(true);
            presenter.loadMembers(teamId, page);
        }
    }

    /**
     * Detaches the presenter before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
