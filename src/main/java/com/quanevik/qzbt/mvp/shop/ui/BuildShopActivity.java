/*
 * A shop-creation form: on start it loads the industry list into the industry picker, and a picked
 * or photographed head image is uploaded before its returned URL is stored. The text watcher and
 * the three picker listeners feed the form. checkInput decides whether the form is complete, and
 * updateSubmitButton restyles the submit button to match. Submitting sends the form through
 * createGood; onPublishSuccess then marks the user as a business and finishes with RESULT_OK. The
 * presenter is created in initComponent and attached in initView, and initData and onClick reach
 * the API through presenter.model.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import di.AppComponent;
import di.ActivityComponent;
import app.goods.api.GoodPublishApi;
import app.goods.api.GoodPublishView;
import app.shop.manage.IndustryObserver;
import app.shop.manage.UploadOpObserver;
import app.shop.manage.UploadPresenter;
import app.shop.adapter.BuildShopAddressPickListener;
import app.shop.adapter.BuildShopImageSelectListener;
import app.shop.adapter.BuildShopIndustryPickListener;
import app.client.core.mvp.shop.view.BuildShopTextWatcher;
import app.dialog.AddressPickerPopup;
import app.dialog.IndustryPopup;
import common.util.AppUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.IndustryChildBean;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityBuildShopBinding;

import java.io.File;
import java.util.List;

public class BuildShopActivity extends BaseMvpActivity<ActivityBuildShopBinding> implements GoodPublishView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The IndustryObserver and UploadOpObserver are each handed this presenter, which is attached
     * to this activity as its view in initView and detached in onDestroy.
     */
    public UploadPresenter presenter;

    public ImgSelectPpo imgSelectPopup;
    public IndustryPopup industryPicker;
    public AddressPickerPopup addressPicker;

    /**
     * URL returned by the avatar upload in showUploadResult; while it is null or empty, checkInput
     * rejects the form.
     */
    public String headImage;
    /**
     * Chosen industry; it stays null until one is picked, and onClick reads its two ids only after
     * checkInput has rejected null.
     */
    public IndustryChildBean industry;

    /**
     * Camera output file read when request code 2 returns; it is kept across activity recreation
     * through the saved instance state.
     */
    public File photoFile;

    @Override
    public void initData() {
        // The loading indicator is hidden again in showIndustryList.
        showLoading2();
        ((GoodPublishApi) presenter.model).getIndustryList().execute(new IndustryObserver(presenter));
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.head.setOnClickListener(this);
        binding.nameClear.setOnClickListener(this);
        binding.shopAddress.setOnClickListener(this);
        binding.shopIndustry.setOnClickListener(this);
        binding.submitShop.setOnClickListener(this);

        // 监听表单内容改变
        BuildShopTextWatcher watcher = new BuildShopTextWatcher(this);
        binding.shopName.addTextChangedListener(watcher);
        binding.shopAddress.addTextChangedListener(watcher);
        binding.userDetailAddress.addTextChangedListener(watcher);

        // 选择图片弹窗
        imgSelectPopup = new ImgSelectPpo(this, new BuildShopImageSelectListener(this));
        // 选择行业弹窗
        industryPicker = new IndustryPopup(this, new BuildShopIndustryPickListener(this));
        // 选择地址弹窗
        addressPicker = new AddressPickerPopup(new BuildShopAddressPickListener(this), this, -1);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_join_tip, null);
        TextView textFail = view.findViewById(R.id.text_fail);
        TextView textSuccess = view.findViewById(R.id.text_success);

        // 创建提示对话框，此处并不显示
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DefaultDialog);
        builder.setView(view);
        builder.setCancelable(true);
        builder.create();

    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        builder.appComponent = appComponent;
        builder.build();
        presenter = new UploadPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Only a non-null file is saved, so onRestoreInstanceState must handle a missing key,
            // which it does by checking the path for null.
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photoFile");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选图与拍照的结果
        if (resultCode == RESULT_OK) {
            // Request 3 returns a list of selected paths; only the first one is uploaded, and a
            // null intent is ignored.
            if (requestCode == 3 && data != null) {
                String selectedImage = data.getStringArrayListExtra("extra_result_selection_path").get(0);
                showLoading2();
                presenter.uploadAvatarFile(selectedImage);
            }
            // Request 2 carries no data, so the upload depends on photoFile still being set,
            // restored if the activity was recreated.
            if (requestCode == 2) {
                showLoading2();
                presenter.uploadAvatarFile(photoFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The soft keyboard is hidden on every click, before any popup opens or the screen
        // finishes.
        hideSoftKeyboard();
        int id = view.getId();
        if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.head) {
            imgSelectPopup.show(getWindow().getDecorView());
        } else if (id == R.id.name_clear) {
            binding.shopName.setText("");
        } else if (id == R.id.shop_industry) {
            industryPicker.show(getWindow().getDecorView());
        } else if (id == R.id.shop_address) {
            addressPicker.show(getWindow().getDecorView());
        } else if (id == R.id.submit_shop) {
            // Passing true makes checkInput show the message for the first missing field before
            // blocking the submit.
            if (!checkInput(true)) {
                return;
            }
            // The request sends the head image URL, the name, both ids of the chosen industry, the
            // picked address and the detail address.
            showLoading2();
            ((GoodPublishApi) presenter.model).createGood(headImage,
                    binding.shopName.getText().toString(),
                    industry.getIndustryId(),
                    industry.getId(),
                    binding.shopAddress.getText().toString(),
                    binding.userDetailAddress.getText().toString()).execute(new UploadOpObserver(presenter));
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /********************************** 接口回调 ***********************************/

    @Override
    public void showUploadResult(String headUrl, String imagePath) {
        hideLoading();
        this.headImage = headUrl;
        // Re-running checkInput without messages lets the button turn blue once the image was the
        // last missing field.
        loadImage(binding.head, imagePath);
        // 更新提交按钮
        updateSubmitButton(checkInput(false));
    }

    @Override
    public void showIndustryList(List<IndustryBean> industryList) {
        hideLoading();
        industryPicker.setData(industryList);
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        SharePreferenceManager.getInstance().setBusiness(true);
        // The cached login bean gets tid "1" and is written back as Gson JSON, so later reads of
        // the stored login info see the change.
        LoginBean loginBean = AppUtils.getLoginBean();
        loginBean.setTid("1");
        SharePreferenceManager.getInstance().setUserLoginInfo(new Gson().toJson(loginBean));
        showMessage("建立店铺成功！");
        // RESULT_OK tells the caller that a shop was created.
        setResult(RESULT_OK);
        finish();
    }

    /*********************************** 工具方法 ************************************/

    /**
     * 校验表单输入
     */
    public final boolean checkInput(boolean needToast) {
        // Fields are checked in a fixed order (head image, name, address, industry, detail
        // address), and the first failure returns false. For example, a named shop with no
        // uploaded image reports the image message, not the name message.
        if (TextUtils.isEmpty(headImage)) {
            if (needToast) {
                showMessage("请上传店铺头像");
            }
            return false;
        }
        if (TextUtils.isEmpty(binding.shopName.getText())) {
            if (needToast) {
                showMessage("请填写店铺名称");
            }
            return false;
        }
        if (TextUtils.isEmpty(binding.shopAddress.getText())) {
            if (needToast) {
                showMessage("请选择店铺地址");
            }
            return false;
        }
        if (industry == null) {
            if (needToast) {
                showMessage("请选择店铺行业");
            }
            return false;
        }
        if (TextUtils.isEmpty(binding.userDetailAddress.getText())) {
            if (needToast) {
                showMessage("请填写店铺详细地址");
            }
            return false;
        }
        return true;
    }

    /**
     * 根据校验结果更新提交按钮
     */
    public final void updateSubmitButton(boolean isEnabled) {
        // This only changes the look; the button stays clickable, and submission is still gated by
        // checkInput in onClick.
        if (isEnabled) {
            binding.submitShop.setTextColor(Color.WHITE);
            binding.submitShop.setBackground(getResources().getDrawable(R.drawable.btn_blue_background));
        } else {
            binding.submitShop.setTextColor(getResources().getColor(R.color.btn_text_color1));
            binding.submitShop.setBackground(getResources().getDrawable(R.drawable.btn_gray_background));
        }
    }
}
