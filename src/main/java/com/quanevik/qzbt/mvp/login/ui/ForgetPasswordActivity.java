/*
 * Resets a forgotten password using a phone number and an SMS code. initData pre-fills and locks
 * the phone field from the stored login when there is one, and initListener hands the submit
 * button and the four inputs to ButtonEnabler. Sending a code returns through onCodeSent, which
 * runs a two-minute countdown on the send button, or onCodeFailed, which re-enables it. Submitting
 * calls forgetPassword, and onResetSuccess stops the countdown and closes the screen. The
 * countdown is cancelled on back, on the title-bar button, on success and on destroy.
 */
package com.quanevik.qzbt.mvp.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityResetPassBinding;

import di.ActivityComponent;
import di.AppComponent;
import app.login.ForgetPasswordCallback;
import app.login.RegisterPresenter;
import app.login.RegisterVerifyCallback;
import app.login.contract.ResetPasswordApi;
import app.login.contract.ResetPasswordView;
import app.misc.ButtonEnabler;
import app.misc.CountDownHelper;

import java.util.Locale;
import java.util.Objects;

/**
 * 【说明: 忘记密码界面】
 */
public class ForgetPasswordActivity extends BaseMvpActivity<ActivityResetPassBinding> implements ResetPasswordView {
    public static final int DEFAULT_INT = 0; //DEFAULT_INT 默认Int

    public RegisterPresenter presenter;
    public ButtonEnabler inputGuard;
    public CountDownHelper countDownTimer;

    @Override
    public void initData() {
        String loginStr = SharePreferenceManager.getInstance().getLoginBean();
        // With no stored login the field stays editable; with one, the saved phone is shown and
        // cannot be changed.
        if (!TextUtils.isEmpty(loginStr)){
           LoginBean loginBean = (LoginBean) common.util.StringUtils.fromJson(loginStr, LoginBean.class);
           binding.account.setText(loginBean.getPhone());
           binding.account.setEnabled(false);
        }
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        inputGuard = new ButtonEnabler();
        // The submit button is passed first, followed by the four inputs; onDestroy passes the
        // same four inputs to unbind.
        inputGuard.bind(binding.resetSubmit, binding.account, binding.password1, binding.password2, binding.verify);
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.sendVerify.setOnClickListener(this);
        binding.resetSubmit.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();


        presenter = new RegisterPresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //点击事件
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.left_layout: //返回监听
                // The title-bar button calls finish directly instead of going through
                // onBackPressed, so it cancels the countdown itself.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finish();
                break;
            case R.id.send_verify: //发送验证码
                String phone = binding.account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.input_phone_tip));
                    return;
                }
                showLoading2();
                // Disabled until the countdown ends or onCodeFailed re-enables it after a failure.
                binding.sendVerify.setEnabled(false);
                //发验证码（提交手机号phone）
                ((ResetPasswordApi) presenter.model).sendVerifyCode(phone.trim(), 3).execute(new RegisterVerifyCallback(presenter));
                break;
            case R.id.reset_submit: //提交监听，reset 重置
                // Checks run in the order phone, code, first password, second password, then
                // equality. The first failure is shown and nothing is sent.
                String phone2 = binding.account.getText().toString();
                if (TextUtils.isEmpty(phone2)) {
                    showMessage(getResources().getString(R.string.input_phone_tip));
                    return;
                }
                String verify = binding.verify.getText().toString();
                if (TextUtils.isEmpty(verify)) { showMessage(getResources().getString(R.string.input_verify_tip)); return; }
                String pwd1 = binding.password1.getText().toString();
                if (TextUtils.isEmpty(pwd1)) { showMessage(getResources().getString(R.string.reset_input_pass1)); return; }
                String pwd2 = binding.password2.getText().toString();
                if (TextUtils.isEmpty(pwd2)) { showMessage(getResources().getString(R.string.reset_input_pass2)); return; }
                if (!pwd1.equals(pwd2)) { showMessage(getResources().getString(R.string.reset_input_pass_tip)); return; }
                // The keyboard is hidden before loading starts. forgetPassword then receives both
                // passwords, which are already known to match.
                hideSoftKeyboard();
                showLoading2();
                ((ResetPasswordApi) presenter.model).forgetPassword(phone2, pwd1, pwd2, verify)
                        .execute(new ForgetPasswordCallback(presenter));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCodeFailed(String msg) {
        hideLoading();
        showToast(msg);

        // Returns the button to the enabled blue state that the countdown's onFinish also sets, so
        // the user can request a code again.
        binding.sendVerify.setEnabled(true);
        binding.sendVerify.setText(getString(R.string.get_verify_agin));
        binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    //验证码 发送
    @Override
    public void onCodeSent() {
        hideLoading();
        // Built on the first successful send and reused afterwards: 120000 ms in total with a 1000
        // ms step, and each tick is written into has_send.
        if (countDownTimer == null) {
            countDownTimer = new CountDownHelper(2*60*1000, 1000, new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(int tick) {
                    binding.sendVerify.setText(String.format(Locale.CHINA, getString(R.string.has_send), tick));
                }

                @Override
                public void onFinish() {
                    binding.sendVerify.setText(getString(R.string.get_verify_agin));
                    binding.sendVerify.setEnabled(true);
                    binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
                    binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
                }
            });
        }
        // Grays the button for the countdown; onClick already disabled it.
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_rectangle));
        binding.sendVerify.setTextColor(getResources().getColor(R.color.gray_normal));
        countDownTimer.start();
	}

    /**
     * 忘记密码 重置成功后回调
     * */
    @Override
    public void onResetSuccess() {
        // Stops the countdown before finish so it does not keep running after the reset succeeds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Input listeners are released first, then the presenter is detached, before super tears
        // the screen down.
        inputGuard.unbind(binding.account, binding.password1, binding.password2, binding.verify);
        presenter.detachView();
        super.onDestroy();
    }


}
