/*
 * Loads the shops of one industry for a ShopListView, with ShopListImpl as the model. The callback
 * sends the list to showShopList when isSuccessCode accepts the error code. Otherwise it sends the
 * server message or the exception text to showListMessage. No path here touches a loading
 * indicator.
 */
package app.shop.manage;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.goods.api.ShopListApi;
import app.goods.api.ShopListView;
import app.api.impl.ShopListImpl;

public class GroupShopPresenter extends BasePresenter<ShopListView> {
    @Override
    public BaseModel createModel() {
        return new ShopListImpl();
    }

    public void loadGroupShops(int industryId) {
        Request request = ((ShopListApi) model).getShopList(industryId);
        // The tag lets OkGo find this request by presenter, for example to cancel it with
        // cancelTag.
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<GroupIndustryChildBean.ShopBean>>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseListResopone<GroupIndustryChildBean.ShopBean>> response) {
                super.onError(response);
                if (getView() != null) {
                    viewRef.get().showListMessage(getErrorMessage(response.getException()));
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseListResopone<GroupIndustryChildBean.ShopBean>> response) {
                super.onSuccess(response);
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        viewRef.get().showShopList(response.body().getData());
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().showListMessage(response.body().getMsg());
                    }
                }
            }
        });
    }
}
