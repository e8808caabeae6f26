/*
 * Handles the credential fetch started by ShopApplyPresenter.uploadAvatar. On success it caches
 * the credentials and either sets up the presenter's uploader or refreshes its token and restarts
 * the upload. On failure it hides loading and shows a failure message.
 */
package app.mine.presenter;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.AuthCallback;

import app.misc.OssUploader;

import com.lzy.okgo.model.Response;

public class AliTokenCallback extends AuthCallback<AliTokenBean> {

    public final ShopApplyPresenter presenter;

    public AliTokenCallback(ShopApplyPresenter presenter) {
        this.presenter = presenter;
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
        // The body is stored as JSON so that the next uploadAvatar call can parse it and reuse it
        // until it is within ten minutes of expiring.
        String json = new Gson().toJson(response.body(), AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(json);

        // The first time, the presenter's listener is attached before init receives the token;
        // afterwards the token is swapped in and onRetry compresses and uploads the stored image
        // path.
        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.getInstance();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(response.body());
        } else {
            presenter.uploader.updateToken(response.body());
            presenter.uploadListener.onRetry();
        }
    }
}
