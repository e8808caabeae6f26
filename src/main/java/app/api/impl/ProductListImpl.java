/*
 * Builds unsent POST requests for a shop page: a product's details, the shop's details, adding an
 * item to the shop cart, and a page of the shop's products. The shop-info and product-list calls
 * attach the stored login token in a To header. The other two send only form fields.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import app.goods.api.ShopApi;

import common.util.AppUtils;

public class ProductListImpl implements ShopApi {
    @Override
    public PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int id) {
        return new PostRequest<BaseResponse<DetailGoodBean>>("https://api.shop.example/api/products/findbyid")
                .params("productsid", id);
    }

    @Override
    public PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> getShopInfo(String shopid) {
        PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> request = new PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>>("https://api.shop.example/api/shop/findbyid")
                .params("shopid", shopid);
        request.headers("To", AppUtils.getLoginInfo().getToken());
        return request;
    }

    @Override
    public PostRequest<BaseResponse> followShop(String teamNumber, int specificationid, int counts ) {
        // Posts teamNumber, specificationid and counts to the shop-cart add endpoint, the same
        // request CommentCartImpl.praiseGood builds.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopcart/addshopcart")
                .params("teamnumber", teamNumber)
                .params("specificationid", specificationid)
                .params("counts", counts);
    }

    @Override
    public PostRequest<BaseListResopone<ShopGoodBean>> getShopGoods(String shopid, int page, String keys) {
        // Page size is fixed at 20 and only page varies; keys goes out unchanged as the name
        // filter.
        PostRequest<BaseListResopone<ShopGoodBean>> request = new PostRequest<BaseListResopone<ShopGoodBean>>("https://api.shop.example/api/products/productslist")
                .params("shopid", shopid)
                .params("page", page)
                .params("size", 20)
                .params("name", keys);
        request.headers("To", AppUtils.getLoginInfo().getToken());
        return request;
    }
}
