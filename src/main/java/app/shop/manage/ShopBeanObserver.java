/*
 * Callback for a shop info reply. It keeps no reference to the ShopGoodPresenter it receives and
 * only runs the base AuthCallback success handling.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.lzy.okgo.model.Response;

public class ShopBeanObserver extends AuthCallback<BaseResponse<GroupIndustryChildBean.ShopBean>> {
    public ShopBeanObserver(ShopGoodPresenter presenter) {
    }

    @Override
    public void onSuccess(Response<BaseResponse<GroupIndustryChildBean.ShopBean>> response) {
        super.onSuccess(response);
    }
}
