/*
 * Lists a group's members page by page from GroupMemberPresenter, lets the user pick one, and
 * removes that member after a reason screen confirms. Pages are requested with pageIndex, which
 * starts at 1 and advances after each delivered page; the presenter answers through
 * showGroupMembers or onMembersLoadFailed. selectedPosition holds the single selected row, or -1
 * for none. A RESULT_OK from the reason screen deletes that row locally and sets dataChanged,
 * which back navigation reports to the caller as RESULT_OK.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupMemberBean;
import com.quanevik.qzbt.databinding.ActivityRemoveGroupMemebersBinding;

import common.util.AppUtils;
import di.AppComponent;
import di.ActivityComponent;
import app.dialog.CustomLoadMoreView;
import app.group.contract.GroupMemberView;
import app.group.presenter.GroupMemberPresenter;
import app.group.ui.RemoveMemberRefreshListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RemoveMemberActivity extends BaseMvpActivity<ActivityRemoveGroupMemebersBinding>
        implements GroupMemberView {

    /**
     * Created in initComponent; initView and initData call it, so they rely on initComponent
     * having run first.
     */
    public GroupMemberPresenter presenter;
    public BaseQuickAdapter<GroupMemberBean, BaseViewHolder> memberAdapter;
    public int teamId;
    /**
     * The 1-based number of the next page to request; showGroupMembers replaces the list when it
     * is 1 and appends otherwise.
     */
    public int pageIndex = 1;
    /**
     * Adapter index of the checked member, or -1 for none; both the remove button and
     * onActivityResult act on this index.
     */
    public int selectedPosition = -1;
    /**
     * Set once a removal succeeds, so onBackPressed returns RESULT_OK to the caller.
     */
    public boolean dataChanged = false;

    @Override
    public void initData() {
        teamId = getIntent().getIntExtra("teamId", 0);
        // Shows the refresh indicator for the first load; the load callbacks use isRefreshing to
        // decide whether to update the remove button.
        binding.swipeLayout.setRefreshing(true);
        presenter.loadMembers(teamId, pageIndex);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.remove.setOnClickListener(this);
        binding.swipeLayout.setOnRefreshListener(new RemoveMemberRefreshListener(this));
        memberAdapter = new BaseQuickAdapter<GroupMemberBean, BaseViewHolder>(
                R.layout.item_group_member2, null) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position, List<Object> payloads) {

                final BaseViewHolder vh = holder;
                // A non-empty payload, as sent by the item click's notifyItemChanged(pos, ""),
                // only updates the check box; an empty payload runs the full bind through convert.
                if (payloads.isEmpty()) {
                    onBindViewHolder(vh, position);
                } else {
                    vh.setChecked(R.id.check_view, position == selectedPosition);
                }
            }

            @Override
            public void convert(BaseViewHolder holder, GroupMemberBean item) {
                holder.setText(R.id.member_name, item.getUname());
                // The tag shows only when utid is "1"; its text depends on whether isadmin is "1".
                boolean isAuthorization = "1".equals(item.getUtid());
                holder.getView(R.id.member_tag).setVisibility(isAuthorization ? View.VISIBLE : View.INVISIBLE);
                if ("1".equals(item.getIsadmin())) {
                    holder.setText(R.id.member_tag, "群主");
                } else {
                    holder.setText(R.id.member_tag, "商户");
                }
                // Checked when the item's index in the adapter data, found with indexOf on each
                // full bind, equals selectedPosition.
                holder.setChecked(R.id.check_view, memberAdapter.getData().indexOf(item) == selectedPosition);
                loadImage((ImageView) holder.getView(R.id.member_img), item.getUimg());
            }
        };
        memberAdapter.setLoadMoreView(new CustomLoadMoreView(false));
        memberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current pageIndex, which showGroupMembers has already advanced past
                // the last delivered page.
                presenter.loadMembers(teamId, pageIndex);
            }
        }, binding.memberRecycler);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: tapping the selected row clears the selection, and tapping
                // another row moves it. Example: with row 2 selected, tapping 5 sets 5 and redraws
                // rows 5 and 2; tapping 5 again sets -1 and redraws only row 5.
                int oldSelected = selectedPosition;
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }

                //刷新
                if (selectedPosition != -1) {
                    memberAdapter.notifyItemChanged(selectedPosition, "");
                }
                if (oldSelected != -1) {
                    memberAdapter.notifyItemChanged(oldSelected, "");
                }
            }
        });
        binding.memberRecycler.setAdapter(memberAdapter);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        // Throws NullPointerException at once if appComponent is null; the presenter itself is
        // constructed directly below.
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new GroupMemberPresenter();
    }

    @Override
    public void onMembersLoadFailed(String msg) {
        // The remove button is hidden only when the failed load was a refresh; a failed load-more
        // just marks the footer as failed.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
            binding.remove.setVisibility(View.GONE);
        }

        showMessage(msg);

        memberAdapter.loadMoreFail();
    }

    @Override
    public void showGroupMembers(List<GroupMemberBean> groupMemberBeanList) {
        //移除商户自己
        String uid = String.valueOf(AppUtils.getUserInfo().getId());
        int received = groupMemberBeanList.size();
        // Drops only the first entry whose uid equals the current user's id as a string, so users
        // never appear as a choice for removing themselves.
        Iterator<GroupMemberBean> iterator = groupMemberBeanList.iterator();
        while (iterator.hasNext()) {
            GroupMemberBean next = iterator.next();
            if (next.getUid().equals(uid)) {
                iterator.remove();
                break;
            }
        }

        //显示
        if (pageIndex == 1) {
            // Page 1 replaces the adapter's data; later pages are appended to it.
            memberAdapter.setNewData(groupMemberBeanList);
        } else {
            memberAdapter.addData(groupMemberBeanList);
        }
        // The button follows the list's emptiness only after a refresh, including the initial
        // load; appended pages leave it as it is.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
            if (groupMemberBeanList.isEmpty()) {
                binding.remove.setVisibility(View.GONE);
            } else {
                binding.remove.setVisibility(View.VISIBLE);
            }
        }
        // A page with fewer than 50 entries, as sent (before the self-removal above), is the last page.
        if (received < 50) {
            memberAdapter.loadMoreEnd();
        } else {
            memberAdapter.loadMoreComplete();
        }

        // Advances after every delivered page, including the last one.
        pageIndex++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK is taken as the reason screen's success.
        // The row removed is the one selected when remove was tapped, which onClick ensures is not
        // -1.
        if (resultCode == RESULT_OK) {
            dataChanged = true;
            memberAdapter.getData().remove(selectedPosition);
            // An emptied list gets a full refresh; otherwise only the removed row is animated out.
            if (memberAdapter.getData().isEmpty()) {
                memberAdapter.notifyDataSetChanged();
            } else {
                memberAdapter.notifyItemRemoved(selectedPosition);
            }
            // Reset because the old index no longer refers to the member that was removed.
            selectedPosition = -1;
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_layout) {
            onBackPressed();
        } else if (id == R.id.remove) {
            // Removal needs a selection; the next check compares the member's uid with the current
            // user's id as a string.
            if (selectedPosition == -1) {
                showMessage("你没有选择群成员");
                return;
            }
            GroupMemberBean user = memberAdapter.getItem(selectedPosition);
            //不能删除自己
            if (user.getUid().equals(AppUtils.getUserInfo().getId() + "")) {
                showMessage("你不能移除自己！");
                return;
            }

            // Opens the reason screen with request code 116, passing through the group id and the
            // selected member bean.
            startActivityForResult(new Intent(this, RemoveMemberReasonActivity.class)
                    .putExtra("groupId", getIntent().getStringExtra("groupId"))
                    .putExtra("user", user), 116);
        }
    }
}
