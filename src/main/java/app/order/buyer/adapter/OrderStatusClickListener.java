/*
 * Handles taps on rows of the buyer order list. A tap on a child button of an order status row is
 * routed by the order state string and by which button, btn1 or btn2, was hit. Cancel, confirm
 * receipt and delete go to the presenter's model as OrderListApi requests, each with a callback
 * bound to the presenter. The other buttons open another screen, the payment dialog or the
 * fragment's openOrderConfirm. A tap on the row itself gets an order id from whichever bean type
 * the row holds, stores it in the fragment's selectedOrderId and opens the order detail screen for
 * a result.
 */
package app.order.buyer.adapter;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderShopBean;
import com.quanevik.qzbt.bean.OrderStatusBean;
import com.quanevik.qzbt.mvp.evaluate.EvaluateActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderFragment;
import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;
import app.order.buyer.presenter.CloseOrderCallback;
import app.order.buyer.presenter.DeleteOrderCallback;
import app.order.buyer.presenter.OrderListPresenter;
import app.order.buyer.presenter.RemindShipCallback;
import app.order.contract.OrderListApi;

/**
 * 订单 状态按钮 点击事件
 */

public class OrderStatusClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener {

    public final BuyerOrderFragment fragment;

    public OrderStatusClickListener(BuyerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the fragment's orderAdapter, not from the adapter argument; rows
        // that are not an OrderStatusBean ignore child clicks.
        com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) fragment.orderAdapter.getItem(position);
        if (item instanceof OrderStatusBean) {
            OrderStatusBean order = (OrderStatusBean) item;
            // Any state not listed here, such as "1", and any button other than btn1 or btn2 do
            // nothing; a null state throws NullPointerException in the switch.
            switch (order.getOrderState()) {
                case "0":
                    if (view.getId() == R.id.btn1) {
                        // The loading indicator is shown before cancelOrder is sent for this row's
                        // order id, and the reply goes to a CloseOrderCallback holding the
                        // presenter.
                        fragment.showLoading3();
                        OrderListPresenter presenter = fragment.presenter;
                        int orderId = order.getOrderId();
                        ((OrderListApi) presenter.model).cancelOrder(orderId).execute(new CloseOrderCallback(presenter));
                    } else if (view.getId() == R.id.btn2) {
                        // The order number is kept on the fragment while the payment type dialog
                        // is open. The dialog gets the price parsed as a float, e.g. "12.50"
                        // becomes 12.5f, and a non-numeric price throws NumberFormatException.
                        fragment.orderNo = order.getOrderno();
                        fragment.payTypeDialog.show(fragment.getView(), Float.parseFloat(order.getOrderPrice()));
                    }
                    break;
                // State "2": btn1 opens the confirmation, and btn2 confirms receipt.
                case "2":
                    if (view.getId() == R.id.btn1) {
                        // In every state from 2 to 5, btn1 makes this same openOrderConfirm call
                        // with the row's position, send price, order id, shop name and shop id.
                        BuyerOrderFragment.openOrderConfirm(fragment, position, order.getSendPrice(), order.getOrderId(), order.getShopname(), order.getShopId());
                    } else if (view.getId() == R.id.btn2) {
                        fragment.showLoading3();
                        OrderListPresenter presenter = fragment.presenter;
                        // Receipt is confirmed with confirmOrder for this id, and the reply goes
                        // to a RemindShipCallback bound to the presenter.
                        int orderId = order.getOrderId();
                        ((OrderListApi) presenter.model).confirmOrder(orderId).execute(new RemindShipCallback(presenter));
                    }
                    break;
                case "3":
                    if (view.getId() == R.id.btn1) {
                        BuyerOrderFragment.openOrderConfirm(fragment, position, order.getSendPrice(), order.getOrderId(), order.getShopname(), order.getShopId());
                    } else if (view.getId() == R.id.btn2) {
                        // In state 3, btn2 opens PriseGoodActivity with the order id as the int
                        // extra "orderId".
                        fragment.startActivity(new Intent(fragment.getActivity(), PriseGoodActivity.class).putExtra("orderId", order.getOrderId()));
                    }
                    break;
                case "4":
                    if (view.getId() == R.id.btn1) {
                        BuyerOrderFragment.openOrderConfirm(fragment, position, order.getSendPrice(), order.getOrderId(), order.getShopname(), order.getShopId());
                    } else if (view.getId() == R.id.btn2) {
                        // In state 4, btn2 opens EvaluateActivity with the same "orderId" extra.
                        fragment.startActivity(new Intent(fragment.getActivity(), EvaluateActivity.class).putExtra("orderId", order.getOrderId()));
                    }
                    break;
                // State "5": btn2 sends deleteOrder, handled by a DeleteOrderCallback that also
                // receives the orderId.
                case "5":
                    if (view.getId() == R.id.btn1) {
                        BuyerOrderFragment.openOrderConfirm(fragment, position, order.getSendPrice(), order.getOrderId(), order.getShopname(), order.getShopId());
                    } else if (view.getId() == R.id.btn2) {
                        fragment.showLoading3();
                        OrderListPresenter presenter = fragment.presenter;
                        int orderId = order.getOrderId();
                        ((OrderListApi) presenter.model).deleteOrder(orderId).execute(new DeleteOrderCallback(presenter, orderId));
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Row taps also read the item from the fragment's orderAdapter, and a null item does
        // nothing.
        com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) fragment.orderAdapter.getItem(position);
        if (item != null) {
            // 进入订单详情
            if (item instanceof OrderBean.OrdersinfolistBean) {
                OrderBean.OrdersinfolistBean order = (OrderBean.OrdersinfolistBean) item;
                // Goods rows carry the order id as a string, which is parsed here; a non-numeric
                // value throws NumberFormatException.
                fragment.selectedOrderId = Integer.parseInt(order.getOrderid());
            } else if (item instanceof OrderShopBean) {
                fragment.selectedOrderId = ((OrderShopBean) item).getOrderId();
            } else {
                // Any other row type is treated as an OrderStatusBean, so a different
                // MultiItemEntity would throw ClassCastException.
                fragment.selectedOrderId = ((OrderStatusBean) item).getOrderId();
            }
            // The id is stored on the fragment and also sent as the "orderId" extra. 126 is the
            // request code the fragment's onActivityResult receives when the detail screen
            // returns.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), BuyerOrderDetailActivity.class).putExtra("orderId", fragment.selectedOrderId), 126);
        }
    }
}
