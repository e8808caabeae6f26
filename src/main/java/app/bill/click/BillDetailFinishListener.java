/*
 * Closes the bill detail screen: any click on the view this listener is attached to finishes the
 * activity passed in at construction.
 */
package app.bill.click;

import android.view.View;

import com.quanevik.qzbt.mvp.mine.bill.ui.BillDetailActivity;

public final class BillDetailFinishListener implements View.OnClickListener {

    public final BillDetailActivity activity;

    public BillDetailFinishListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
