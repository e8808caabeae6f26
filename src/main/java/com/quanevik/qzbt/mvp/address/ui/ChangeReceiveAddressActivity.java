/*
 * Form for adding one shipping address (type 1) or editing or deleting one (any other type),
 * opened from AddressManagerActivity. initData reads the type and, when editing, fills the fields
 * from the passed address and keeps its id. onClick sends add, update or delete requests through
 * the presenter's model, each executed with a callback built on the presenter. The success methods
 * then set a result and finish: RESULT_OK for add and update, 123 for delete. The region field is
 * filled from the address picker popup.
 */
package com.quanevik.qzbt.mvp.address.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.databinding.ActivityChangeReceiveAddressBinding;
import di.AppComponent;
import di.ActivityComponent;
import app.dialog.AddressPickerPopup;
import app.dialog.JoinGroupDialog;
import app.misc.ButtonEnabler;
import address.contract.AddressModel;
import address.contract.AddressView;
import address.presenter.AddAddressCallback;
import address.presenter.AddressPresenter;
import address.presenter.DeleteAddressCallback;
import address.presenter.UpdateAddressCallback;

import java.util.List;
import java.util.Objects;

/**
 * 新增/修改收货地址
 */
public class ChangeReceiveAddressActivity extends BaseMvpActivity<ActivityChangeReceiveAddressBinding> implements AddressView {
    /**
     * isdefault value sent when the default checkbox is unchecked; checked sends 1.
     */
    private static final int DEFAULT_VALUE = 0;
    public AddressPresenter presenter;
    public ButtonEnabler textWatcherHelper;
    /**
     * 1 means add; AddressManagerActivity sends 2 for edit, and any value other than 1 is treated
     * as edit.
     */
    public int type;
    public AddressPickerPopup addressPicker;
    /**
     * Id of the address being edited; left at 0 when adding, where the delete button is hidden and
     * update is not used.
     */
    public int addressId;
    /**
     * Null when adding until onAddSuccess creates one; when editing it is the bean passed in.
     */
    public ListAddressBean address;

    @Override
    public void onAddSuccess() {
        // 新增时页面没有传入地址，结果另建一个
        if (address == null) address = new ListAddressBean();
        // Builds the returned "address" extra from the form fields, stored as "1" or "0" to match
        // how isdefault is read elsewhere.
        address.setIsdefault(binding.isDefaultAddress.isChecked() ? "1" : "0");
        address.setAddress(binding.userAddress.getText().toString());
        address.setAddressinfo(binding.userDetailAddress.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        // 123 makes AddressManagerActivity drop the deleted entry from its screen instead of
        // reloading.
        setResult(123);
        finish();
    }

    @Override
    public void showAddressList(List<ListAddressBean> beans) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initData() {
        textWatcherHelper = new ButtonEnabler();
        textWatcherHelper.bind(binding.submitAddress, binding.userName, binding.userPhone, binding.userAddress, binding.userDetailAddress);
        Intent intent = getIntent();
        // A missing extra falls back to add mode.
        type = intent.getIntExtra("type", 1);
        if (type == 1) {
            binding.titleBar.setTitle(getString(R.string.tv_add_address));
            binding.addressManager.setVisibility(View.GONE);
        } else {
            binding.titleBar.setTitle(getString(R.string.tv_change_address));
            binding.addressManager.setVisibility(View.VISIBLE);
            // Edit mode needs the "address" extra; without it the following lines fail on null.
            address = (ListAddressBean) intent.getSerializableExtra("address");
            binding.userName.setText(address.getName());
            binding.userPhone.setText(address.getPhone());
            binding.userAddress.setText(address.getAddress());
            binding.userDetailAddress.setText(address.getAddressinfo());
            // Comparing from the literal keeps a null isdefault as unchecked.
            binding.isDefaultAddress.setChecked("1".equals(address.getIsdefault()));
            addressId = address.getId();
        }
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        // Only onAddressPicked is used: it writes the picked region text into userAddress and
        // ignores the three ids.
        addressPicker = new AddressPickerPopup(new JoinGroupDialog.JoinGroupListener() {
            @Override
            public void onJoinByArea() {
            }

            @Override
            public void onAddressPicked(CharSequence address, String id1, String id2, String id3) {
                binding.userAddress.setText(address);
            }

            @Override
            public void onJoin(String text) {
            }
        }, this, -1);
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.submitAddress.setOnClickListener(this);
        binding.addressManager.setOnClickListener(this);
        binding.userAddress.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new AddressPresenter();
    }

    @Override
    public void onClick(View v) {
        // Hidden first so the keyboard does not stay over the picker or the loading dialog.
        hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.left_layout) {
            // RESULT_CANCELED makes AddressManagerActivity neither reload nor remove anything.
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.user_address) {
            addressPicker.show(getWindow().getDecorView());
        } else if (id == R.id.address_manager) {
            // Deletes by the id kept in initData; the button is visible only in edit mode.
            showLoading2();
            ((AddressModel) presenter.model).deleteAddress(addressId).execute(new DeleteAddressCallback(presenter));
        } else if (id == R.id.submit_address) {
            String name = binding.userName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                showMessage("请输入收货人姓名");
            }
            String phone = binding.userPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMessage("请输入收货人联系方式");
            }
            String address = binding.userAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showMessage("请选择所在区域");
            }
            String detailAddress = binding.userDetailAddress.getText().toString();
            if (TextUtils.isEmpty(detailAddress)) {
                showMessage("请输入详细收货地址");
            }
            showLoading2();
            // The same form fields feed both requests; only update also sends addressId.
            if (type == 1)
                ((AddressModel) presenter.model).addAddress(name, phone, address, detailAddress, binding.isDefaultAddress.isChecked() ? 1 : DEFAULT_VALUE)
                        .execute(new AddAddressCallback(presenter));
            else
                ((AddressModel) presenter.model).updateAddress(addressId, name, phone, address, detailAddress, binding.isDefaultAddress.isChecked() ? 1 : DEFAULT_VALUE)
                        .execute(new UpdateAddressCallback(presenter));
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the same four input fields that initData bound to the submit button.
        textWatcherHelper.unbind(binding.userName, binding.userPhone, binding.userAddress, binding.userDetailAddress);
        presenter.detachView();
        super.onDestroy();
    }
}
