/*
 * Handles the two choices of AddCartPopup using state read from the activity. Buying now opens
 * MakeOrderActivity with the group id, shop name, product and chosen spec index as extras. Adding
 * to cart shows a loader and sends praiseGood through the presenter's model, with a
 * GroupActionCallback to handle the reply.
 */
package app.shop.adapter;

import android.content.Intent;

import app.dialog.AddCartPopup;
import app.goods.api.PraiseApi;
import app.shop.manage.GroupActionCallback;
import app.shop.manage.PraisePresenter;
import com.quanevik.qzbt.mvp.shop.ui.GoodPriseActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;

public class GoodPriseCallback implements AddCartPopup.AddCartCallback{

   public final  GoodPriseActivity activity;

    public GoodPriseCallback(GoodPriseActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onBuyNow(int num, int tagId) {
        //直接购买
          activity.startActivity(new Intent(activity, MakeOrderActivity.class).putExtra("groupId", activity.groupId)
                 .putExtra("shopName", activity.shop.getShopname())
                  .putExtra("good", activity.good)
                  .putExtra("tagposition", tagId));
    }

    @Override
    public void onAddToCart(int num, int tagId) {
        activity.showLoading2();
        PraisePresenter presenter = activity.presenter;
        String groupId = activity.groupId;
        // tagId is used as an index into good.getParam(), so it must lie inside that list; the
        // request carries that entry's id, not the index.
        int paramId = activity.good.getParam().get(tagId).getId();
        ((PraiseApi) presenter.model).praiseGood(groupId, paramId, num).execute(new GroupActionCallback(presenter));
    }
}
