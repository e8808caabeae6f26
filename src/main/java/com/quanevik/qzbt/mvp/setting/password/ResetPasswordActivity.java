/*
 * Changes the login password. The user enters the old password and the new one twice, the entries
 * are checked locally, and resetPassword is sent through RegisterPresenter's model cast to
 * ResetPasswordApi with a ResetPasswordCallback. Success finishes the screen, showError shows
 * errors as toasts, and a link opens ForgetPasswordActivity. The code-related view methods are
 * empty because this flow never requests a code.
 */
package com.quanevik.qzbt.mvp.setting.password;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityResetPasswordBinding;
import com.quanevik.qzbt.mvp.login.ui.ForgetPasswordActivity;

import di.AppComponent;
import di.ActivityComponent;
import app.login.contract.ResetPasswordApi;
import app.login.contract.ResetPasswordView;
import app.login.RegisterPresenter;
import app.login.ResetPasswordCallback;
import app.misc.ButtonEnabler;

import java.util.Objects;

/**
 * 重置登录密码
 *
 */
public class ResetPasswordActivity extends BaseMvpActivity<ActivityResetPasswordBinding> implements
    ResetPasswordView {

  /**
   * Created in initComponent and attached in initView. Its model is cast to ResetPasswordApi on
   * submit.
   */
  public RegisterPresenter presenter;
  /**
   * Created in initListener, which binds the submit button to the three password fields. onDestroy
   * unbinds it.
   */
  public ButtonEnabler inputValidator;

  @Override
  public void initComponent(AppComponent appComponent) {
    ActivityComponent.Builder builder = ActivityComponent.builder();
    Objects.requireNonNull(appComponent);
    builder.appComponent = appComponent;
    builder.build();
    presenter = new RegisterPresenter();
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
    // The title is set in code rather than taken from the layout.
    binding.titleBar.setTitle("重置登录密码");
    binding.titleBar.setLeftLayoutClickListener(this);
    binding.forgetPassword.setOnClickListener(this);
    binding.submitPassword.setOnClickListener(this);
    inputValidator = new ButtonEnabler();
    inputValidator.bind(binding.submitPassword,binding.oldPassword,binding.password1,binding.password2);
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
        final String oldPwd = binding.oldPassword.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
          // Each empty-field message reuses that field's hint text, so changing a hint also
          // changes its error message.
          showToast(binding.oldPassword.getHint());
          return;
        }
        final String pwd = binding.password1.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
          showToast(binding.password1.getHint());
          return;
        }
        final String pwd_confirm = binding.password2.getText().toString();
        if (TextUtils.isEmpty(pwd_confirm)) {
          showToast(binding.password2.getHint());
          return;
        }
        // TextUtils.equals compares the text, so two identical new passwords pass and any
        // difference stops the request.
        if (!TextUtils.equals(pwd, pwd_confirm)) {
          showToast("新密码输入不一致");
          return;
        }
        hideSoftKeyboard();
        showLoading2();
        ((ResetPasswordApi) presenter.model).resetPassword(oldPwd,pwd).execute(new ResetPasswordCallback(presenter));
        break;
    }
  }

  /**
   * Left empty because this screen never asks for a code.
   */
  @Override
  public void onCodeSent() {

  }

  @Override
  public void onResetSuccess() {
    finish();
  }

  @Override
  public void onDestroy() {
    // Unbinds the three input fields. The submit button passed to bind is not listed.
    inputValidator.unbind(
        binding.oldPassword,
        binding.password2,
        binding.password1
    );
    presenter.detachView();
    super.onDestroy();
  }


  @Override
  public void showError(String msg) {
    // Errors reported by the presenter are shown as plain toasts.
    showToast(msg);
  }

  @Override
  public void onCodeFailed(String msg) {
  }
}
