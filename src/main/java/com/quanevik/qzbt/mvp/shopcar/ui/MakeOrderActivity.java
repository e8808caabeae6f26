/*
 * Runs checkout for a single product. initData reads the product, the chosen specification and the
 * shop name from the Intent, shows them, computes the total and asks the presenter for the address
 * list. The address arrives in showAddressList, or comes back from the address manager through
 * onActivityResult. The quantity buttons rerun updateTotal. Submit needs an address and then opens
 * the pay-type popup with the current total. showOrderResult branches on the type picked in that
 * popup. The Alipay branch routes its PayHandler result to showPayResult, which opens a success or
 * order-list screen and closes this one.
 */
package com.quanevik.qzbt.mvp.shopcar.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.bean.OrderResultBean;
import com.quanevik.qzbt.databinding.ActivityMakeOrderBinding;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;

import di.ActivityComponent;
import di.AppComponent;
import order.contract.OrderView;
import app.shopcar.listener.OrderCreateListener;
import app.shopcar.listener.OrderRemarkListener;
import app.order.presenter.OrderPresenter;
import pay.PayCallback;
import pay.PayHandler;
import app.misc.ActivityStack;
import app.dialog.PasswordDialog;
import app.dialog.PayTypePopup;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class MakeOrderActivity extends BaseMvpActivity<ActivityMakeOrderBinding> implements OrderView {

    public OrderPresenter presenter;
    /**
     * Product from the "good" extra. Its param list is indexed by selectedParamIndex for the price
     * and the specification name.
     */
    public DetailGoodBean goodBean;
    public ListAddressBean address;
    public int selectedParamIndex;
    /**
     * price is the unit price of the chosen specification. totalPrice is price × quantity +
     * sendPrice; updateTotal recomputes it, and submit passes it to the pay popup.
     */
    public float totalPrice, price;
    /**
     * Kept as text and parsed by new BigDecimal in updateTotal, so it must be decimal text or
     * updateTotal throws NumberFormatException.
     */
    public String sendPrice;
    //数量
    public int quantity = 1;
    public PayTypePopup popupWindow;
    public OrderResultBean orderResult;
    public PasswordDialog passwordDialog;
    public PayHandler paymentDialog;
    public String groupId;

    @Override
    public void initData() {
        // The "good" extra must be present and its param list must contain index "tagposition"
        // (default 0). Otherwise the calls below throw.
        goodBean = (DetailGoodBean) getIntent().getSerializableExtra("good");
        selectedParamIndex = getIntent().getIntExtra("tagposition", 0);
        binding.tvShopName.setText(getIntent().getStringExtra("shopName"));
        binding.goodName.setText(goodBean.getName());
        loadImage(binding.goodImg, goodBean.getImg());
        binding.goodPrice.setText(goodBean.getParam().get(selectedParamIndex).getPrice());
        // Parses the same string that is displayed. Float.parseFloat throws if the price text is
        // not numeric.
        price = Float.parseFloat(goodBean.getParam().get(selectedParamIndex).getPrice());
        sendPrice = goodBean.getSendprice();
        binding.goodParam.setText(goodBean.getParam().get(selectedParamIndex).getName());
        binding.deliveryPrice.setText(String.format("¥%s", sendPrice));
        // Must follow the assignments of price and sendPrice, because updateTotal reads both.
        updateTotal();
        showLoading2();
        groupId = getIntent().getStringExtra("groupId");
        // The presenter is created in initComponent and attached in initView, so both must have
        // run before this request. The result comes back in showAddressList.
        presenter.getAddressList();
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
        // The listener objects hold this activity. The popup's selectedType is later read by
        // showOrderResult to choose the payment path.
        passwordDialog = new PasswordDialog(this);
        passwordDialog.payListener = new OrderRemarkListener(this);
        popupWindow = new PayTypePopup(this, new OrderCreateListener(this));

        binding.titleBar.setLeftLayoutClickListener(this);
        binding.flUserInfo.setOnClickListener(this);
        binding.submitOrder.setOnClickListener(this);
        binding.addNum.setOnClickListener(this);
        binding.reduceNum.setOnClickListener(this);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_blue, null);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 11), AutoSizeUtils.dp2px(this, 13));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // ImageSpan takes the place of the single character "1", so text2 shows only the location
        // icon. The setBounds call above gives it its 11×13 dp size.
        SpannableString spannableString = new SpannableString("1");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.text2.setText(spannableString);
    }


    @Override
    public void onCartCountChanged() {

    }

    @Override
    public void showCartItems(List<MultiItemEntity> items) {

    }

    @Override
    public void showAddressList(ListAddressBean addressBean) {
        // A null result leaves the add-address prompt showing and address unchanged, so submit
        // stays blocked.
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
        // Request code 2 matches the address-manager launch in onClick. A cancelled result or
        // missing data keeps the current address.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            address = (ListAddressBean) data.getSerializableExtra("address");
            showAddressList(address);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.fl_user_info) {
            startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("type", 0), 2);
        } else if (id == R.id.submit_order) {
            if (address == null) {
                showMessage("请选择配送地址");
                return;
            }
            hideSoftKeyboard();
            // The popup is anchored on the decor view and shows the totalPrice from the last
            // updateTotal.
            popupWindow.show(getWindow().getDecorView(), totalPrice);
        } else if (id == R.id.reduce_num) {
            // Keeps quantity at 1 or more. add_num has no upper bound.
            if (quantity > 1) {
                quantity--;
                updateTotal();
            }
        } else if (id == R.id.add_num) {
            quantity++;
            updateTotal();
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public final void updateTotal() {
        binding.goodNum0.setText(String.format(Locale.CHINA, "x%d", quantity));
        binding.goodNum.setText(String.format(Locale.CHINA, "%d", quantity));
        // Example: price 12.5, quantity 3, sendPrice "6" gives 37.5 + 6 = 43.5, shown as "共3件，合计：
        // ¥ 43.5". new BigDecimal(price) takes the float's exact binary value, and floatValue
        // rounds the sum back to a float.
        totalPrice = new BigDecimal(price).multiply(new BigDecimal(quantity)).add(new BigDecimal(sendPrice)).floatValue();
        String str = totalPrice + "";
        StringBuilder builder = new StringBuilder("共");
        builder.append(quantity).append("件，合计： ¥ ").append(str);
        SpannableString spannableString = new SpannableString(builder);
        AbsoluteSizeSpan sizeSpan9 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 9));
        AbsoluteSizeSpan sizeSpan12 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 12));
        AbsoluteSizeSpan sizeSpan14 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 14));
        AbsoluteSizeSpan sizeSpan15 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 15));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F7b018"));
        // Offsets fit "共1件，合计： ¥ " with a one-character count: 0–4 "共1件，" at 12sp, 4–8 "合计： " at
        // 14sp, 8–9 "¥" at 9sp, 9 to end the amount at 15sp, and 8 to end orange. A longer count
        // text shifts every boundary by its extra digits.
        int d = String.valueOf(quantity).length() - 1;
        // With quantity 12, d is 1, so the 12sp range becomes 0–5, "共12件，".
        spannableString.setSpan(sizeSpan12, 0, 4 + d, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan14, 4 + d, 8 + d, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan9, 8 + d, 9 + d, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan15, 9 + d, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 8 + d, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.goodSum.setText(spannableString);
    }

    @Override
    public void showOrderResult(OrderResultBean orderResult) {
        this.orderResult = orderResult;
        // 0 pushes this activity on ActivityStack and then calls getWXPaid. 1 calls getAliPaid. 2
        // hides the loading view and opens the password dialog. Any other value does nothing. Both
        // presenter calls pass the order number and "0".
        switch (popupWindow.selectedType) {
            case 0:
                ActivityStack.getInstance().push(this);
                showLoading2();
                presenter.getWXPaid(orderResult.getOrderno(), "0");
                break;
            case 1:
                showLoading2();
                presenter.getAliPaid(orderResult.getOrderno(), "0");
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
            // On failure, opens the buyer order manager with "type" 1.
            startActivity(new Intent(this, BuyerOrdermangerActivity.class).putExtra("type", 1));
        }
        finish();
    }

}
