/*
 * Places the order once a payment type is chosen in the PayTypePopup. onPay collects from the
 * activity the group id, the id of the selected parameter of the good, the quantity, the remark
 * text and the address id. It then sends createOrder through the presenter's model, and an
 * OrderDetailCallback handles the reply. The chosen type is not sent, and cancel does nothing.
 */
package app.shopcar.listener;

import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;

import app.dialog.PayTypePopup;
import app.order.presenter.OrderDetailCallback;
import app.order.presenter.OrderPresenter;
import order.contract.OrderApi;

public class OrderCreateListener implements PayTypePopup.PayTypeListener
{
    public final MakeOrderActivity activity;

    @Override
    public void onPay(int type) {
        MakeOrderActivity makeOrderActivity = this.activity;
        makeOrderActivity.showLoading2();
        OrderPresenter presenter = makeOrderActivity.presenter;
        String groupId = makeOrderActivity.groupId;
        // selectedParamIndex must be a valid index into the good's parameter list, or get throws.
        int gid = makeOrderActivity.goodBean.getParam().get(makeOrderActivity.selectedParamIndex).getId();
        int num = makeOrderActivity.quantity;
        String anyRemark = makeOrderActivity.binding.etRemark.getText().toString();
        int aid = makeOrderActivity.address.getId();
        OrderApi model = (OrderApi)presenter.model;
        OrderDetailCallback callback = new OrderDetailCallback(presenter);
        model.createOrder(groupId, gid, num, anyRemark, aid).execute(callback);
    }
    
    @Override
    public void cancel() {
    }
    
    public OrderCreateListener(final MakeOrderActivity activity) {
        super();
        this.activity = activity;
    }
}
