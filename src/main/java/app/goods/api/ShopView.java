/*
 * Receives shop-page results: a good's detail, the shop's info and goods list, a load failure, and
 * completion of adding to the cart.
 */
package app.goods.api;

import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import java.util.List;

import mvp.BaseView;

public interface ShopView extends BaseView {

    void showGoodDetail(DetailGoodBean goodBean);

    void showShopGoods(List<ShopGoodBean> goodsList);

    void showShopInfo(GroupIndustryChildBean.ShopBean shopBean);

    /**
     * The goods list did not load.
     */
    void showError();

    void onAddCartSuccess();

}
