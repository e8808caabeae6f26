/*
 * Collects a shop application made of an avatar, a shop name, a region and a detailed address, and
 * submits it with the id from the "newID" extra. ShopApplyPresenter does the upload and the submit
 * and reports back through the ShopApplyView callbacks here. initData fills the region from the
 * device location and watches the two text fields so that the submit button's look follows
 * validateInput. An avatar picked from the camera or the gallery comes back through
 * onActivityResult, which uploads it. A successful apply marks the user as a business, opens
 * ShopMangerActivity and closes this screen.
 */
package com.quanevik.qzbt.mvp.platform_msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.location.Address;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityAgentRequestBinding;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

import di.ActivityComponent;
import di.AppComponent;
import app.mine.api.ShopApplyView;
import app.mine.presenter.ShopApplyPresenter;
import app.misc.LocationHelper;
import app.dialog.AddressPickerPopup;
import app.dialog.JoinGroupDialog;

import java.io.File;
import java.util.List;

public class AgentRequestActivity extends BaseMvpActivity<ActivityAgentRequestBinding> implements ShopApplyView {
    public static final int DEFAULT_ID = 0;
    //添加头像
    public ImgSelectPpo imgSelectPopup;
    /**
     * Target for the camera photo; it is saved with and restored from the instance state, so it
     * survives recreation while the camera app is open.
     */
    public File cameraFile;
    //图片网络地址
    public String avatarUrl;
    //选择地区
    public AddressPickerPopup areaPopup;
    /**
     * Province from the location lookup, also handed to the area picker as its starting choice;
     * stays null until an address arrives.
     */
    public String adminArea;

    public ShopApplyPresenter presenter;
    public int newId;
    public TextWatcher textWatcher;

    @Override
    public void onUploadSuccess(String path, String url) {
        hideLoading();
        // avatarUrl holds the path, not the display url, and that is what validateInput checks and
        // applyShop sends; it stays empty until an upload succeeds.
        avatarUrl = path;
        loadImage(binding.ivAvatar,url);
        updateSubmitButton(validateInput(false));
    }

    @Override
    public void onApplySuccess() {
        hideLoading();
        showMessage("提交成功");
        //更新用户经营者身份
        SharePreferenceManager.getInstance().setBusiness(true);
        startActivity(new Intent(this, ShopMangerActivity.class));
        finish();
    }

    @Override
    public void initData() {
        //定位获取省
        LocationHelper locationHelper = LocationHelper.getInstance(this);
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(double latitude, double longitude) {

            }

            @Override
            public void onAddress(Address address) {
                // Views may only be changed on the main thread, so the update is posted there
                // whatever thread delivers the address.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adminArea = address.getAdminArea();
                        binding.agentArea.setText(adminArea);
                    }
                });
            }

            @Override
            public void onTimeout() {

            }
        });
        // The region text is filled only if an address arrives; the location and timeout callbacks
        // do nothing.
        locationHelper.requestLocation();
        newId = getIntent().getIntExtra("newID",DEFAULT_ID);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only restyles the button; a tap on submit still runs the full check with tips.
                updateSubmitButton(validateInput(false));
            }
        };
        binding.etShopName.addTextChangedListener(textWatcher);
        binding.agentAddress.addTextChangedListener(textWatcher);
    }

    @Override
    public void initView() {
        // presenter is created in initComponent, so that has to run before this or attachView hits
        // a null field.
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.agentArea.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        binding.submitAgent.setOnClickListener(this);
        //选择地区弹窗
        areaPopup = new AddressPickerPopup(new JoinGroupDialog.JoinGroupListener() {
            @Override
            public void onJoin(String id) {

            }

            @Override
            public void onAddressPicked(CharSequence address, String provinceId, String cityId, String areaId) {
                // Only the text changes and submission reads this text, so the picked region is
                // what gets sent, while adminArea keeps the located value.
                AgentRequestActivity.this.binding.agentArea.setText(address);
            }

            @Override
            public void onJoinByArea() {

            }

        }, this,-1);

        //选择商铺头像
        imgSelectPopup = new ImgSelectPpo(AgentRequestActivity.this, new ImgSelectPpo.ImgSelectClickListener() {
            @Override
            public void showCamera() {
                // Named by the current time in milliseconds, so each photo gets a new file in the
                // image folder.
                cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
                FileUtil.showImgCamera(AgentRequestActivity.this,cameraFile);
            }

            @Override
            public void showPhoto() {
                FileUtil.showImgPhoto(AgentRequestActivity.this);
            }
        });
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).build();
        presenter = new ShopApplyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings the camera path back so that the code-2 result below can still read it after
        // recreation.
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String imgPath;
        if (requestCode == 3 && null != data ) {
            // 图片
            List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
            // Gallery result under code 3: only the first selected path is uploaded.
            imgPath = pathList.get(0);
            //上传头像
            showLoading2();
            presenter.uploadAvatar(imgPath);
        }
        // Camera result under code 2: the photo is read from cameraFile, set in showCamera or
        // restored after recreation, not from data.
        if (requestCode == 2) {
            showLoading2();
            //调用相机拍照
            imgPath = cameraFile.getAbsolutePath();
            //上传头像
            presenter.uploadAvatar(imgPath);
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.agent_area:
                areaPopup.show(getWindow().getDecorView(),adminArea);
                break;
            case R.id.iv_avatar:
                imgSelectPopup.show(getWindow().getDecorView());
                break;
            case R.id.submit_agent:
                if (validateInput(true)){
                    showLoading2();
                    // newId is sent as decimal text, so 42 becomes "42" and a missing extra sends
                    // "0".
                    presenter.applyShop(
                            avatarUrl,
                            binding.etShopName.getText().toString(),
                            binding.agentArea.getText().toString(),
                            binding.agentAddress.getText().toString(),
                            newId + "");
                }
                break;
            case R.id.left_layout:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the watchers added in initData and detaches the view attached in initView,
        // before super runs.
        binding.etShopName.removeTextChangedListener(textWatcher);
        binding.agentAddress.removeTextChangedListener(textWatcher);
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Checks the avatar, name, region and address in that order and stops at the first empty one,
     * so at most one message appears. For example, with an avatar uploaded but no name it shows
     * the shop-name prompt and returns false. With showTip false it gives the same result
     * silently, which is how the button restyling uses it.
     */
    public final boolean validateInput(boolean showTip) {
        if (TextUtils.isEmpty(avatarUrl)) {
            if (showTip) {
                showMessage("请上传店铺头像");
            }
            return false;
        }

        if (TextUtils.isEmpty(binding.etShopName.getText())) {
            if (showTip) {
                showMessage(getString(R.string.input_shop_name));
            }
            return false;
        }

        if (TextUtils.isEmpty(binding.agentArea.getText())) {
            if (showTip) {
                showMessage("请选择店铺地区");
            }
            return false;
        }

        if (TextUtils.isEmpty(binding.agentAddress.getText())) {
            if (showTip) {
                showMessage("请输入店铺详细地址");
            }
            return false;
        }

        return true;
    }

    /**
     * Changes only the text colour and background, blue with white text when valid and grey
     * otherwise; the button stays clickable either way.
     */
    public final void updateSubmitButton(boolean enable) {
        if (enable) {
            binding.submitAgent.setTextColor(Color.WHITE);
            binding.submitAgent.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_blue_background));
        } else {
            binding.submitAgent.setTextColor(ContextCompat.getColor(this, R.color.btn_text_color1));
            binding.submitAgent.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray_background));
        }
    }

}
