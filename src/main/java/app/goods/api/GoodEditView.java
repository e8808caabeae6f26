/*
 * Receives edit-screen results: an uploaded file's url and key, the industry list, and update
 * completion.
 */
package app.goods.api;

import com.quanevik.qzbt.bean.IndustryBean;

import java.util.List;

import mvp.BaseView;

public interface GoodEditView extends BaseView {

    void showUploadResult(String url, String key);

    void showIndustryList(List<IndustryBean> industryList);

    void onUpdateSuccess();
}
