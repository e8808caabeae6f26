/*
 * Fetches one page of praise information for a PraiseView through CommentCartImpl. The four
 * arguments go unchanged to the model's getPraiseInfo. When isSuccessCode accepts the code, the
 * whole response body goes to showPraiseInfo; otherwise the server message or the exception text
 * is shown. DetailGoodFunction, GroupActionCallback and ShopObserver also use this presenter's
 * model and view.
 */
package app.shop.manage;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.bean.PriseInfoBean;

import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.goods.api.PraiseApi;
import app.goods.api.PraiseView;
import app.api.impl.CommentCartImpl;

public class PraisePresenter extends BasePresenter<PraiseView> {
    @Override
    public BaseModel createModel() {
        return new CommentCartImpl();
    }

    public void loadPraiseInfo(int xbr, int userId, int page, int pageSize) {
        Request request = ((PraiseApi) model).getPraiseInfo(xbr, userId, page, pageSize);
        // Tagging by presenter lets OkGo group this request with others from the same presenter.
        request.tag(this);
        request.execute(new AuthCallback<PriseInfoBean>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<PriseInfoBean> response) {
                super.onError(response);
                String msg = getErrorMessage(response.getException());
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PriseInfoBean> response) {
                super.onSuccess(response);
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        // The body itself is a PriseInfoBean, so the view gets the full response
                        // rather than an inner data field.
                        viewRef.get().showPraiseInfo(response.body());
                    }
                } else {
                    String msg = response.body().getMsg();
                    if (getView() != null) {
                        getView().showMessage(msg);
                    }
                }
            }
        });
    }


}
