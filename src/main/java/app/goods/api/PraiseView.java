/*
 * Receives praise-screen results: praise info, good and shop details, and separate callbacks for a
 * praise request that succeeded or failed.
 */
package app.goods.api;

import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.PriseInfoBean;

import mvp.BaseView;

public interface PraiseView extends BaseView {
    void showPraiseInfo(PriseInfoBean priseInfoBean);

    void showGoodDetail(DetailGoodBean goodBean);

    void showShopInfo(GroupIndustryChildBean.ShopBean shopBean);

    void onPraiseSuccess();

    void onPraiseFailed();
}
