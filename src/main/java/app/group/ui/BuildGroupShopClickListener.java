package app.group.ui;

import android.view.View;

import app.group.contract.GroupApi;
import app.group.presenter.ApplyTeamCallback;
import app.group.presenter.TeamUploadPresenter;
import app.dialog.ShopSelectDialog;
import com.quanevik.qzbt.bean.ShopBean;
import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;

import d.e.a.a.a.c_2;
import d.e.a.a.a.j.a_2;

/**
 * Picking a shop from the selection dialog submits the whole group form along with that shop's id.
 */
public class BuildGroupShopClickListener extends a_2 {

    public final BuildGroupActivity activity;

    public BuildGroupShopClickListener(BuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(c_2 adapter, View view, int position) {
        ShopSelectDialog shopSelectDialog = activity.shopSelectDialog;
        // Dismiss only if the dialog is still showing.
        if (shopSelectDialog.dialog.isShowing()) {
            shopSelectDialog.dialog.dismiss();
        }
        // Progress is shown before the request; ApplyTeamCallback handles the result with this
        // presenter.
        activity.showProgress();
        ShopBean shopBean = (ShopBean) adapter.x(position);
        TeamUploadPresenter presenter = activity.presenter;
        String groupId = activity.groupId;
        // Field values are read at click time. Empty fields are sent as empty strings, because
        // nothing here checks them.
        String groupName = activity.binding.groupName.getText().toString();
        String groupAddress = activity.binding.groupAddress.getText().toString();
        String detailAddress = activity.binding.detailAddress.getText().toString();
        int shopId = shopBean.getId();
        ((GroupApi) presenter.model).submitShopInfo(groupId, groupName, groupAddress, detailAddress, shopId)
                .b(new ApplyTeamCallback(presenter));
    }
}
