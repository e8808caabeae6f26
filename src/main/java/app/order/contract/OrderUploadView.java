/*
 * View callbacks for order image upload: the order, upload start, per-file progress, and the lists
 * of succeeded and failed items.
 */
package app.order.contract;

import com.quanevik.qzbt.bean.OrderBean;

import java.util.List;

import mvp.BaseView;

public interface OrderUploadView extends BaseView {
    void showOrder(OrderBean order);
    void showUploadStart();
    void showUploadProgress(String progress, String name);
    void showUploadResult(List<String> success, List<String> fail);
}
