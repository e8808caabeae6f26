/*
 * Runs checkout for one or more cart rows shown in a MakeOrderAdapter list. Rows come either from
 * Intent extras, where the shop header, the converted item rows and a footer are built locally and
 * orderType is "1", or from presenter.getOrderData for the "goods" ids, where they arrive in
 * showCartItems and orderType is "0". updateTotal sums type-1 rows (count × price) and type-2
 * footers (send price), and builds the styled summary. Submit needs an address and copies footer
 * remarks from the row views into their beans. It then shows the pay-type popup, whose onPay
 * creates the order from all adapter rows. showOrderResult then branches by pay type, as on the
 * single-product screen.
 */
package com.quanevik.qzbt.mvp.shopcar.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.BottomDivider;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderResultBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.databinding.ActivityMakeSuerOrderBinding;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;

import adapter.MakeOrderAdapter;
import di.ActivityComponent;
import di.AppComponent;
import order.contract.OrderView;
import app.shopcar.listener.MakeSureOrderClickListener;
import app.order.presenter.OrderPresenter;
import pay.PayCallback;
import pay.PayErrorListener;
import pay.PayHandler;
import app.misc.ActivityStack;
import app.dialog.PasswordDialog;
import app.dialog.PayTypePopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 确认订单
 */
public class MakeSuerOrderActivity extends BaseMvpActivity<ActivityMakeSuerOrderBinding> implements OrderView {
    public OrderPresenter presenter;
    public ListAddressBean address;
    public OrderResultBean orderResult;
    public PayTypePopup popupWindow;
    public PasswordDialog passwordDialog;
    /**
     * Sum of all rows, recomputed by updateTotal on every data or count change and passed to the
     * pay popup.
     */
    public float totalPrice;
    /**
     * Created in initListener. initData and showCartItems fill it, so initListener must run first.
     */
    public MakeOrderAdapter adapter;
    /**
     * Read by onCartCountChanged: changeMode 0 adds one and any other value subtracts one. itemPosition
     * must index a CartBean.ListBean row.
     */
    public int changeMode;
    public int itemPosition;
    public PayHandler paymentDialog;
    /**
     * Sent to createOrder. Set to "1" for rows built from extras and "0" for rows fetched by order
     * ids.
     */
    public String orderType;

    @Override
    public void initData() {
        showLoading2();
        String orderIds = getIntent().getStringExtra("goods");
        // A missing or empty "goods" extra selects the local path. In that path the rows are built
        // from the "shop", "good" and "status" extras.
        if (TextUtils.isEmpty(orderIds)) {
            presenter.getAddressList();
            orderType = "1";
            List<MultiItemEntity> items = new ArrayList<>();
            ShopCartBean shop = (ShopCartBean) getIntent().getSerializableExtra("shop");
            ArrayList<OrderBean.OrdersinfolistBean> list =
                    (ArrayList<OrderBean.OrdersinfolistBean>) getIntent().getSerializableExtra("good");
            BottomDivider status = (BottomDivider) getIntent().getSerializableExtra("status");
            items.add(shop);
            // The "good" list must be non-null, or this loop throws.
            for (OrderBean.OrdersinfolistBean bean : list) {
                // Each order line is copied into a CartBean.ListBean because updateTotal and
                // onCartCountChanged cast type-1 rows to that class.
                CartBean.ListBean orderItem = new CartBean.ListBean();
                orderItem.setId(bean.getId());
                orderItem.setCounts(orderItem.getCounts());
                orderItem.setTeamnumber(bean.getTeamnumber());
                orderItem.setProductsid(bean.getProsid());
                orderItem.setProductsname(bean.getProsname());
                orderItem.setProductsimg(bean.getProsimg());
                orderItem.setPrice(bean.getUnitprice());
                orderItem.setCounts(bean.getCounts());
                orderItem.setSpecificationid(bean.getSpecificationid());
                orderItem.setSpecificationname(bean.getSpecificationname());
                items.add(orderItem);
            }
            // Resulting row order: shop header, item rows, footer.
            items.add(status);
            adapter.setNewData(items);
            // The rows are local, so the total is computed at once. The fetched path does this in
            // showCartItems.
            updateTotal(items);
            return;
        }
        // Fetched rows come back through showCartItems.
        presenter.getOrderData(orderIds);
        orderType = "0";
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.builder().appComponent(component).build();
        presenter = new OrderPresenter();
    }

    @Override
    public void initListener() {
        adapter = new MakeOrderAdapter(new ArrayList<>());
        binding.goodRecycler.setAdapter(adapter);
        // Item touches go to MakeSureOrderClickListener, which gets this activity.
        binding.goodRecycler.addOnItemTouchListener(new MakeSureOrderClickListener(this));

        binding.titleBar.setLeftLayoutClickListener(this);
        binding.flUserInfo.setOnClickListener(this);
        binding.submitOrder.setOnClickListener(this);

        passwordDialog = new PasswordDialog(this);
        passwordDialog.payListener = new PayErrorListener() {
            @Override
            public void onError(String pwd) {
                showLoading2();
                // Reads the order number from orderResult. showOrderResult stores it before case 2
                // opens this dialog.
                presenter.postPsw(orderResult.getOrderno(), pwd, "1");
            }
        };
        popupWindow = new PayTypePopup(this, new PayTypePopup.PayTypeListener() {
            @Override
            public void onPay(int selectedType) {
                showLoading2();
                // The selectedType argument is not read here. Every adapter row is sent with the
                // address id and orderType, and the address is non-null because submit checks it
                // first.
                presenter.createOrder(adapter.getData(), address.getId(), orderType);
            }

            @Override
            public void cancel() {

            }
        });
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_blue, null);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 11), AutoSizeUtils.dp2px(this, 13));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        SpannableString spannableString = new SpannableString("1");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.text2.setText(spannableString);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCartItems(List<MultiItemEntity> items) {
        // Replaces all rows and recomputes the total and the summary.
        adapter.setNewData(items);
        updateTotal(items);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAddressList(ListAddressBean addressBean) {
        // A null result keeps the add-address prompt and leaves address unchanged.
        if (addressBean == null) return;
        binding.lineAddAddress.setVisibility(View.GONE);
        address = addressBean;
        binding.userInfo.setVisibility(View.VISIBLE);
        binding.userName.setText(addressBean.getName());
        binding.userPhone.setText(addressBean.getPhone());
        //地址细信息
        binding.userAddress.setText(String.format("%s%s", addressBean.getAddress(), addressBean.getAddressinfo()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the address-manager launch below. A cancelled result keeps the
        // current address.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            address = (ListAddressBean) data.getSerializableExtra("address");
            showAddressList(address);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_layout) {
            onBackPressed();
        } else if (id == R.id.fl_user_info) {
            startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("type", 0), 2);
        } else if (id == R.id.submit_order) {
            if (address == null) {
                showMessage("请选择配送地址");
                return;
            }
            hideSoftKeyboard();
            // Remarks typed into each footer's R.id.backup field are copied into its BottomDivider
            // before the popup, because onPay sends those beans. When getViewByPosition returns
            // null, that bean keeps its earlier remark.
            List<MultiItemEntity> items = adapter.getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 2) {
                    BottomDivider item5 = (BottomDivider) items.get(i);
                    EditText editText = (EditText) adapter.getViewByPosition(binding.goodRecycler, i, R.id.backup);
                    if (editText != null) {
                        item5.setRemark(editText.getText().toString());
                    }
                }
            }
            popupWindow.show(getWindow().getDecorView(), totalPrice);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public final void updateTotal(List<MultiItemEntity> items) {
        // Resets the field, then sums in a local BigDecimal that hides it, and writes the field
        // back at the end.
        totalPrice = 0;
        BigDecimal totalPrice = new BigDecimal(this.totalPrice);
        int quantity = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each type-1 row adds one to the label count whatever its counts value. Rows (2 ×
            // "10.5"), (1 × "3") plus a footer send price "5" give 21 + 3 + 5 = 29, shown as
            // "共2件，合计：¥ 29.0".
            if (items.get(i).getItemType() == 1) {
                CartBean.ListBean itemBean = (CartBean.ListBean) items.get(i);
                quantity++;
                try {
                    // If the count or price text does not parse, the row still adds to quantity
                    // but adds nothing to the sum.
                    int num = Integer.parseInt(itemBean.getCounts());
                    totalPrice = totalPrice.add(new BigDecimal(num).multiply(new BigDecimal(itemBean.getPrice())));
                } catch (Exception e) {
                    continue;
                }
            }
            if (items.get(i).getItemType() == 2) {
                BottomDivider item = (BottomDivider) items.get(i);
                // getSendprice is parsed outside the try, so non-numeric text here throws.
                totalPrice = totalPrice.add(new BigDecimal(item.getSendprice()));
            }
        }
        this.totalPrice = totalPrice.floatValue();
        String num = quantity + "";
        // Layout for a count of n digits: 0 "共", 1..n count, n+1 "件", n+2 "，", n+3..n+5 "合计：", n+6
        // "¥", n+7 space, n+8 onward the amount.
        StringBuilder builder = new StringBuilder("共").append(num).append("件，合计：¥ ");
        builder.append(this.totalPrice);
        AbsoluteSizeSpan sizeSpan9 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 9));
        AbsoluteSizeSpan sizeSpan12 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 12));
        AbsoluteSizeSpan sizeSpan14 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 14));
        AbsoluteSizeSpan sizeSpan15 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 15));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_gray_6));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_black_3));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#F7B018"));
        SpannableString spannableString = new SpannableString(builder);
        // For n = 1 the ranges are 7–9 at 9sp ("¥" and the space), 0–4 at 12sp and gray ("共1件，"),
        // 4–7 at 14sp and black ("合计："), 8 to end at 15sp, and 7 to end in orange.
        spannableString.setSpan(sizeSpan9, 6 + num.length(), 8 + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan12, 0, 3 + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 0, 3 + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan14, 3 + num.length(), 6 + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan1, 3 + num.length(), 6 + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan15, 7 + num.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 6 + num.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.goodSum.setText(spannableString);
    }

    @Override
    public void showOrderResult(OrderResultBean orderResult) {
        this.orderResult = orderResult;
        // Same branching as the single-product screen, except both payment calls pass "1".
        switch (popupWindow.selectedType) {
            case 0:
                ActivityStack.getInstance().push(this);
                showLoading2();
                presenter.getWXPaid(orderResult.getOrderno(), "1");
                break;
            case 1:
                showLoading2();
                presenter.getAliPaid(orderResult.getOrderno(), "1");
                break;
            case 2:
                hideLoading();
                passwordDialog.show();
                break;
        }
    }

    @Override
    public void payWithAlipay(String orderInfo) {
        // One PayHandler is created on first use and reused. Its result is routed to showPayResult.
        if (paymentDialog == null) {
            paymentDialog = new PayHandler();
            paymentDialog.setListener(new PayCallback() {
                @Override
                public void onPayResult(boolean success) {
                    showPayResult(success);
                }
            });
        }
        // The presenter gets the order info string together with the shared handler.
        presenter.putAliPaid(orderInfo, paymentDialog);
    }

    @Override
    public void showPayResult(boolean success) {
        // finish() runs in both branches, so this screen closes after any payment result.
        hideLoading();
        if (success) {
            showMessage("支付成功");
            startActivity(new Intent(this, PaySuccessActivity.class));
        } else {
            showMessage("支付失败");
            startActivity(new Intent(this, BuyerOrdermangerActivity.class).putExtra("type", 1));
        }
        finish();
    }

    @Override
    public void onCartCountChanged() {
        // itemPosition must point at a CartBean.ListBean row, or this cast throws. A non-integer
        // counts value makes parseInt throw.
        CartBean.ListBean itemBean = (CartBean.ListBean) adapter.getItem(itemPosition);
        int num = Integer.parseInt(itemBean.getCounts());
        num = changeMode == 0 ? num + 1 : num - 1;
        itemBean.setCounts(num + "");
        // Refreshes only the changed row. updateTotal then recomputes the total over all rows.
        adapter.notifyItemChanged(itemPosition, "");
        updateTotal(adapter.getData());
    }
}
