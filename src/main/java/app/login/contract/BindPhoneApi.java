/*
 * Requests the phone-binding model must build: a verification-code request, and a bind request
 * taking phone, code, password and user id.
 */
package app.login.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.LoginBaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import mvp.BaseModel;

public interface BindPhoneApi extends BaseModel {
    PostRequest<VerifyBean> sendVerifyCode(String str);

    PostRequest<LoginBaseResponse> bindPhone(String phoneNum, String code, String psd, int uid);
}
