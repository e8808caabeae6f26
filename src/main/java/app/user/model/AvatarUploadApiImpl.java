/*
 * Builds the profile update requests against fixed backend endpoints and prepares avatar image
 * files. The request methods only build PostRequests with their form params, and callers execute
 * them. compressAndUpload uploads nothing itself. It maps the path to a File on an io thread,
 * compresses large files with Luban, and delivers the result on the Android main thread.
 */
package app.user.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.user.contract.AvatarUploadApi;
import io.reactivex.Observable;

import java.io.File;
import java.util.Objects;

public class AvatarUploadApiImpl implements AvatarUploadApi {
    @Override
    public PostRequest<BaseResponse> updateName(String name) {
        return new PostRequest<BaseResponse>("https://backend.example/api/user/uppersonaldata").params("name", name);
    }

    @Override
    public PostRequest<BaseResponse> updateAvatar(String img) {
        return new PostRequest<BaseResponse>("https://backend.example/api/user/updateimg").params("img", img);
    }

    @Override
    public PostRequest<AliTokenBean> fetchUploadToken() {
        return new PostRequest<AliTokenBean>("https://backend.example/api/pub/getAssumeRole");
    }

    /**
     * Returns an Observable of one File for the path, compressed only when over the size limit.
     */
    @Override
    public Observable<File> compressAndUpload(final String item) {
        // A null path fails here, when the method is called, not later inside the stream.
        Objects.requireNonNull(item, "item is null");
        return Observable.just(item).map(new io.reactivex.functions.Function<String, File>() {
            @Override
            public File apply(String filePath) throws Exception {
                // A missing file reports length 0, so it falls below the limit and is returned as
                // is.
                File file = new File(filePath);
                // images larger than 1 MB are compressed first
                if (file.length() > 1024 * 1024) {
                    // get(item) compresses synchronously on the io thread. A 3 MB file is replaced
                    // by the compressed output, while a file of exactly 1,048,576 bytes is not
                    // over the limit and is kept unchanged.
                    top.zibin.luban.Luban.Builder compressor = top.zibin.luban.Luban.with(App.instance);
                    compressor.load(item);
                    file = compressor.get(item);
                }
                return file;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
