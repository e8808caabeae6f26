/*
 * Receives an upload token for UploadPresenter and caches it as JSON in shared preferences. The
 * first token creates the shared OssUploader, wires in the presenter's listener and initializes
 * it. Later tokens refresh the existing uploader and start the upload through onRetry. A failed
 * request hides loading and shows an upload-failed message.
 */
package app.presenter.account;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import com.lzy.okgo.model.Response;

public class AliTokenCallback extends AuthCallback<AliTokenBean> {
    public final UploadPresenter presenter;

    public AliTokenCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void onError(Response<AliTokenBean> response) {
        super.onError(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void onSuccess(Response<AliTokenBean> response) {
        // The token is serialized so that prepareUpload can read it back and reuse it until it
        // nears expiry.
        String tokenStr = new Gson().toJson(response.body(), AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(tokenStr);
        if (presenter.uploader == null) {
            // The listener is attached before init, so any callback raised during setup already
            // reaches the presenter.
            presenter.uploader = OssUploader.getInstance();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(response.body());
        } else {
            // The token is updated before onRetry, so the retried upload uses the new credentials.
            presenter.uploader.updateToken(response.body());
            presenter.uploadListener.onRetry();
        }
    }
}
