/*
 * Builds the network calls for creating a team and preparing its image. The three PostRequest
 * methods only construct OkGo requests, which callers tag and execute. uploadImage instead returns
 * an RxJava pipeline that may shrink a local file with Luban before emitting it.
 * TeamUploadPresenter fetches its token through getAliToken and passes uploadImage's File on to
 * ImageUploadObserver.
 */
package app.api.request;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.ShopBean;

import app.group.contract.GroupApi;
import io.reactivex.Observable;

import java.io.File;
import java.util.Objects;

public class CommonRequestApi implements GroupApi {

    @Override
    public PostRequest<BaseResponse> submitShopInfo(String teamimg,
                                                    String nickname,
                                                    String teamaddress,
                                                    String tadtailaddress,
                                                    int shopId) {
        // Argument names differ from the names sent: nickname goes out as teamname and
        // tadtailaddress as teamaddressinfo.
        return new PostRequest<BaseResponse>("https://app.example/api/team/applyteam")
                .params("teamimg", teamimg)
                .params("teamname", nickname)
                .params("teamaddress", teamaddress)
                .params("shopid", shopId)
                .params("teamaddressinfo", tadtailaddress);
    }

    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<AliTokenBean>("https://app.example/api/pub/getAssumeRole");
    }

    @Override
    public Observable<File> uploadImage(String path) {
        // A null path throws a NullPointerException at call time, before any Observable exists,
        // rather than inside the stream.
        Objects.requireNonNull(path, "item is null");
        // The map step, compression included, runs on an IO thread, and the subscriber's callbacks
        // then run on the Android main thread.
        return Observable.just(path)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object item) throws Exception {
                        String filePath = (String) item;
                        // The threshold is 1,048,576 bytes, so a 2,000,000-byte file is compressed
                        // and a file of exactly 1,048,576 bytes is returned as is. File.length()
                        // gives 0 for a missing file, so such a file also passes through
                        // unchanged.
                        File f = new File(filePath);
                        // compress images larger than 1 MB
                        if (f.length() > 1024 * 1024) {
                            top.zibin.luban.Luban.Builder compressor = top.zibin.luban.Luban.with(App.instance);
                            compressor.load(path);
                            f = compressor.get(path);
                        }
                        return f;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public PostRequest<BaseListResopone<ShopBean>> getShopList() {
        return new PostRequest<>("https://app.example/api/shop/shoplist");
    }
}
