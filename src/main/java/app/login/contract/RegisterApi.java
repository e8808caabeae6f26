/*
 * Registration requests returned as unsent POSTs; as RegisterModel shows, register takes phone
 * number, password and verification code in that order.
 */
package app.login.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.VerifyBean;

import mvp.BaseModel;

public interface RegisterApi extends BaseModel {
    PostRequest<BaseResponse<LoginBean>> register(String str, String str2, String str3);

    PostRequest<VerifyBean> sendVerifyCode(String phoneNum);
}
