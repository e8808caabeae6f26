/*
 * Handles the version-check response: loading is hidden either way, and the view's showVersion
 * gets the body on success or null on a transport error.
 */
package app.setting.presenter;

import com.quanevik.qzbt.bean.VersionBean;

import app.misc.AuthCallback;

public class VersionCheckCallback extends AuthCallback<VersionBean> {

    public final VersionPresenter presenter;

    public VersionCheckCallback(VersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<VersionBean> response) {
        super.onError(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            // null stands for a failed check here, so showVersion has to accept null.
            presenter.viewRef.get().showVersion(null);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<VersionBean> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // response.body() is passed on without checking its error value.
        if (presenter.getView() != null) {
            presenter.viewRef.get().showVersion(response.body());
        }
    }

}
