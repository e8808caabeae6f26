package app.update;

import com.quanevik.qzbt.bean.VersionBean;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Passes the version check result to the view; on failure showVersion receives null, so the view
 * must accept null.
 */
public class UpdateCallback extends AuthCallback<VersionBean> {

    public final UpdatePresenter presenter;

    public UpdateCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void c(a_2<VersionBean> response) {
        super.c(response);

        presenter.viewRef.get().showVersion(null);
    }

    // response received
    @Override public void d(a_2<VersionBean> response) {
        super.d(response);

        presenter.viewRef.get().showVersion(response.a);
    }
}
