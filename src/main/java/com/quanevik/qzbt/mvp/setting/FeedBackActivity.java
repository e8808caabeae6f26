/*
 * Form for sending user feedback, with a contact phone and the current time shown on screen.
 * initData makes the activity the listener for the back area and submit, binds a ButtonEnabler to
 * both fields and creates the loading dialog. onClick checks that the phone field and then the
 * content field are not empty before posting them. The post goes to the shared endpoint with
 * "types" set to "0", and the FeedBackCallback gets the activity to handle the result. onResume
 * refreshes the shown time each time the screen returns to the foreground.
 */
package com.quanevik.qzbt.mvp.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityFeedBackBinding;

import app.dialog.LoadingDialog;
import app.misc.ButtonEnabler;
import app.setting.upload.FeedBackCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    public ButtonEnabler inputWatcher;
    public LoadingDialog loadingDialog;

    @Override
    public void initData() {
        binding.titleBar.getLeftLayout().setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        inputWatcher = new ButtonEnabler();
        inputWatcher.bind(binding.submit, binding.etContent, binding.etPhone);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {

        // Compares against the bound submit view's own id rather than an R.id constant, so it
        // matches whatever id the layout gives that button.
        if (v.getId() == binding.submit.getId()) {
            // With both fields empty, only the contact prompt appears; the content prompt shows
            // only once a phone is entered.
            if (TextUtils.isEmpty(binding.etPhone.getText())) {
                showToast("请输入您的联系方式，便于联系您");
            } else if (TextUtils.isEmpty(binding.etContent.getText())) {
                showToast("请输入您的宝贵意见，便于改进");
            } else {
                loadingDialog.show();
                String url = "https://service.example/api/pub/idea/ideaadd";
                Request request = new PostRequest<>(url);
                request.params("phone", binding.etPhone.getText().toString());
                request.params("info", binding.etContent.getText().toString());
                // "0" marks the post as feedback, against "1" for business information in
                // BusinessActivity.
                request.params("types", "0");
                request.execute(new FeedBackCallback(this));
            }
        } else if (v.getId() == R.id.left_layout) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Requires initData to have run first, since inputWatcher is created there.
        inputWatcher.unbind(new TextView[]{binding.etContent, binding.etPhone});
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Formatted in the China locale: year, two-digit month and day, the Chinese AM/PM marker,
        // then the 12-hour hour without padding and the minutes.
        String format1 = new SimpleDateFormat("yyyy年MM月dd a h:mm", Locale.CHINA).format(new Date());
        binding.time.setText(format1);
    }
}
