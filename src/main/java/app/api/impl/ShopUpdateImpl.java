/*
 * Builds the requests for editing an existing shop: fetching an upload token and the industry
 * list, preparing a local logo file, and submitting the changed shop fields. uploadFile works as
 * in ShopApplyImpl, compressing files over 1 MB on the io thread and delivering the File on the
 * main thread.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.IndustryBean;

import app.goods.api.GoodEditApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

public class ShopUpdateImpl implements GoodEditApi {
    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public Observable<File> uploadFile(String path) {
        // A null path throws here with this message when the method is called, before any
        // subscription.
        Objects.requireNonNull(path, "item is null");
        return Observable.just(path)
                .map(new Function<String, File>(){
                    @Override
                    public File apply(String s) throws Exception{
                        File file = new File(s);
                        // compress images larger than 1 MB
                        if (file.length() > 1024*1024){
                            top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(App.instance);
                            builder.load(path);
                            // The File returned by builder.get replaces the measured one; files of
                            // 1 MB or less are returned untouched.
                            file = builder.get(path);
                        }
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public PostRequest<BaseResponse> updateGood(String shopLogo, String shopName, int shopId,String address, String detailAddress, String typeOne, String typeTwo) {
        // Unlike the apply request, the type fields here are strings, and shopid selects the shop
        // being changed; no token header is set.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shop/updateshop")
                .params("shoplogo", shopLogo)
                .params("shopname", shopName)
                .params("address", address)
                .params("addressinfo", detailAddress)
                .params("shoptypeone", typeOne)
                .params("shoptypetwo", typeTwo)
                .params("shopid", shopId);
    }

    @Override
    public PostRequest<BaseListResopone<IndustryBean>> getIndustryList() {
        return new PostRequest<>("https://api.shop.example/api/business/businessonetwo");
    }
}
