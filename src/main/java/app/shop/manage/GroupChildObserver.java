package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import d.k.a.g.a_2;

/**
 * Delivers child industries to GroupChildPresenter's view. Success is judged by isSuccessCode, not
 * by error code 0.
 */
public class GroupChildObserver extends AuthCallback<BaseListResopone<GroupIndustryChildBean>> {
    public final GroupChildPresenter groupChildPresenter;

    public GroupChildObserver(GroupChildPresenter presenter) {
        groupChildPresenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseListResopone<GroupIndustryChildBean>> response) {
        super.onSuccess(response);
        groupChildPresenter.hideLoading();
        if (isSuccessCode(response.a.getError())) {
            groupChildPresenter.viewRef.get().showIndustries(response.a.getData());
        } else {
            // A rejected code shows the server message and a failed request shows
            // getErrorMessage's text, both only with a view attached.
            String message = response.a.getMsg();
            if (groupChildPresenter.getView() != null) {
                groupChildPresenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseListResopone<GroupIndustryChildBean>> response) {
        super.onFailure(response);
        groupChildPresenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (groupChildPresenter.getView() != null) {
            groupChildPresenter.getView().showToast(message);
        }
    }
}
