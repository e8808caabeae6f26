/*
 * View callbacks for the order detail screen: empty state, count, refresh and loading indicators,
 * the order, and errors.
 */
package app.order.contract;

import com.quanevik.qzbt.bean.OrderBean;

import mvp.BaseView;

public interface OrderDetailView extends BaseView {
    void showEmpty();
    void showCount(int count);
    void setRefreshing(boolean refresh);
    void stopLoading();
    void showOrder(OrderBean order);
    void showError(String error);
}
