/*
 * Sets the first payment password. The user types it twice, the two entries must match exactly,
 * and they are then sent through setPayPwd on the presenter's model. When the presenter reports
 * success through onPayPwdSet, the screen returns RESULT_OK and finishes, which
 * PayPasswordActivity uses to swap its menu entries.
 */
package com.quanevik.qzbt.mvp.setting.password;

import android.text.TextUtils;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivitySetPayPasswordBinding;

import di.AppComponent;
import di.ActivityComponent;
import app.paypwd.api.PayPasswordApi;
import app.paypwd.api.PayPasswordView;
import app.paypwd.presenter.PayPasswordPresenter;
import app.paypwd.presenter.SetPayPwdCallback;
import app.misc.ButtonEnabler;

import java.util.Objects;

public class SetPayPasswordActivity extends BaseMvpActivity<ActivitySetPayPasswordBinding> implements PayPasswordView {

  /**
   * Created in initComponent and attached in initView. Its model is cast to PayPasswordApi on
   * submit.
   */
  public PayPasswordPresenter presenter;
  public ButtonEnabler inputValidator;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left_layout:
        finish();
        break;
      // Every id other than left_layout is treated as a submit. initListener registers only the
      // title bar's back area and the submit button.
      default:
        final String pass = binding.password1.getText().toString();
        if (TextUtils.isEmpty(pass)) {
          showMessage(getResources().getString(R.string.set_pay_password_hint));
          return;
        }
        final String pass1 = binding.password2.getText().toString();
        if (TextUtils.isEmpty(pass1)) {
          showMessage(getResources().getString(R.string.set_pay_password_hint1));
          return;
        }
        // The match is exact: "123456" against "123465" shows the mismatch message and sends
        // nothing.
        if (!pass.equals(pass1)) {
          showMessage(getResources().getString(R.string.reset_input_pass_tip));
          return;
        }
        hideSoftKeyboard();
        showLoading2();
        ((PayPasswordApi) presenter.model).setPayPwd(pass, pass1).execute(new SetPayPwdCallback(presenter));
        break;
    }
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
    binding.titleBar.setLeftLayoutClickListener(this);
    binding.submitPassword.setOnClickListener(this);
    inputValidator = new ButtonEnabler();
    // Binds the submit button to the two password fields.
    inputValidator.bind(binding.submitPassword,binding.password1,binding.password2);
  }

  @Override
  public void initComponent(AppComponent appComponent) {
    ActivityComponent.Builder builder = ActivityComponent.builder();
    Objects.requireNonNull(appComponent);
    builder.appComponent = appComponent;
    builder.build();
    // The presenter is created directly, and initView attaches it afterwards.
    presenter = new PayPasswordPresenter();
  }

  @Override
  public void onSendCodeFailed(String msg) {

  }

  @Override
  public void onSessionExpired() {

  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    // Unbinds the two password fields after detaching the presenter.
    inputValidator.unbind(
        binding.password1,
        binding.password2
    );
    super.onDestroy();
  }

  @Override
  public void onPayPwdSet() {
    // RESULT_OK is what makes PayPasswordActivity hide "set" and show "change" and "forget".
    setResult(RESULT_OK);
    finish();
  }
}
