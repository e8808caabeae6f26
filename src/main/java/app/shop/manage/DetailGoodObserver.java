/*
 * Callback for a product detail reply that ignores its PraisePresenter argument and does nothing
 * beyond the base AuthCallback success handling.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.lzy.okgo.model.Response;

public class DetailGoodObserver extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public DetailGoodObserver(PraisePresenter praisePresenter) {
    }

    @Override
    public void onSuccess(Response<BaseResponse<DetailGoodBean>> response) {
        super.onSuccess(response);
    }
}
