/*
 * Builds, but does not send, the withdraw POST request, with the open id, pay password, amount and
 * money type as parameters. The caller tags and executes it.
 */
package app.withdraw.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;

import app.withdraw.contract.WithdrawApi;

// 提现的 Model 实现类
public class WithdrawModel implements WithdrawApi {

    @Override
    public PostRequest<BaseResponse> requestWithdraw(String openId, String money,
                                                     int type, String password) {
        return new PostRequest<BaseResponse>("https://server.example/api/wechat/withdraw")
                .params("openid", openId)
                .params("paypwd", password)
                .params("money", money)
                .params("moneytypes", type);
    }
}
