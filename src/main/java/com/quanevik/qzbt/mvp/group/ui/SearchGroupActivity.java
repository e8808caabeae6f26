/*
 * Searches for groups, either by address with paged results or by a single group number, and lets
 * the user join one from the list. initData picks the mode from the "groupId" extra: when it is
 * empty, the presenter's loadGroups pages through address matches; otherwise the model's
 * getGroupDetail fetches one group. The presenter reports back through showGroupList,
 * showEmptyState, showGroup, onJoinSuccess and showError, which update the adapter, the result tip
 * and the join dialog. pageIndex is shared between requests and responses. Dismissing the join
 * dialog always leaves the screen, and returns RESULT_OK after a successful join.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupBean;
import com.quanevik.qzbt.databinding.ActivitySearchGroupBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.group.contract.GroupListApi;
import app.group.contract.GroupListView;
import app.group.presenter.GroupPresenter;
import app.group.presenter.GroupJoinCallback;
import app.group.presenter.GroupInfoCallback2;
import app.group.ui.SearchGroupAddressListener;
import app.dialog.JoinTipDialog;
import app.dialog.AddressPickerPopup;
import app.ui.decoration.DividerDecoration;
import di.ActivityComponent;
import di.AppComponent;

import java.util.List;
import java.util.Objects;

/**
 *【说明: 群搜索】
 */
public class SearchGroupActivity extends BaseMvpActivity<ActivitySearchGroupBinding> implements GroupListView {
    public static final int DEFAULT_INT = 0;

    public BaseQuickAdapter<GroupBean, BaseViewHolder> adapter;
    public GroupPresenter presenter;
    /**
     * Next page to request, starting at 1. showGroupList advances it after each delivered page and
     * the search button resets it to 1, so page 1 always replaces the list and later pages append.
     */
    public int pageIndex = 1;
    /**
     * Group number from the launching intent. Empty or null selects address mode; the field is
     * never reassigned, and the load-more and click handlers check it again.
     */
    public String groupId;
    public JoinTipDialog joinDialog;
    /**
     * Set true only by a successful join (onJoinSuccess) and false on showError. onBackPressed
     * returns RESULT_OK only while it is true.
     */
    public boolean joined;
    public AddressPickerPopup keyboardHelper;

    @Override
    public void initData() {
        Intent intent=getIntent();
        groupId = intent.getStringExtra("groupId");
        binding.resultTip.setText("");
        if (TextUtils.isEmpty(groupId)){
            binding.tvSearch.setHint("请输入地址");
            String address = intent.getStringExtra("address");
            binding.tvSearch.setText(address);

            showLoading2();
            // Not focusable, so a tap does not bring up the keyboard; onClick handles tv_search by
            // showing the address picker instead.
            binding.tvSearch.setFocusable(false);
            presenter.loadGroups(binding.tvSearch.getText().toString(), pageIndex);
        }else{
            binding.tvSearch.setHint("请输入群编号");
            binding.tvSearch.setText(groupId);

            showLoading2();
            // A group-number lookup returns one group, so paging is switched off. The adapter is
            // created in initListener, so that method must have run before this line.
            adapter.setEnableLoadMore(false);

            //按群编号查询群详情
            ((GroupListApi) presenter.model).getGroupDetail(groupId).execute(new GroupInfoCallback2(presenter));
        }
    }

    @Override
    public void initView() {
        /**mvp绑定*/
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.search.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.titleBar.setLeftLayoutClickListener(this);

        adapter=new BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.layout_group_item, null){
            @Override
            protected void convert(BaseViewHolder helper, GroupBean bean) {
                helper.addOnClickListener(R.id.btn_join)
                      .setText(R.id.groupName, bean.getTeamname())  //显示群昵称
                      .setText(R.id.group_address, bean.getTeamaddress()+bean.getTeamaddressinfo()); //显示地址
            }
        };
        binding.groupRecycler.addItemDecoration(new DividerDecoration(AutoSizeUtils.dp2px(this, 6),
                AutoSizeUtils.dp2px(this, 14), AutoSizeUtils.dp2px(this, 1), "#F9F9F9"));
        binding.groupRecycler.setAdapter(adapter);

        joinDialog = new JoinTipDialog(this);
        // Dismissing the result dialog, after success or failure, closes the screen through
        // onBackPressed, which is where RESULT_OK is set.
        joinDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });

        adapter.setOnLoadMoreListener(() -> {
            // Only address searches page. Each request asks for the current pageIndex, which
            // showGroupList has already moved past the last page shown.
            if (TextUtils.isEmpty(groupId)) {
                presenter.loadGroups(binding.tvSearch.getText().toString(), pageIndex);
            }
        }, binding.groupRecycler);
        // Tapping an item sends a join request. The outcome arrives in onJoinSuccess or showError.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            showLoading2();
            //点击条目加入群
            ((GroupListApi) presenter.model).operateGroup(SearchGroupActivity.this.adapter.getItem(i).getId(), -1)
                    .execute(new GroupJoinCallback(presenter));
        });
        // The row's "加入" button sends the same join request.
        adapter.setOnItemChildClickListener((adapter, view, i) -> adapter.getOnItemClickListener().onItemClick(adapter, view, i));

        keyboardHelper=new AddressPickerPopup(new SearchGroupAddressListener(this), this, -1);
    }

    //注入di
    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        // A missing app component fails here with a NullPointerException; the presenter itself is
        // constructed directly on the next line.
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new GroupPresenter();
    }

    @Override
    public void onBackPressed() {
        if (joined) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                onBackPressed();
                break;
            case R.id.search:
                if (TextUtils.isEmpty(binding.tvSearch.getText())) {
                    // The hint doubles as the prompt, so an empty field shows 请输入地址 or 请输入群编号
                    // depending on the mode.
                    showMessage(binding.tvSearch.getHint().toString());
                    return;
                }
                // A new search starts again from page 1, so showGroupList replaces the list rather
                // than appending to it.
                pageIndex=1;
                binding.resultTip.setText("");

                showLoading2();
                if (TextUtils.isEmpty(groupId)) {
                    presenter.loadGroups(binding.tvSearch.getText().toString(), pageIndex);
                } else {
                    ((GroupListApi) presenter.model).getGroupDetail(binding.tvSearch.getText().toString())
                            .execute(new GroupInfoCallback2(presenter));
                }
                break;
            case R.id.tv_search:
                // The picker opens only in address mode; in group-number mode a tap on the field
                // does nothing here.
                if (TextUtils.isEmpty(groupId)) {
                    keyboardHelper.show(getWindow().getDecorView());
                }
            default:
                break;
        }
    }

    @Override
    public void showGroupList(List<GroupBean> list) {
        if (pageIndex==1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            // A short page is treated as the last one. For example, page 3 returning 12 rows ends
            // load-more, while 20 rows leaves it open for page 4.
            if (list.size()<20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();	//每批20条
            }
        }
        // Only an empty first page counts as no results; an empty later page still shows 为您搜索到
        // because earlier rows remain.
        if (pageIndex==1 && list.size()==0) {
            binding.resultTip.setText("未搜索到相关群组！");
        } else {
            binding.resultTip.setText("为您搜索到");
        }
        pageIndex++;	//下页
    }

    @Override
    public void showEmptyState() {
        // On the first page the list is emptied. On later pages pageIndex is left unchanged, so a
        // retry asks for the same page again.
        if (pageIndex==1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGroup(GroupBean bean) {
        binding.resultTip.setText("为您搜索到");
        // A group-number lookup yields a single group, which replaces whatever the list held.
        adapter.getData().clear();
        adapter.getData().add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onJoinSuccess() {
        // Read by onBackPressed, which runs when the result dialog is dismissed.
        joined = true;
        joinDialog.showResult(true, "入群成功！");
    }

    @Override
    public void showError(String msg) {
        // The failure dialog is shown whenever this is called, and dismissing it leaves the screen
        // without RESULT_OK.
        joined = false;
        showToast(msg);
        joinDialog.showResult(false, "入群失败！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


}
