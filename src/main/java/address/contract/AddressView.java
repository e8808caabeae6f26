/*
 * Callbacks through which AddressPresenter and the add, update and delete callbacks pass list
 * pages, success signals and error text to the screen.
 */
package address.contract;

import com.quanevik.qzbt.bean.ListAddressBean;

import java.util.List;

import mvp.BaseView;

/**
 * 收货地址列表与增删改的结果
 */
public interface AddressView extends BaseView {

    /**
     * 一页地址（每页 20 条），默认地址排在最前
     */
    void showAddressList(List<ListAddressBean> beans);

    void onAddSuccess();

    void onUpdateSuccess();

    void onDeleteSuccess();

    void showError(String msg);
}
