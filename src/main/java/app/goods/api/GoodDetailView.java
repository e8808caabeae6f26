package app.goods.api;

import com.quanevik.qzbt.bean.DetailGoodBean;

import mvp.BaseView;

/**
 * View for one good's detail, with a separate empty-data callback.
 */
public interface GoodDetailView extends BaseView {

    void showGoodDetail(DetailGoodBean goodDetail);

    void onDataEmpty();

}
