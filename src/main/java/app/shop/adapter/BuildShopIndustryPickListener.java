/*
 * Receives a two-level industry pick for the shop-building screen, keeps the chosen child on the
 * activity, shows a combined label and then rechecks whether the form can be submitted.
 */
package app.shop.adapter;

import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.IndustryChildBean;
import com.quanevik.qzbt.databinding.ActivityBuildShopBinding;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;

import app.dialog.IndustryPopup;

public class BuildShopIndustryPickListener implements IndustryPopup.IndustryCallback {

    private final BuildShopActivity activity;

    public BuildShopIndustryPickListener(BuildShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(IndustryBean item, IndustryChildBean item1) {
        // Only the child is stored. The parent is used just for the label, so a parent titled
        // "Food" and a child titled "Bakery" display as "Food-Bakery".
        activity.industry = item1;
        ((ActivityBuildShopBinding) activity.binding).shopIndustry.setText(String.format("%s-%s", item.getTitle(), activity.industry.getTitle()));
        activity.updateSubmitButton(activity.checkInput(false));
    }

    @Override
    public void cancel() {

    }
}
