package com.quanevik.qzbt.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.mvp.mine.view.ChangeBindPhoneActivity;
import com.quanevik.qzbt.mvp.mine.view.ReBindPhoneActivity;
import com.quanevik.qzbt.mvp.mine.view.UserInfoActivity;
import com.quanevik.qzbt.mvp.setting.password.ForgetPayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.PayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.SetPayPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import common.util.AppUtils;

/** Account jobs (C1-C11), each from the screen the Mine tab or the settings open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String PHONE = "13800000021";
    private Backend backend;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        backend = Harness.backend();
        Harness.signIn(backend, PHONE, "secret1");
        user = backend.db.find("users", "phone", PHONE);
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void c1EditNickname() {
        UserInfoActivity activity = start(UserInfoActivity.class);
        activity.binding.userNick.setText("小明");
        activity.binding.saveName.performClick();
        Harness.settle();
        assertEquals("小明", user.get("name"));
        assertEquals("小明", AppUtils.currentLoginBean().getName());
    }

    @Test
    public void c3ChangeBoundPhone() {
        ChangeBindPhoneActivity intro = Robolectric.buildActivity(ChangeBindPhoneActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        intro.binding.changePhone.performClick();
        assertEquals(ReBindPhoneActivity.class.getName(), next(intro));
        ReBindPhoneActivity activity = start(ReBindPhoneActivity.class);
        activity.binding.account.setText("13900000022");
        activity.binding.sendVerify.performClick();
        Harness.settle();
        activity.binding.verify.setText(backend.lastCode("13900000022", "6"));
        activity.binding.submit.performClick();
        Harness.settle();
        assertEquals("13900000022", user.get("loginname"));
        assertEquals("13900000022", AppUtils.currentLoginBean().getPhone());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("13900000022", shown.getStringExtra("phone"));
    }

    @Test
    public void c4ChangeLoginPassword() {
        SettingActivity settings = start(SettingActivity.class);
        settings.binding.flPassword.performClick();
        assertEquals(ResetPasswordActivity.class.getName(), next(settings));
        ResetPasswordActivity activity = start(ResetPasswordActivity.class);
        activity.binding.oldPassword.setText("secret1");
        activity.binding.password1.setText("secret2");
        activity.binding.password2.setText("secret2");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("secret2", user.get("loginpass"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void c5SetPayPassword() {
        PayPasswordActivity menu = start(PayPasswordActivity.class);
        menu.binding.flSet.performClick();
        Intent set = shadowOf(menu).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
        SetPayPasswordActivity activity = start(SetPayPasswordActivity.class);
        activity.binding.password1.setText("123456");
        activity.binding.password2.setText("123456");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("123456", user.get("paypwd"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(menu).receiveResult(set, Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, menu.binding.flChange.getVisibility());
        assertEquals(android.view.View.GONE, menu.binding.flSet.getVisibility());
    }

    @Test
    public void c6ChangePayPassword() {
        user.put("paypwd", "123456");
        ResetPayPasswordActivity activity = start(ResetPayPasswordActivity.class);
        activity.binding.oldPassword.setText("123456");
        activity.binding.password1.setText("654321");
        activity.binding.password2.setText("654321");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("654321", user.get("paypwd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void c7ForgotPayPassword() {
        user.put("paypwd", "123456");
        ForgetPayPasswordActivity activity = start(ForgetPayPasswordActivity.class);
        assertEquals(PHONE, activity.binding.phone.getText().toString());
        activity.binding.sendVerify.performClick();
        Harness.settle();
        activity.binding.verify.setText(backend.lastCode(PHONE, "4"));
        activity.binding.password1.setText("112233");
        activity.binding.password2.setText("112233");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("112233", user.get("paypwd"));
    }

    @Test
    public void c9FeedbackAndBusinessEnquiry() {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        feedback.binding.etPhone.setText("13700000000");
        feedback.binding.etContent.setText("很好用");
        feedback.binding.submit.performClick();
        Harness.settle();
        BusinessActivity business = start(BusinessActivity.class);
        business.binding.etPhone.setText("13700000001");
        business.binding.etContent.setText("想合作");
        business.binding.submit.performClick();
        Harness.settle();
        assertEquals("0", backend.db.find("ideas", "info", "很好用").get("types"));
        assertEquals("1", backend.db.find("ideas", "info", "想合作").get("types"));
        assertTrue(feedback.isFinishing() && business.isFinishing());
    }
}
