/*
 * Builds the requests for applying to open a shop: submitting the application, fetching an upload
 * token and the industry list, and preparing a local logo file. uploadFile yields a File,
 * compressing it first when it exceeds 1 MB, and does that work off the main thread.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.IndustryBean;

import app.goods.api.GoodPublishApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

public class ShopApplyImpl implements GoodPublishApi {
    @Override
    public PostRequest<BaseResponse> createGood(String shopLogo, String shopName, int shopTypeOne, int shopTypeTwo, String address, String addressInfo) {
        // The two shop type ids go out as integers here, whereas ShopUpdateImpl sends them as
        // strings.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopapply/applyshop")
                .params("shoplogo", shopLogo)
                .params("shopname", shopName)
                .params("address", address)
                .params("addressinfo", addressInfo)
                .params("shoptypeone", shopTypeOne)
                .params("shoptypetwo", shopTypeTwo);
    }

    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public Observable<File> uploadFile(String path) {
        Objects.requireNonNull(path, "item is null");
        // Emits a single item, so s and path are the same value, and loading path compresses the
        // file that was measured.
        return Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        File file = new File(s);
                        // compress images larger than 1 MB
                        if (file.length() > 1024 * 1024) {
                            top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(App.instance);
                            builder.load(path);
                            file = builder.get(path);
                        }
                        // Files of 1 MB or less, and missing ones with length 0, come back as the
                        // original File object.
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    @Override
    public PostRequest<BaseListResopone<IndustryBean>> getIndustryList() {
        return new PostRequest<>("https://api.shop.example/api/business/businessonetwo");
    }
}
