package app.api.request;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.ShopBean;

import app.group.contract.GroupApi;
import f.a.i.e.a.f_2;

import java.io.File;
import java.util.Objects;

/**
 * Request model for creating a team. Each method returns an unsent request for a fixed endpoint,
 * so the caller attaches the callback.
 */
public class CommonRequestApi implements GroupApi {

    @Override
    public PostRequest<BaseResponse> submitShopInfo(String teamimg,
                                                    String nickname,
                                                    String teamaddress,
                                                    String tadtailaddress,
                                                    int shopId) {
        // The nickname goes under the key teamname and tadtailaddress under teamaddressinfo.
        // shopId is the only int value.
        return new PostRequest<BaseResponse>("https://app.example/api/team/applyteam")
                .g("teamimg", teamimg)
                .g("teamname", nickname)
                .g("teamaddress", teamaddress)
                .f("shopid", shopId)
                .g("teamaddressinfo", tadtailaddress);
    }

    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<AliTokenBean>("https://app.example/api/pub/getAssumeRole");
    }

    @Override
    public f.a.b_2<File> uploadImage(String path) {
        Objects.requireNonNull(path, "item is null");
        // A null path is rejected here with the message "item is null", before the chain is built.
        return new f_2<>(path)
                .f(new f.a.h.c_2() {
                    @Override
                    public Object a(Object item) throws Exception {
                        String filePath = (String) item;
                        // The limit is 1024 * 1024 = 1,048,576 bytes. A file of exactly that size
                        // passes through uncompressed, and so does a missing file, whose length is
                        // 0.
                        File f = new File(filePath);
                        // compress images larger than 1 MB
                        if (f.length() > 1024 * 1024) {
                            m.a.a.b_2.a_2 compressor = new m.a.a.b_2.a_2(App.instance);
                            compressor.b(path);
                            f = compressor.a(path);
                        }
                        // The result is either the original file or the one the compressor
                        // produced from path.
                        return f;
                    }
                })
                .j(f.a.l.a_2.c)
                .g(f.a.f.a.a_2.a());
    }

    @Override
    public PostRequest<BaseListResopone<ShopBean>> getShopList() {
        return new PostRequest<>("https://app.example/api/shop/shoplist");
    }
}
