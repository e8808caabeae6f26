package app.user.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;

import java.io.File;

import mvp.BaseModel;
import io.reactivex.Observable;

/**
 * compressAndUpload returns an Observable of the File to use for the given photo path.
 */
public interface AvatarUploadApi extends BaseModel {
    PostRequest<BaseResponse> updateName(String name);
    PostRequest<BaseResponse> updateAvatar(String avatar);
    PostRequest<AliTokenBean> fetchUploadToken();
    Observable<File> compressAndUpload(String photo);
}
