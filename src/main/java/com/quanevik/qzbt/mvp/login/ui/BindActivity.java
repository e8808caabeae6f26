/*
 * Binds a phone number and password to an existing login, then registers the result with push and
 * chat. The LoginBean comes from the "login" intent extra, and its id is sent with the bind
 * request. The user first requests a code; the presenter answers with onCodeSent, which starts a
 * two-minute countdown on the send button, or with onCodeFailed, which re-enables the button.
 * Submitting calls bindPhone, and onBindSuccess stores the new login, sets the push alias and logs
 * into chat. Network calls start through presenter.model and report back through the BindPhoneView
 * methods.
 */
package com.quanevik.qzbt.mvp.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPush;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityWechatBindBinding;
import com.quanevik.qzbt.mvp.main.MainActivity;

import di.ActivityComponent;
import di.AppComponent;
import app.login.BindPhoneCallback;
import app.login.BindPhoneVerifyCallback;
import app.login.BindPhoneChatCallback;
import app.login.BindPhonePresenter;
import app.login.contract.BindPhoneApi;
import app.login.contract.BindPhoneView;
import app.misc.CountDownHelper;

import java.util.Locale;
import java.util.Objects;

/**
 *
 *
 * 【绑定账号】
 *
 */

public class BindActivity extends BaseMvpActivity<ActivityWechatBindBinding> implements BindPhoneView {
    public static final int DEFAULT_INT =0;
    public BindPhonePresenter presenter;
    public CountDownHelper countDownTimer;
    /**
     * Read from the intent in initData. Submit reads its id, so the "login" extra must be present
     * before the user submits.
     */
    public LoginBean loginBean;

    @Override
    public void initData() {
        loginBean = (LoginBean) getIntent().getSerializableExtra("login");
    }

    @Override
    public void showLoading() {
        // Overrides the base loading hook: instead of showing progress, it opens MainActivity in a
        // cleared task and finishes this screen, so the back stack no longer holds this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCodeFailed(String msg) {
        hideLoading();
        showMessage(msg);
        // Restores the send button to the same enabled blue state that the countdown's onFinish
        // sets.
        binding.sendVerify.setEnabled(true);
        binding.sendVerify.setText(getString(R.string.get_verify_agin));
        binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showMessage(msg);
        // Every reported error clears the stored login info, so a failed step leaves no saved
        // login behind.
        SharePreferenceManager.getInstance().setUserLoginInfo("");
    }

    @Override
    public void initView() {
        /**mvp 绑定*/
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        /**输入监听*/
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only styles the submit button: blue when both phone and code are filled, gray
                // otherwise. The password is not checked here and the button stays clickable, so
                // onClick does the real checks.
                if (TextUtils.isEmpty(binding.account.getText()) || TextUtils.isEmpty(binding.verify.getText())) {
                    binding.submit.setBackground(getResources().getDrawable(R.drawable.btn_gray_background));
                    binding.submit.setTextColor(getResources().getColor(R.color.btn_text_color1));
                } else {
                    binding.submit.setBackground(getResources().getDrawable(R.drawable.btn_blue_background));
                    binding.submit.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        binding.account.addTextChangedListener(watcher);
        binding.verify.addTextChangedListener(watcher);
        binding.sendVerify.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();


        presenter = new BindPhonePresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the countdown after leaving so it no longer updates the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verify:
                String phone = binding.account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.input_phone_tip));
                    return;
                }
                showLoading2();
                // Stays disabled until the countdown finishes or onCodeFailed reports a failure.
                binding.sendVerify.setEnabled(false);
                //发验证码（提交手机号phone）
                ((BindPhoneApi) presenter.model).sendVerifyCode(phone.trim()).execute(new BindPhoneVerifyCallback(presenter));
                break;
            case R.id.submit:
                // Fields are checked in the order phone, code, password, and only the first empty
                // one is reported.
                String phone2 = binding.account.getText().toString();
                if (TextUtils.isEmpty(phone2)) {
                    showMessage(getResources().getString(R.string.input_phone_tip));
                    return;
                }
                String verify = binding.verify.getText().toString();
                if (TextUtils.isEmpty(verify)) {
                    showMessage(getResources().getString(R.string.input_verify_tip));
                    return;
                }
                String pwd = binding.password.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showMessage(getResources().getString(R.string.input_password_tip));
                    return;
                }
                // loginBean.getId() is read in the next call, which requires the "login" extra to
                // have been supplied.
                showLoading2();
                ((BindPhoneApi) presenter.model).bindPhone(phone2, verify, pwd, loginBean.getId())
                        .execute(new BindPhoneCallback(presenter));
            default:
                break;
        }
    }

    //验证码 发送
    @Override
    public void onCodeSent() {
        hideLoading();
        // The timer is built on the first successful send and reused for later resends: 2 * 60 *
        // 1000 = 120000 ms, counted down in 1000 ms steps.
        if (countDownTimer == null) {
            countDownTimer = new CountDownHelper(2 * 60 * 1000, 1000, new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(int tick) {
                    // The tick value is formatted into the has_send string with the Chinese
                    // locale.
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
        // The gray style marks the countdown; onClick already disabled the button.
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_rectangle));
        binding.sendVerify.setTextColor(getResources().getColor(R.color.gray_normal));
        countDownTimer.start();
    }



    @Override
    public void onBindSuccess(LoginBean loginBean) {
        // The bound login is saved as JSON before the chat login starts, so it stays stored
        // whatever that login returns.
        SharePreferenceManager.getInstance().setUserLoginInfo(new Gson().toJson(loginBean));
        String hxid = loginBean.getHxid();
        String name = loginBean.getName();
        //设置推送别名并登录环信
        MobPush.setAlias(hxid);
        EMClient.getInstance().login(hxid, "<chat-password>", new BindPhoneChatCallback(presenter, hxid, name));
    }

    @Override
    public void onDestroy() {
        // Cancelling before super stops the countdown callbacks from updating the views of a
        // closing screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        presenter.detachView();
    }
}
