package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupBean;
import d.k.a.g.a_2;

/**
 * Shows one group's info through the given presenter. Any failure, from the transport or the body,
 * ends in the empty state with a toast.
 */
public class GroupInfoCallback2 extends AuthCallback<BaseResponse<GroupBean>> {

    public final GroupPresenter groupPresenter;

    public GroupInfoCallback2(GroupPresenter groupPresenter) {
        this.groupPresenter = groupPresenter;
    }

    @Override
    public void c(a_2<BaseResponse<GroupBean>> response) {
        super.c(response);
        groupPresenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (groupPresenter.getView() != null) {
            groupPresenter.getView().showToast(message);
        }
        groupPresenter.viewRef.get().showEmptyState();
    }

    @Override
    public void d(a_2<BaseResponse<GroupBean>> response) {
        super.d(response);
        groupPresenter.hideLoading();
        // Error code 0 is the only success value. Otherwise the empty state is shown and the
        // server message is toasted if a view is attached.
        if (response.a.getError() == 0) {
            groupPresenter.viewRef.get().showGroup(response.a.getData());
        } else {
            groupPresenter.viewRef.get().showEmptyState();
            String message = response.a.getMsg();
            if (groupPresenter.getView() != null) {
                groupPresenter.getView().showToast(message);
            }
        }
    }
}
