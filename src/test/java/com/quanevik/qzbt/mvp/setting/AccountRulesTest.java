/*
 * Drives the account screens under Robolectric and asserts that each refused input shows a toast
 * and leaves the backend's stored rows as they were. setUp signs the fixed phone in and keeps that
 * phone's users row. The tests read this row to prove nothing changed, and the paypwd put below
 * relies on it being the map the backend itself reads. Screens open through AccountJobsTest.start.
 * Harness.settle follows each click whose outcome needs a backend reply, while checks the screen
 * makes on its own are asserted right after the click.
 */
package com.quanevik.qzbt.mvp.setting;

import static com.quanevik.qzbt.mvp.setting.AccountJobsTest.row;
import static com.quanevik.qzbt.mvp.setting.AccountJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.address.ui.ChangeReceiveAddressActivity;
import com.quanevik.qzbt.mvp.mine.view.ReBindPhoneActivity;
import com.quanevik.qzbt.mvp.mine.view.UserInfoActivity;
import com.quanevik.qzbt.mvp.setting.password.ForgetPayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.SetPayPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** The checks the account screens and the backend make: wrong old passwords, mismatches, wrong codes, empty fields. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private Backend backend;
    /**
     * The signed-in user's row from the users table. Writes to it, like the paypwd put, are what
     * the backend sees.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        backend = Harness.backend();
        Harness.signIn(backend, AccountJobsTest.PHONE, "secret1");
        user = backend.db.find("users", "phone", AccountJobsTest.PHONE);
    }

    /**
     * Every rule check reads this, so a check passes only if the expected message was the last
     * toast shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginPasswordNeedsTheOldOneAndTwoEqualEntries() {
        ResetPasswordActivity activity = start(ResetPasswordActivity.class);
        activity.binding.oldPassword.setText("wrong");
        activity.binding.password1.setText("secret2");
        activity.binding.password2.setText("secret3");
        // Asserted with no settle, so the two differing new entries are caught by the screen
        // itself before any request.
        activity.binding.submitPassword.performClick();
        assertEquals("新密码输入不一致", toast());
        // Once the new entries match, only the wrong old password is left, and that is reported
        // only after settle, from the backend.
        activity.binding.password2.setText("secret2");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("原密码错误", toast());
        // The stored login password is still the one from sign-in, and the screen stays open.
        assertEquals("secret1", user.get("loginpass"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payPasswordMismatchesWrongOldOneAndWrongCodeChangeNothing() {
        SetPayPasswordActivity set = start(SetPayPasswordActivity.class);
        set.binding.password1.setText("123456");
        set.binding.password2.setText("123457");
        // The set screen compares its two entries itself: no settle is needed and no paypwd gets
        // stored.
        set.binding.submitPassword.performClick();
        assertEquals(set.getString(com.quanevik.qzbt.R.string.reset_input_pass_tip), toast());
        assertNull(user.get("paypwd"));
        // Gives the user a pay password directly in the row, so the change and forget screens have
        // an old one to check against.
        user.put("paypwd", "123456");
        // the change screen leaves the comparison of the new entries to the backend
        ResetPayPasswordActivity change = start(ResetPayPasswordActivity.class);
        change.binding.oldPassword.setText("123456");
        change.binding.password1.setText("111111");
        change.binding.password2.setText("222222");
        change.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("两次输入的支付密码不一致", toast());
        // A fresh change screen for the second try, with matching new entries and an old password
        // that differs from the stored 123456.
        change = start(ResetPayPasswordActivity.class);
        change.binding.oldPassword.setText("654321");
        change.binding.password1.setText("111111");
        change.binding.password2.setText("111111");
        change.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("原支付密码错误", toast());
        ForgetPayPasswordActivity forget = start(ForgetPayPasswordActivity.class);
        forget.binding.sendVerify.performClick();
        Harness.settle();
        // A disabled send button shows that the code request went through.
        assertFalse(forget.binding.sendVerify.isEnabled());
        // Types a code that cannot be the last one sent to this phone for type "4": 000001 if that
        // code is 000000, otherwise 000000.
        forget.binding.verify.setText("000000".equals(backend.lastCode(AccountJobsTest.PHONE, "4")) ? "000001" : "000000");
        forget.binding.password1.setText("111111");
        forget.binding.password2.setText("111111");
        forget.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("验证码错误", toast());
        // After all three refused attempts the pay password is still the 123456 put above.
        assertEquals("123456", user.get("paypwd"));
    }

    @Test
    public void newPhoneNeedsItsCodeAndMustBeFree() {
        // Registers a second phone so it is taken, then signs the main phone back in so the screen
        // acts for it.
        Harness.signIn(backend, "13900000031", "other1");
        Harness.signIn(backend, AccountJobsTest.PHONE, "secret1");
        ReBindPhoneActivity activity = start(ReBindPhoneActivity.class);
        activity.binding.account.setText("13900000031");
        activity.binding.sendVerify.performClick();
        Harness.settle();
        assertEquals("该手机号已注册", toast());
        // A refused number keeps the send button enabled, unlike the successful send in the forget
        // flow.
        assertTrue(activity.binding.sendVerify.isEnabled());
        activity.binding.account.setText("13900000032");
        activity.binding.sendVerify.performClick();
        Harness.settle();
        // Prefixing 1 to the code sent to the new number for type "6" makes the entry differ from
        // it whatever that code is.
        activity.binding.verify.setText("1" + backend.lastCode("13900000032", "6"));
        activity.binding.submit.performClick();
        Harness.settle();
        assertEquals("验证码错误", toast());
        assertEquals(AccountJobsTest.PHONE, user.get("phone"));
        // The user's phone is unchanged and no next screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        UserInfoActivity info = start(UserInfoActivity.class);
        info.binding.userNick.setText("");
        // None of the three refusals waits for settle, so each screen checks its blank field
        // before sending.
        info.binding.saveName.performClick();
        assertEquals("请输入昵称", toast());
        FeedBackActivity feedback = start(FeedBackActivity.class);
        feedback.binding.etContent.setText("意见");
        feedback.binding.submit.performClick();
        assertEquals("请输入您的联系方式，便于联系您", toast());
        BusinessActivity business = start(BusinessActivity.class);
        business.binding.etPhone.setText("13700000000");
        business.binding.submit.performClick();
        assertEquals("请输入您的产品信息", toast());
        // Settling once at the end lets any request that had been sent land before the ideas table
        // is counted.
        Harness.settle();
        assertEquals(0, backend.db.table("ideas").size());
        // The nickname is still the phone number the row held before the blank name was tried.
        assertEquals(AccountJobsTest.PHONE, user.get("name"));
    }

    @Test
    public void addressesComeTwentyAPageAndOnlyTheOwnerMayDelete() {
        // Twenty-five addresses for the user, of which only number 7 is marked default.
        for (int i = 0; i < 25; i++) {
            backend.db.insert("addresses", "uid", user.get("id"), "name", "收货人" + i, "phone", "1360000" + i,
                    "address", "北京市 北京市 东城区", "addressinfo", i + "号", "isdefault", i == 7 ? "1" : "0");
        }
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        Harness.settle();
        // The header shows the default address, not the first one inserted.
        assertEquals("收货人7", manager.binding.userName.getText().toString());
        assertEquals(20, manager.adapter.getData().size());
        // Acting on position 19, the last row of the first page of 20, is followed by a second
        // page load.
        row(manager.binding.addressRecycler, 19);
        Harness.settle();
        assertEquals(24, manager.adapter.getData().size());
        // An address owned by uid -1, not by the signed-in user.
        Map<String, Object> others = backend.db.insert("addresses", "uid", -1, "name", "别人", "isdefault", "0");
        ListAddressBean bean = new ListAddressBean();
        bean.setId((Integer) others.get("id"));
        // Opens the form in type 2 with only the foreign address id and presses its button, which
        // the backend refuses.
        ChangeReceiveAddressActivity form = Robolectric.buildActivity(ChangeReceiveAddressActivity.class,
                new Intent().putExtra("type", 2).putExtra("address", bean)).setup().get();
        form.binding.addressManager.performClick();
        Harness.settle();
        assertEquals("地址不存在", toast());
        // The foreign row is still found and equal to what was inserted.
        assertEquals(others, backend.db.find("addresses", "name", "别人"));
    }

    @Test
    public void avatarOverOneMegabyteIsCompressedBeforeUpload() throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1600, 1600, android.graphics.Bitmap.Config.ARGB_8888);
        // Seeded random pixels keep JPEG from shrinking much, so the 1600x1600 image at quality
        // 100 is over 1 MB (1048576 bytes), as the next check makes sure.
        bitmap.setPixels(new java.util.Random(1).ints(1600 * 1600).toArray(), 0, 1600, 0, 0, 1600, 1600);
        UserInfoActivity activity = start(UserInfoActivity.class);
        java.io.File big = new java.io.File(activity.getCacheDir(), "big.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(big)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(big.length() > 1024 * 1024);
        AccountJobsTest.openAlbum(activity);
        Harness.pickFromAlbum(activity, java.nio.file.Files.readAllBytes(big.toPath()));
        // Polls until the upload has changed the img field on the user row.
        AccountJobsTest.await(() -> !"".equals(user.get("img")));
        String img = (String) user.get("img");
        // Adding 5, the length of "/oss/", to its index gives the stored file name. The uploaded
        // file must be smaller than the picked one.
        assertTrue(backend.file(img.substring(img.indexOf("/oss/") + 5)).length < big.length());
    }
}
