/*
 * Finishes the business upload request. Both outcomes hide the loading dialog. An error code of 0
 * shows a thank-you toast and closes the screen, while any other code, or a failed request, keeps
 * the screen open and shows a message.
 */
package app.setting.upload;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.mvp.setting.BusinessActivity;
import app.misc.AuthCallback;

public class BusinessCallback extends AuthCallback<BaseResponse> {
    public final BusinessActivity activity;

    public BusinessCallback(BusinessActivity activity) {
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
        // Only code 0 counts as success; the server's own message explains any other code.
        if (response.body().getError() == 0) {
            activity.showToast("上传成功，感谢您的信赖");
            activity.finish();
        } else {
            activity.showToast(response.body().getMsg());
        }
    }
}
