/*
 * Drives each sign-in flow through the real login screens against a fresh backend from Harness:
 * password login, verification-code login, registration, WeChat sign-in with phone binding,
 * password reset, and the crash handler. Most tests first create a user with knownUser, then build
 * LoginActivity, fill its binding fields and click. Harness.settle() runs after every click that
 * reaches the backend and before any check. The checks read the started-activity queue, toasts,
 * the backend's db rows and the IM client's current user.
 */
package com.quanevik.qzbt.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.StartTest;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.WelcomeActivity;
import com.quanevik.qzbt.mvp.login.ui.BindActivity;
import com.quanevik.qzbt.mvp.login.ui.ForgetPasswordActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginFragment;
import com.quanevik.qzbt.mvp.login.ui.RegisterFragment;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

import app.misc.CrashHandler;
import backend.Backend;
import cn.sharesdk.framework.Platform;

/** Sign-in jobs, each from the login screen that the start shows. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Replaced in setUp before every test. Tests read sent codes and user rows from it, and expire
     * codes through it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * checks the next start in order. It fails with "nothing started" when the queue is empty.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** A user who signed in once and then left the IM, as before a fresh login. */
    private String knownUser(String phone, String password) {
        // Signs in through Harness, then logs out of the IM with logout(false), so a later failed
        // login can be checked by a null current user. Returns the hxid so a later sign-in can be
        // matched against it.
        String hxid = Harness.signIn(backend, phone, password).getHxid();
        EMClient.getInstance().logout(false);
        return hxid;
    }

    /**
     * The same activity can be passed again: the fields are overwritten on each call and the
     * fragment is returned for checks on its tip.
     */
    private static LoginFragment loginScreen(LoginActivity activity, String phone, String password) {
        LoginFragment fragment = activity.loginFragment;
        fragment.binding.account.setText(phone);
        fragment.binding.password.setText(password);
        fragment.binding.login.performClick();
        Harness.settle();
        return fragment;
    }

    @Test
    public void passwordLoginOpensMainAndLaterStartsGoToMain() {
        String hxid = knownUser("13800000001", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginScreen(activity, "13800000001", "secret1");
        assertOpened(activity, MainActivity.class);
        // A successful password login signs the IM in as the same account knownUser created.
        assertEquals(hxid, EMClient.getInstance().getCurrentUser());

        // With the user signed in, a start routed through WelcomeActivity must now resolve to
        // MainActivity.
        Robolectric.buildActivity(WelcomeActivity.class, StartTest.launch()).setup();
        assertEquals(MainActivity.class.getName(), StartTest.launch().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldsStayOnLogin() {
        knownUser("13800000001", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The 5-character "short" is refused on the screen itself: the tip shows and no toast is
        // raised.
        LoginFragment fragment = loginScreen(activity, "13800000001", "short");
        assertEquals(View.VISIBLE, fragment.binding.tip.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // "wrong12" passes the on-screen check, so the refusal comes back as a toast.
        loginScreen(activity, "13800000001", "wrong12");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        loginScreen(activity, "", "");
        assertEquals(View.VISIBLE, fragment.binding.tip.getVisibility());
        // None of the three attempts started a screen or signed the IM in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void codeLoginCountsDownAndOpensMain() {
        knownUser("13800000002", "secret2");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment fragment = activity.loginFragment;
        // Switches the fragment to code mode, which hides the password field.
        fragment.binding.loginType.performClick();
        assertEquals(View.GONE, fragment.binding.password.getVisibility());
        fragment.binding.account.setText("13800000002");
        fragment.binding.sendVerify.performClick();
        Harness.settle();
        assertFalse(fragment.binding.sendVerify.isEnabled());
        // After a code is sent, the button is disabled and shows a countdown that starts at 120.
        assertTrue(fragment.binding.sendVerify.getText().toString().contains("120"));

        // Picks a code that can't match the sent one. If the sent code is "000000" the field gets
        // "111111", otherwise "000000". "2" is the code type this login flow uses.
        fragment.binding.verify.setText("000000".equals(backend.lastCode("13800000002", "2")) ? "111111" : "000000");
        fragment.binding.login.performClick();
        Harness.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The real code opens MainActivity after the wrong one was refused.
        fragment.binding.verify.setText(backend.lastCode("13800000002", "2"));
        fragment.binding.login.performClick();
        Harness.settle();
        assertOpened(activity, MainActivity.class);
    }

    @Test
    public void expiredOrUnknownPhoneCodeIsRefused() {
        knownUser("13800000002", "secret2");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment fragment = activity.loginFragment;
        fragment.binding.loginType.performClick();
        // An unregistered number gets a toast and no countdown, so the button stays enabled.
        fragment.binding.account.setText("13900000000");
        fragment.binding.sendVerify.performClick();
        Harness.settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.binding.sendVerify.isEnabled());

        fragment.binding.account.setText("13800000002");
        fragment.binding.sendVerify.performClick();
        Harness.settle();
        // The code is expired after sending and before submitting, so the refusal comes from
        // expiry and not from a wrong value.
        backend.expireCode("13800000002", "2");
        fragment.binding.verify.setText(backend.lastCode("13800000002", "2"));
        fragment.binding.login.performClick();
        Harness.settle();
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerNeedsTheTermsThenOpensMain() {
        // Makes 13800000013 a taken number for the first register attempt below.
        knownUser("13800000013", "secret3");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.register.performClick();
        RegisterFragment fragment = activity.registerFragment;
        // a taken phone gets no code
        fragment.binding.account.setText("13800000013");
        fragment.binding.sendVerify.performClick();
        Harness.settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.binding.sendVerify.isEnabled());
        fragment.binding.account.setText("13800000003");
        fragment.binding.sendVerify.performClick();
        Harness.settle();
        // Registration codes are read with type "1".
        fragment.binding.verify.setText(backend.lastCode("13800000003", "1"));
        fragment.binding.password.setText("secret3");
        fragment.binding.register.performClick();
        // With the terms not yet agreed, the register click creates no user row.
        assertNull(backend.db.find("users", "phone", "13800000003"));

        fragment.binding.tvPolicy.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // The terms screen is opened with type 4, and an OK result ticks the agree box.
        assertEquals(4, terms.getIntExtra("type", 0));
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, null);
        assertTrue(fragment.binding.isAgree.isChecked());
        fragment.binding.password.setText("short");
        fragment.binding.register.performClick();
        Harness.settle();
        // Even with the terms agreed, the 5-character password is refused, so still no row.
        assertNull(backend.db.find("users", "phone", "13800000003"));
        fragment.binding.password.setText("secret3");
        fragment.binding.register.performClick();
        Harness.settle();
        assertOpened(activity, MainActivity.class);
        Map<String, Object> user = backend.db.find("users", "phone", "13800000003");
        // Registering signs the IM in as the new row's hxid.
        assertEquals(user.get("hxid"), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void weChatSignInBindsAPhoneThenOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.loginFragment.binding.wchatLogin.performClick();
        Harness.settle();
        // With no valid WeChat client, the button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Marks the WeChat client valid and sets the account the sign-in returns, so the next
        // click goes through.
        Platform.setClientValid("Wechat", true);
        Map<String, Object> weChatUser = new HashMap<>();
        weChatUser.put("openid", "wx-openid-1");
        weChatUser.put("nickname", "微信用户");
        weChatUser.put("headimgurl", "http://img.example/1.png");
        Platform.setSignedInUser("Wechat", weChatUser);
        activity.loginFragment.binding.wchatLogin.performClick();
        Harness.settle();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        // An openid with no bound phone leads to BindActivity.
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());

        BindActivity bindActivity = Robolectric.buildActivity(BindActivity.class, bind).setup().get();
        bindActivity.binding.account.setText("13800000004");
        bindActivity.binding.sendVerify.performClick();
        Harness.settle();
        // Binding codes are read with type "5".
        bindActivity.binding.verify.setText(backend.lastCode("13800000004", "5"));
        bindActivity.binding.password.setText("secret4");
        bindActivity.binding.submit.performClick();
        Harness.settle();
        assertOpened(bindActivity, MainActivity.class);
        Map<String, Object> user = backend.db.find("users", "weixinopenid", "wx-openid-1");
        // The bind wrote the phone onto the row found by the WeChat openid.
        assertEquals("13800000004", user.get("phone"));
        assertEquals(user.get("hxid"), EMClient.getInstance().getCurrentUser());

        // The next WeChat sign-in has the phone bound: straight to the main screen.
        EMClient.getInstance().logout(false);
        activity.loginFragment.binding.wchatLogin.performClick();
        Harness.settle();
        assertOpened(activity, MainActivity.class);
        assertEquals(user.get("hxid"), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        // Password-reset codes below are read with type "3".
        knownUser("13800000005", "secret5");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginFragment.binding.forgetPassword.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        activity.binding.account.setText("13800000005");
        activity.binding.sendVerify.performClick();
        Harness.settle();
        activity.binding.verify.setText(backend.lastCode("13800000005", "3"));
        activity.binding.password1.setText("newpass5");
        activity.binding.password2.setText("newpass6");
        activity.binding.resetSubmit.performClick();
        Harness.settle();
        // Two different new passwords keep the reset screen open.
        assertFalse(activity.isFinishing());

        activity.binding.password2.setText("newpass5");
        activity.binding.resetSubmit.performClick();
        Harness.settle();
        // Matching passwords finish the screen, and the login must then accept the new password.
        assertTrue(activity.isFinishing());
        loginScreen(login, "13800000005", "newpass5");
        assertOpened(login, MainActivity.class);
    }

    @Test
    public void crashWritesTheLogAndRestartsSplash() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs CrashHandler as the default handler, so the test calls it directly.
        assertTrue(handler instanceof CrashHandler);
        // Marks external storage mounted and creates its directory so the handler has a place to
        // write the log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException so the test JVM keeps running.
        // checkPermission allows everything else, including restoring the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            // The handler ends by exiting with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The log file must contain the exception message.
        File log = new File(Environment.getExternalStorageDirectory() + "/errorLog/errorLog.txt");
        assertTrue(new String(java.nio.file.Files.readAllBytes(log.toPath())).contains("boom"));
        // The restart is started from the application object, lands on SplashActivity and clears
        // the task.
        Intent restart = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
