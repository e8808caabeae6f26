/*
 * Builds unsent POST requests that fetch a product by id and change a product's state; neither
 * request sets a token header.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;

import app.goods.api.GoodDetailApi;

public class ProductDetailImpl implements GoodDetailApi {
    @Override
    public PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int productId) {
        return new PostRequest<BaseResponse<DetailGoodBean>>("https://api.shop.example/api/products/findbyid")
                .params("productsid", productId);
    }

    @Override
    public PostRequest<BaseResponse> updateGoodState(int productId, String type) {
        // The type string is passed through unchecked as the param field.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/products/updateagentproducts")
                .params("productsid", productId)
                .params("param", type);
    }
}
