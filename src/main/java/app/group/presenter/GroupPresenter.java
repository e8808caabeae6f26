/*
 * Searches groups by area and page and shows the results on a GroupListView. It also holds the
 * state that GroupInfoCallback2 and GroupJoinCallback use: they read its view and call its
 * hideLoading. The model is created as TeamSearchRequestApi and is cast to GroupListApi when a
 * search is sent.
 */
package app.group.presenter;

import app.group.contract.GroupListApi;
import app.group.contract.GroupListView;
import app.api.request.TeamSearchRequestApi;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupBean;
import com.lzy.okgo.model.Response;

public class GroupPresenter extends BasePresenter<GroupListView> {

    @Override
    public BaseModel createModel() {
        return new TeamSearchRequestApi();
    }

    /**
     * Sends one search request for the given area and page. A failed request and a rejected code
     * both end in a toast plus the empty state, while an accepted code passes the list to
     * showGroupList. Loading is hidden first in every case.
     */
    public void loadGroups(String area, int page) {
        ((GroupListApi) model).getGroupList(area, page).execute(new AuthCallback<BaseListResopone<GroupBean>>() {
            @Override
            public void onError(Response<BaseListResopone<GroupBean>> response) {
                super.onError(response);
                hideLoading();
                String message = getErrorMessage(response.getException());
                if (GroupPresenter.this.getView() != null) {
                    GroupPresenter.this.getView().showToast(message);
                    GroupPresenter.this.getView().showEmptyState();
                }
            }

            @Override
            public void onSuccess(Response<BaseListResopone<GroupBean>> response) {
                super.onSuccess(response);
                hideLoading();
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        viewRef.get().showGroupList(response.body().getData());
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().showEmptyState();
                    }
                    String message = response.body().getMsg();
                    if (GroupPresenter.this.getView() != null) {
                        GroupPresenter.this.getView().showToast(message);
                    }
                }
            }
        });
    }
}
