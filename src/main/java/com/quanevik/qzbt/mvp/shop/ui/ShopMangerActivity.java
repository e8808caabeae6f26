/*
 * Shows the shops as a paged list with pull-to-refresh and load-more, and lets the user switch
 * into a manage mode where rows can be picked one by one or all at once and deleted in one
 * request. GroupShopPresenter fetches pages and reports back through showShopList or
 * showListMessage, with pageNumber as the shared page cursor that refresh paths reset to 1. Manage
 * mode follows the checked state of tvShopManager: selectedIds holds the chosen shop ids, and the
 * add-shop footer is hidden while the mode is on. Deletion goes through the confirm dialog, and
 * onDeleteSuccess then drops the deleted rows from the loaded list.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.databinding.ActivityShopMangerBinding;

import di.AppComponent;
import di.ActivityComponent;
import app.dialog.DeleteConfirmDialog;
import app.shop.adapter.ShopMangerAdapter;
import app.shop.adapter.ShopMangerItemClickListener;
import app.shop.adapter.ShopMangerLoadMoreListener;
import app.goods.api.ShopListApi;
import app.goods.api.ShopListView;
import app.shop.manage.GroupDeleteCallback;
import app.shop.manage.GroupShopPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 店铺管理
 */
public class ShopMangerActivity extends BaseMvpActivity<ActivityShopMangerBinding> implements ShopListView {
    public static final int STATE_NORMAL = 0;
    /**
     * Next page to request, starting at 1; showShopList advances it after each page and every
     * refresh path sets it back to 1.
     */
    public int pageNumber = 1;
    public View footerView;
    public BaseQuickAdapter<GroupIndustryChildBean.ShopBean, BaseViewHolder> shopAdapter;

    public boolean manageMode;//管理模式
    /**
     * Row index that the result for request 118 replaces in place, so it must still point at the
     * same row when that result arrives.
     */
    public int clickedPosition;
    /**
     * Ids of shops picked in manage mode; created lazily when manage mode is entered or delete is
     * tapped, and cleared on entering or leaving the mode.
     */
    public ArrayList<Integer> selectedIds;
    public DeleteConfirmDialog deleteDialog;
    public GroupShopPresenter presenter;
    /**
     * Time of the last accepted tap on the manage toggle, used for the 300 ms debounce.
     */
    public long lastClickTime = 0;

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.allCheck.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.tvShopManager.setOnClickListener(this);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_blue, null);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 11), AutoSizeUtils.dp2px(this, 13));
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // A one-character string whose only character is covered by the location icon span, so the
        // adapter receives the icon as text; the 11 x 13 dp bounds set its drawn size.
        SpannableString spannableStringContent = new SpannableString("1");
        spannableStringContent.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        shopAdapter = new ShopMangerAdapter(
                ShopMangerActivity.this,
                R.layout.item_shop_manager,
                spannableStringContent
        );
        footerView = LayoutInflater.from(this).inflate(R.layout.shop_manager_foot, binding.shopRecycler, false);
        // The footer's inflated params are replaced with full width, 16 dp side and bottom margins
        // and an 11 dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = AutoSizeUtils.dp2px(this, 16);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        params.topMargin = AutoSizeUtils.dp2px(this, 11);
        footerView.setLayoutParams(params);
        shopAdapter.setFooterView(footerView);
        // A tap on the footer reaches onClick under the id shop_manager_foot, which opens
        // BuildShopActivity with request 120.
        footerView.setOnClickListener(this);
        shopAdapter.setOnItemClickListener(new ShopMangerItemClickListener(this));
        shopAdapter.setOnLoadMoreListener(new ShopMangerLoadMoreListener(this), binding.shopRecycler);
        binding.shopRecycler.setAdapter(shopAdapter);
        deleteDialog = new DeleteConfirmDialog(this, new DeleteConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading2();
                // Appends a comma after each id and then drops the last character, so [5, 9]
                // becomes "5,9," and then "5,9"; btn_delete only opens this dialog when
                // selectedIds is non-empty, so there is always a trailing comma to strip.
                StringBuilder ids = new StringBuilder();
                for (Integer id : selectedIds) {
                    ids.append(id).append(",");
                }
                ((ShopListApi) presenter.model).followShop(ids.substring(0, ids.length() - 1))
                        .execute(new GroupDeleteCallback(presenter));
            }
        });
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showShopList replace the adapter data instead of appending
                // to it.
                pageNumber = 1;
                presenter.loadGroupShops(pageNumber);
            }
        });
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Shows the spinner for the first load; showShopList and showListMessage turn it off.
        binding.swipeLayout.setRefreshing(true);
        presenter.loadGroupShops(pageNumber);
    }

    @Override
    public void showShopList(List<GroupIndustryChildBean.ShopBean> shopList) {
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // Page 1 replaces the rows and later pages append; a page with fewer than 20 items counts
        // as the last, so pages of 20, 20 and 7 load three times and then end load-more.
        if (pageNumber == 1) {
            shopAdapter.setNewData(shopList);
        } else {
            shopAdapter.addData(shopList);
        }
        if (shopList.size() < 20) {
            shopAdapter.loadMoreEnd();
        } else {
            shopAdapter.loadMoreComplete();
        }
        // Advanced only on success, so the page to request moves forward one step per delivered
        // page.
        pageNumber++;
    }

    @Override
    public void showListMessage(String message) {
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // pageNumber is left unchanged, so a load-more retry asks for the same page again.
        shopAdapter.loadMoreFail();
        showMessage(message);
    }

    // 删除成功后移除已选中的店铺
    @Override
    public void onDeleteSuccess() {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // throws ConcurrentModificationException; each row whose id was selected is dropped, then
        // the whole list is redrawn.
        Iterator<GroupIndustryChildBean.ShopBean> iterator = shopAdapter.getData().iterator();
        while (iterator.hasNext()) {
            GroupIndustryChildBean.ShopBean shopBean = iterator.next();
            if (selectedIds.contains(shopBean.getId())) {
                iterator.remove();
            }
        }
        shopAdapter.notifyDataSetChanged();
        selectedIds.clear();
        // With nothing left, the manage controls are reset and the add-shop footer, removed on
        // entering manage mode, is put back.
        if (shopAdapter.getData().isEmpty()) {
            binding.allCheck.setChecked(false);
            binding.flManager.setVisibility(View.GONE);
            binding.tvShopManager.setChecked(false);
            binding.tvShopManager.setText("管理");
            shopAdapter.addFooterView(footerView, -1, LinearLayout.VERTICAL);
        }
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).build();
        presenter = new GroupShopPresenter();
    }

    /**
     * Restores the toolbar to its normal state and clears the selection; the whole adapter range,
     * footer included, is notified with a payload so rows rebind, and the footer removed on
     * entering manage mode is added back.
     */
    public final void exitManageMode() {
        binding.tvShopManager.setChecked(false);
        binding.tvShopManager.setText("管理");
        binding.allCheck.setText("全选");
        binding.flManager.setVisibility(View.GONE);
        binding.allCheck.setChecked(false);
        manageMode = false;
        if (selectedIds != null) {
            selectedIds.clear();
        }
        int s = shopAdapter.getItemCount();
        shopAdapter.notifyItemRangeChanged(0, s, "");
        shopAdapter.addFooterView(footerView, -1, LinearLayout.VERTICAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 120 returns from BuildShopActivity and reloads from page 1; request 118 carries
        // an edited shop under the extra "shop", the key ShopSettingActivity sets, and replaces
        // only the row at clickedPosition.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 120:
                    binding.swipeLayout.setRefreshing(true);
                    pageNumber = 1;
                    presenter.loadGroupShops(pageNumber);
                    break;
                case 118:
                    if (data != null) {
                        GroupIndustryChildBean.ShopBean shopBean = (GroupIndustryChildBean.ShopBean) data.getSerializableExtra("shop");
                        shopAdapter.getData().set(clickedPosition, shopBean);
                        shopAdapter.notifyItemChanged(clickedPosition);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While manage mode is on, back leaves the mode instead of closing the screen.
        if (binding.tvShopManager.isChecked()) {
            exitManageMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                onBackPressed();
                break;
            case R.id.tv_shop_manager://管理&完成
                // 忽略 300ms 内的重复点击
                if ((System.currentTimeMillis() - lastClickTime) <= 300){
                    return;
                }
                // Only accepted taps update the timestamp, so a burst of taps counts from the
                // first one let through.
                lastClickTime = System.currentTimeMillis();

                // With no shops loaded, manage mode cannot be entered and the toggle is forced
                // back to unchecked.
                if (shopAdapter.getData().isEmpty()) {
                    binding.tvShopManager.setChecked(false);
                    return;
                }
                if (binding.tvShopManager.isChecked()) {
                    exitManageMode();
                } else {
                    binding.tvShopManager.setChecked(true);
                    binding.allCheck.setText("全选");
                    binding.allCheck.setChecked(false);
                    binding.flManager.setVisibility(View.VISIBLE);
                    manageMode = true;
                    if (selectedIds == null) {
                        selectedIds = new ArrayList<>();
                    }
                    selectedIds.clear();
                    int s = shopAdapter.getItemCount();
                    shopAdapter.notifyItemRangeChanged(0, s, "");
                    // Hides the add-shop footer while rows are being selected.
                    shopAdapter.removeFooterView(footerView);
                }
                binding.tvShopManager.setText(binding.tvShopManager.isChecked() ? "完成" : "管理");

                break;
            case R.id.all_check:
                // The checkbox state after the tap decides the action: checked fills selectedIds
                // with every loaded shop id, which covers only the pages fetched so far, and
                // unchecked empties it; rows are then rebound to show the change.
                if (binding.allCheck.isChecked()) {
                    binding.allCheck.setText("取消全选");
                    selectedIds.clear();
                    for (GroupIndustryChildBean.ShopBean shopBean : shopAdapter.getData()) {
                        selectedIds.add(shopBean.getId());
                    }
                } else {
                    binding.allCheck.setText("全选");
                    selectedIds.clear();
                }
                int s = shopAdapter.getItemCount();
                shopAdapter.notifyItemRangeChanged(0, s, "");
                break;
            case R.id.btn_delete:
                if (selectedIds == null) {
                    selectedIds = new ArrayList<>();
                }
                // An empty selection shows a prompt instead of the dialog, which keeps onConfirm
                // from running with nothing to strip.
                if (selectedIds.isEmpty()) {
                    showMessage("请选择要删除的店铺！");
                    return;
                }
                deleteDialog.contentText.setText("您确认要删除店铺？");
                deleteDialog.titleText.setText("删除店铺");
                deleteDialog.dialog.show();
                break;
            case R.id.shop_manager_foot://跳转到新建店铺
                startActivityForResult(new Intent(ShopMangerActivity.this, BuildShopActivity.class), 120);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches this view from the presenter before the base class tears the activity down.
        presenter.detachView();
        super.onDestroy();
    }
}
