/*
 * Passed as the converter of the address request in OrderPresenter.getOrderData, where
 * OrderSubscriber shows the result; its own success handler only writes a log line.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ListAddressBean;

import common.util.AppUtils;
import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class AddressInitCallback extends AuthCallback<BaseResponse<ListAddressBean>> {
    public AddressInitCallback(OrderPresenter presenter) {
    }

    @Override
    public void onSuccess(Response<BaseResponse<ListAddressBean>> response) {
        super.onSuccess(response);
        AppUtils.log("getAddress");
    }
}
