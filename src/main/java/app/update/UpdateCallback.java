/*
 * Passes a version-check result to the UpdateView after the inherited handling runs. The view gets
 * the response body on success, or null on a request error.
 */
package app.update;

import com.quanevik.qzbt.bean.VersionBean;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

public class UpdateCallback extends AuthCallback<VersionBean> {

    public final UpdatePresenter presenter;

    public UpdateCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void onError(Response<VersionBean> response) {
        super.onError(response);

        if (presenter.getView() != null) {
            // showVersion must accept null, which here stands for a failed check.
            presenter.viewRef.get().showVersion(null);
        }
    }

    // response received
    @Override public void onSuccess(Response<VersionBean> response) {
        super.onSuccess(response);

        if (presenter.getView() != null) {
            presenter.viewRef.get().showVersion(response.body());
        }
    }
}
