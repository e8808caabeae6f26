/*
 * Receives a fresh upload token, stores it as JSON in shared preferences for UploadPresenter's
 * next expiry check, then starts or resumes uploading through the presenter's shared uploader.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.lzy.okgo.model.Response;

public class UploadTokenCallback extends AuthCallback<AliTokenBean> {

    public final UploadPresenter presenter;

    public UploadTokenCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<AliTokenBean> response) {
        super.onError(response);
        presenter.hideLoading();
        if (presenter.getBaseView() != null) {
            presenter.getBaseView().showMessage("上传失败");
        }
    }

    @Override
    public void onSuccess(Response<AliTokenBean> response) {
        // The stored JSON is what uploadFiles parses on its next call to decide whether a fetch is
        // needed.
        String value = new Gson().toJson(response.body(), AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(value);

        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.getInstance();
            // Listener before init, as in UploadPresenter; the update path instead calls onRetry
            // itself.
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(response.body());
        } else {
            presenter.uploader.updateToken(response.body());
            presenter.uploadListener.onRetry();
        }
    }
}
