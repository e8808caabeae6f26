/*
 * Handles the plus and minus buttons on cart rows of the order confirmation screen. Each click
 * stores a change direction and the row position on the activity, then goes one of two ways. For
 * orderType "1" it calls the activity's onCartCountChanged directly. Otherwise it shows a loading
 * state and sends updateCartNum through the presenter's model, and an OrderCallback bound to that
 * presenter receives the reply. Clicks on the row itself do nothing.
 */
package app.shopcar.listener;

import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeSuerOrderActivity;

import app.order.presenter.OrderCallback;
import app.order.presenter.OrderPresenter;
import order.contract.OrderApi;

public class MakeSureOrderClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener
{
    public final MakeSuerOrderActivity activity;
    
    public MakeSureOrderClickListener(final MakeSuerOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
    }
    
    @Override
    public void onItemChildClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
        // The row is read from the activity's own adapter, not from the adapter argument. Only
        // CartBean.ListBean rows react; any other row type falls through to break.
        final com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity)this.activity.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.add_num: {
                if (item instanceof CartBean.ListBean) {
                    // change mode 0 increases the count, 1 decreases it
                    this.activity.changeMode = 0;
                    // itemPosition and changeMode are written before either path runs, so both
                    // paths start with this click's values on the activity.
                    this.activity.itemPosition = position;
                    // For orderType "1" no count request is made; only onCartCountChanged runs.
                    if (this.activity.orderType.equals("1")) {
                        this.activity.onCartCountChanged();
                        break;
                    }
                    // showLoading2 runs only on the request path, because the orderType "1" path
                    // breaks out before reaching it.
                    this.activity.showLoading2();
                    final OrderPresenter presenter = this.activity.presenter;
                    final int id = ((CartBean.ListBean)item).getId();
                    // This reads back the field that was just set, so the value sent is 0 here and
                    // 1 in the reduce case.
                    final int changeMode = this.activity.changeMode;
                    final OrderApi model = (OrderApi)presenter.model;
                    final OrderCallback callback = new OrderCallback(presenter);
                    ((OrderApi)model).updateCartNum(id, changeMode).execute(callback);
                    break;
                }
                break;
            }
            case R.id.reduce_num: {
                // A decrease happens only when the count, parsed from a string, is above 1, so
                // this screen never requests a count below 1. A count of "1" ignores the click,
                // and a non-numeric count throws NumberFormatException.
                if (item instanceof CartBean.ListBean && Integer.parseInt(((CartBean.ListBean)item).getCounts()) > 1) {
                    this.activity.changeMode = 1;
                    this.activity.itemPosition = position;
                    if (this.activity.orderType.equals("1")) {
                        this.activity.onCartCountChanged();
                        break;
                    }
                    this.activity.showLoading2();
                    final OrderPresenter presenter = this.activity.presenter;
                    final int id = ((CartBean.ListBean)item).getId();
                    final int changeMode = this.activity.changeMode;
                    final OrderApi model = (OrderApi)presenter.model;
                    final OrderCallback callback = new OrderCallback(presenter);
                    ((OrderApi)model).updateCartNum(id, changeMode).execute(callback);
                    break;
                }
                break;
            }
        }
    }
}
