/*
 * Turns the server's WeChat prepay data into a payment request from the order list: with error
 * code 0 it checks that the WeChat app is installed and sends a PayReq built from the WxBean, and
 * each failure it detects ends with setRefreshing(false) when the view exists.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.WxBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lzy.okgo.model.Response;

public class WechatPayCallback extends AuthCallback<BaseResponse<WxBean>> {
    public final OrderListPresenter presenter;

    public WechatPayCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<WxBean>> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            presenter.viewRef.get().setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<WxBean>> response) {
        super.onSuccess(response);
        if (response.body().getError() == 0) {
            WxBean wxBean = response.body().getData();
            // The API is created with the app id from this response; the view must exist here,
            // since its context is read before any getView() check.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(presenter.viewRef.get().getContext(), wxBean.getAppid(), false);
            if (!wxApi.isWXAppInstalled()) {
                if (presenter.getView() != null) {
                    presenter.viewRef.get().setRefreshing(false);
                }
                if (presenter.getBaseView() != null) {
                    presenter.getBaseView().showMessage("未安装微信客户端");
                }

            } else {
                PayReq req = new PayReq();
                req.appId = wxBean.getAppid();
                req.partnerId = wxBean.getPartnerid();
                req.prepayId = wxBean.getPrepayid();
                req.packageValue = wxBean.getPackages();
                req.nonceStr = wxBean.getNoncestr();
                // Appending "" gives the String PayReq holds, whatever type getTimestamp returns;
                // 123 becomes "123".
                req.timeStamp = wxBean.getTimestamp() + "";
                req.sign = wxBean.getSign();

                // A true result leaves setRefreshing untouched here; only a rejected send stops
                // it.
                if (!wxApi.sendReq(req)) {
                    if (presenter.getView() != null) {
                        presenter.viewRef.get().setRefreshing(false);
                    }
                }
            }

        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().setRefreshing(false);
            }
        }
    }
}
