/*
 * Handles the response to an OSS token request made for ShopManagePresenter. The token is saved as
 * JSON in shared preferences. Then the presenter's uploader is either created and set up, or given
 * the new token and the upload restarts. A failed request hides loading and shows a fixed failure
 * message.
 */
package app.shop.manage;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.AuthCallback;
import app.misc.OssUploader;

public class AliTokenCallback extends AuthCallback<AliTokenBean> {
    public final ShopManagePresenter presenter;

    public AliTokenCallback(ShopManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<AliTokenBean> response) {
        super.onError(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<AliTokenBean> response) {
        // It is saved as JSON so that uploadImages can parse it later and read its credential
        // expiration without another request.
        String string = new Gson().toJson(response.body(), AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(string);
        // A null uploader means no token has been used yet, so one is built and linked to the
        // presenter's listener before init. Otherwise the new token replaces the old one and
        // onRetry uploads presenter.imagePaths again.
        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.getInstance();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(response.body());
        } else {
            presenter.uploader.updateToken(response.body());
            //token已更新，再次请求OSS上传
            presenter.uploadListener.onRetry();
        }
    }
}
