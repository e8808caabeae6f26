/*
 * Checks the user's own membership record of the InfoInGroupBean type that getGroupMemberInfo
 * returns. Unless the record exists with utid "1", it switches TeamPresenter's view to its
 * empty-group state; otherwise nothing is shown.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseDataResponse;
import com.quanevik.qzbt.bean.InfoInGroupBean;
import com.lzy.okgo.model.Response;

public class TeamInfoCallback extends AuthCallback<BaseDataResponse<InfoInGroupBean>> {

    public final TeamPresenter presenter;

    public TeamInfoCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void onSuccess(Response<BaseDataResponse<InfoInGroupBean>> response) {
        super.onSuccess(response);
        // Putting "1" first in the equals call keeps a null utid from throwing. Null data, a null
        // utid or a utid of "2" all show the empty group, while "1" leaves the view as it is.
        if (response.body().getData() == null || !"1".equals(response.body().getData().getUtid())) {
            if (presenter.getView() != null) {
                presenter.getView().showEmptyGroup();
            }
        }
    }

    @Override
    public void onError(Response<BaseDataResponse<InfoInGroupBean>> response) {
        super.onError(response);
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
