package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseDataResponse;
import com.quanevik.qzbt.bean.InfoInGroupBean;
import d.k.a.g.a_2;

/**
 * Checks the current user's role in the team. If the user is an admin, nothing happens.
 */
public class TeamInfoCallback extends AuthCallback<BaseDataResponse<InfoInGroupBean>> {

    public final TeamPresenter presenter;

    public TeamInfoCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void d(a_2<BaseDataResponse<InfoInGroupBean>> response) {
        super.d(response);
        // Only a utid of exactly "1" passes. Null data, a null utid, or any other value such as
        // "2" calls onNotAdmin.
        if (response.a.getData() == null || !"1".equals(response.a.getData().getUtid())) {
            presenter.viewRef.get().onNotAdmin();
        }
    }

    @Override
    public void c(a_2<BaseDataResponse<InfoInGroupBean>> response) {
        super.c(response);
        // A failed request shows a toast but does not call onNotAdmin.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
