/*
 * Finishes UploadPresenter's token step when no usable cached token exists. A successful reply is
 * cached as JSON, so later uploads can reuse it while it is still more than ten minutes from
 * expiry. The token then goes to the presenter's uploader: a new uploader is created and
 * initialised, or an existing one gets the fresh token and the transfer restarts through onRetry.
 * A failed request hides loading and shows fixed failure text.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.lzy.okgo.model.Response;

public class UploadTokenObserver extends AuthCallback<AliTokenBean> {
    public final UploadPresenter presenter;

    public UploadTokenObserver(UploadPresenter presenter) {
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
        AliTokenBean aliTokenBean = response.body();
        String o = new Gson().toJson(aliTokenBean, AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(o);
        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.getInstance();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(aliTokenBean);
        } else {
            presenter.uploader.updateToken(aliTokenBean);
            presenter.uploadListener.onRetry();
        }
    }
}
