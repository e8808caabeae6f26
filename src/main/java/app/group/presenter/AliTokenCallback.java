package app.group.presenter;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import d.k.a.g.a_2;

/**
 * Saves a freshly fetched token and hands it to the uploader.
 */
public class AliTokenCallback extends AuthCallback<AliTokenBean> {
    public final TeamUploadPresenter presenter;

    public AliTokenCallback(TeamUploadPresenter teamUploadPresenter) {
        presenter = teamUploadPresenter;
    }

    @Override
    public void d(a_2<AliTokenBean> response) {
        // The token is stored as JSON so startUpload can reuse it until ten minutes before it
        // expires.
        String tokenJson = new Gson().toJson(response.a, AliTokenBean.class);
        SharePreferenceManager.getInstance().setAliToken(tokenJson);
        // Like startUpload: a new uploader gets the token via init, while an existing one gets
        // update followed by an explicit onTokenReady.
        if (presenter.uploader == null) {
            presenter.uploader = OssUploader.create();
            presenter.uploader.listener = presenter.uploadListener;
            presenter.uploader.init(response.a);
        } else {
            presenter.uploader.update(response.a);
            presenter.uploadListener.onTokenReady();
        }
    }

    @Override
    public void c(a_2<AliTokenBean> response) {
        // A failed token fetch ends the upload flow with the same toast as a failed upload.
        super.c(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showToast("上传失败");
        }
    }

}
