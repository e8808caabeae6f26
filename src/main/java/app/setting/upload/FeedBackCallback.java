/*
 * Finishes the feedback upload request. Both outcomes hide the loading dialog. An error code of 0
 * thanks the user and closes the form, while any other code, or a failed request, leaves the form
 * open with a message.
 */
package app.setting.upload;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.mvp.setting.FeedBackActivity;
import app.misc.AuthCallback;

public class FeedBackCallback extends AuthCallback<BaseResponse> {
    public final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onError(response);
        activity.loadingDialog.hide();
        // A failed request shows the text that getErrorMessage derives from its exception.
        activity.showToast(getErrorMessage(response.getException()));
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        activity.loadingDialog.hide();
        if (response.body().getError() == 0) {
            activity.showToast("上传成功，感谢您的宝贵意见");
            // finish() runs only after success, so a rejected submission leaves the form open.
            activity.finish();
        } else {
            activity.showToast(response.body().getMsg());
        }
    }
}
