/*
 * Lets the user reset the payment password by requesting a verification code for a phone number
 * and then submitting that code with a new password typed twice. initComponent creates the
 * presenter and initView attaches this screen to it. onClick sends each request through the
 * presenter's model, cast to PayPasswordApi, with a callback built on the presenter, and results
 * come back through the PayPasswordView methods below. The send-code button stays disabled from
 * the click until a failure restores it or the countdown finishes, and onBackPressed and onDestroy
 * clean up the countdown and input binding.
 */
package com.quanevik.qzbt.mvp.setting.password;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityForgetPayPassBinding;

import di.AppComponent;
import di.ActivityComponent;
import app.paypwd.api.PayPasswordApi;
import app.paypwd.api.PayPasswordView;
import app.paypwd.presenter.PayPasswordPresenter;
import app.paypwd.presenter.ResetPayPwdCallback;
import app.paypwd.presenter.SendCodeCallback;
import app.misc.ButtonEnabler;
import app.misc.CountDownHelper;

import java.util.Locale;
import java.util.Objects;

public class ForgetPayPasswordActivity extends BaseMvpActivity<ActivityForgetPayPassBinding>
    implements PayPasswordView {

  /**
   * Created in initComponent. Its model is cast to PayPasswordApi for both requests, so
   * initComponent must run before any click.
   */
  public PayPasswordPresenter presenter;
  public static final int DEFAULT_INT = 0;
  /**
   * Stays null until the first onSessionExpired, then is reused, which is why onBackPressed and
   * onDestroy check it for null.
   */
  public CountDownHelper countDownTimer;
  /**
   * Created in initListener, and onDestroy unbinds it, so teardown assumes initListener has run.
   */
  public ButtonEnabler inputGuard;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left_layout:
        onBackPressed();
        break;
      case R.id.send_verify:
        // initData prefills this field from the stored login record, but the user can still edit
        // it, so it is checked again here.
        final String phone = binding.phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
          showMessage(getString(R.string.input_phone_tip));
          return;
        }
        // The button is disabled before the request goes out, so repeated taps cannot send again
        // until onSendCodeFailed or the countdown's onFinish re-enables it.
        showLoading2();
        binding.sendVerify.setEnabled(false);
        ((PayPasswordApi) presenter.model).sendVerifyCode(phone).execute(new SendCodeCallback(presenter));
        break;
      case R.id.submit_password: {
        // The checks run in order: code, first password, second password, then equality. The first
        // check that fails shows its message and returns without sending anything.
        final String verify = binding.verify.getText().toString();
        if (TextUtils.isEmpty(verify)) {
          showMessage(getResources().getString(R.string.input_verify_tip));
          return;
        }
        final String pass = binding.password1.getText().toString();
        if (TextUtils.isEmpty(pass)) {
          showMessage(getResources().getString(R.string.reset_input_pass1));
          return;
        }
        final String pass1 = binding.password2.getText().toString();
        if (TextUtils.isEmpty(pass1)) {
          showMessage(getResources().getString(R.string.reset_input_pass2));
          return;
        }
        // The match is exact: "123456" against "123457" stops here.
        if (!pass.equals(pass1)) {
          showMessage(getResources().getString(R.string.reset_input_pass_tip));
          return;
        }
        hideSoftKeyboard();
        showLoading2();
        ((PayPasswordApi) presenter.model).resetPayPwd(pass, pass1, verify).execute(new ResetPayPwdCallback(presenter));
        break;
      }
    }
  }

  @Override
  public void onSessionExpired() {
    // Clears the loader shown by the send-code click before the countdown starts.
    hideLoading();
    if (countDownTimer == null) {
      // two minutes, ticking once a second
      countDownTimer = new CountDownHelper(120000L, 1000L, new CountDownHelper.CountDownCallback() {
        @Override
        public void onTick(int second) {
          // The remaining seconds are inserted into the has_send text. A fixed locale keeps the
          // number format the same on every device.
          binding.sendVerify.setText(String.format(Locale.CHINA, getString(R.string.has_send), second));
        }

        @Override
        public void onFinish() {
          // Restores the enabled blue look, the same state onSendCodeFailed sets.
          binding.sendVerify.setText(getString(R.string.get_verify_agin));
          binding.sendVerify.setEnabled(true);
          binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
          binding.sendVerify.setBackground(androidx.core.content.ContextCompat.getDrawable(ForgetPayPasswordActivity.this, R.drawable.round_blue_rectangle));
        }
      });
    }
    // The grey style is reapplied on every start, because onFinish and onSendCodeFailed switch the
    // button back to blue.
    binding.sendVerify.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.round_rectangle));
    binding.sendVerify.setTextColor(getResources().getColor(R.color.gray_normal));
    countDownTimer.start();
  }

  @Override
  public void onSendCodeFailed(String msg) {
    // On failure the button is restored at once with no countdown, so the user can request a new
    // code straight away.
    hideLoading();
    showToast(msg);
    binding.sendVerify.setEnabled(true);
    binding.sendVerify.setText(getString(R.string.get_verify_agin));
    binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
    binding.sendVerify.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.round_blue_rectangle));
  }

  @Override
  public void onPayPwdSet() {
    finish();
  }

  @Override
  public void initData() {
    // Reads the stored login JSON and copies its phone into the phone field.
    LoginBean loginBean = (LoginBean) common.util.StringUtils.fromJson(SharePreferenceManager.getInstance().getLoginBean(), LoginBean.class);
    binding.phone.setText(loginBean.getPhone());
  }

  @Override
  public void initView() {
    // Relies on initComponent having already created the presenter.
    presenter.attachView(this);
  }

  @Override
  public void initListener() {
    inputGuard = new ButtonEnabler();
    // Binds the submit button to the two password fields and the code field. The phone field is
    // not bound, so send-code relies on the empty check in onClick instead.
    inputGuard.bind(binding.submitPassword, binding.password1, binding.password2, binding.verify);
    binding.sendVerify.setOnClickListener(this);
    binding.submitPassword.setOnClickListener(this);
    binding.titleBar.setLeftLayoutClickListener(this);
  }

  @Override
  public void initComponent(AppComponent appComponent) {
    ActivityComponent.Builder builder = ActivityComponent.builder();
    // Fails with NullPointerException right away if no app component is supplied.
    Objects.requireNonNull(appComponent);
    builder.appComponent = appComponent;
    builder.build();
    presenter = new PayPasswordPresenter();
  }

  @Override
  public void onBackPressed() {
    // Cancels the countdown so its callbacks stop touching the button after the user leaves.
    super.onBackPressed();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void onDestroy() {
    // Detaches the view, cancels any running countdown, then unbinds the same four views that were
    // bound in initListener, all before the base teardown.
    presenter.detachView();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    inputGuard.unbind(binding.submitPassword, binding.password1, binding.password2, binding.verify);
    super.onDestroy();
  }
}
