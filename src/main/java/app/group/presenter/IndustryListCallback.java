package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.IndustryBean;
import d.k.a.g.a_2;

/**
 * Loads the industry list for TeamPresenter. Unlike the other callbacks, it never calls
 * hideLoading.
 */
public class IndustryListCallback extends AuthCallback<BaseListResopone<IndustryBean>> {

    public final TeamPresenter presenter;

    public IndustryListCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void d(a_2<BaseListResopone<IndustryBean>> response) {
        super.d(response);
        // The data is passed on without checking the error code.
        presenter.viewRef.get().onIndustryListLoaded(response.a.getData());
    }

    @Override
    public void c(a_2<BaseListResopone<IndustryBean>> response) {
        super.c(response);
        // On failure, only a toast is shown. The view receives no list.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
