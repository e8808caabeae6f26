package app.setting.presenter;

import com.quanevik.qzbt.bean.VersionBean;

import app.misc.AuthCallback;

public class VersionCheckCallback extends AuthCallback<VersionBean> {

    public final VersionPresenter presenter;

    public VersionCheckCallback(VersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<VersionBean> response) {
        super.c(response);
        presenter.hideLoading();
        // null tells the view that the check failed.
        presenter.viewRef.get().showVersion(null);
    }

    @Override
    public void d(d.k.a.g.a_2<VersionBean> response) {
        super.d(response);
        presenter.hideLoading();
        // response.a is passed on without checking its error value.
        presenter.viewRef.get().showVersion(response.a);
    }

}
