package order.contract;

import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.bean.OrderResultBean;

import java.util.List;

import mvp.BaseView;

/**
 * setLoading takes a flag, while hideLoading3 only hides.
 */
public interface OrderView extends BaseView {
    
    void setLoading(boolean loading);
    
    void hideLoading3();
    
    void showAddressList(ListAddressBean data);
    
    void showMessage12(String message);
    
    void showOrderResult(OrderResultBean orderResult);

    void showCartItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> data);
}
