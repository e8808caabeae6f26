/*
 * Model contract for uploading order images: it fetches an upload token as an AliTokenBean,
 * deletes an image, loads an order by id, and emits Files from compressAndUpload for a list of
 * paths.
 */
package app.order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.OrderBean;

import java.io.File;
import java.util.List;

import mvp.BaseModel;
import io.reactivex.Observable;

public interface OrderUploadApi extends BaseModel {
    PostRequest<AliTokenBean> fetchUploadToken();
    PostRequest<BaseResponse> deleteImage(String img);
    PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id);
    Observable<File> compressAndUpload(List<String> item);
}
