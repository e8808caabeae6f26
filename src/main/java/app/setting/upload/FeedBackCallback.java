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
    public void c(d.k.a.g.a_2<BaseResponse> response) {
        super.c(response);
        activity.loadingDialog.a();
        // A failed request shows the text from getErrorMessage, and the screen stays open.
        activity.showToast(getErrorMessage(response.b));
    }

    @Override
    public void d(d.k.a.g.a_2<BaseResponse> response) {
        super.d(response);
        activity.loadingDialog.a();
        // Only error 0 counts as success and closes the screen; any other code shows the server's
        // message instead.
        if (response.a.getError() == 0) {
            activity.showToast("上传成功，感谢您的宝贵意见");
            activity.finish();
        } else {
            activity.showToast(response.a.getMsg());
        }
    }
}
