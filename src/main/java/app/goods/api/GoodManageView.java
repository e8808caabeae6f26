/*
 * Receives goods-management results: list pages, one good's detail, uploaded image ids with their
 * local paths, messages, a list load failure, and submit or update completion.
 */
package app.goods.api;

import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import java.util.List;

import mvp.BaseView;

public interface GoodManageView extends BaseView {

    /**
     * The goods list did not load.
     */
    void onGoodsLoadFailed();

    void onSubmitSuccess();

    void showManageMessage(String msg);

    void showGoodDetail(DetailGoodBean goodBean);

    void showGoodsList(List<ShopGoodBean> goodList);

    void showUploadedImages(List<String> ids, List<String> paths);

    void onUpdateSuccess();

}
