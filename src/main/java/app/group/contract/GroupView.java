/*
 * Group detail screen callbacks that extend TeamView. They cover the group info, the industries,
 * choosing and binding a shop, and the end of a quit or disband.
 */
package app.group.contract;

import com.quanevik.qzbt.bean.GroupInfoBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.ShopBean;

import java.util.List;

import app.ui.TeamView;

/**
 * 群详情页面
 */
public interface GroupView extends TeamView {

    void showGroupInfo(GroupInfoBean team);

    void showIndustryList(List<IndustryBean> industries);

    /** 当前用户在群内还没有店铺，显示“群内店铺”入口 */
    void showEmptyGroup();

    /** 选择店铺的弹窗 */
    void showShopOptions(List<ShopBean> shops);

    /** 店铺绑定申请已提交，等群主审核 */
    void showShopDetail(ShopBean shop);

    /** 群主已更换店铺 */
    void showSelectedShop(ShopBean shop);

    /** 退群或解散成功 */
    void onRefreshDone();
}
