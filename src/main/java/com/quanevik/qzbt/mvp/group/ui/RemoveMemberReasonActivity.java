/*
 * Confirms the removal of one group member: shows the member's avatar and name from the intent,
 * requires a typed reason, then posts the group number, the member's hxid and the reason to the
 * server. A response with error 0 sets RESULT_OK and finishes, and RemoveMemberActivity then drops
 * the row. Any other error code, or a failed request, only shows a toast and leaves the screen
 * open for another try.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupMemberBean;
import com.quanevik.qzbt.databinding.ActivityRemoveMemberReasonBinding;

import common.util.AppUtils;
import app.dialog.LoadingDialog;
import app.misc.AuthCallback;
import app.misc.ButtonEnabler;
import com.quanevik.qzbt.utils.GlideRequest;

public class RemoveMemberReasonActivity extends BaseActivity<ActivityRemoveMemberReasonBinding> {

    public LoadingDialog loadingDialog;
    public ButtonEnabler buttonEnabler;

    public String groupId;
    public GroupMemberBean member;

    @Override
    public void initData() {
        // Links the remove button to the reason field; the link is undone in onDestroy.
        buttonEnabler = new ButtonEnabler();
        buttonEnabler.bind(binding.btnRemoveMember, binding.etRemoveReason);

        binding.titleBar.setLeftLayoutClickListener(this);
        binding.btnRemoveMember.setOnClickListener(this);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        // The caller must pass the member as the "user" extra; it is read below without a null
        // check.
        member = intent.getParcelableExtra("user");

        EaseImageView userImg = binding.userImg;
        // Cast to GlideRequest to reach placeholder and error: the default head shows while
        // loading and the default image on failure.
        RequestBuilder requestBuilder = AppUtils.glideWith(userImg).asDrawable();
        requestBuilder.load(member.getUimg());
        BaseRequestOptions options = ((GlideRequest) requestBuilder)
                .placeholder(R.drawable.defualt_head)
                .error(R.drawable.default_img);
        // circular crop of the avatar
        ((GlideRequest) options.circleCrop()).into(userImg);
        binding.userName.setText(member.getUname());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_layout) {
            finish();
        } else {
            // Any click other than the title bar's left layout is the remove button, the only
            // other view given this listener. An empty reason stops here, before any request is
            // sent.
            if (TextUtils.isEmpty(binding.etRemoveReason.getText())) {
                showToast("请输入删除群成员理由！");
                return;
            }

            // The dialog is created once and reused across attempts.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();

            // hxidlist carries the selected member's hxid, and delcause carries the typed reason.
            PostRequest<BaseResponse> request = new PostRequest<BaseResponse>("https://service.example/api/teamusers/delteamusers")
                    .params("teamnumber", groupId)
                    .params("hxidlist", member.getHxid())
                    .params("delcause", binding.etRemoveReason.getText().toString());
            ((PostRequest) request).execute(new AuthCallback<BaseResponse>() {
                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    showToast(getErrorMessage(response.getException()));
                }

                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    super.onSuccess(response);
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    // Error 0 means success: RESULT_OK tells the member list to drop its selected
                    // row. Otherwise the server's message is shown and the screen stays open.
                    if (response.body().getError() == 0) {
                        setResult(RESULT_OK);
                        showToast("删除成功！");
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the reason field and hides a dialog that may still be showing if the screen
        // closes while a request is in flight.
        buttonEnabler.unbind(binding.etRemoveReason);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onDestroy();
    }
}
