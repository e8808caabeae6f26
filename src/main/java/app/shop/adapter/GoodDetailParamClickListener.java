/*
 * Handles the add-to-cart popup on the good-detail screen. "Buy now" shows the chosen param's
 * price and name, then opens the order screen with the group, shop name, the whole good and the
 * param's index. "Add to cart" shows loading, sends the param's id, group and quantity through the
 * presenter's model, and updates the same labels.
 */
package app.shop.adapter;

import android.content.Intent;

import com.quanevik.qzbt.databinding.ActivityGoodDetailBinding;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;

import app.dialog.AddCartPopup;
import app.goods.api.PraiseApi;
import app.shop.manage.GroupActionCallback;
import app.shop.manage.PraisePresenter;

public class GoodDetailParamClickListener implements AddCartPopup.AddCartCallback {
    private final GoodDetailActivity activity;

    public GoodDetailParamClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuyNow(int num, int param) {
        ((ActivityGoodDetailBinding) activity.binding).goodPrice.setText(activity.goodDetail.getParam().get(param).getPrice());
        ((ActivityGoodDetailBinding) activity.binding).goodParam.setText(activity.goodDetail.getParam().get(param).getName());
        // The order screen receives the param's list index as tagposition, together with the full
        // good, so it can find the same param. The param index must be valid for getParam().
        activity.startActivity(new Intent(activity, MakeOrderActivity.class).putExtra("groupId", activity.groupId)
                .putExtra("shopName", activity.shop.getShopname())
                .putExtra("good", activity.goodDetail)
                .putExtra("tagposition", param));
    }

    @Override
    public void onAddToCart(int num, int param) {
        // The loading indicator is shown before the request is sent, and GroupActionCallback
        // receives the outcome through the presenter.
        activity.showLoading2();
        PraisePresenter presenter = activity.goodPresenter;
        // The request carries the param's own id, not its position in the list.
        int paramId = activity.goodDetail.getParam().get(param).getId();
        ((PraiseApi) presenter.model).praiseGood(activity.groupId, paramId, num).execute(new GroupActionCallback(presenter));
        ((ActivityGoodDetailBinding) activity.binding).goodPrice.setText(activity.goodDetail.getParam().get(param).getPrice());
        ((ActivityGoodDetailBinding) activity.binding).goodParam.setText(activity.goodDetail.getParam().get(param).getName());
    }
}
