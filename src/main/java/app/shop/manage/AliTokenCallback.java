package app.shop.manage;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.AuthCallback;
import app.misc.OssUploader;

/**
 * Stores a freshly fetched upload token and points the presenter's uploader at it.
 */
public class AliTokenCallback extends AuthCallback<AliTokenBean> {
    public final ShopManagePresenter presenter;

    public AliTokenCallback(ShopManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<AliTokenBean> response) {
        super.c(response);
        // Failure hides loading and shows the fixed upload-failed text.
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void d(d.k.a.g.a_2<AliTokenBean> response) {
        // Cached as JSON, so uploadImages can later parse it and check the expiry without another
        // request.
        String string = new Gson().toJson(response.a, AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(string);
        // Same branching as uploadImages: the first token sets up the uploader, and later ones
        // refresh it and restart the upload.
        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.getInstance();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.setup(response.a);
        } else {
            presenter.uploader.refresh(response.a);
            //token已更新，再次请求OSS上传
            presenter.uploadListener.onTokenReady();
        }
    }
}
