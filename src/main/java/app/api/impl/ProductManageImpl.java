/*
 * Builds the requests a shop owner uses to manage products: listing them, taking one down, adding
 * or updating one, and fetching an upload token or a product's details. Add and update share one
 * encoding: image paths become a comma-joined string, and spec parameters become a JSON string
 * wrapped under a data key. uploadImages prepares local image files by shrinking large ones off
 * the main thread and emitting the paths to use.
 */
package app.api.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import app.goods.api.GoodManageApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageImpl implements GoodManageApi {
    @Override
    public PostRequest<BaseListResopone<ShopGoodBean>> getGoodsList(int shopId, int page) {
        // The name field is always sent empty and size is fixed at 20, so only shop and page vary.
        return new PostRequest<BaseListResopone<ShopGoodBean>>("https://api.shop.example/api/products/shopproductslist")
                .params("shopid", shopId)
                .params("page", page)
                .params("name", "")
                .params("size", 20);
    }

    @Override
    public PostRequest<BaseResponse> deleteGood(int id, String param) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/products/soldoutproducts")
                .params("productsid", id)
                .params("types", param);
    }

    @Override
    public PostRequest<BaseResponse> updateGood(int id, String productName, ArrayList<String> imgs, List<DetailGoodBean.ParamBean> params, String info, String sendPrice) {
        StringBuilder sb = new StringBuilder();
        // Puts a comma after every path, e.g. [a.jpg, b.jpg] gives a.jpg,b.jpg, and the trailing
        // comma is cut below.
        for (int i = 0; i < imgs.size(); i++){
            sb.append(imgs.get(i)).append(",");
        }
        // With an empty list the builder stays empty, and imginfo is sent as null rather than as
        // an empty string.
        String image = null;
        if (!TextUtils.isEmpty(sb)){
            image = sb.substring(0, sb.length() -1);
            sb.delete(0, sb.length());
        }

        // Gson renders the spec list as JSON array text, which is then stored as a string value,
        // so param reads {"data":"[...]"} with the array escaped rather than nested.
        String paramJson = new Gson().toJson(params);
        JSONObject paramData = new JSONObject();
        try {
            paramData.put("data", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new PostRequest<BaseResponse>("https://api.shop.example/api/products/updateproducts")
                .params("productsid", id)
                .params("name", productName)
                .params("imginfo", image)
                .params("param", paramData.toString())
                .params("sendprice", sendPrice)
                .params("info", info);
    }

    @Override
    public PostRequest<BaseResponse> addGood(int shopId, String productName, ArrayList<String> imgs, List<DetailGoodBean.ParamBean> params, String info, String sendPrice) {
        // The images are joined exactly as in updateGood; addGood differs only in sending shopid
        // instead of productsid and in its endpoint.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++){
            sb.append(imgs.get(i)).append(",");
        }
        String image = null;
        if (!TextUtils.isEmpty(sb)){
            image = sb.substring(0, sb.length() -1);
            sb.delete(0, sb.length());
        }

        String paramJson = new Gson().toJson(params);
        JSONObject paramData = new JSONObject();
        try {
            paramData.put("data", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new PostRequest<BaseResponse>("https://api.shop.example/api/products/addproducts")
                .params("shopid", shopId)
                .params("name", productName)
                .params("imginfo", image)
                .params("sendprice", sendPrice)
                .params("param", paramData.toString())
                .params("info", info);
    }

    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public Observable<String> uploadImages(List<String> imgs) {
        // A null list throws here with this message at call time, not on subscribe.
        Objects.requireNonNull(imgs, "source is null");
        return Observable.fromIterable(imgs)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Each path is handled on its own; a missing file reports length 0 and
                        // passes through unchanged.
                        File file = new File(s);
                        // compress images larger than 1 MB
                        if (file.length() > 1024 * 1024) {
                            // Luban takes its Context from the App singleton, and builder.get
                            // compresses on this io thread, returning the new file whose path
                            // replaces the original.
                            top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(App.instance);
                            builder.load(s);
                            file = builder.get(s);
                            return file.getPath();
                        } else {
                            return s;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int id) {
        return new PostRequest<BaseResponse<DetailGoodBean>>("https://api.shop.example/api/products/findbyid")
                .params("productsid", id);
    }
}
