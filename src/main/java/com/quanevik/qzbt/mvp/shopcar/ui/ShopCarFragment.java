/*
 * Shows the shopping cart as a list mixing shop header rows (item type 0) and goods rows (item
 * type 1). The user can select rows, delete them, or send them to order confirmation while a
 * running total is shown. Loading goes through CartPresenter, and the CartView callbacks here
 * rebuild the list, the bottom bars and the total. The selection lives in selectedIds and
 * selectedShopIds, which are pushed to the adapter with setChecked and read by updateTotalPrice;
 * each newly shown list clears them. A manage toggle swaps the order bar for the delete bar.
 */
package com.quanevik.qzbt.mvp.shopcar.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.databinding.FragmentShopCarBinding;

import adapter.CartAdapter;
import di.AppComponent;
import di.ActivityComponent;
import app.dialog.DeleteConfirmDialog;
import order.contract.CartView;
import app.shopcar.listener.ShopCartClickListener;
import app.order.presenter.CartPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import common.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseFragment<FragmentShopCarBinding> implements CartView {
    /**
     * Mirrors the "select all" checkboxes; both checkboxes are set from this value whenever the
     * bars are swapped.
     */
    public boolean allChecked = false;
    public CartAdapter adapter;
    /**
     * Set by onHiddenChanged so that onResume skips reloading while this fragment is hidden.
     */
    public boolean hidden;
    /**
     * Ids of the selected goods rows; this list is the input both for deletion and for building
     * the order.
     */
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Counts every goods row in the last totalled list, selected or not.
     */
    public int checkedCount;
    public final ArrayList<String> selectedShopIds = new ArrayList<>();
    public CartPresenter presenter;
    /**
     * Adapter position of the row whose quantity is being changed; onCountChanged reads it
     * together with changeType.
     */
    public int position;
    public DeleteConfirmDialog deleteDialog;
    /**
     * 0 means onCountChanged adds one to the quantity; any other value subtracts one.
     */
    public int changeType;

    @Override
    public void initData() {
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCart();
            }
        });
    }

    @Override
    public void initListener() {
        presenter.attachView(this);
    }

    @Override
    public void initComponent(AppComponent mAppComponent) {
        ActivityComponent.builder().appComponent(mAppComponent).build();
        presenter = new CartPresenter();
    }

    @Override
    public void refreshCart(){
        hideLoading();
        binding.swipeLayout.setRefreshing(true);
        presenter.loadCart();

        allChecked = false;
        binding.allCheckDelete.setChecked(false);
        binding.allCheckOrder.setChecked(false);
        binding.allCheckDelete.setText(getString(R.string.all_check));
        binding.allCheckOrder.setText(getString(R.string.all_check));
        selectedIds.clear();
        selectedShopIds.clear();
        adapter.setChecked(selectedShopIds, selectedIds);

        // This checks the list the adapter holds at this moment, not the reloaded one; an empty
        // cart leaves manage mode and hides both bars.
        if (adapter.getData().isEmpty()){
            binding.carOperate.setChecked(false);
            binding.carOperate.setText("管理");
            binding.llSubmitOrder.setVisibility(View.GONE);
            binding.flDelete.setVisibility(View.GONE);
        }

    }



    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only ShopCarActivity sets this argument, so the back arrow appears when the cart is
            // opened as its own screen.
            if (bundle.getBoolean("showBack", false)) {
                binding.titleBar.setLeftImageResource(R.drawable.ease_mm_title_back);
                binding.titleBar.setLeftLayoutClickListener(this);
            }
        }


        adapter = new CartAdapter(new ArrayList<>());

        // The empty view is attached but kept off with isUseEmpty(false), so it appears only once
        // a load returns an empty list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(R.drawable.no_cart);
        TextView noDataTip = view.findViewById(R.id.tip);
        noDataTip.setText("这里空空如也~");

        adapter.setEmptyView(view);

        adapter.isUseEmpty(false);
        binding.cartRecycler.setAdapter(adapter);

        binding.cartRecycler.addOnItemTouchListener(new ShopCartClickListener(this));

        // Deletion requires a confirmation; the dialog is shown only from the delete_good case,
        // which first rejects an empty selection.
        deleteDialog = new DeleteConfirmDialog(getActivity(), new DeleteConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading3();
                showLoading3();
                StringBuilder goodIds = new StringBuilder();
                for (int id : selectedIds) {
                    goodIds.append(id).append(",");
                }
                // The ids are joined and the last comma is dropped, e.g. [12, 7] gives "12,7";
                // this depends on selectedIds not being empty.
                presenter.delete(goodIds.substring(0,goodIds.length()-1));
            }
        });


        binding.carOperate.setOnClickListener(this);
        binding.allCheckDelete.setOnClickListener(this);
        binding.allCheckOrder.setOnClickListener(this);
        binding.deleteGood.setOnClickListener(this);
        binding.submitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                getActivity().onBackPressed();
                break;
            case R.id.car_operate:
                // With no rows there is nothing to manage, so the toggle is forced back to normal
                // mode instead of switching.
                if (adapter.getData().isEmpty()){
                    binding.carOperate.setChecked(false);
                    binding.carOperate.setText("管理");
                    binding.llSubmitOrder.setVisibility(View.GONE);
                    binding.flDelete.setVisibility(View.GONE);
                }else {
                    // Checked means manage mode: the label changes and the delete bar replaces the
                    // submit bar, and both "select all" boxes are synced from allChecked.
                    binding.carOperate.setChecked(!binding.carOperate.isChecked());
                    binding.carOperate.setText(binding.carOperate.isChecked() ? "完成" : "管理");
                    binding.llSubmitOrder.setVisibility(binding.carOperate.isChecked() ? View.GONE : View.VISIBLE);
                    binding.flDelete.setVisibility(binding.carOperate.isChecked() ? View.VISIBLE : View.GONE);
                    binding.allCheckOrder.setChecked(allChecked);
                    binding.allCheckDelete.setChecked(allChecked);
                }
                break;
            case R.id.all_check_order:
                // The checkbox state is flipped by hand here and then read back as the new
                // select-all state.
                binding.allCheckOrder.setChecked(!binding.allCheckOrder.isChecked());
                allChecked = binding.allCheckOrder.isChecked();
                if (allChecked) {
                    // Selecting all adds every goods id and every shop id once, skipping
                    // duplicates; shop ids are tracked so the adapter can tick the shop headers.
                    for (MultiItemEntity data : (List<MultiItemEntity>) adapter.getData()) {
                        if (data.getItemType() == 1) {
                            Integer id = ((CartBean.ListBean) data).getId();
                            if (!selectedIds.contains(id)) {
                                selectedIds.add(id);
                            }
                        } else if (data.getItemType() == 0) {
                            String shopid = ((ShopCartBean) data).getShopid();
                            if (!selectedShopIds.contains(shopid)) {
                                selectedShopIds.add(shopid);
                            }
                        }

                    }
                } else {
                    selectedIds.clear();
                    selectedShopIds.clear();
                }
                // The adapter redraws the checkmarks from the two lists, and the total is
                // recomputed over the whole list.
                adapter.setChecked(selectedShopIds, selectedIds);
                updateTotalPrice(adapter.getData());
                break;
            case R.id.all_check_delete:
                // Same select-all logic as the order bar's checkbox, driven from the delete bar's
                // checkbox.
                binding.allCheckDelete.setChecked(!binding.allCheckDelete.isChecked());
                allChecked = binding.allCheckDelete.isChecked();
                if (allChecked) {
                    for (MultiItemEntity data : (List<MultiItemEntity>) adapter.getData()) {
                        if (data.getItemType() == 1) {
                            Integer id = ((CartBean.ListBean) data).getId();
                            if (!selectedIds.contains(id)) {
                                selectedIds.add(id);
                            }
                        } else if (data.getItemType() == 0) {
                            String shopid = ((ShopCartBean) data).getShopid();
                            if (!selectedShopIds.contains(shopid)) {
                                selectedShopIds.add(shopid);
                            }
                        }

                    }
                } else {
                    selectedIds.clear();
                    selectedShopIds.clear();
                }
                adapter.setChecked(selectedShopIds, selectedIds);
                updateTotalPrice(adapter.getData());
                break;
            case R.id.delete_good:
                // An empty selection shows a toast and returns before the dialog opens.
                if (selectedIds.size() == 0) {
                    AppUtils.showToast("请选择商品！");
                    return;
                }
                deleteDialog.show("您确定要删除这些商品？", "删除商品");
                break;
            case R.id.submit_order:
                if (selectedIds.size() == 0) {
                    AppUtils.showToast("请选择商品！");
                    return;
                }
                // The selected ids go to order confirmation as one comma-joined string under
                // "goods", e.g. "12,7".
                StringBuilder goodIds = new StringBuilder();
                for (int id : selectedIds) {
                    goodIds.append(id).append(",");
                }

                startActivity(new Intent(getActivity(), MakeSuerOrderActivity.class)
                        .putExtra("goods", goodIds.substring(0, goodIds.length() - 1)));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Remembers the hidden state and reloads when the fragment becomes visible again, with the
        // refresh spinner showing until a callback stops it.
        this.hidden = hidden;
        if (!hidden){
            binding.swipeLayout.setRefreshing(true);
            presenter.loadCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment also receives onResume, so it reloads only when it is actually
        // visible.
        if (!hidden){
            binding.swipeLayout.setRefreshing(true);
            presenter.loadCart();
        }
    }

    @Override
    public void showCartList(List<MultiItemEntity> cartList) {
        // A new list invalidates any earlier selection, so the selection is cleared before the
        // rows are replaced.
        selectedIds.clear();
        selectedShopIds.clear();
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // A null or empty list hides both bars and turns on the empty view; otherwise only the
        // submit bar is shown. Both paths leave manage mode and uncheck select-all.
        if (cartList == null || cartList.isEmpty()) {
            binding.flDelete.setVisibility(View.GONE);
            binding.llSubmitOrder.setVisibility(View.GONE);
            binding.carOperate.setChecked(false);
            binding.carOperate.setText("管理");
            binding.allCheckDelete.setChecked(false);
            binding.allCheckOrder.setChecked(false);
            binding.allCheckOrder.setText(getString(R.string.all_check));
            binding.allCheckDelete.setText(getString(R.string.all_check));
            allChecked = false;
            adapter.isUseEmpty(true);
        } else {
            binding.flDelete.setVisibility(View.GONE);
            binding.llSubmitOrder.setVisibility(View.VISIBLE);
            binding.carOperate.setChecked(false);
            binding.carOperate.setText("管理");
            binding.allCheckDelete.setChecked(false);
            binding.allCheckOrder.setChecked(false);
            binding.allCheckOrder.setText(getString(R.string.all_check));
            binding.allCheckDelete.setText(getString(R.string.all_check));
            allChecked = false;
        }
        adapter.setNewData(cartList);
        selectedIds.clear();
        // updateTotalPrice walks the list, so it is skipped for null.
        if (cartList != null){
            updateTotalPrice(cartList);
        }
    }

    /**
     * Adds count × price over the goods rows whose id is selected and writes a styled summary into
     * goodSum. For example, counts "2" at price 18.75 gives 37.5.
     */
    public final void updateTotalPrice(List<MultiItemEntity> cartList) {
        checkedCount = 0;
        BigDecimal bigDecimal = new BigDecimal(0);

        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getItemType() == 1){
                CartBean.ListBean data = (CartBean.ListBean) cartList.get(i);
                checkedCount++;
                if (selectedIds.contains(data.getId())) {
                    try {
                        int count = Integer.parseInt(data.getCounts());
                        bigDecimal = bigDecimal.add(new BigDecimal(count).multiply(new BigDecimal(data.getPrice())));
                    } catch (Exception e) {
                        // items with an unparsable count or price are left out of the total
                    }
                }
            }
        }
        float totalPrice = bigDecimal.floatValue();
        String checkSize = String.valueOf(selectedIds.size());

        // Text layout is "共", the selected count, "件，合计：¥ ", then the total; the span offsets
        // below depend on this exact prefix. With 2 selected (length 1) the text is "共2件，合计：¥
        // 37.5".
        StringBuilder sum = new StringBuilder("共" + checkSize + "件，合计：¥ " + totalPrice);
        AbsoluteSizeSpan a1 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(getActivity(), 9));
        AbsoluteSizeSpan a2 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(getActivity(), 12));
        AbsoluteSizeSpan a3 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(getActivity(), 14));
        AbsoluteSizeSpan a4 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(getActivity(), 15));

        ForegroundColorSpan f1 = new ForegroundColorSpan(getResources().getColor(R.color.text_gray_6));
        ForegroundColorSpan f2 = new ForegroundColorSpan(getResources().getColor(R.color.text_black_3));
        ForegroundColorSpan f3 = new ForegroundColorSpan(Color.parseColor("#F7B018"));

        SpannableString spannable = new SpannableString(sum);
        // For count length L: [0, L+3) is the count part in gray at 12sp, and [L+3, L+6) is the
        // "合计：" label in black at 14sp. From L+6 to the end the colour is #F7B018, with "¥ " at
        // 9sp and the amount at 15sp.
        spannable.setSpan(a1, 3 + checkSize.length() + 3, 3 + checkSize.length() + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(a2, 0, checkSize.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(f1, 0, checkSize.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(a3, checkSize.length() + 3, checkSize.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(f2, checkSize.length() + 3, checkSize.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(a4, 3 + checkSize.length() + 4, sum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(f3, 3 + checkSize.length() + 3, sum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.goodSum.setText(spannable);
    }

    @Override
    public void showError(String errorMsg) {
        // On failure the spinner stops and the screen leaves manage mode with both bars hidden;
        // the current rows stay in the adapter.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        AppUtils.showToast(errorMsg);

        binding.carOperate.setChecked(false);
        binding.carOperate.setText("管理");
        binding.llSubmitOrder.setVisibility(View.GONE);
        binding.flDelete.setVisibility(View.GONE);
    }

    @Override
    public void onCountChanged() {
        // Uses the position and changeType set before this call, and updates the row's quantity in
        // place without a reload. For example, counts "3" with changeType 0 becomes "4".
        CartBean.ListBean data = (CartBean.ListBean) adapter.getItem(position);
        int count = Integer.valueOf(data.getCounts());
        if (changeType == 0){
            count++;
        }else {
            count--;
        }
        data.setCounts(count + "");

        // Only a row whose view is currently found gets its number updated directly; the total is
        // always recomputed from the adapter's data.
        TextView num = (TextView) adapter.getViewByPosition(binding.cartRecycler, position, R.id.good_num);
        if (num != null) {
            num.setText(data.getCounts());
        }
        updateTotalPrice(adapter.getData());
    }

}
