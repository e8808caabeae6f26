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
import m.a.a.b_2$a_2$a;

public class OrderMiscApi implements OrderUploadApi {
    @Override
    public PostRequest<AliTokenBean> fetchUploadToken() {
        return new PostRequest<AliTokenBean>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public PostRequest<BaseResponse> deleteImage(String commentslist) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/comments/addcomments")
            .g("commentslist", commentslist);
    }

    @Override
    public PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id) {
        return new PostRequest<BaseResponse<OrderBean>>("https://api.shop.example/api/orders/findbyordersid")
            .f("orderid", id);
    }

    @Override
    public f.a.b_2<File> compressAndUpload(List<String> sources) {
        // A null list fails here with "source is null" before any file is touched.
        Objects.requireNonNull(sources, "source is null");
        return new f.a.i.e.a.e_2<>(sources)
            .f(path -> {
                File file = new File(path);
                // images larger than 1 MB are compressed first
                if (file.length() > 1048576L) {
                    m.a.a.b_2.a_2 builder = new m.a.a.b_2.a_2(App.instance);
                    builder.b.add(new b_2$a_2$a(builder, path));
                    // The compressed file replaces the original for the rest of the chain.
                    file = builder.a(path);
                }
                return file;
            })
            .j(f.a.l.a_2.c)
            .g(f.a.f.a.a_2.a());
    }
}
