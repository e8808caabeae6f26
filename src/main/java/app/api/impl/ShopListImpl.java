/*
 * Builds unsent POST requests that page through shops 20 at a time and that send a batch of shop
 * ids to a batch shop endpoint.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import app.goods.api.ShopListApi;

public class ShopListImpl implements ShopListApi {
    @Override
    public PostRequest<BaseListResopone<GroupIndustryChildBean.ShopBean>> getShopList(int page) {
        return new PostRequest<BaseListResopone<GroupIndustryChildBean.ShopBean>>("https://api.shop.example/api/shop/shoplist")
                .params("page", page)
                .params("size", 20);
    }

    @Override
    public PostRequest<BaseResponse> followShop(String shopidlist) {
        // shopidlist is sent as one string exactly as given, so joining several ids is left to the
        // caller.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shop/delbatchshop")
                .params("shopidlist", shopidlist);
    }
}
