/*
 * Shows the user's shipping addresses as a paged list, with the default address lifted out into a
 * header card above it. initData asks the presenter for page 1, and showAddressList handles each
 * page that comes back. On page 1 it moves a leading default entry into the header and replaces
 * the list; later pages are appended. The shared page counter feeds the load-more listener. Taps
 * either hand an address back to the caller (type 0) or open ChangeReceiveAddressActivity to add
 * or edit one. onActivityResult then reloads everything, or removes just the deleted entry using
 * the saved position.
 */
package com.quanevik.qzbt.mvp.address.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.databinding.ActivityAddressManagerBinding;
import di.AppComponent;
import di.ActivityComponent;
import address.contract.AddressView;
import address.presenter.AddressPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * 我的购物地址管理
 */
public class AddressManagerActivity extends BaseMvpActivity<ActivityAddressManagerBinding> implements AddressView {
    public AddressPresenter presenter;
    public BaseQuickAdapter<ListAddressBean, BaseViewHolder> adapter;
    /**
     * Read from the "type" extra, default -1; only 0 puts the screen in picking mode, where
     * tapping an address returns it to the caller.
     */
    public int type;
    /**
     * Next page to request: set to 1 before each full reload and advanced after every page shown.
     */
    public int page;
    /**
     * Adapter index of the row opened for editing, or -1 when the header card was opened, so a
     * delete result knows what to remove.
     */
    public int position;
    /**
     * Address shown in the header card; cleared when that address is deleted.
     */
    public ListAddressBean defaultAddress;

    @Override
    public void showAddressList(List<ListAddressBean> beans) {
        // Counted before the default entry is removed below, so a page of 20 whose first entry is
        // the default still counts as full and paging continues.
        int count = beans.size();
        if (page == 1) {
            if (!beans.isEmpty()) {
                     // Hides the empty view while data exists, since it was turned off until the
                     // first page arrived.
                     adapter.isUseEmpty(false);
                ListAddressBean addressBean = beans.get(0);
                // Only the first entry of page 1 is checked, so the header shows only when the
                // server lists the default address first.
                if (addressBean.getIsdefault().equals("1")) {
                    binding.userInfo.setVisibility(View.VISIBLE);
                    defaultAddress = addressBean;
                    binding.userInfo.setVisibility(View.VISIBLE);
                    binding.userName.setText(addressBean.getName());
                    binding.userPhone.setText(addressBean.getPhone());
                    binding.userAddress.setText(String.format("%s%s", addressBean.getAddress(), addressBean.getAddressinfo()));
                    // Taken out of the list so the default address is not shown both in the header
                    // and as a row; e.g. 20 entries give the header plus 19 rows.
                    beans.remove(0);
                } else {
                    binding.userInfo.setVisibility(View.GONE);
                }
            } else {
               // The empty view is enabled only when page 1 itself is empty.
               adapter.isUseEmpty(true);
            }
            adapter.setNewData(beans);
        } else {
            adapter.addData(beans);
        }
        // 不足一页（20条）时视为没有更多数据
        if (count < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Advanced even for a short or empty page; the loadMoreEnd call above already stops
        // further requests.
        page++;
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onAddSuccess() {

    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
        // The page counter is not advanced on error, so a retried load-more asks for the same page
        // again.
        adapter.loadMoreFail();
    }

    @Override
    public void initData() {
        showLoading2();
        page = 1;
        presenter.loadAddressList(page);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.userInfo.setOnClickListener(this);
        binding.icArrowRight.setOnClickListener(this);
        binding.tvAddAddress.setOnClickListener(this);
        // Stays hidden until showAddressList finds a default entry.
        binding.userInfo.setVisibility(View.GONE);
        type = getIntent().getIntExtra("type", -1);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.listview_divider));
        binding.addressRecycler.addItemDecoration(divider);
        (adapter = new BaseQuickAdapter(R.layout.item_address, null) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                ListAddressBean addressBean = (ListAddressBean) item;
                helper.addOnClickListener(R.id.tv_edit);
                helper.setText(R.id.user_name, addressBean.getName());
                helper.setText(R.id.user_phone, addressBean.getPhone());
                helper.setText(R.id.user_address, addressBean.getAddress() + addressBean.getAddressinfo());
            }
        })
        .setOnLoadMoreListener(() -> presenter.loadAddressList(page), binding.addressRecycler);
        binding.addressRecycler.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        ImageView iv = emptyView.findViewById(R.id.image);
        iv.setImageResource(R.drawable.ic_location_fail);
        TextView tv = emptyView.findViewById(R.id.tip);
        tv.setText("暂无收货地址");
        adapter.setEmptyView(emptyView);
        // Off until the first page arrives, so the empty view does not flash while loading.
        adapter.isUseEmpty(false);
        adapter.setOnItemClickListener((adapter, view, pos) -> {
            ListAddressBean address = this.adapter.getItem(pos);
            if (address == null)
                return;
            // Only picking mode reacts to a row tap; otherwise rows are edited through their edit
            // button.
            if (type == 0) {
                Intent mIntent = new Intent();
                mIntent.putExtra("address", address);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, pos) -> {
            // Saved so a delete result (123) for request 2 can remove this exact row without
            // reloading.
            position = pos;
            startActivityForResult(new Intent(AddressManagerActivity.this, ChangeReceiveAddressActivity.class)
                    .putExtra("type", 2)
                    .putExtra("address", this.adapter.getItem(pos)), 2);
        });
        // Turns the one-character string "1" into an 11×13 dp location icon, so tvIvLocation shows
        // the icon inline as text.
        Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.mipmap.ic_location_blue, null);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 11.0F), AutoSizeUtils.dp2px(this, 13.0F));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        SpannableString spannableString = new SpannableString("1");
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvIvLocation.setText(spannableString);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        // The built component is not kept; the presenter is created directly here, and initView,
        // initData and onDestroy all depend on it existing.
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new AddressPresenter();
    }

    @Override
    public void onClick(View v) {
        // One editor intent serves every branch; its "type" extra tells the editor whether to add
        // (1) or edit (2).
        Intent intent = new Intent(AddressManagerActivity.this, ChangeReceiveAddressActivity.class);
        int id = v.getId();
        if (id == R.id.user_info) {
            // In picking mode the header card returns the default address; otherwise it opens the
            // editor with position -1.
            if (type == 0) {
                Intent mIntent = new Intent();
                mIntent.putExtra("address", defaultAddress);
                setResult(RESULT_OK, mIntent);
                finish();
            } else {
                position = -1;
                intent.putExtra("type", 2)
                        .putExtra("address", defaultAddress);
                startActivityForResult(intent, 2);
            }
        } else if (id == R.id.ic_arrow_right) {
            position = -1;
            intent.putExtra("type", 2)
                    .putExtra("address", defaultAddress);
            startActivityForResult(intent, 2);
        } else if (id == R.id.tv_add_address) {
            // The editor reads the address extra only when type is not 1, so this default address
            // is ignored when adding.
            intent.putExtra("type", 1)
                    .putExtra("address", defaultAddress);
            startActivityForResult(intent, 1);
        } else if (id == R.id.left_layout) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from adding (request 1) or from editing (request 2) reloads from page 1.
        // That also re-reads which address is the default.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                showLoading2();
                page = 1;
                presenter.loadAddressList(page);
            }
        }
        // 123 is what ChangeReceiveAddressActivity sets after a successful delete. Here the deleted
        // entry is dropped from the screen without a reload: the header card when position is -1,
        // otherwise the row at position.
        if (requestCode == 2 && resultCode == 123) {
            if (position == -1) {
                defaultAddress = null;
                binding.userInfo.setVisibility(View.GONE);
                // After the header's address is deleted, the empty view shows only if no rows
                // remain below it.
                if (adapter.getData().isEmpty()) {
                    adapter.isUseEmpty(true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.getData().remove(position);
                if (adapter.getData().isEmpty()) {
                    // The empty view is enabled only when no header address remains either;
                    // otherwise the header stays visible above the empty list.
                    if (defaultAddress == null)
                        adapter.isUseEmpty(true);
                    adapter.notifyDataSetChanged();
                } else
                    adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detached before the base teardown so presenter callbacks no longer reach this activity.
        presenter.detachView();
        super.onDestroy();
    }
}
