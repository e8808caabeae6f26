/*
 * Declares how order results reach the screen: the address list, a created order, cart rows,
 * Alipay prompts and payment outcomes.
 */
package order.contract;

import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.bean.OrderResultBean;

import java.util.List;

import mvp.BaseView;

/**
 * showPayResult takes the payment's outcome; onCartCountChanged applies a count change.
 */
public interface OrderView extends BaseView {
    
    void showPayResult(boolean success);
    
    void onCartCountChanged();
    
    void showAddressList(ListAddressBean data);
    
    void payWithAlipay(String message);
    
    void showOrderResult(OrderResultBean orderResult);

    /**
     * Takes rows in the same MultiItemEntity form that OrderApi.convertCartItems returns.
     */
    void showCartItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> data);
}
