package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import d.k.a.g.a_2;

/**
 * Delivers goods detail to GroupPresenter's view. Only error code 0 counts as success.
 */
public class GroupGoodDetailObserver extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public final GroupPresenter groupPresenter;

    public GroupGoodDetailObserver(GroupPresenter presenter) {
        groupPresenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseResponse<DetailGoodBean>> response) {
        super.onSuccess(response);
        // Loading is hidden before either branch, so unlike GoodDetailObserver, success also
        // clears it.
        groupPresenter.hideLoading();
        if (response.a.getError() == 0) {
            groupPresenter.viewRef.get().showGoodDetail(response.a.getData());
        } else {
            String message = response.a.getMsg();
            if (groupPresenter.getView() != null) {
                groupPresenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseResponse<DetailGoodBean>> response) {
        super.onFailure(response);
        groupPresenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (groupPresenter.getView() != null) {
            groupPresenter.getView().showToast(message);
        }
    }
}
