/*
 * Loads one page of shipping addresses and hands the view either a list it may change or the error
 * text. Add, update and delete are executed elsewhere, and their results come back through the
 * callback classes in this package, which reach the view through this presenter.
 */
package address.presenter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.ListAddressBean;

import java.util.ArrayList;
import java.util.List;

import address.contract.AddressModel;
import address.contract.AddressView;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * 收货地址：列表在这里加载；增删改由页面直接调 AddressModel，结果交给 Add/Update/DeleteAddressCallback
 */
public class AddressPresenter extends BasePresenter<AddressView> {

    @Override
    public BaseModel createModel() {
        // Always returns an AddressModel, and loadAddressList relies on that when it casts model.
        return new AddressModel();
    }

    /**
     * 加载第 page 页（每页 20 条）；成功交给 showAddressList，失败交给 showError
     */
    public void loadAddressList(int page) {
        // This cast holds only because createModel returns an AddressModel.
        Request request = ((AddressModel) model).getAddressList(page);
        // The request is tagged with this presenter, which ties the in-flight call to this
        // instance.
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<ListAddressBean>>() {
            @Override
            public void onError(Response<BaseListResopone<ListAddressBean>> response) {
                super.onError(response);
                hideLoading();
                if (getView() != null) {
                    getView().showError(getErrorMessage(response.getException()));
                }
            }

            @Override
            public void onSuccess(Response<BaseListResopone<ListAddressBean>> response) {
                super.onSuccess(response);
                hideLoading();
                if (getView() == null) {
                    return;
                }
                // Success is decided by isSuccessCode here, not by the error == 0 test the add,
                // update and delete callbacks use.
                if (isSuccessCode(response.body().getError())) {
                    // Null data becomes an empty list, and any other list is copied, so
                    // showAddressList never receives null or the response's own list.
                    List<ListAddressBean> data = response.body().getData();
                    // 页面会从列表里移走默认地址，所以要可修改的列表
                    getView().showAddressList(data == null ? new ArrayList<ListAddressBean>() : new ArrayList<>(data));
                } else {
                    getView().showError(response.body().getMsg());
                }
            }
        });
    }
}
