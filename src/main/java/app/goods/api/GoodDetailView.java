package app.goods.api;

import com.quanevik.qzbt.bean.DetailGoodBean;

import mvp.BaseView;

/**
 * View for one good's detail, with a callback for a finished operation.
 */
public interface GoodDetailView extends BaseView {

    void showGoodDetail(DetailGoodBean goodDetail);

    void onOpSuccess();

}
