/*
 * Completes the token step of AvatarUploadPresenter.uploadAvatarFile when no usable cached token
 * exists. On success it caches the new token as JSON. It then either creates and initialises the
 * presenter's uploader, or refreshes that uploader's token and restarts the transfer through
 * onRetry. It writes the presenter's public uploader field directly, so the presenter and this
 * observer share that state. A failed request hides loading and shows fixed failure text.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.lzy.okgo.model.Response;

public class AvatarTokenObserver extends AuthCallback<AliTokenBean> {
    public final AvatarUploadPresenter avatarPresenter;

    public AvatarTokenObserver(AvatarUploadPresenter presenter) {
        avatarPresenter = presenter;
    }

    @Override
    public void onError(Response<AliTokenBean> response) {
        super.onError(response);
        avatarPresenter.hideLoading();
        if (avatarPresenter.getView() != null) {
            avatarPresenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void onSuccess(Response<AliTokenBean> response) {
        AliTokenBean aliTokenBean = response.body();
        String o = new Gson().toJson(aliTokenBean, AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(o);
        if (avatarPresenter.uploader == null) {
            avatarPresenter.uploader = OssUploader.getInstance();
            avatarPresenter.uploader.listener = avatarPresenter.uploadListener;
            avatarPresenter.uploader.init(aliTokenBean);
        } else {
            avatarPresenter.uploader.updateToken(aliTokenBean);
            avatarPresenter.uploadListener.onRetry();
        }
    }
}
