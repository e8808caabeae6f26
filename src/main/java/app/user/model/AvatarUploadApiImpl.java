package app.user.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.user.contract.AvatarUploadApi;
import f.a.b_2;
import f.a.i.e.a.f_2;

import java.io.File;
import java.util.Objects;

public class AvatarUploadApiImpl implements AvatarUploadApi {
    @Override
    public PostRequest<BaseResponse> updateName(String name) {
        return new PostRequest<BaseResponse>("https://backend.example/api/user/uppersonaldata").g("name", name);
    }

    @Override
    public PostRequest<BaseResponse> updateAvatar(String img) {
        return new PostRequest<BaseResponse>("https://backend.example/api/user/updateimg").g("img", img);
    }

    @Override
    public PostRequest<AliTokenBean> fetchUploadToken() {
        return new PostRequest<AliTokenBean>("https://backend.example/api/pub/getAssumeRole");
    }

    /**
     * Returns a b_2 of one File for the path, compressed only when over the size limit.
     */
    @Override
    public b_2<File> compressAndUpload(final String item) {
        // Throws NullPointerException on a null path before anything is built.
        Objects.requireNonNull(item, "item is null");
        return new f_2<>(item).f(new f.a.h.c_2<String, File>() {
            @Override
            public File a(String filePath) throws Exception {
                // length() is 0 for a missing file, so such a path is returned without
                // compressing.
                File file = new File(filePath);
                // images larger than 1 MB are compressed first
                if (file.length() > 1024 * 1024) {
                    m.a.a.b_2.a_2 compressor = new m.a.a.b_2.a_2(App.instance);
                    compressor.b(item);
                    file = compressor.a(item);
                }
                return file;
            }
        }).j(f.a.l.a_2.c)
                .g(f.a.f.a.a_2.a());
    }
}
