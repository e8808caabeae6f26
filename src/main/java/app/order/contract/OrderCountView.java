/*
 * View callbacks for the counted order list: the total, adapter items, a notice message or a load
 * error.
 */
package app.order.contract;

import mvp.BaseView;

import java.util.List;

public interface OrderCountView extends BaseView {
    void showTotal(int total);
    void showOrders(List<com.chad.library.adapter.base.entity.MultiItemEntity> items);
    void showMessage(String message);
    void showLoadError(String error);
}
