/*
 * Routes the reply to a child-industry list request to GroupChildPresenter's view, hiding loading
 * first on every path. A code accepted by isSuccessCode passes the list to
 * showGroupIndustryChildren. Any other code shows the server message, and a transport failure
 * shows the text from getErrorMessage. Each view call checks getView() first, so results that
 * arrive after the view is gone are dropped.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.lzy.okgo.model.Response;

public class GroupChildObserver extends AuthCallback<BaseListResopone<GroupIndustryChildBean>> {
    public final GroupChildPresenter groupChildPresenter;

    public GroupChildObserver(GroupChildPresenter presenter) {
        groupChildPresenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseListResopone<GroupIndustryChildBean>> response) {
        super.onSuccess(response);
        groupChildPresenter.hideLoading();
        if (isSuccessCode(response.body().getError())) {
            if (groupChildPresenter.getView() != null) {
                groupChildPresenter.viewRef.get().showGroupIndustryChildren(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (groupChildPresenter.getView() != null) {
                groupChildPresenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseListResopone<GroupIndustryChildBean>> response) {
        super.onError(response);
        groupChildPresenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (groupChildPresenter.getView() != null) {
            groupChildPresenter.getView().showMessage(message);
        }
    }
}
