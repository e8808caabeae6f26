/*
 * Hosts the login and registration pages in one container and switches between them with two
 * tab-like text buttons. initData adds both fragments to R.id.content once, hides the register
 * page and records the visible page in currentFragment. From then on onClick only hides one
 * fragment, shows the other and restyles the two buttons, so neither fragment is recreated and
 * each keeps its typed input while hidden. currentFragment is the only record of which page is
 * showing, and each click branch returns early when its page is already current.
 */
package com.quanevik.qzbt.mvp.login.ui;

import androidx.fragment.app.FragmentTransaction;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public RegisterFragment registerFragment;
    public LoginFragment loginFragment;
    /**
     * Holds whichever of the two fragments is visible; onClick compares it by identity to skip a
     * switch to the page already shown.
     */
    public Fragment currentFragment;

    @Override
    public void initData() {
        binding.register.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();

        // Both fragments are added in one transaction and stay attached, and later switches only
        // hide and show them, so loginFragment and registerFragment must keep pointing at these
        // same instances.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, loginFragment);
        transaction.add(R.id.content, registerFragment);
        transaction.hide(registerFragment);
        transaction.show(loginFragment);
        transaction.commit();
        currentFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                if (currentFragment == registerFragment) {
                    return;
                }
                // The chosen tab gets the blue colour, size 21 and bold, while the other tab drops
                // back to size 18, normal weight and the normal text colour; the login branch
                // below is the mirror image.
                binding.register.setTextColor(getResources().getColor(R.color.btn_blue_normal));
                binding.register.setTextSize(21);
                binding.login.setTextSize(18);
                binding.register.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.login.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.login.setTextColor(getResources().getColor(R.color.text_normal_color));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(loginFragment);
                transaction.show(registerFragment);
                transaction.commit();
                currentFragment = registerFragment;

                break;
            case R.id.login:
                if (currentFragment == loginFragment) {
                    return;
                }
                binding.login.setTextColor(getResources().getColor(R.color.btn_blue_normal));
                binding.login.setTextSize(21);
                binding.register.setTextSize(18);
                binding.login.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.register.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.register.setTextColor(getResources().getColor(R.color.text_normal_color));

                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                tran.hide(registerFragment);
                tran.show(loginFragment);
                tran.commit();
                currentFragment = loginFragment;
                break;
            default:
                // Only the register and login views get this activity as their listener in
                // initData, so reaching this case means another view was wired here without a
                // matching case.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }
}
