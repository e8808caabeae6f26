/*
 * Changes the payment password, reusing the login-password reset layout. It sets its own title,
 * hides the forget-password link, and limits each of the three fields to six characters. On submit
 * it sends the old password, the new one and its confirmation through updatePayPwd. Unlike the
 * login reset screen, it does not check that the two new entries match before sending. Success
 * finishes the screen, and the other PayPasswordView methods are empty.
 */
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
import di.ActivityComponent;
import app.paypwd.api.PayPasswordApi;
import app.paypwd.api.PayPasswordView;
import app.paypwd.presenter.PayPasswordPresenter;
import app.paypwd.presenter.UpdatePayPwdCallback;
import app.misc.ButtonEnabler;

import java.util.Objects;

public class ResetPayPasswordActivity extends BaseMvpActivity<ActivityResetPasswordBinding> implements PayPasswordView {

  /**
   * Created in initComponent and attached in initView. Its model is cast to PayPasswordApi on
   * submit.
   */
  public PayPasswordPresenter presenter;
  public ButtonEnabler inputValidator;

  @Override
  public void initComponent(AppComponent appComponent) {
    ActivityComponent.Builder builder = ActivityComponent.builder();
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
    binding.titleBar.setTitle("修改支付密码");
    // The link is gone from the layout, so the forget_password branch in onClick is not reached by
    // tapping.
    binding.forgetPassword.setVisibility(View.GONE);
    binding.titleBar.setLeftLayoutClickListener(this);
    binding.forgetPassword.setOnClickListener(this);
    binding.submitPassword.setOnClickListener(this);
    inputValidator = new ButtonEnabler();
    // One LengthFilter array is shared by all three fields. It cuts input beyond six characters,
    // so pasting "1234567" into an empty field leaves "123456".
    InputFilter[] filters = {new InputFilter.LengthFilter(6)};
    binding.oldPassword.setFilters(filters);
    binding.password1.setFilters(filters);
    binding.password2.setFilters(filters);
    // Binding runs after the filters are set, so the button state reflects the already-limited
    // text.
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
          // Each empty-field message reuses that field's hint text.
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
        // No equality check happens here. Both new entries go to updatePayPwd as typed.
        hideSoftKeyboard();
        showLoading2();
        ((PayPasswordApi) presenter.model).updatePayPwd(oldPwd,pwd,pwd_confirm).execute(new UpdatePayPwdCallback(presenter));
        break;
    }
  }

  @Override
  public void onDestroy() {
    // Detaches the presenter, then unbinds the three input fields before the base teardown.
    presenter.detachView();
    inputValidator.unbind(
        binding.oldPassword,
        binding.password2,
        binding.password1
    );
    super.onDestroy();
  }


  /**
   * Left empty because this screen sends no verification code.
   */
  @Override
  public void onSendCodeFailed(String msg) {

  }

  @Override
  public void onSessionExpired() {

  }

  @Override
  public void onPayPwdSet() {
    // Finishes without setting a result.
    finish();
  }
}
