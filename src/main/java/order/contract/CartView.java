package order.contract;

import java.util.List;

import mvp.BaseView;

/**
 * refreshCart and onCountChanged carry no data, and errors arrive as text.
 */
public interface CartView extends BaseView {
    
    void showCartList(List<com.chad.library.adapter.base.entity.MultiItemEntity> data);
    
    void showError(String message);
    
    void refreshCart();

    void onCountChanged();
}
