package app.group.presenter;

import app.group.contract.GroupListApi;
import app.api.request.TeamSearchRequestApi;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupBean;
import d.k.a.g.a_2;

public class GroupPresenter extends BasePresenter<GroupListApi, GroupView> {

    @Override
    public BaseModel createModel() {
        return new TeamSearchRequestApi();
    }

    /**
     * Loads one page of groups for an area. Any non-success outcome shows the empty state and
     * toasts a message; only a success code shows the list.
     */
    public void loadGroups(String area, int page) {
        ((GroupListApi) model).getGroupList(area, page).b(new AuthCallback<BaseListResopone<GroupBean>>() {
            @Override
            public void c(a_2<BaseListResopone<GroupBean>> response) {
                super.c(response);
                hideLoading();
                String message = getErrorMessage(response.b);
                // The toast is shown only while a view is attached.
                if (GroupPresenter.this.getView() != null) {
                    GroupPresenter.this.getView().showToast(message);
                }
                viewRef.get().showEmptyState();
            }

            @Override
            public void d(a_2<BaseListResopone<GroupBean>> response) {
                super.d(response);
                hideLoading();
                // A non-success body goes to the empty state first, then its server message is
                // toasted.
                if (isSuccessCode(response.a.getError())) {
                    viewRef.get().showGroupList(response.a.getData());
                } else {
                    viewRef.get().showEmptyState();
                    String message = response.a.getMsg();
                    if (GroupPresenter.this.getView() != null) {
                        GroupPresenter.this.getView().showToast(message);
                    }
                }
            }
        });
    }
}
