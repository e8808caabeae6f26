/*
 * Rebinds the user's phone number: it sends a verification code to the entered number, runs a
 * two-minute cooldown on the send button, then submits the number and code. Requests go through
 * the AccountPresenter's model cast to VerifyCodeApi, wrapped in VerifyCallback or ActionCallback
 * around the presenter. Results come back through the PhoneBindView methods onSendCodeSuccess,
 * onSendCodeFailed and onPhoneChanged. On success the new number is written into the stored login
 * JSON and UserInfoActivity is opened with it.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityReBindPhoneBinding;

import common.util.AppUtils;
import di.AppComponent;
import di.ActivityComponent;
import app.user.contract.PhoneBindView;
import app.user.contract.VerifyCodeApi;
import app.presenter.account.AccountPresenter;
import app.presenter.account.ActionCallback;
import app.presenter.account.VerifyCallback;
import app.misc.ButtonEnabler;
import app.misc.CountDownHelper;

import java.util.Locale;

// 重新绑定手机号
public class ReBindPhoneActivity extends BaseMvpActivity<ActivityReBindPhoneBinding> implements PhoneBindView {
    public static final int DEFAULT_VALUE = 0;

    public AccountPresenter presenter;
    public ButtonEnabler inputWatcher;
    public CountDownHelper verifyTimer;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        inputWatcher = new ButtonEnabler();
        // Binds the submit button to the account and verify fields. onDestroy unbinds the same two
        // fields.
        inputWatcher.bind(binding.submit, binding.account, binding.verify);
        // 120 × 1000 ms total with 1000 ms ticks gives a two-minute cooldown. onFinish restores
        // the same enabled, white-on-blue state that onSendCodeFailed sets.
        verifyTimer = new CountDownHelper(120 * 1000, 1000, new CountDownHelper.CountDownCallback() {
            @Override
            public void onFinish() {
                binding.sendVerify.setText(getString(R.string.get_verify_agin));
                binding.sendVerify.setEnabled(true);
                binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
                binding.sendVerify.
                        setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
            }

            @Override
            public void onTick(int remaining) {
                binding.sendVerify.setText(String.format(Locale.CHINA, getString(R.string.has_send), remaining));
            }
        });

        binding.titleBar.setLeftLayoutClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.sendVerify.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.builder().appComponent(component).build();
        presenter = new AccountPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //返回
        if (id == R.id.left_layout) {
            finish();
        }
        //发送验证码
        else if (id == R.id.send_verify) {
            String account = binding.account.getText().toString();
            if (TextUtils.isEmpty(account)) {
                showMessage(getString(R.string.input_phone_tip));
                return;
            }
            // The button is disabled before the request so repeated taps cannot send twice. It is
            // re-enabled only by onSendCodeFailed, or by the countdown finishing after
            // onSendCodeSuccess.
            showLoading2();
            //防连点
            binding.sendVerify.setEnabled(false);
            ((VerifyCodeApi) presenter.model).sendVerifyCode(account).execute(new VerifyCallback(presenter));
        }
        //提交
        else if (id == R.id.submit) {
            String account = binding.account.getText().toString();
            // Submit checks only that both fields are non-empty; the number's format is not
            // checked here.
            if (TextUtils.isEmpty(account)) {
                showMessage(getString(R.string.input_phone_tip));
                return;
            }
            String verify = binding.verify.getText().toString();
            if (TextUtils.isEmpty(verify)) {
                showMessage(getString(R.string.input_verify_tip));
                return;
            }
            showLoading2();
            ((VerifyCodeApi) presenter.model).bindPhone(account, verify).execute(new ActionCallback(presenter));
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        inputWatcher.unbind(binding.account, binding.verify);
        // verifyTimer is created in initListener, so the null check covers destruction before that
        // ran.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        super.onDestroy();
    }

    //发送验证码成功
    @Override
    public void onSendCodeSuccess() {
        hideLoading();
        // The countdown starts only after a successful send, not at the click, so a failed send
        // never locks the button for two minutes.
        verifyTimer.start();
        binding.sendVerify.setTextColor(getResources().getColor(R.color.gray_normal));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_rectangle));
    }

    //发送验证码失败
    @Override
    public void onSendCodeFailed(String message) {
        hideLoading();
        showMessage(message);
        binding.sendVerify.setText(getString(R.string.get_verify_agin));
        binding.sendVerify.setEnabled(true);
        binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
    }

    //手机号改变成功
    @Override
    public void onPhoneChanged() {
        // 在这里更改用户信息
        LoginBean bean = AppUtils.currentLoginBean();
        // The number is read from the input field when this callback fires. It is put into the
        // current login bean, and the whole bean is saved back as Gson JSON.
        bean.setPhone(binding.account.getText().toString());
        String value = new Gson().toJson(bean);
        SharePreferenceManager.getInstance().setUserLoginInfo(value);
        // "phone" is the extra that UserInfoActivity.onNewIntent reads to update its phone row.
        Intent intent = new Intent(this,UserInfoActivity.class);
        intent.putExtra("phone",bean.getPhone());
        startActivity(intent);
        finish();
    }
}
