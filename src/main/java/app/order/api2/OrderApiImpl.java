/*
 * Builds the order flow's POST requests (default address, selected cart goods, order creation,
 * balance payment and two payment-parameter calls) and converts cart data into adapter rows and
 * back. convertCartItems turns server cart groups into header, goods and divider rows.
 * buildCartJson walks such a list back into per-shop groups, serialized with Gson for
 * createOrderWithPay. That round trip depends on rows coming in header, goods, divider order and
 * on the divider carrying the shop id. Two requests add the user token as a "To" header.
 */
package app.order.api2;

import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.BottomDivider;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.CartOrderRequestGood;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.bean.OrderResultBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.bean.WxBean;

import common.util.AppUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import order.contract.OrderApi;

import java.util.ArrayList;
import java.util.List;

public class OrderApiImpl implements OrderApi {

    @Override
    public PostRequest<BaseResponse<WxBean>> getWxPayParams(String orderNo, String
            buyWay) {
        return new PostRequest<BaseResponse<WxBean>>("https://api.shop.example/api/pub/wechatpay")
                .params("orderno", orderNo)
                .params("buyway", buyWay);
    }

    @Override
    public PostRequest<BaseResponse<OrderResultBean>> createOrder(String teamNumber, int specificationId, int counts,
                                                                  String remark, int shipAddressId) {
        return new PostRequest<BaseResponse<OrderResultBean>>("https://api.shop.example/api/orders/zjaddorders")
                .params("teamnumber", teamNumber)
                .params("specificationid", specificationId)
                .params("counts", counts)
                .params("remark", remark)
                .params("shipaddressid", shipAddressId);
    }

    @Override
    public PostRequest<BaseListResopone<CartBean>> getCartItemsByIds(String shopCartIdList) {
        // The token is read from AppUtils when this method runs, not when the request is executed.
        return new PostRequest<BaseListResopone<CartBean>>("https://api.shop.example/api/orders/scwaitaddorders")
                .params("shopcartidlist", shopCartIdList)
                .headers("To", AppUtils.getUserInfo().getToken());
    }

    @Override
    public PostRequest<BaseResponse<ListAddressBean>> getAddressList() {
        return new PostRequest<BaseResponse<ListAddressBean>>("https://api.shop.example/api/shipaddress/findisdefault")
                .headers("To", AppUtils.getUserInfo().getToken());
    }

    @Override
    public PostRequest<BaseResponse<String>> uploadFile(String orderNo, String buyWay) {
        // The string in the response's data is what AlipayCallback hands to the view's
        // payWithAlipay.
        return new PostRequest<BaseResponse<String>>("https://api.shop.example/api/pub/alipay")
                .params("orderno", orderNo)
                .params("buyway", buyWay);
    }

    @Override
    public PostRequest<BaseResponse> updateCartNum(int shopCartId, int types) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/shopcart/upshopcart")
                .params("shopcartid", shopCartId)
                .params("types", types)
                .params("counts", 1);
    }

    @Override
    public List<MultiItemEntity> convertCartItems(List<CartBean> dataList) {
        List<MultiItemEntity> items = new ArrayList<>();
        for (CartBean cartBean : dataList) {
            ShopCartBean shopCartBeanHead = new ShopCartBean();
            shopCartBeanHead.setShopid(cartBean.getShopid());
            shopCartBeanHead.setShoplogo(cartBean.getShoplogo());
            shopCartBeanHead.setShopname(cartBean.getShopname());
            items.add(shopCartBeanHead);
            items.addAll(cartBean.getList());

            //List[]添加BottomDivider
            BottomDivider bottomDivider = new BottomDivider();
            // The divider carries the shop id and send price because buildCartJson reads the shop
            // id, and the remark, from the divider when it closes each group.
            bottomDivider.setSendprice(cartBean.getSendprice());
            bottomDivider.setShopId(cartBean.getShopid());
            items.add(bottomDivider);
        }
        return items;
    }

    @Override
    public PostRequest<BaseResponse> postOrderAction(String orderNo, String payPwd, String buyWay) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/balancepay")
                .params("orderno", orderNo)
                .params("paypwd", payPwd)
                .params("buyway", buyWay);
    }

    @Override
    public String buildCartJson(List<MultiItemEntity> data) {
        // The list starts non-null, so goods rows that come before any header are still collected.
        ArrayList<CartOrderRequestGood.ScListBean.CartGoodBean> list = new ArrayList<>();
        ArrayList<CartOrderRequestGood.ScListBean> cartList = new ArrayList<>();
        for (MultiItemEntity listItem : data) {
            if (listItem.getItemType() == 0) {//店铺头部，开始新的一组
                // A fresh list for each header keeps groups apart; the previous list has already
                // been handed to its ScListBean at that group's divider.
                list = new ArrayList<>();
            }
            if (listItem.getItemType() == 1) {//商品
                // Type 1 rows are cast to CartBean.ListBean, so any other class with item type 1
                // throws ClassCastException here.
                CartBean.ListBean chileItem = (CartBean.ListBean) listItem;
                CartOrderRequestGood.ScListBean.CartGoodBean cartGoodBean = new CartOrderRequestGood.ScListBean.CartGoodBean(chileItem.getId(), chileItem.getCounts(), chileItem.getTeamnumber());
                cartGoodBean.setSpecificationid(chileItem.getSpecificationid());
                list.add(cartGoodBean);
            }
            if (listItem.getItemType() == 2) {//列表底部divider
                BottomDivider cartChile = (BottomDivider) listItem;
                // A divider closes the group. Example: [header A, g1, g2, divider A, header B, g3,
                // divider B] gives two ScListBeans, A with g1 and g2 and B with g3. Goods after
                // the last divider are never added.
                cartList.add(new CartOrderRequestGood.ScListBean(cartChile.getShopId(), cartChile.getRemark(), list));
            }
        }
        CartOrderRequestGood cartOrderRequestGood = new CartOrderRequestGood(cartList);
        Gson gson = new Gson();
        return gson.toJson(cartOrderRequestGood, CartOrderRequestGood.class);
    }

    @Override
    public PostRequest<BaseResponse<OrderResultBean>> createOrderWithPay(String shopCartList, int shipAddressId,String types) {
        return new PostRequest<BaseResponse<OrderResultBean>>("https://api.shop.example/api/orders/shopcartaddorders")
                .params("shopcartlist", shopCartList)
                .params("types", types)
                .params("shipaddressid", shipAddressId);
    }

}
