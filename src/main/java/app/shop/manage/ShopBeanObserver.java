package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import d.k.a.g.a_2;

/**
 * onSuccess only defers to AuthCallback; no view is updated here.
 */
public class ShopBeanObserver extends AuthCallback<BaseResponse<GroupIndustryChildBean.ShopBean>> {
    public ShopBeanObserver(ShopGoodPresenter presenter) {
    }

    @Override
    public void onSuccess(a_2<BaseResponse<GroupIndustryChildBean.ShopBean>> response) {
        super.onSuccess(response);
    }
}
