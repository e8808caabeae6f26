package app.shop.manage;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.goods.api.ShopListApi;
import app.shop.api.ShopListView;
import app.api.impl.ShopListImpl;

/**
 * Loads the shops of one industry. The model built by createModel must implement ShopListApi, or
 * the cast fails.
 */
public class GroupShopPresenter extends BasePresenter<ShopListView> {
    @Override
    public BaseModel createModel() {
        return new ShopListImpl();
    }

    public void loadGroupShops(int industryId) {
        Request request = ((ShopListApi) model).getShopList(industryId);
        request.b = this;
        request.b(new AuthCallback<BaseListResopone<GroupIndustryChildBean.ShopBean>>() {
            @Override
            public void c(d.k.a.g.a_2<BaseListResopone<GroupIndustryChildBean.ShopBean>> response) {
                super.c(response);
                // Transport failures pass the getErrorMessage(response.b) text to
                // onGroupShopsError, while non-success codes pass the server message.
                viewRef.get().onGroupShopsError(getErrorMessage(response.b));
            }

            @Override
            public void d(d.k.a.g.a_2<BaseListResopone<GroupIndustryChildBean.ShopBean>> response) {
                super.d(response);
                // Success is judged by isSuccessCode. No loading indicator is hidden on either
                // path.
                if (isSuccessCode(response.a.getError())) {
                    viewRef.get().onGroupShopsLoaded(response.a.getData());
                } else {
                    viewRef.get().onGroupShopsError(response.a.getMsg());
                }
            }
        });
    }
}
