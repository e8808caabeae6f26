/*
 * Edits the user's profile: it shows the avatar, nickname and phone from the current login bean,
 * uploads a new avatar from camera or picker, saves the nickname to the server, and opens
 * ChangeBindPhoneActivity from the phone row. An avatar goes popup → camera or picker →
 * onActivityResult → presenter.prepareUpload → onAvatarUploaded → updateAvatar request →
 * saveAvatar, which updates the stored login JSON. cameraFile is shared between the popup callback
 * and onActivityResult, and it is kept in saved state so a recreated activity can still find the
 * photo.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityUserInfoBinding;

import common.util.AppUtils;
import di.AppComponent;
import di.ActivityComponent;
import app.user.contract.AvatarUploadApi;
import app.user.contract.ProfileView;
import app.main.core.mvp.mine.presenter.AvatarUpdateCallback;
import app.presenter.account.ProfileUpdateCallback;
import app.presenter.account.UploadPresenter;

import java.io.File;

/**
 * 用户信息页面
 */

public class UserInfoActivity extends BaseMvpActivity<ActivityUserInfoBinding> implements ProfileView {

    public ImgSelectPpo avatarPopup;
    public File cameraFile;
    public UploadPresenter presenter;
    /**
     * Set from the path given to onAvatarUploaded and written into the login bean by saveAvatar.
     * It is null until an upload finishes.
     */
    public String avatarUrl;

    @Override
    public void initData() {
        LoginBean bean = AppUtils.currentLoginBean();
        //图片
        String avatarUrl = bean.getImg();
        ImageView view = binding.userAvatar;
        loadCircleImage(view, avatarUrl);
        //用户名
        String name = bean.getName();
        binding.userNick.setText(name);
        // Places the cursor at the end of the loaded nickname.
        binding.userNick.setSelection(bean.getName().length());
        //手机号
        binding.userPhone.setText(bean.getPhone());
    }


    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.userAvatar.setOnClickListener(this);
        binding.userPhone.setOnClickListener(this);
        binding.saveName.setOnClickListener(this);

        avatarPopup = new ImgSelectPpo(this, new ImgSelectPpo.ImgSelectClickListener() {
            @Override
            public void showCamera() {
                // The file is named by the current millisecond time under the image path. It is
                // kept in a field because onActivityResult for request code 2 reads the photo from
                // this path.
                cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
                FileUtil.showImgCamera(UserInfoActivity.this, cameraFile);
            }

            @Override
            public void showPhoto() {
                FileUtil.showImgPhoto(UserInfoActivity.this);
            }
        });
    }

    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.builder().appComponent(component).build();
        presenter = new UploadPresenter();
    }

    //头像选择器
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 3 must carry a selection list extra and uses its first path. Request
            // code 2 uses cameraFile. Any other code, or a result other than RESULT_OK, is
            // ignored.
            if (requestCode == 3 && data != null) {
                String picturePath = data.getStringArrayListExtra("extra_result_selection_path").get(0);
                showLoading2();
                presenter.prepareUpload(picturePath);
            }
            if (requestCode == 2) {
                showLoading2();
                presenter.prepareUpload(cameraFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click before dispatching, including the avatar popup and
        // back.
        hideSoftKeyboard();
        int id = view.getId();
        //头像
        if (id == R.id.user_avatar) {
            avatarPopup.show(getWindow().getDecorView());
        }
        //手机号
        else if (id == R.id.user_phone) {
            startActivity(new Intent(this, ChangeBindPhoneActivity.class)
                    .putExtra("phone",binding.userPhone.getText().toString()));
        }
        //保存用户名
        else if (id == R.id.saveName) {
            //防止为空
            if (TextUtils.isEmpty(binding.userNick.getText())){
                showMessage("请输入昵称");
                return;
            }
            showLoading2();
            //更新名字
            binding.userNick.clearFocus();
            ((AvatarUploadApi) presenter.model).updateName(binding.userNick.getText().toString())
                    .execute(new ProfileUpdateCallback(presenter));
        }
        //返回
        else if (id == R.id.left_layout) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "cameraFile" so that if the activity is recreated while the camera is open,
        // onRestoreInstanceState can rebuild the field before the result arrives.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when no camera shot was started, and then cameraFile stays null.
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            cameraFile = new File(path);
        }
    }


    //修改手机号
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This is fed by the "phone" extra from ReBindPhoneActivity. An empty or missing extra
        // leaves the phone row unchanged.
        String phone = intent.getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)){
            binding.userPhone.setText(phone);
        }
    }

    //上传头像成功
    @Override
    public void onAvatarUploaded(String imagePath, String url) {
        ((AvatarUploadApi) presenter.model).updateAvatar(imagePath).execute(new AvatarUpdateCallback(presenter));
        // The field stores imagePath, the same value sent in the update request, while the view
        // shows url.
        avatarUrl = imagePath;
        loadCircleImage(binding.userAvatar, url);
    }

    //保存头像
    @Override
    public void saveAvatar() {
        // saveAvatar and saveNickName each re-read the current bean, change one field and
        // overwrite the whole stored JSON.
        LoginBean bean = AppUtils.currentLoginBean();
        bean.setImg(avatarUrl);
        String value = new Gson().toJson(bean);
        SharePreferenceManager.getInstance().setUserLoginInfo(value);
    }

    //保存昵称
    @Override
    public void saveNickName() {
        LoginBean bean = AppUtils.currentLoginBean();
        // The nickname is taken from the input field when the server confirms, not from the value
        // sent.
        bean.setName(binding.userNick.getText().toString());
        String value = new Gson().toJson(bean);
        SharePreferenceManager.getInstance().setUserLoginInfo(value);
    }
}
