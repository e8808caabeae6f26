/*
 * Receives the child entries fetched through GroupIndustryApi for display.
 */
package app.goods.api;

import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import java.util.List;

import mvp.BaseView;

public interface GroupIndustryView extends BaseView {
    void showGroupIndustryChildren(List<GroupIndustryChildBean> childBeanList);
}
