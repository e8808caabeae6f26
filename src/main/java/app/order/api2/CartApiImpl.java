/*
 * Builds the cart screen's OkGo POST requests and flattens the server's per-shop cart data into
 * the row list a multi-type adapter shows. The request methods only build and return PostRequest
 * objects; the caller sets the tag and callback and executes them. convertCartItems walks the
 * shops in order and emits a header row, that shop's goods rows, then a divider row for each shop.
 */
package app.order.api2;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.BottomDivider;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ShopCartBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import order.contract.CartApi;

import java.util.ArrayList;
import java.util.List;

public class CartApiImpl implements CartApi {
    @Override
    public PostRequest<BaseListResopone<CartBean>> getCartItems() {
        return new PostRequest<BaseListResopone<CartBean>>("https://api.shop.example/api/shopcart/findbyall");
    }

    @Override
    public List<MultiItemEntity> convertCartItems(List<CartBean> dataList) {
        // Example: shop A with two goods and shop B with one gives seven rows: header A, A1, A2,
        // divider, header B, B1, divider.
        List<MultiItemEntity> items = new ArrayList<>();
        for (CartBean cartBean : dataList) {
            ShopCartBean shopCartBeanHead = new ShopCartBean();
            shopCartBeanHead.setShopid(cartBean.getShopid());
            // The group id comes from the shop's first goods item, so every CartBean must carry a
            // non-empty list or get(0) throws.
            shopCartBeanHead.setGroupId(cartBean.getList().get(0).getTeamnumber());
            shopCartBeanHead.setShoplogo(cartBean.getShoplogo());
            shopCartBeanHead.setShopname(cartBean.getShopname());
            items.add(shopCartBeanHead);
            // Goods rows are added as the server's own list objects, in server order.
            items.addAll(cartBean.getList());
            items.add(new BottomDivider());
        }
        return items;
    }

    @Override
    public PostRequest<BaseResponse> updateCartNum(int shopCartId, int types) {
        // counts is fixed at 1, so one call moves the quantity by a single step; types is sent
        // through as the caller gives it.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopcart/upshopcart")
                .params("shopcartid", shopCartId)
                .params("types", types)
                .params("counts", 1);
    }

    @Override
    public PostRequest<BaseResponse> deleteCartItem(String idList) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopcart/delshopcart")
                .params("idlist",idList);
    }
}
