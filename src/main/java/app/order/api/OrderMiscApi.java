/*
 * Builds requests for an upload token, for posting a comments list, and for loading one order. It
 * also provides an RxJava pipeline that turns local image paths into files. Paths are mapped in
 * order, and any file over 1 MB is compressed with Luban before it is emitted. The mapping runs on
 * the io scheduler and results arrive on the Android main thread, so subscribers can update views
 * directly.
 */
package app.order.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.OrderBean;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.order.contract.OrderUploadApi;
import top.zibin.luban.Luban;

public class OrderMiscApi implements OrderUploadApi {
    @Override
    public PostRequest<AliTokenBean> fetchUploadToken() {
        return new PostRequest<AliTokenBean>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public PostRequest<BaseResponse> deleteImage(String commentslist) {
        // The comments list travels as a single string field, and its format is set entirely by
        // the caller.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/comments/addcomments")
            .params("commentslist", commentslist);
    }

    @Override
    public PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id) {
        return new PostRequest<BaseResponse<OrderBean>>("https://api.shop.example/api/orders/findbyordersid")
            .params("orderid", id);
    }

    @Override
    public io.reactivex.Observable<File> compressAndUpload(List<String> sources) {
        // A null list fails at once, at call time, rather than later inside the stream.
        Objects.requireNonNull(sources, "source is null");
        return io.reactivex.Observable.fromIterable(sources)
            .map(path -> {
                File file = new File(path);
                // images larger than 1 MB are compressed first
                if (file.length() > 1048576L) {
                    Luban.Builder builder = Luban.with(App.instance);
                    builder.load(path);
                    // Compression runs synchronously inside map. An exception thrown here ends the
                    // stream with onError, and the remaining paths are not processed.
                    file = builder.get(path);
                }
                return file;
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
