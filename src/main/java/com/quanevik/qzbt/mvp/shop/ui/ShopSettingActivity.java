/*
 * Edits one shop passed in under the "shop" extra: its logo, name, address and two-level industry,
 * then saves them in one request and returns the updated shop to the caller. A new logo comes from
 * the picker popup via the camera (request 2) or the gallery (request 3), goes to
 * AvatarUploadPresenter, and showUploadResult stores the URL that the save sends. Address changes
 * come back from ChangeShopAddressActivity under request 121, and industry choices from
 * IndustryPopup, whose list is fetched on first use and delivered through showIndustryList. Each
 * edit is written into the shop object, which onUpdateSuccess hands back with RESULT_OK.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.IndustryChildBean;
import com.quanevik.qzbt.databinding.ActivityShopSetttingBinding;

import di.AppComponent;
import di.ActivityComponent;
import app.dialog.IndustryPopup;
import app.goods.api.GoodEditApi;
import app.goods.api.GoodEditView;
import app.shop.manage.AvatarIndustryObserver;
import app.shop.manage.AvatarOpObserver;
import app.shop.manage.AvatarUploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺设置
 */

public class ShopSettingActivity extends BaseMvpActivity<ActivityShopSetttingBinding> implements GoodEditView {

    /**
     * Shop being edited; read from the intent in initData and changed by each edit before it is
     * returned.
     */
    public GroupIndustryChildBean.ShopBean shop;
    public ImgSelectPpo avatarPicker;
    public IndustryPopup industryPicker;
    /**
     * Target file for the camera capture; kept across activity recreation through the saved
     * instance state so request 2 can still find it.
     */
    public File photoFile;
    public AvatarUploadPresenter presenter;
    /**
     * URL sent as the logo on save; starts as the shop's current logo, so saving without a new
     * picture keeps it.
     */
    public String logoUrl;

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.shopAvatar.setOnClickListener(this);
        binding.shopAddress.setOnClickListener(this);
        binding.saveShop.setOnClickListener(this);
        binding.lineIndustry.setOnClickListener(this);
        avatarPicker = new ImgSelectPpo(ShopSettingActivity.this, new ImgSelectPpo.ImgSelectClickListener() {
            @Override
            public void showCamera() {
                // Names the capture after the current time in milliseconds inside the image
                // directory.
                photoFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
                FileUtil.showImgCamera(ShopSettingActivity.this, photoFile);
            }

            @Override
            public void showPhoto() {
                FileUtil.showImgPhoto(ShopSettingActivity.this);
            }
        });
        industryPicker = new IndustryPopup(ShopSettingActivity.this, new IndustryPopup.IndustryCallback() {
            @Override
            public void onSelect(IndustryBean industry, IndustryChildBean industryChild) {
                // Both names and ids are stored, the ids as strings, because the save request
                // sends the ids while the label shows the names joined by a dash.
                shop.setShoptypetwoname(industryChild.getTitle());
                shop.setShoptypeonename(industry.getTitle());
                shop.setShoptypeone(String.valueOf(industry.getId()));
                shop.setShoptypetwo(String.valueOf(industryChild.getId()));
                binding.shopIndustry.setText(industry.getTitle() + "-" + industryChild.getTitle());
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void initData() {
        // The caller must pass a shop; every following line reads from it.
        shop = (GroupIndustryChildBean.ShopBean) getIntent().getSerializableExtra("shop");
        loadImage(binding.shopAvatar, shop.getShoplogo());
        binding.shopName.setText(shop.getShopname());
        logoUrl = shop.getShoplogo();
        binding.shopAddress.setText(String.format("%s%s", shop.getAddress(), shop.getAddressinfo()));
        binding.shopIndustry.setText(String.format("%s-%s", shop.getShoptypeonename(), shop.getShoptypetwoname()));
        // A shoptypes value of "1" makes the industry row not clickable and hides its arrow.
        if ("1".equals(shop.getShoptypes())) {
            binding.lineIndustry.setClickable(false);
            binding.industryArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).build();
        presenter = new AvatarUploadPresenter();
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void showUploadResult(String logoUrl, String avatarUrl) {
        hideLoading();
        loadImage(binding.shopAvatar, avatarUrl);
        this.logoUrl = logoUrl;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path because the activity may be destroyed while the camera app
        // is in front; onRestoreInstanceState rebuilds photoFile from it.
        if (photoFile != null) {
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3://图片选择器
                    if (data != null) {
                        // Only the first selected path is uploaded.
                        ArrayList<String> pics = data.getStringArrayListExtra("extra_result_selection_path");
                        showLoading2();
                        presenter.uploadAvatarFile(pics.get(0));
                    }
                    break;
                case 2:
                    showLoading2();
                    // The camera wrote to photoFile, so its path is uploaded and no intent data is
                    // read.
                    presenter.uploadAvatarFile(photoFile.getAbsolutePath());
                    break;
                case 121://修改地址
                    if (data != null) {
                        shop.setAddress(data.getStringExtra("address"));
                        shop.setAddressinfo(data.getStringExtra("addressInfo"));
                        // Address and detail are joined with no separator, the same format
                        // initData uses.
                        binding.shopAddress.setText(shop.getAddress() + shop.getAddressinfo());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.shop_avatar://修改头像
                avatarPicker.show(getWindow().getDecorView());
                break;
            case R.id.shop_address://修改地址
                Intent intent = new Intent(ShopSettingActivity.this, ChangeShopAddressActivity.class);
                intent.putExtra("shop", shop);
                startActivityForResult(intent, 121);
                break;
            case R.id.line_industry://修改行业
                // The industry list is fetched only while the popup holds none: the request's
                // result arrives in showIndustryList, and later taps reuse the stored list.
                if (industryPicker.industries.isEmpty()) {
                    showLoading2();
                    ((GoodEditApi) presenter.model).getIndustryList().execute(new AvatarIndustryObserver(presenter));
                } else {
                    industryPicker.show(getWindow().getDecorView());
                }
                break;
            case R.id.saveShop:
                // The name is the only field checked before saving.
                if (TextUtils.isEmpty(binding.shopName.getText())) {
                    showMessage("请输入店铺名称");
                    return;
                }
                // The save sends the current logo URL, the typed name, the shop id, both address
                // parts and both industry ids; success arrives in onUpdateSuccess.
                showLoading2();
                hideSoftKeyboard();
                ((GoodEditApi) presenter.model).updateGood(logoUrl, binding.shopName.getText().toString(),
                        shop.getId(), shop.getAddress(), shop.getAddressinfo(),
                        shop.getShoptypeone(), shop.getShoptypetwo()).execute(new AvatarOpObserver(presenter));
                break;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        showMessage("修改成功！");
        Intent intent = new Intent();
        // Writes the saved name and logo back into the shop so the returned object matches what
        // was sent.
        shop.setShopname(binding.shopName.getText().toString());
        shop.setShoplogo(logoUrl);
        intent.putExtra("shop", shop);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showIndustryList(List<IndustryBean> industryList) {
        hideLoading();
        // Stores the list in the popup, so later taps on the industry row skip the request.
        industryPicker.setData(industryList);
        industryPicker.show(getWindow().getDecorView());
    }
}
