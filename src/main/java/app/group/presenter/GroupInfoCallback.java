package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupInfoBean;
import d.k.a.g.a_2;

/**
 * Loads team details. Error 0 delivers the data. Any other code shows the server message instead.
 */
public class GroupInfoCallback extends AuthCallback<BaseResponse<GroupInfoBean>> {
    public final TeamPresenter presenter;

    public GroupInfoCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void d(a_2<BaseResponse<GroupInfoBean>> response) {
        super.d(response);
        presenter.hideLoading();
        // A nonzero error never reaches onGroupInfoLoaded, so the view only receives data the
        // server accepted.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onGroupInfoLoaded(response.a.getData());
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void c(a_2<BaseResponse<GroupInfoBean>> response) {
        super.c(response);
        presenter.hideLoading();
        // On failure, the text comes from getErrorMessage.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
