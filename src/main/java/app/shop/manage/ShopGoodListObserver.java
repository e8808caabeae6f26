/*
 * Callback for a shop goods list reply. The ShopGoodPresenter argument is not stored, and success
 * does nothing beyond the base AuthCallback handling.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.ShopGoodBean;
import com.lzy.okgo.model.Response;

public class ShopGoodListObserver extends AuthCallback<BaseListResopone<ShopGoodBean>> {
    public ShopGoodListObserver(ShopGoodPresenter presenter) {
    }

    @Override
    public void onSuccess(Response<BaseListResopone<ShopGoodBean>> response) {
        super.onSuccess(response);
    }
}
