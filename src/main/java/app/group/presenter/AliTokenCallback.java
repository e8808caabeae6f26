/*
 * Handles the token response that TeamUploadPresenter.startUpload requests when it has no usable
 * cached token. On success it stores the token as JSON in shared preferences, so later startUpload
 * calls can reuse it. It then either sets up the shared OssUploader for the presenter or refreshes
 * that uploader's token and restarts the upload through onRetry.
 */
package app.group.presenter;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import com.lzy.okgo.model.Response;

public class AliTokenCallback extends AuthCallback<AliTokenBean> {
    public final TeamUploadPresenter presenter;

    public AliTokenCallback(TeamUploadPresenter teamUploadPresenter) {
        presenter = teamUploadPresenter;
    }

    @Override
    public void onSuccess(Response<AliTokenBean> response) {
        String tokenJson = new Gson().toJson(response.body(), AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(tokenJson);
        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.getInstance();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(response.body());
        } else {
            presenter.uploader.updateToken(response.body());
            presenter.uploadListener.onRetry();
        }
    }

    @Override
    public void onError(Response<AliTokenBean> response) {
        super.onError(response);
        // Loading is cleared before the toast, so a failed token fetch does not leave the progress
        // state showing.
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showToast("上传失败");
        }
    }

}
