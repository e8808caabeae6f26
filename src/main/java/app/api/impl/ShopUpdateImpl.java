package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.IndustryBean;

import app.goods.api.GoodEditApi;

import f.a.b_2;
import f.a.h.c_2;
import f.a.l.a_2;

import java.io.File;
import java.util.Objects;

/**
 * Mirrors ShopApplyImpl, but edits an existing shop picked out by shopid instead of creating one.
 */
public class ShopUpdateImpl implements GoodEditApi {
    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public b_2<File> uploadFile(String path) {
        // A null path fails right here with this message, before any stream is built.
        Objects.requireNonNull(path, "item is null");
        return new f.a.i.e.a.f_2<>(path)
                .f(new c_2<String, File>(){
                    @Override
                    public File a(String s) throws Exception{
                        // A missing file has length 0, so it is never compressed and is returned
                        // as given.
                        File file = new File(s);
                        // compress images larger than 1 MB
                        if (file.length() > 1024*1024){
                            m.a.a.b_2.a_2 builder = new m.a.a.b_2.a_2(App.instance);
                            builder.b(path);
                            file = builder.a(path);
                        }
                        return file;
                    }
                })
                .j(a_2.c)
                .g(f.a.f.a.a_2.a());
    }

    @Override
    public PostRequest<BaseResponse> updateGood(String shopLogo, String shopName, int shopId,String address, String detailAddress, String typeOne, String typeTwo) {
        // The type ids go out as strings here, while the apply request sends them as ints under
        // the same keys.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shop/updateshop")
                .g("shoplogo", shopLogo)
                .g("shopname", shopName)
                .g("address", address)
                .g("addressinfo", detailAddress)
                .g("shoptypeone", typeOne)
                .g("shoptypetwo", typeTwo)
                .f("shopid", shopId);
    }

    @Override
    public PostRequest<BaseListResopone<IndustryBean>> getIndustryList() {
        return new PostRequest<>("https://api.shop.example/api/business/businessonetwo");
    }
}
