package app.group.contract;

import com.quanevik.qzbt.bean.ShopBean;

import java.util.List;

import app.ui.TeamView;

/**
 * 建群页面
 */
public interface ShopView extends TeamView {

    /** 选择店铺的弹窗 */
    void showShopList(List<ShopBean> beans);

    /** 建群申请已提交 */
    void onSubmitSuccess();

    /** 群头像已上传 */
    void onSaveResult(String url, String key);
}
