/*
 * Edits a shop's address. It prefills the fields from the "shop" extra and opens an address picker
 * that writes the picked text into the address field. On submit it returns "address" and
 * "addressInfo" to the caller with RESULT_OK. ButtonEnabler is bound to the submit button and both
 * fields in initListener and unbound from those fields in onDestroy.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import di.AppComponent;
import app.misc.ButtonEnabler;
import app.dialog.AddressPickerPopup;
import app.dialog.JoinGroupDialog;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.databinding.ActivityChangeShopAddressBinding;

public class ChangeShopAddressActivity extends BaseMvpActivity<ActivityChangeShopAddressBinding> {

    public static final int DEFAULT_VALUE = 0;

    public ButtonEnabler addressHelper;
    public AddressPickerPopup addressPicker;

    @Override
    public void initData() {
        // The "shop" extra is required, since its address and address info are read straight away.
        GroupIndustryChildBean.ShopBean shop = (GroupIndustryChildBean.ShopBean) getIntent().getSerializableExtra("shop");
        binding.shopAddress.setText(shop.getAddress());
        binding.shopDetailAddress.setText(shop.getAddressinfo());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // 校验提交地址的表单内容是否可提交
        addressHelper = new ButtonEnabler();
        addressHelper.bind(binding.submitAddress, binding.shopAddress, binding.shopDetailAddress);

        binding.titleBar.setLeftLayoutClickListener(this);
        binding.shopAddress.setOnClickListener(this);
        binding.submitAddress.setOnClickListener(this);

        addressPicker = new AddressPickerPopup(new JoinGroupDialog.JoinGroupListener() {
            @Override
            public void onAddressPicked(CharSequence address, String provinceCode,
                                        String cityCode, String areaCode) {
                // Only the display text is kept; the province, city and area codes are discarded.
                binding.shopAddress.setText(address);
            }

            // This picker is only used for addresses, so the join callbacks do nothing.
            @Override
            public void onJoinByArea() {
                // do nothing
            }

            @Override
            public void onJoin(String id) {
            }
        }, this, -1);
    }

    @Override
    public void initComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.shop_address) {
            hideSoftKeyboard();
            addressPicker.show(getWindow().getDecorView());
        } else if (id == R.id.submit_address) {
            // Both fields are checked again here, so the submit is blocked with a message even if
            // the button was pressed while a field was empty.
            String address = binding.shopAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showMessage("请选择店铺地址");
                return;
            }
            String addressInfo = binding.shopDetailAddress.getText().toString();
            if (TextUtils.isEmpty(addressInfo)) {
                showMessage("请填写店铺详细地址");
                return;
            }
            hideSoftKeyboard();
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("addressInfo", addressInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The fields unbound here must match those bound in initListener. addressHelper is created
        // there, so this depends on initListener having run.
        addressHelper.unbind(new TextView[]{binding.shopAddress, binding.shopDetailAddress});
        super.onDestroy();
    }
}
