/*
 * Builds the phone verification POST requests against fixed backend endpoints; callers execute
 * them.
 */
package app.user.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import app.user.contract.VerifyCodeApi;

public class VerifyCodeApiImpl implements VerifyCodeApi {
    @Override
    public PostRequest<VerifyBean> sendVerifyCode(String phone) {
        // Besides the phone, every send carries the fixed form params tid 6 and uuid 0.
        return new PostRequest<VerifyBean>("https://backend.example/api/pub/msg/sendmessage")
                .params("phone", phone)
                .params("tid", 6)
                .params("uuid", 0);
    }

    @Override
    public PostRequest<BaseResponse> bindPhone(String phone, String yzm) {
        // The phone and yzm are passed through exactly as given, with no checks here.
        return new PostRequest<BaseResponse>("https://backend.example/api/user/upphone")
                .params("phone", phone)
                .params("yzm", yzm);
    }
}
