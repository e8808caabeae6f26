/*
 * Turns the server's payment parameters into a PayReq and sends it to the installed client through
 * the open SDK. Transport errors, a non-zero error code, a missing client and a false return from
 * sendReq each report showPayResult(false). A request that is sent reports nothing here. The
 * loading state is not touched.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.WxBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class WxPayCallback extends AuthCallback<BaseResponse<WxBean>> {
    public final OrderPresenter presenter;

    public WxPayCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<WxBean>> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            presenter.viewRef.get().showPayResult(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<WxBean>> response) {
        super.onSuccess(response);
        if (response.body().getError() == 0) {
            WxBean wxBean = response.body().getData();
            // The API object is created with the app id from this response, so each successful
            // response builds its own.
            IWXAPI api = WXAPIFactory.createWXAPI(presenter.viewRef.get().getContext(), wxBean.getAppid(), false);
            // When the client is missing, a failed payment is reported and a not-installed message
            // is shown before returning.
            if (!api.isWXAppInstalled()) {
                if (presenter.getView() != null) {
                    presenter.viewRef.get().showPayResult(false);
                }
                if (presenter.getView() != null) {
                    presenter.getView().showMessage("未安装微信客户端");
                }
                return;
            }
            PayReq req = new PayReq();
            req.appId = wxBean.getAppid();
            req.partnerId = wxBean.getPartnerid();
            req.prepayId = wxBean.getPrepayid();
            req.packageValue = wxBean.getPackages();
            req.nonceStr = wxBean.getNoncestr();
            // Concatenating with "" turns the numeric timestamp into the string PayReq expects.
            req.timeStamp = wxBean.getTimestamp() + "";
            req.sign = wxBean.getSign();
            // sendReq returns false when the request could not be handed to the client.
            if (!api.sendReq(req)) {
                if (presenter.getView() != null) {
                    presenter.viewRef.get().showPayResult(false);
                }
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showPayResult(false);
            }
        }
    }
}
