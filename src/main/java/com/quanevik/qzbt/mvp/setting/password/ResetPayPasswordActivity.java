package com.quanevik.qzbt.mvp.setting.password;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityResetPasswordBinding;
import com.quanevik.qzbt.mvp.login.ui.ForgetPasswordActivity;

import di.AppComponent;
import app.client.core.di.DaggerActivityComponent;
import app.paypwd.api.PayPasswordApi;
import app.paypwd.api.PayPasswordView;
import app.paypwd.presenter.PayPasswordPresenter;
import app.paypwd.presenter.UpdatePayPwdCallback;
import app.misc.ButtonEnabler;

import java.util.Objects;

/**
 * Changes the pay password using the old one. It shares the login-password reset layout.
 */
public class ResetPayPasswordActivity extends BaseMvpActivity<ActivityResetPasswordBinding> implements PayPasswordView {

  public PayPasswordPresenter presenter;
  public ButtonEnabler inputValidator;

  @Override
  public void initComponent(AppComponent appComponent) {
    DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
    Objects.requireNonNull(appComponent);
    builder.appComponent = appComponent;
    builder.build();
    presenter = new PayPasswordPresenter();
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    presenter.attachView(this);
  }

  @Override
  public void initListener() {
    mv.titleBar.setTitle("修改支付密码");
    // The shared layout's forget link is hidden here. Its listener is still set but cannot fire
    // while the link is GONE.
    mv.forgetPassword.setVisibility(View.GONE);
    mv.titleBar.setLeftLayoutClickListener(this);
    mv.forgetPassword.setOnClickListener(this);
    mv.submitPassword.setOnClickListener(this);
    inputValidator = new ButtonEnabler();
    // Pay passwords are limited to 6 characters. LengthFilter keeps no per-field state, so one
    // array serves all three fields.
    InputFilter[] filters = {new InputFilter.LengthFilter(6)};
    mv.oldPassword.setFilters(filters);
    mv.password1.setFilters(filters);
    mv.password2.setFilters(filters);
    inputValidator.bind(mv.submitPassword,mv.oldPassword,mv.password1,mv.password2);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left_layout:
        onBackPressed();
        break;
      case R.id.forget_password:
        startActivity(new Intent(this, ForgetPasswordActivity.class));
        break;
      case R.id.submit_password:
        final String oldPwd = mv.oldPassword.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
          showToast(mv.oldPassword.getHint());
          return;
        }
        final String pwd = mv.password1.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
          showToast(mv.password1.getHint());
          return;
        }
        final String pwd_confirm = mv.password2.getText().toString();
        if (TextUtils.isEmpty(pwd_confirm)) {
          showToast(mv.password2.getHint());
          return;
        }
        // Unlike the other screens, the two new entries are not compared here. Both are passed to
        // updatePayPwd.
        hideSoftKeyboard();
        showLoading();
        ((PayPasswordApi) presenter.model).updatePayPwd(oldPwd,pwd,pwd_confirm).b(new UpdatePayPwdCallback(presenter));
        break;
    }
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    inputValidator.unbind(
        mv.oldPassword,
        mv.password2,
        mv.password1
    );
    super.onDestroy();
  }


  @Override
  public void onSendCodeFailed(String msg) {

  }

  /**
   * No code is sent from this screen, so this callback and onSendCodeFailed do nothing.
   */
  @Override
  public void onSessionExpired() {

  }

  @Override
  public void onPayPwdSet() {
    // Finishes without a result, because PayPasswordActivity starts this screen with
    // startActivity.
    finish();
  }
}
