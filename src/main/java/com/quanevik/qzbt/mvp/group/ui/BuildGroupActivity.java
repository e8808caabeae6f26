/*
 * Collects the data for a new group: an avatar, a name, a region and a detail address, then a shop
 * choice. The avatar comes from the camera or the gallery through a popup; onActivityResult
 * previews it and uploads it through TeamUploadPresenter, and onSaveResult stores the returned URL
 * and recolours the submit button. Submit checks the four inputs in a fixed order, then either
 * fetches the shop list, which showShopList puts into the shop dialog and shows, or reopens that
 * dialog. Once onSubmitSuccess sets groupCreated, both ways of leaving report RESULT_OK to the
 * caller.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.ShopBean;
import com.quanevik.qzbt.databinding.ActivityBuildGroupBinding;

import di.ActivityComponent;
import di.AppComponent;
import app.dialog.AddressPickerPopup;
import app.dialog.JoinTipDialog;
import app.dialog.ShopSelectDialog;
import app.group.contract.GroupApi;
import app.group.contract.ShopView;
import app.group.presenter.ShopListCallback;
import app.group.presenter.TeamUploadPresenter;
import app.group.ui.BuildGroupAddressListener;
import app.group.ui.BuildGroupDismissListener;
import app.group.ui.BuildGroupShopClickListener;
import app.group.ui.BuildGroupTextWatcher;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class BuildGroupActivity extends BaseMvpActivity<ActivityBuildGroupBinding> implements ShopView {

    /**
     * Index of the single gallery path that is used when several are returned.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shows the outcome after the group is created; its dismiss is handled by
     * BuildGroupDismissListener.
     */
    public JoinTipDialog tipDialog;
    /**
     * Item touches go to BuildGroupShopClickListener; whether its adapter already holds data
     * decides if submit refetches the shop list.
     */
    public ShopSelectDialog shopDialog;
    public AddressPickerPopup addressPopup;
    public TeamUploadPresenter presenter;

    /**
     * Set only in onSaveResult after an upload; submit refuses to go on while it is empty.
     */
    public String headUrl;

    public ImgSelectPpo imgSelectPopup;

    /**
     * Target of the camera capture; it is kept in the saved instance state so the request code 2
     * result can still find it after the activity is recreated.
     */
    public File cameraFile;

    /**
     * Set only by onSubmitSuccess; read by onBackPressed and the left-layout click.
     */
    public boolean groupCreated;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        // A single watcher instance is shared by the three text fields.
        BuildGroupTextWatcher watcher = new BuildGroupTextWatcher(this);
        binding.groupName.addTextChangedListener(watcher);
        binding.groupAddress.addTextChangedListener(watcher);
        binding.detailAddress.addTextChangedListener(watcher);
        shopDialog = new ShopSelectDialog(this);
        shopDialog.recyclerView.addOnItemTouchListener(new BuildGroupShopClickListener(this));
        tipDialog = new JoinTipDialog(this);
        tipDialog.dialog.setOnDismissListener(new BuildGroupDismissListener(this));
        addressPopup = new AddressPickerPopup(new BuildGroupAddressListener(this), this, -1);
        binding.titleBar.setLeftLayoutClickListener(this);
        imgSelectPopup = new ImgSelectPpo(this, new ImgSelectPpo.ImgSelectClickListener() {
            @Override
            public void showCamera() {
                // The millisecond timestamp gives each capture a new file name in the image
                // directory.
                cameraFile = new File(PathUtil.getInstance().getImagePath(),
                        System.currentTimeMillis() + ".jpg");
                FileUtil.showImgCamera(BuildGroupActivity.this, cameraFile);
            }

            @Override
            public void showPhoto() {
                FileUtil.showImgPhoto(BuildGroupActivity.this);
            }
        });
        binding.head.setOnClickListener(this);
        binding.nameClear.setOnClickListener(this);
        binding.lineAddress.setOnClickListener(this);
        binding.submitGroup.setOnClickListener(this);
    }

    @Override
    public void showShopList(List<ShopBean> beans) {
        shopDialog.setShops(beans);
        shopDialog.show();
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new TeamUploadPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 reads the selected path list from the result intent; request code 2 uses
        // cameraFile. Both branches show loading, preview the image and start the upload, and
        // onSaveResult hides the loading indicator again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3 && data != null) {
                List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
                // Only the first selected path is used; the list is read without an emptiness
                // check.
                String photoPath = pathList.get(DEFAULT_VALUE);
                showLoading2();
                loadImage(binding.head, photoPath);
                presenter.startUpload(photoPath);
            }
            if (requestCode == 2) {
                showLoading2();
                // Needs cameraFile to be set, either from showCamera or restored in
                // onRestoreInstanceState.
                loadImage(binding.head, cameraFile.getAbsolutePath());
                presenter.startUpload(cameraFile.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "cameraFile", the same key onRestoreInstanceState reads back.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports the new group to the caller on a system back as well as on the title bar's back.
        if (groupCreated) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                if (groupCreated) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.head:
                hideSoftKeyboard();
                imgSelectPopup.show(getWindow().getDecorView());
                break;
            case R.id.name_clear:
                binding.groupName.setText("");
                break;
            case R.id.line_address:
                hideSoftKeyboard();
                addressPopup.show(getWindow().getDecorView());
                break;
            case R.id.submit_group:
                // Checks run in this order and stop at the first failure: avatar URL, then name,
                // then region, then detail address, each with its own message.
                if (TextUtils.isEmpty(headUrl)) {
                    showMessage("请上传群组头像");
                    return;
                }
                if (TextUtils.isEmpty(binding.groupName.getText().toString())) {
                    showMessage("请填写群组名称");
                    return;
                }
                if (TextUtils.isEmpty(binding.groupAddress.getText().toString())) {
                    showMessage("请选择群组地址");
                    return;
                }
                if (TextUtils.isEmpty(binding.detailAddress.getText().toString())) {
                    showMessage("请填写群组详细地址");
                    return;
                }
                hideSoftKeyboard();
                // A request is made only while shopDialog.adapter has no data; showShopList then
                // fills and opens the dialog. Otherwise the dialog opens as it is.
                if (shopDialog.adapter.getData().isEmpty()) {
                    showLoading2();
                    TeamUploadPresenter presenter = this.presenter;
                    Request request = ((GroupApi) presenter.model).getShopList();
                    // Tagged with the presenter so it can be cancelled through that tag.
                    request.tag(presenter);
                    request.execute(new ShopListCallback(presenter));
                } else {
                    shopDialog.show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        // Set before the result dialog shows, so a dismiss or back press that follows already sees
        // it.
        groupCreated = true;
        tipDialog.showResult(true, "建群成功！");
    }

    @Override
    public void onSaveResult(String url, String key) {
        hideLoading();
        headUrl = url;
        // The button turns blue only when the key and all three text fields are non-empty, and
        // gray otherwise; the text colour is the same in both branches.
        if (!TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(binding.groupName.getText())
                && !TextUtils.isEmpty(binding.groupAddress.getText())
                && !TextUtils.isEmpty(binding.detailAddress.getText())) {
            binding.submitGroup.setBackground(getResources().getDrawable(R.drawable.btn_blue_background));
            binding.submitGroup.setTextColor(-1);
        } else {
            binding.submitGroup.setBackground(getResources().getDrawable(R.drawable.btn_gray_background));
            binding.submitGroup.setTextColor(-1);
        }
    }
}
