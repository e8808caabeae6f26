/*
 * View callbacks for the paged order list: empty state, total, refresh and loading indicators,
 * adapter items, and separate outputs for errors, messages and load errors.
 */
package app.order.contract;

import mvp.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {
    void showEmpty();
    void showTotal(int total);
    void setRefreshing(boolean refresh);
    void stopLoading();
    void showOrders(List<com.chad.library.adapter.base.entity.MultiItemEntity> items);
    void showError(String error);
    void showMessage(String message);
    void showLoadError(String error);
}
