/*
 * Exercises the account, settings, address and update screens under Robolectric. Each test starts
 * a screen, fills its bound views, taps submit and drains work with Harness.settle. It then checks
 * the users row held in user, the login bean from AppUtils, and the Intent or result the screen
 * produced. Flows that span screens are followed by checking the Intent the previous screen
 * started and then building the next screen separately. Results go back to the earlier screen
 * through receiveResult or the controller's newIntent. The static helpers start, next, await, row,
 * tap and loadedUrl are shared by all the tests.
 */
package com.quanevik.qzbt.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPush;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.address.ui.ChangeReceiveAddressActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.mine.view.ChangeBindPhoneActivity;
import com.quanevik.qzbt.mvp.mine.view.HelpActivity;
import com.quanevik.qzbt.mvp.mine.view.HelperActivity;
import com.quanevik.qzbt.mvp.mine.view.ReBindPhoneActivity;
import com.quanevik.qzbt.mvp.mine.view.UserInfoActivity;
import com.quanevik.qzbt.mvp.setting.password.ForgetPayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.PayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.ResetPayPasswordActivity;
import com.quanevik.qzbt.mvp.setting.password.SetPayPasswordActivity;
import com.quanevik.qzbt.mvp.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import common.util.AppUtils;

/** Account jobs, each from the screen the Mine tab or the settings open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The test account's phone; setUp signs it in and looks up its users row by it, and later
     * steps sign in or request codes with it.
     */
    static final String PHONE = "13800000021";
    private Backend backend;
    /**
     * The live users row: assertions read name, loginpass, paypwd or img from it after a screen
     * saves, and some tests put paypwd into it first to seed state.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        backend = Harness.backend();
        Harness.signIn(backend, PHONE, "secret1");
        user = backend.db.find("users", "phone", PHONE);
    }

    /**
     * Builds the activity with an empty Intent and runs setup, taking it through create, start and
     * resume to visible.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Pops the next started Intent and returns its component class name, or null when nothing was
     * started.
     */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Settles until done holds (uploads and settings run on threads of their own). */
    static void await(BooleanSupplier done) {
        // Up to 100 settle rounds, stopping early once done holds; the assertion fails if it still
        // does not.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Harness.settle();
        assertTrue(done.getAsBoolean());
    }

    /** Lays the list out tall enough for every row and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // Exact 1000x20000 specs give every row room to bind; findViewHolderForAdapterPosition
        // returns null for a position without a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView list, int position) {
        // Settling after the click lets the work it starts finish before the caller checks.
        row(list, position).performClick();
        Harness.settle();
    }

    /**
     * Searches depth-first from root and returns the first non-null last-loaded URL of any
     * WebView's shadow. A WebView that has loaded nothing gives null, so the search goes on to
     * later siblings.
     */
    static String loadedUrl(View root) {
        if (root instanceof WebView) return shadowOf((WebView) root).getLastLoadedUrl();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String url = loadedUrl(((ViewGroup) root).getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }

    @Test
    public void editNickname() {
        UserInfoActivity activity = start(UserInfoActivity.class);
        activity.binding.userNick.setText("小明");
        // Saving writes the nickname both to the users row and to the stored login bean.
        activity.binding.saveName.performClick();
        Harness.settle();
        assertEquals("小明", user.get("name"));
        assertEquals("小明", AppUtils.currentLoginBean().getName());
    }

    @Test
    public void changeBoundPhone() {
        // The user info screen is kept alive through its controller, so the Intent the rebind
        // screen sends back can be delivered to it with newIntent.
        org.robolectric.android.controller.ActivityController<UserInfoActivity> info =
                Robolectric.buildActivity(UserInfoActivity.class).setup();
        ChangeBindPhoneActivity intro = Robolectric.buildActivity(ChangeBindPhoneActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        intro.binding.changePhone.performClick();
        assertEquals(ReBindPhoneActivity.class.getName(), next(intro));
        ReBindPhoneActivity activity = start(ReBindPhoneActivity.class);
        activity.binding.account.setText("13900000022");
        // Sending asks the backend for a code; lastCode with "6" returns the code issued for that
        // phone, and the test types it in.
        activity.binding.sendVerify.performClick();
        Harness.settle();
        activity.binding.verify.setText(backend.lastCode("13900000022", "6"));
        activity.binding.submit.performClick();
        Harness.settle();
        // Rebinding changes loginname in the row and the phone in the current login bean, then
        // starts UserInfoActivity.
        assertEquals("13900000022", user.get("loginname"));
        assertEquals("13900000022", AppUtils.currentLoginBean().getPhone());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), shown.getComponent().getClassName());
        // Delivering that Intent to the running UserInfoActivity refreshes its phone view in
        // place.
        info.newIntent(shown);
        assertEquals("13900000022", info.get().binding.userPhone.getText().toString());
        // The password is unchanged by rebinding, so the old one signs in with the new phone.
        Harness.signIn(backend, "13900000022", "secret1");
    }

    @Test
    public void changeLoginPassword() {
        SettingActivity settings = start(SettingActivity.class);
        settings.binding.flPassword.performClick();
        assertEquals(ResetPasswordActivity.class.getName(), next(settings));
        ResetPasswordActivity activity = start(ResetPasswordActivity.class);
        activity.binding.oldPassword.setText("secret1");
        activity.binding.password1.setText("secret2");
        activity.binding.password2.setText("secret2");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        // After the old password and the new one twice, loginpass holds the new value and the
        // screen finishes; the sign-in below uses it.
        assertEquals("secret2", user.get("loginpass"));
        assertTrue(activity.isFinishing());
        Harness.signIn(backend, PHONE, "secret2");
    }

    @Test
    public void setPayPassword() {
        // Settings is kept as a controller so it can be paused while the pay-password screens run
        // and resumed afterwards, when it refreshes its status line.
        org.robolectric.android.controller.ActivityController<SettingActivity> settings =
                Robolectric.buildActivity(SettingActivity.class).setup();
        // With no paypwd on the row the status reads 未设置; after a password is set and the screen
        // resumes, the status text is empty.
        assertEquals("未设置", settings.get().binding.payPasswordStatus.getText().toString());
        settings.get().findViewById(R.id.fl_pay_password).performClick();
        assertEquals(PayPasswordActivity.class.getName(), next(settings.get()));
        settings.pause();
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
        // The set screen returns RESULT_OK; delivering that result to the menu by hand hides the
        // set entry and shows the change entry.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(menu).receiveResult(set, Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, menu.binding.flChange.getVisibility());
        assertEquals(android.view.View.GONE, menu.binding.flSet.getVisibility());
        settings.resume();
        assertEquals("", settings.get().binding.payPasswordStatus.getText().toString());
    }

    @Test
    public void changePayPassword() {
        // paypwd is seeded directly. A wrong old password produces the 原支付密码错误 toast and keeps the
        // screen open.
        user.put("paypwd", "123456");
        ResetPayPasswordActivity activity = start(ResetPayPasswordActivity.class);
        activity.binding.oldPassword.setText("111111");
        activity.binding.password1.setText("654321");
        activity.binding.password2.setText("654321");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Only the old password is corrected; the two new entries stay filled from the first
        // attempt.
        activity.binding.oldPassword.setText("123456");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("654321", user.get("paypwd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPayPassword() {
        user.put("paypwd", "123456");
        ForgetPayPasswordActivity activity = start(ForgetPayPasswordActivity.class);
        // The phone field comes prefilled with the account's phone.
        assertEquals(PHONE, activity.binding.phone.getText().toString());
        activity.binding.sendVerify.performClick();
        Harness.settle();
        // Types whichever of the two six-digit strings differs from the issued code, so the first
        // submit always carries a wrong code and the screen stays open.
        activity.binding.verify.setText("000000".equals(backend.lastCode(PHONE, "4")) ? "999999" : "000000");
        activity.binding.password1.setText("112233");
        activity.binding.password2.setText("112233");
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertFalse(activity.isFinishing());
        // Retyping the issued code with the same passwords succeeds: paypwd changes and the screen
        // finishes.
        activity.binding.verify.setText(backend.lastCode(PHONE, "4"));
        activity.binding.submitPassword.performClick();
        Harness.settle();
        assertEquals("112233", user.get("paypwd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackAndBusinessEnquiry() {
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
        // Both screens write to the ideas table; these asserts show types "0" for the feedback row
        // and "1" for the enquiry row.
        assertEquals("0", backend.db.find("ideas", "info", "很好用").get("types"));
        assertEquals("1", backend.db.find("ideas", "info", "想合作").get("types"));
        assertTrue(feedback.isFinishing() && business.isFinishing());
    }

    @Test
    public void changeAvatarFromAlbumOrCamera() throws IOException {
        UserInfoActivity activity = start(UserInfoActivity.class);
        openAlbum(activity);
        // The no-byte pick leaves img as the empty string; the following pick of seven bytes
        // uploads a file and updates both the row and the login bean.
        Harness.pickFromAlbum(activity);
        Harness.settle();
        assertEquals("", user.get("img"));
        openAlbum(activity);
        Harness.pickFromAlbum(activity, new byte[7]);
        // Waits on both values, since the upload and the two updates finish asynchronously.
        await(() -> !"".equals(user.get("img")) && AppUtils.currentLoginBean().getImg() != null);
        String img = (String) user.get("img");
        assertEquals(img, AppUtils.currentLoginBean().getImg());
        // The key is the URL part after "/oss/"; it starts with quntouxiang/, ends with .jpg, and
        // the backend holds the seven bytes under it.
        String key = img.substring(img.indexOf("/oss/") + 5);
        assertTrue(key.startsWith("quntouxiang/") && key.endsWith(".jpg"));
        assertEquals(7, backend.file(key).length);

        // camera: the camera app writes its photo to the content uri it is handed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // External storage is reported as mounted and the camera permission is granted before the
        // camera entry is tapped.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        activity.binding.userAvatar.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.hyphenate.easeui.R.id.camera).performClick();
        // The capture Intent goes out for a result with a content uri as EXTRA_OUTPUT. The test
        // acts as the camera app by writing five bytes to that uri and then delivering RESULT_OK.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[5]);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // img moves to a new URL whose stored file holds those five bytes.
        await(() -> !img.equals(user.get("img")));
        String shot = (String) user.get("img");
        assertEquals(5, backend.file(shot.substring(shot.indexOf("/oss/") + 5)).length);
    }

    /** Avatar → album, from the user info screen. */
    static void openAlbum(UserInfoActivity activity) {
        // Storage permission must be granted before the avatar tap; the popup's photo entry then
        // starts the album pick that Harness.pickFromAlbum answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.userAvatar.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.hyphenate.easeui.R.id.photo).performClick();
    }

    @Test
    public void quietHoursClearCacheAndLogOut() throws IOException {
        // Push-offline starts as true, and a 4096-byte file sits in the external cache; the screen
        // shows 4096 / 1024 = 4.0 as "4.0K".
        SharePreferenceManager.getInstance().setPushOffline(true);
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "old.bin");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        SettingActivity activity = start(SettingActivity.class);
        assertEquals("4.0K", activity.binding.tvCache.getText().toString());
        // quiet hours
        activity.binding.msgStatus.performClick();
        await(() -> !SharePreferenceManager.getInstance().getPushOffline());
        assertEquals("[22, 0, 7, 0]", java.util.Arrays.toString(MobPush.getSilenceTime()));
        // clear cache
        activity.binding.flCache.performClick();
        await(() -> "0.0K".equals(activity.binding.tvCache.getText().toString()));
        assertTrue(!cached.exists());
        // log out
        activity.binding.logout.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertEquals("", SharePreferenceManager.getInstance().getLoginBean());
        assertTrue(!EMClient.getInstance().isLoggedInBefore());
        // With isFirst set to false and no stored login, StartTest.launch() shows that the next
        // app start goes to LoginActivity.
        SharePreferenceManager.getInstance().setIsFirst(false);
        assertEquals(LoginActivity.class.getName(), com.quanevik.qzbt.StartTest.launch().getComponent().getClassName());
    }

    @Test
    public void aboutPrivacyHelpAndH5Pages() {
        AboutUsActivity about = start(AboutUsActivity.class);
        about.binding.serverRule.performClick();
        // The service-rules entry passes type 6 to the screen it opens.
        assertEquals(6, shadowOf(about).getNextStartedActivity().getIntExtra("type", 0));
        // ACTION_DIAL with a tel: uri opens the dialer with the number filled in and places no
        // call.
        about.binding.server.performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
        SettingActivity settings = start(SettingActivity.class);
        settings.binding.flPolicy.performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        // Built from the settings Intent, WebActivity sets its title and loads the privacy page;
        // loadedUrl finds the WebView inside the content view.
        WebActivity privacy = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
        assertEquals("隐私政策", privacy.binding.title.getText().toString());
        assertTrue(loadedUrl(privacy.binding.content).endsWith("/pages/privacy/privacy"));
        // Type 3 loads the balance page, with the user's token in the query string.
        WebActivity balance = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", 3)).setup().get();
        assertTrue(loadedUrl(balance.binding.content).endsWith("/pages/balance/balance?token=" + user.get("token")));
        HelpActivity help = start(HelpActivity.class);
        // Row 1 of the help list passes its question as the title extra. HelperActivity loads a
        // help URL with that name, and its WebView is found by searching from the decor view.
        tap(help.binding.helpRecycler, 1);
        Intent question = shadowOf(help).getNextStartedActivity();
        assertEquals("如何成为群主", question.getStringExtra("title"));
        HelperActivity page = Robolectric.buildActivity(HelperActivity.class, question).setup().get();
        assertTrue(loadedUrl(page.getWindow().getDecorView()).endsWith("help?name=如何成为群主"));
    }

    @Test
    public void addAddressWithPickerAsDefault() {
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        Harness.settle();
        // A new account has no addresses, so the list starts empty.
        assertEquals(0, manager.adapter.getData().size());
        manager.binding.tvAddAddress.performClick();
        Intent add = shadowOf(manager).getNextStartedActivity();
        ChangeReceiveAddressActivity form = Robolectric.buildActivity(ChangeReceiveAddressActivity.class, add).setup().get();
        form.binding.userName.setText("张三");
        form.binding.userPhone.setText("13600000000");
        // Each picker tap fills the next part of the address and reloads the list, so taps at 0, 0
        // and 2 give the three parts 北京市 北京市 朝阳区.
        form.binding.userAddress.performClick();
        tap(form.addressPicker.list, 0);
        tap(form.addressPicker.list, 0);
        tap(form.addressPicker.list, 2);
        assertEquals("北京市 北京市 朝阳区", form.binding.userAddress.getText().toString());
        form.binding.userDetailAddress.setText("建国路1号");
        form.binding.isDefaultAddress.setChecked(true);
        // Submitting stores the joined picker text as address and isdefault as "1".
        form.binding.submitAddress.performClick();
        Harness.settle();
        Map<String, Object> row = backend.db.find("addresses", "name", "张三");
        assertEquals("北京市 北京市 朝阳区", row.get("address"));
        assertEquals("1", row.get("isdefault"));
        // The form's result is delivered to the manager by hand, and the default address then
        // shows in the userInfo header.
        shadowOf(manager).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        Harness.settle();
        assertEquals(View.VISIBLE, manager.binding.userInfo.getVisibility());
        assertEquals("张三", manager.binding.userName.getText().toString());
    }

    @Test
    public void editDeleteAndPickAddresses() {
        Object uid = user.get("id");
        // One default address (家) and one other (公司). The manager shows the default in its
        // userInfo header and lists only the other, so the adapter holds one row.
        Map<String, Object> home = backend.db.insert("addresses", "uid", uid, "name", "家", "phone", "13600000001",
                "address", "上海市 上海市 黄浦区", "addressinfo", "南京路2号", "isdefault", "1");
        Map<String, Object> office = backend.db.insert("addresses", "uid", uid, "name", "公司", "phone", "13600000002",
                "address", "上海市 上海市 徐汇区", "addressinfo", "漕溪路3号", "isdefault", "0");
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        Harness.settle();
        assertEquals("家", manager.binding.userName.getText().toString());
        assertEquals(1, manager.adapter.getData().size());
        // edit the office row: rename it and make it the default
        row(manager.binding.addressRecycler, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(manager).getNextStartedActivity();
        ChangeReceiveAddressActivity form = Robolectric.buildActivity(ChangeReceiveAddressActivity.class, edit).setup().get();
        assertEquals("公司", form.binding.userName.getText().toString());
        form.binding.userName.setText("新公司");
        form.binding.isDefaultAddress.setChecked(true);
        form.binding.submitAddress.performClick();
        Harness.settle();
        // Making the edited address the default clears isdefault on the former default, so the two
        // swap places: 新公司 moves to the header and 家 to the list row.
        assertEquals("新公司", office.get("name"));
        assertEquals("1", office.get("isdefault"));
        assertEquals("0", home.get("isdefault"));
        shadowOf(manager).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Harness.settle();
        assertEquals("新公司", manager.binding.userName.getText().toString());
        assertEquals("家", manager.adapter.getData().get(0).getName());
        // delete the other address from its row
        row(manager.binding.addressRecycler, 0).findViewById(R.id.tv_edit).performClick();
        Intent deleting = shadowOf(manager).getNextStartedActivity();
        ChangeReceiveAddressActivity delete = Robolectric.buildActivity(ChangeReceiveAddressActivity.class, deleting).setup().get();
        // addressManager on the edit form deletes the address being edited, here 家.
        delete.binding.addressManager.performClick();
        Harness.settle();
        assertNull(backend.db.find("addresses", "name", "家"));
        shadowOf(manager).receiveResult(deleting, shadowOf(delete).getResultCode(), null);
        // With the only non-default row gone, the list is empty while the header still shows the
        // default.
        assertEquals(0, manager.adapter.getData().size());
        assertEquals(View.VISIBLE, manager.binding.userInfo.getVisibility());
        // pick mode (type 0) for an order returns the tapped address
        AddressManagerActivity pick = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        Harness.settle();
        // In pick mode a tap on the header puts that ListAddressBean into the result Intent's
        // "address" extra and finishes the screen.
        pick.binding.userInfo.performClick();
        ListAddressBean chosen = (ListAddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("address");
        assertEquals("新公司", chosen.getName());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void updateDownloadsAndInstalls() throws IOException {
        // Uploads 3000 bytes to the backend's /oss/ path with a plain HTTP PUT; the versions row
        // inserted below points to that URL.
        byte[] apk = new byte[3000];
        okhttp3.Request put = new okhttp3.Request.Builder().url(backend.url() + "/oss/apk/qzbt-2.0.apk")
                .put(okhttp3.RequestBody.create(null, apk)).build();
        new okhttp3.OkHttpClient().newCall(put).execute().close();
        // The storage permission is granted before the update starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.db.insert("versions", "versionno", "2.0", "doc", "修复问题", "ismust", "0",
                "url", backend.url() + "/oss/apk/qzbt-2.0.apk");
        SettingActivity activity = start(SettingActivity.class);
        activity.binding.flUpdate.performClick();
        Harness.settle();
        // Checking for updates shows the dialog; its button downloads the file and then starts an
        // install Intent, which the await waits for.
        assertTrue(activity.updateDialog.dialog.isShowing());
        activity.updateDialog.updateButton.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install Intent carries the APK MIME type and a content uri whose stream returns all
        // 3000 downloaded bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertEquals(3000, in.readAllBytes().length);
        }
    }
}
