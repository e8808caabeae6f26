/*
 * Drives the phone login form in two modes, password and SMS code, plus a WeChat sign-in through
 * ShareSDK. Each click builds a request on presenter.model cast to LoginApi and runs it with a
 * callback object that holds the presenter. The LoginView methods below react to the outcomes:
 * onCodeSent and onCodeFailed for the code request, showError for failures, onLoginSuccess once
 * credentials are accepted, and showLoading, which ends the screen by opening MainActivity.
 * initComponent creates the presenter, which initListener attaches and onDestroy detaches.
 * loginType decides which input field the login button is bound to and which request is sent.
 */
package com.quanevik.qzbt.mvp.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.FragmentLogInBinding;
import com.quanevik.qzbt.mvp.main.MainActivity;

import common.util.StringUtils;
import common.util.AppUtils;
import app.login.LoginCallback;
import app.login.LoginPresenter;
import app.login.LoginVerifyCallback;
import app.login.QuickLoginCallback;
import app.login.ThirdPartyAuthListener;
import app.login.contract.LoginApi;
import app.login.contract.LoginView;
import app.misc.ButtonEnabler;
import app.misc.CountDownHelper;
import di.AppComponent;
import di.ActivityComponent;

import java.util.Locale;
import java.util.Objects;

public class LoginFragment extends BaseFragment<FragmentLogInBinding> implements LoginView {

    /**
     * The login click and onDestroy treat any value other than 1 as code login, while the mode
     * toggle acts only on 1 and 2.
     */
    public int loginType = 1;//1密码登录,2验证码登录

    public LoginPresenter presenter;
    /**
     * Set when WeChat sign-in starts and cleared by showError, onLoginSuccess or onResume;
     * onResume also hides the loading indicator while it is set, so coming back to this screen
     * ends the wait.
     */
    public boolean wechatPending;
    public ButtonEnabler formValidator;
    public CountDownHelper countDownTimer;

    @Override
    public void initView() {
        // The button is first bound to account and password, matching loginType 1. The toggle
        // below swaps the second field, and onDestroy must unbind the same pair that is bound at
        // that moment.
        formValidator = new ButtonEnabler();
        formValidator.bind(binding.login, binding.account, binding.password);
        binding.sendVerify.setOnClickListener(this);
        binding.loginType.setOnClickListener(this);
        binding.forgetPassword.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        binding.wchatLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        // The presenter is created here, so this must run before initListener, which calls
        // attachView on it.
        presenter = new LoginPresenter();
    }

    @Override
    public void initListener() {
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verify://发送验证码
                String account = binding.account.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    AppUtils.showToast(getString(R.string.input_phone_tip));
                    return;
                }
                // The send button stays disabled until onCodeFailed or the countdown's onFinish
                // enables it again, so one tap sends only one request.
                showLoading3();
                //发送验证码
                binding.sendVerify.setEnabled(false);
                ((LoginApi) presenter.model).sendVerifyCode(account.trim()).execute(new LoginVerifyCallback(presenter));
                break;
            case R.id.forget_password: //忘记密码
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.login_type://登录方式
                // Switching to code mode hides the password field and the forgot-password link and
                // clears the code field, so any code typed earlier is not resent.
                if (loginType == 1) {
                    //切换为验证码登录
                    loginType = 2;
                    binding.loginType.setText(getString(R.string.login_type1));
                    binding.forgetPassword.setVisibility(View.INVISIBLE);
                    binding.lineVerify.setVisibility(View.VISIBLE);
                    binding.password.setVisibility(View.GONE);
                    // The old pair is unbound before the new one is bound, so the button follows
                    // only the fields that are now visible.
                    formValidator.unbind(binding.account, binding.password);
                    formValidator.bind(binding.login, binding.account, binding.verify);
                    binding.verify.setText("");
                } else if (loginType == 2) {
                    // When switching back, a running countdown is cancelled and the send button is
                    // restored; otherwise its disabled state and countdown text would carry over
                    // to the next time code mode is shown.
                    if(countDownTimer != null){
                        countDownTimer.cancel();
                        binding.sendVerify.setText(getString(R.string.get_verify_agin));
                        binding.sendVerify.setEnabled(true);
                        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
                        binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
                    }
                    //切换为密码登录
                    loginType = 1;
                    binding.loginType.setText(getString(R.string.login_type2));
                    binding.forgetPassword.setVisibility(View.VISIBLE);
                    binding.lineVerify.setVisibility(View.GONE);
                    binding.password.setVisibility(View.VISIBLE);
                    formValidator.unbind(binding.account, binding.verify);
                    formValidator.bind(binding.login, binding.account, binding.password);
                    binding.password.setText("");
                }
                break;
            case R.id.wchat_login://微信登录
                showLoading3();
                wechatPending = true;
                // Any stored account on the platform is removed before the listener is set, and
                // the listener wraps the presenter so the outcome reaches it.
                Platform platform = ShareSDK.getPlatform("Wechat");
                platform.removeAccount(true);
                platform.SSOSetting(false);
                platform.setPlatformActionListener(new ThirdPartyAuthListener(presenter));
                // When the WeChat client is missing, the error goes through the attached view's
                // showError, which clears wechatPending and hides the loading shown above.
                if (!platform.isClientValid()) {
                    presenter.viewRef.get().showError("请安装微信手机客户端");
                    return;
                }
                platform.showUser(null);
                break;
            case R.id.login: //登录
                String phone = binding.account.getText().toString();

                if (loginType == 1) { //密码登录
                    String password = binding.password.getText().toString();

                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                        binding.tip.setText(getString(R.string.login_tip1));
                        binding.tip.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Passwords must be 6 to 12 characters long; for example, a 5-character entry
                    // shows the password tip and no request is sent.
                    if (password.length() < 6 || password.length() > 12) {
                        binding.tip.setText(getString(R.string.input_password_tip));
                        binding.tip.setVisibility(View.VISIBLE);
                        return;
                    }
                    hideSoftKeyboard();
                    showLoading3();
                    ((LoginApi) presenter.model).passwordLogin(phone, password).execute(new LoginCallback(presenter));
                } else { //验证码登录
                    String verify = binding.verify.getText().toString();
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verify)) {
                        binding.tip.setText(getString(R.string.login_tip2));
                        binding.tip.setVisibility(View.VISIBLE);
                        return;
                    }
                    binding.tip.setVisibility(View.INVISIBLE);
                    hideSoftKeyboard();
                    showLoading3();
                    ((LoginApi) presenter.model).commonLogin(phone, verify).execute(new QuickLoginCallback(presenter));
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }


    @Override
    public void showLoading() {
        // Here this ends a successful login: it hides loading, shows a toast, opens MainActivity
        // and finishes the host activity, so the login screen does not stay on the back stack.
        hideLoading();
        AppUtils.showToast("登录成功");
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        wechatPending = false;
        // The toast and hideLoading are posted to the activity's UI thread, so callers may invoke
        // this from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(error);
                hideLoading();
            }
        });
    }

    @Override
    public void onCodeFailed(String message) { //验证码失败
        hideLoading();
        binding.sendVerify.setText(getString(R.string.get_verify_agin));
        binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
        binding.sendVerify.setEnabled(true);
        AppUtils.showToast(message);
    }

    @Override
    public void onCodeSent() { //验证码发送成功
        hideLoading();
        // The timer is created once and reused, so each later send restarts the same instance; its
        // onFinish re-enables the send button that the click disabled.
        if (countDownTimer == null) {
            countDownTimer = new CountDownHelper(120000L, 1000L, new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(int second) {
                    binding.sendVerify.setText(String.format(Locale.CHINA, getString(R.string.has_send), second));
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
        // The grey style marks the button as waiting while the countdown runs.
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_rectangle));
        binding.sendVerify.setTextColor(getResources().getColor(R.color.gray_normal));
        countDownTimer.start();
    }

    @Override
    public void onLoginSuccess(LoginBean bean, String rongId) {
        wechatPending = false;

        // The decision uses the bean stored in SharePreferenceManager, not the parameter. If the
        // stored phone is empty, the user goes to BindActivity with that stored bean; otherwise
        // the chat login uses the parameter's hxid and name. If the stored value yields null,
        // neither branch runs.
        LoginBean loginBean = (LoginBean) StringUtils.fromJson(SharePreferenceManager.getInstance().getLoginBean(), LoginBean.class);
        if (loginBean != null) {
            if (TextUtils.isEmpty(loginBean.getPhone())) {
                //第三方登录没有手机号,需要绑定手机号
                hideLoading();
                Intent intent = new Intent(getActivity(), BindActivity.class);
                intent.putExtra("login", loginBean);
                startActivity(intent);
            } else {
                //已绑定手机号,直接登录
                presenter.loginChat(bean.getHxid(), bean.getName());
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unbinds the pair that matches the current mode, mirroring what initView or the last
        // toggle bound.
        if (loginType == 1) {
            formValidator.unbind(binding.account, binding.password);
        } else {
            formValidator.unbind(binding.account, binding.verify);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Detaching before super.onDestroy means later callbacks no longer reach this view through
        // the presenter.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wechatPending) {
            wechatPending = false;
            hideLoading();
        }
    }
}
