package com.quanevik.qzbt.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginFragment;
import com.quanevik.qzbt.mvp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Sign-in jobs, each from the login screen that the start shows. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
    }

    @Test
    public void passwordLoginOpensMain() {
        String hxid = Harness.signIn(backend, "13800000001", "secret1").getHxid();
        EMClient.getInstance().logout(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment fragment = activity.loginFragment;
        fragment.binding.account.setText("13800000001");
        fragment.binding.password.setText("secret1");
        fragment.binding.login.performClick();
        Harness.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hxid, EMClient.getInstance().getCurrentUser());
    }
}
