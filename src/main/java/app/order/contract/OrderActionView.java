/*
 * View callbacks for the order action screen: a total count and one order.
 */
package app.order.contract;

import com.quanevik.qzbt.bean.OrderBean;

import mvp.BaseView;

public interface OrderActionView extends BaseView {
    void showTotal(int size);
    void showOrder(OrderBean order);
}
