/*
 * Handles taps on the seller order list held by the fragment's orderAdapter. Tapping a child view
 * on an order status row in state "1" sends a markRead request through the presenter's model, and
 * CancelOrderCallback handles the reply. Every other state does nothing. Tapping a row stores its
 * order id in the fragment's retryCount and opens SellerOrderDetailActivity for a result.
 */
package app.mine.order.seller;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderBuyerBean;
import com.quanevik.qzbt.bean.OrderStatusBean;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderDetailActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderFragment;

import app.order.buyer.presenter.CancelOrderCallback;
import app.order.buyer.presenter.OrderListPresenter2;
import app.order.contract.OrderCountApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SellerOrderActionListener extends com.chad.library.adapter.base.listener.SimpleClickListener {

    public final SellerOrderFragment fragment;

    public SellerOrderActionListener(SellerOrderFragment sellerOrderFragment) {
        super();
        this.fragment = sellerOrderFragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from the fragment's orderAdapter and cast to MultiItemEntity, so every
        // item in that adapter must implement it.
        com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) fragment.orderAdapter.getItem(position);
        // instanceof is false for null, so a missing row also returns here.
        if (!(item instanceof OrderStatusBean)) {
            return;
        }
        OrderStatusBean status = (OrderStatusBean) item;
        // A switch on a String calls hashCode, so a null order state throws NullPointerException.
        switch (status.getOrderState()) {
            case "1":
                // State "1" (paid) ships the order: markRead posts comfirmdeliver. An order type of
                // "1" is shipped by the manufacturer. States are compared as exact strings.
                if ("1".equals(status.getOrderType())) return;
                // Loading is shown before the request. On success the list reloads.
                fragment.showLoading3();
                // The presenter's model is cast to OrderCountApi and must implement it. Otherwise
                // the cast throws ClassCastException.
                OrderListPresenter2 presenter = fragment.orderPresenter;
                int orderId = status.getOrderId();
                ((OrderCountApi) presenter.model).markRead(orderId).execute(new CancelOrderCallback(presenter, orderId));
                break;
            // States "2" through "5" and any other value deliberately take no action.
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                break;
            default:
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) fragment.orderAdapter.getItem(position);
        if (item == null) return;
        // The order id comes from a different field for each row type. For OrdersinfolistBean the
        // id is a string that goes through Integer.parseInt, so a non-numeric id throws
        // NumberFormatException.
        if (item instanceof OrderBean.OrdersinfolistBean) {
            fragment.retryCount = Integer.parseInt(((OrderBean.OrdersinfolistBean)item).getOrderid());
        } else if (item instanceof OrderBuyerBean){
            fragment.retryCount = ((OrderBuyerBean)item).getOrderId();
        }else {
            fragment.retryCount = ((OrderStatusBean)item).getOrderId();
        }

        // The id is passed as the "orderId" extra. Request code 126 is what the fragment's result
        // handling has to match.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SellerOrderDetailActivity.class)
                .putExtra("orderId", fragment.retryCount), 126);
    }
}
