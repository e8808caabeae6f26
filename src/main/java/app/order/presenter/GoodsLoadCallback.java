/*
 * Passed as the converter of the selected-goods request in OrderPresenter.getOrderData, where
 * OrderSubscriber shows the goods; its own success handler only writes a log line.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.CartBean;

import common.util.AppUtils;
import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class GoodsLoadCallback extends AuthCallback<BaseListResopone<CartBean>> {
    public GoodsLoadCallback(OrderPresenter orderPresenter) {
    }

    @Override
    public void onSuccess(Response<BaseListResopone<CartBean>> response) {
        super.onSuccess(response);
        AppUtils.log("getOrderGoods");
    }
}
