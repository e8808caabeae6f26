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

import f.a.b_2;
import f.a.h.c_2;
import f.a.l.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageImpl implements GoodManageApi {
    @Override
    public PostRequest<BaseListResopone<ShopGoodBean>> getGoodsList(int shopId, int page) {
        return new PostRequest<BaseListResopone<ShopGoodBean>>("https://api.shop.example/api/products/shopproductslist")
                .f("shopid", shopId)
                .f("page", page)
                .g("name", "")
                .f("size", 20);
    }

    @Override
    public PostRequest<BaseResponse> deleteGood(int id, String param) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/products/soldoutproducts")
                .f("productsid", id)
                .g("types", param);
    }

    @Override
    public PostRequest<BaseResponse> updateGood(int id, String productName, ArrayList<String> imgs, List<DetailGoodBean.ParamBean> params, String info, String sendPrice) {
        // Joins the image paths with commas, e.g. [a.jpg, b.jpg] gives "a.jpg,b.jpg,", and the
        // trailing comma is cut below. A null list throws here.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++){
            sb.append(imgs.get(i)).append(",");
        }
        // An empty list leaves image null, so imginfo is sent with a null value.
        String image = null;
        if (!TextUtils.isEmpty(sb)){
            image = sb.substring(0, sb.length() -1);
            sb.delete(0, sb.length());
        }

        // The parameter list is embedded as a JSON string, not a nested array, e.g.
        // {"data":"[{...}]"}. Gson writes a null list as the text null.
        String paramJson = new Gson().toJson(params);
        JSONObject paramData = new JSONObject();
        try {
            paramData.put("data", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new PostRequest<BaseResponse>("https://api.shop.example/api/products/updateproducts")
                .f("productsid", id)
                .g("name", productName)
                .g("imginfo", image)
                .g("param", paramData.toString())
                .g("sendprice", sendPrice)
                .g("info", info);
    }

    @Override
    public PostRequest<BaseResponse> addGood(int shopId, String productName, ArrayList<String> imgs, List<DetailGoodBean.ParamBean> params, String info, String sendPrice) {
        // Same image and parameter encoding as updateGood. Only the target differs: shopid here,
        // productsid there.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++){
            sb.append(imgs.get(i)).append(",");
        }
        // An empty list leaves image null, so imginfo is sent with a null value.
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
                .f("shopid", shopId)
                .g("name", productName)
                .g("imginfo", image)
                .g("sendprice", sendPrice)
                .g("param", paramData.toString())
                .g("info", info);
    }

    @Override
    public PostRequest<AliTokenBean> getAliToken() {
        return new PostRequest<>("https://api.shop.example/api/pub/getAssumeRole");
    }

    @Override
    public b_2<String> uploadImages(List<String> imgs) {
        // Only the list itself is null-checked. Its entries are not.
        Objects.requireNonNull(imgs, "source is null");
        return new f.a.i.e.a.e_2<>(imgs)
                .f(new c_2<String, String>() {
                    @Override
                    public String a(String s) throws Exception {
                        File file = new File(s);
                        // compress images larger than 1 MB
                        if (file.length() > 1024 * 1024) {
                            m.a.a.b_2.a_2 builder = new m.a.a.b_2.a_2(App.instance);
                            builder.b(s);
                            file = builder.a(s);
                            return file.getPath();
                        } else {
                            return s;
                        }
                    }
                })
                .j(a_2.c)
                .g(f.a.f.a.a_2.a());
    }

    @Override
    public PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int id) {
        return new PostRequest<BaseResponse<DetailGoodBean>>("https://api.shop.example/api/products/findbyid")
                .f("productsid", id);
    }
}
