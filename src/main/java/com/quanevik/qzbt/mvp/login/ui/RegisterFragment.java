/*
 * Drives phone registration: first a code request, then a register request carrying phone,
 * password and code. Both requests go through presenter.model cast to RegisterApi, with callbacks
 * that hold the presenter. The policy link opens WebActivity for a result, and a result for
 * request 131 ticks the agreement box that registration requires. onRegisterSuccess stores the
 * user name and nick, sets the MobPush alias and tag, and logs into the chat client; showLoading
 * opens MainActivity and finishes the host. As on the login page, initComponent creates the
 * presenter that initListener attaches and onDestroy detaches.
 */
package com.quanevik.qzbt.mvp.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPush;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.FragmentRegisterBinding;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.web.WebActivity;

import common.util.AppUtils;
import app.login.ImLoginCallback;
import app.login.LoginCallback2;
import app.login.LoginPresenter2;
import app.login.VerifyCallback;
import app.login.contract.RegisterApi;
import app.login.contract.RegisterView;
import app.misc.ButtonEnabler;
import app.misc.CountDownHelper;
import di.AppComponent;
import di.ActivityComponent;

import java.util.Locale;
import java.util.Objects;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> implements RegisterView {

    public LoginPresenter2 presenter;
    public ButtonEnabler formValidator;
    public CountDownHelper countDownTimer;

    @Override
    public void initView() {
        formValidator = new ButtonEnabler();
        // One binding covers all three fields, and onDestroy unbinds the same three.
        formValidator.bind(binding.register, binding.account, binding.password, binding.verify);
        binding.sendVerify.setOnClickListener(this);
        binding.register.setOnClickListener(this);
        binding.tvPolicy.setOnClickListener(this);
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
        // The presenter must exist before initListener calls attachView on it.
        presenter = new LoginPresenter2();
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
                // enables it again.
                showLoading3();
                //发送验证码
                binding.sendVerify.setEnabled(false);
                ((RegisterApi) presenter.model).sendVerifyCode(account.trim()).execute(new VerifyCallback(presenter));
                break;
            case R.id.tv_policy://查看协议
                // Request code 131 is the value onActivityResult checks before ticking the
                // agreement box.
                startActivityForResult(new Intent(getActivity(), WebActivity.class).putExtra("type", 4),
                        131);
                break;
            case R.id.register://注册
                String phone = binding.account.getText().toString();
                String password = binding.password.getText().toString();
                String verify = binding.verify.getText().toString();

                // An empty password also fails the length check below, because a length of 0 is
                // under 6.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verify) || TextUtils.isEmpty(password)) {
                    binding.tip.setVisibility(View.VISIBLE);
                } else {
                    binding.tip.setVisibility(View.INVISIBLE);
                }
                if (password.length() < 6 || password.length() > 12) {
                    // The password field's hint text is used as the error message for a password
                    // outside 6 to 12 characters.
                    AppUtils.showToast(binding.password.getHint().toString());
                    return;
                }

                // Registration is sent only after the agreement box is ticked, either by hand or
                // by returning from the policy page.
                if (!binding.isAgree.isChecked()) {
                    AppUtils.showToast(getString(R.string.agree));
                    return;
                }

                hideSoftKeyboard();
                showLoading3();
                ((RegisterApi) presenter.model).register(phone, password, verify).execute(new LoginCallback2(presenter));
                // There is no default case, so a click from an unexpected id falls through and
                // does nothing.
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so returning from the policy page by any means ticks the box.
        if (requestCode == 131) {
            binding.isAgree.setChecked(true);
        }
    }

    @Override
    public void showError(String error) {
        AppUtils.showToast(error);
    }

    @Override
    public void onCodeFailed(String message) { //验证码失败
        hideLoading();
        binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
        binding.sendVerify.setText(getString(R.string.get_verify_agin));
        binding.sendVerify.setEnabled(true);
        AppUtils.showToast(message);
    }

    @Override
    public void onCodeSent() { //验证码发送成功
        hideLoading();
        // The timer is created once and reused by each later send; its onFinish restores the send
        // button that the click disabled.
        if (countDownTimer == null) {
            countDownTimer = new CountDownHelper(120000L, 1000L, new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(int second) {
                    binding.sendVerify.setText(String.format(Locale.CHINA, getString(R.string.has_send), second));
                }

                @Override
                public void onFinish() {
                    binding.sendVerify.setText(getString(R.string.get_verify_agin));
                    binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_blue_rectangle));
                    binding.sendVerify.setEnabled(true);
                    binding.sendVerify.setTextColor(getResources().getColor(R.color.white));
                }
            });
        }
        countDownTimer.start();
        // The grey style is applied after start and marks the button as waiting during the
        // countdown.
        binding.sendVerify.setTextColor(getResources().getColor(R.color.gray_normal));
        binding.sendVerify.setBackground(getResources().getDrawable(R.drawable.round_rectangle));

    }

    @Override
    public void showLoading() {
        // Opens MainActivity and finishes the host activity, so neither registration nor login
        // stays on the back stack.
        startActivity(new Intent(getActivity(), MainActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }


    @Override
    public void onRegisterSuccess(LoginBean bean) {
        // The hxid and name are stored as the current user first, then the device is registered
        // with MobPush under the hxid alias and the bean's tid tag. The chat login starts last,
        // and ImLoginCallback receives the presenter and the hxid to handle its outcome.
        SharePreferenceManager.getInstance().setCurrentUserName(bean.getHxid());
        SharePreferenceManager.getInstance().setCurrentUserNick(bean.getName());
        MobPush.setAlias(bean.getHxid());
        MobPush.addTags(new String[]{bean.getTid()});
        String hxid = bean.getHxid();
        EMClient.getInstance().login(hxid, "<chat-password>", new ImLoginCallback(presenter, hxid));
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops its callbacks from touching this fragment's binding after
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        formValidator.unbind(binding.account, binding.password, binding.verify);
        presenter.detachView();
        super.onDestroy();
    }

}
