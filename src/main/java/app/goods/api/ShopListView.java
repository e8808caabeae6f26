package app.goods.api;

import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import java.util.List;

import mvp.BaseView;

public interface ShopListView extends BaseView {

    void showShopList(List<GroupIndustryChildBean.ShopBean> shopList);

    void showListMessage(String msg);

    /**
     * Called after the selected shops were deleted.
     */
    void onDeleteSuccess();

}
