/*
 * Submits the new group once the user picks a shop from the list in the activity's shop selection
 * dialog. It closes the dialog if it is showing and shows loading. It then collects the form
 * fields from BuildGroupActivity's binding and sends them, with the shop id, through the
 * presenter's model; the reply goes to ApplyTeamCallback.
 */
package app.group.ui;

import android.view.View;

import app.group.contract.GroupApi;
import app.group.presenter.ApplyTeamCallback;
import app.group.presenter.TeamUploadPresenter;
import app.dialog.ShopSelectDialog;
import com.quanevik.qzbt.bean.ShopBean;
import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

public class BuildGroupShopClickListener extends SimpleClickListener {

    public final BuildGroupActivity activity;

    public BuildGroupShopClickListener(BuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopSelectDialog shopSelectDialog = activity.shopDialog;
        if (shopSelectDialog.dialog.isShowing()) {
            shopSelectDialog.dialog.dismiss();
        }
        activity.showLoading2();
        // The clicked row's item is cast to ShopBean, so the adapter must hold ShopBean items.
        ShopBean shopBean = (ShopBean) adapter.getItem(position);
        TeamUploadPresenter presenter = activity.presenter;
        // The activity's headUrl value is what fills the groupId argument of submitShopInfo.
        String groupId = activity.headUrl;
        String groupName = activity.binding.groupName.getText().toString();
        String groupAddress = activity.binding.groupAddress.getText().toString();
        String detailAddress = activity.binding.detailAddress.getText().toString();
        int shopId = shopBean.getId();
        ((GroupApi) presenter.model).submitShopInfo(groupId, groupName, groupAddress, detailAddress, shopId)
                .execute(new ApplyTeamCallback(presenter));
    }
}
