package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import d.k.a.g.a_2;

/**
 * Reports a quit request's result through the given presenter, which owns the view and the loading
 * indicator.
 */
public class GroupQuitCallback extends AuthCallback<BaseResponse> {

    public final GroupPresenter groupPresenter;

    public GroupQuitCallback(GroupPresenter groupPresenter) {
        this.groupPresenter = groupPresenter;
    }

    @Override
    public void c(a_2<BaseResponse> response) {
        super.c(response);
        groupPresenter.hideLoading();
        groupPresenter.viewRef.get().showError(getErrorMessage(response.b));
    }

    @Override
    public void d(a_2<BaseResponse> response) {
        super.d(response);
        groupPresenter.hideLoading();
        // Only an error code of exactly 0 counts as success here.
        if (response.a.getError() == 0) {
            groupPresenter.viewRef.get().onGroupQuit();
        } else {
            groupPresenter.viewRef.get().showError(response.a.getMsg());
        }
    }
}
