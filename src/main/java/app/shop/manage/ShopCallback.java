/*
 * OkGo callback type for a shop-info response. The constructor ignores its DetailGoodFunction
 * argument and onSuccess only delegates, so all behaviour comes from AuthCallback.
 */
package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import app.misc.AuthCallback;

public class ShopCallback extends AuthCallback<BaseResponse<GroupIndustryChildBean.ShopBean>> {
    public ShopCallback(DetailGoodFunction function) {

    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<GroupIndustryChildBean.ShopBean>> response) {
        super.onSuccess(response);
    }
}
