/*
 * Builds unsent OkGo POST requests against the shop API for four things: a product's comment page,
 * adding an item to the shop cart, a product's details and a shop's details. Each method only sets
 * form fields, plus a token header on the two detail calls. The caller then executes the request
 * and parses the typed response.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.PriseInfoBean;

import app.goods.api.PraiseApi;

import common.util.AppUtils;

public class CommentCartImpl implements PraiseApi {
    @Override
    public PostRequest<PriseInfoBean> getPraiseInfo(int productId, int page, int size, int type) {
        PostRequest<PriseInfoBean> request = new PostRequest<PriseInfoBean>("https://api.shop.example/api/comments/commentslist")
                .params("prosid", productId)
                .params("page", page)
                .params("size", size);
        // -1 means no comment type filter
        if (type != -1) {
            // Any other value, 0 included, is sent as types.
            request.params("types", type);
        }
        return request;
    }

    @Override
    public PostRequest<BaseResponse> praiseGood(String teamNumber, int specificationid, int counts) {
        // Posts teamNumber, specificationid and counts to the shop-cart add endpoint, with no
        // token header.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopcart/addshopcart")
                .params("teamnumber", teamNumber)
                .params("specificationid", specificationid)
                .params("counts", counts);
    }

    @Override
    public PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int id) {
        PostRequest<BaseResponse<DetailGoodBean>> request = new PostRequest<BaseResponse<DetailGoodBean>>("https://api.shop.example/api/products/findbyid")
                .params("productsid", id);
        // The token is read from the stored login info each time a request is built, so it
        // reflects the login at build time, not at send time.
        request.headers("To", AppUtils.getLoginInfo().getToken());
        return request;
    }

    @Override
    public PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> getShopInfo(String shopid) {
        PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> request = new PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>>("https://api.shop.example/api/shop/findbyid")
                .params("shopid", shopid);
        request.headers("To", AppUtils.getLoginInfo().getToken());
        return request;
    }
}
