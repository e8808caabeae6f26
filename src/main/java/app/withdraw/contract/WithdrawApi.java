package app.withdraw.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;

import mvp.BaseModel;

// 提现的 API
public interface WithdrawApi extends BaseModel {

    // 请求提现
    PostRequest<BaseResponse> requestWithdraw(String openId, String money, int type, String password);
}
