package app.mine.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.mine.api.ShopApplyApi;

import f.a.b_2;
import f.a.h.c_2;
import f.a.i.e.a.f_2;

import java.io.File;
import java.util.Objects;

public class ShopApplyApiImpl implements ShopApplyApi {
    @Override
    public PostRequest<BaseResponse> applyShop(String shopLogo, String shopName, String address, String addressInfo, String newId) {
        return new PostRequest<BaseResponse>("https://server.example/api/shopapply/applyagent")
                .g("newid", newId)
                .g("shopname", shopName)
                .g("shoplogo", shopLogo)
                .g("address", address)
                .g("addressinfo", addressInfo);
    }

    @Override
    public PostRequest<AliTokenBean> getAssumeRole() {
        return new PostRequest<>("https://server.example/api/pub/getAssumeRole");
    }

    @Override
    public b_2<String> compressImage(final String path) {
        // A null path fails here at once, not later inside the chain.
        Objects.requireNonNull(path, "item is null");
        return new f_2<>(path)
                .f(new c_2() {
                    @Override
                    public Object a(Object o) throws Exception {
                        File file = new File((String) o);
                        String imagePath;
                        // Only files over 1 MB (1,048,576 bytes) are compressed. Smaller or
                        // missing files (length 0) keep the original path.
                        if (file.length() > 1024 * 1024) {
                            m.a.a.b_2.a_2 compressor = new m.a.a.b_2.a_2(App.instance);
                            // path and o are the same string here, because the chain starts from
                            // path.
                            compressor.b(path);
                            file = compressor.a(path);
                            imagePath = file.getPath();
                        } else {
                            imagePath = (String) o;
                        }
                        return imagePath;
                    }
                })
                .j(f.a.l.a_2.c) //在子线程执行
                .g(f.a.f.a.a_2.a()); //在主线程执行
    }
}
