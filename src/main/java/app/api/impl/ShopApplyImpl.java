package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.IndustryBean;

import app.goods.api.GoodPublishApi;

import f.a.b_2;
import f.a.h.c_2;
import f.a.l.a_2;

import java.io.File;
import java.util.Objects;

/**
 * Builds the requests for the shop application screen. Each method only returns a request; nothing
 * goes out until the caller runs it.
 */
public class ShopApplyImpl implements GoodPublishApi {
    @Override
    public PostRequest<BaseResponse> createGood(String shopLogo, String shopName, int shopTypeOne, int shopTypeTwo, String address, String addressInfo) {
        // The two type ids go out as ints here. ShopUpdateImpl sends the same keys as strings.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopapply/applyshop")
                .g("shoplogo", shopLogo)
                .g("shopname", shopName)
                .g("address", address)
                .g("addressinfo", addressInfo)
                .f("shoptypeone", shopTypeOne)
                .f("shoptypetwo", shopTypeTwo);
    }

    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public b_2<File> uploadFile(String path) {
        // A null path fails right here with this message, before any stream is built.
        Objects.requireNonNull(path, "item is null");
        return new f.a.i.e.a.f_2<>(path)
                .f(new c_2<String, File>() {
                    @Override
                    public File a(String s) throws Exception {
                        // File.length() reads 0 for a missing file, so a bad path skips
                        // compression and comes back as a plain File.
                        File file = new File(s);
                        // compress images larger than 1 MB
                        if (file.length() > 1024 * 1024) {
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
    public PostRequest<BaseListResopone<IndustryBean>> getIndustryList() {
        return new PostRequest<>("https://api.shop.example/api/business/businessonetwo");
    }
}
