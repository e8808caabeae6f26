/*
 * Builds the shop-application requests and shrinks local images for upload. compressImage runs the
 * size check and any compression on an RxJava io thread and delivers the resulting path on the
 * Android main thread.
 */
package app.mine.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.mine.api.ShopApplyApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.Objects;

public class ShopApplyApiImpl implements ShopApplyApi {
    @Override
    public PostRequest<BaseResponse> applyShop(String shopLogo, String shopName, String address, String addressInfo, String newId) {
        // Each argument maps to one lower-case form field; shopLogo is expected to be the address
        // of the uploaded logo image.
        return new PostRequest<BaseResponse>("https://server.example/api/shopapply/applyagent")
                .params("newid", newId)
                .params("shopname", shopName)
                .params("shoplogo", shopLogo)
                .params("address", address)
                .params("addressinfo", addressInfo);
    }

    @Override
    public PostRequest<AliTokenBean> getAssumeRole() {
        // Carries no form fields; the response body is read as an AliTokenBean holding the upload
        // credentials.
        return new PostRequest<>("https://server.example/api/pub/getAssumeRole");
    }

    @Override
    public Observable<String> compressImage(final String path) {
        // Fails at call time with a NullPointerException rather than producing an Observable that
        // errors later.
        Objects.requireNonNull(path, "item is null");
        // Nothing runs until subscribe; each subscription emits exactly one path, either the
        // original or the compressed copy.
        return Observable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        // File.length returns 0 for a missing file, so a path that does not exist
                        // passes through unchanged.
                        File file = new File((String) o);
                        String imagePath;
                        // The limit is 1,048,576 bytes: a 2 MB photo is compressed, while a 500 KB
                        // one keeps its original path.
                        if (file.length() > 1024 * 1024) {
                            Luban.Builder compressor = Luban.with(App.instance);
                            compressor.load(path);
                            // get returns the compressed File, and its path replaces the original
                            // one.
                            file = compressor.get(path);
                            imagePath = file.getPath();
                        } else {
                            imagePath = (String) o;
                        }
                        return imagePath;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) //在子线程执行
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()); //在主线程执行
    }
}
