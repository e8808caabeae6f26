/*
 * Form for sending business or product details, with a contact phone, to the same endpoint that
 * FeedBackActivity uses. initData binds the submit button and both fields to a ButtonEnabler and
 * creates the loading dialog. onClick checks the fields, shows the dialog and posts the form. The
 * BusinessCallback is given the activity so it can respond to the result. onDestroy unbinds the
 * watcher and hides the dialog.
 */
package com.quanevik.qzbt.mvp.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityBusniessBinding;

import app.dialog.LoadingDialog;
import app.misc.ButtonEnabler;
import app.setting.upload.BusinessCallback;

public class BusinessActivity extends BaseActivity<ActivityBusniessBinding> {

    public ButtonEnabler inputWatcher;
    public LoadingDialog loadingDialog;


    @Override
    public void initData() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.submit.setOnClickListener(this);
        inputWatcher = new ButtonEnabler();
        // Registers the submit button with both input fields; onDestroy unbinds the same two
        // fields.
        inputWatcher.bind(binding.submit, binding.etContent, binding.etPhone);
        loadingDialog = new LoadingDialog(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // The phone field is checked first, so with both fields empty the user is only asked
            // for a phone number.
            if (TextUtils.isEmpty(binding.etPhone.getText())) {
                showToast("请输入你的联系方式，便于联系您");
            } else if (TextUtils.isEmpty(binding.etContent.getText())) {
                showToast("请输入您的产品信息");
            } else {
                // Shown before the request starts; hiding it is left to the callback or to
                // onDestroy.
                loadingDialog.show();
                String url = "https://service.example/api/pub/idea/ideaadd";
                Request request = new PostRequest<>(url);
                request.params("phone", binding.etPhone.getText().toString());
                request.params("info", binding.etContent.getText().toString());
                // "1" marks the post as business information; FeedBackActivity sends "0" to the
                // same URL with the same two other fields.
                request.params("types", "1");
                request.execute(new BusinessCallback(this));
            }
        } else if (v.getId() == R.id.left_layout) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Unbinds the same two fields given to bind in initData; initData must have run, or
        // inputWatcher is null here.
        inputWatcher.unbind(new TextView[]{binding.etContent, binding.etPhone});
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onDestroy();
    }


}
