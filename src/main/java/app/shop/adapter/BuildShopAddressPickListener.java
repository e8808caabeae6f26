/*
 * Takes the address picked in the JoinGroupDialog for the shop-building screen, writes it into the
 * address field and updates the submit button. The join callbacks do nothing here.
 */
package app.shop.adapter;

import com.quanevik.qzbt.databinding.ActivityBuildShopBinding;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;

import app.dialog.JoinGroupDialog;

public class BuildShopAddressPickListener implements JoinGroupDialog.JoinGroupListener {

    private final BuildShopActivity activity;

    public BuildShopAddressPickListener(BuildShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinByArea() {

    }

    @Override
    public void onAddressPicked(CharSequence info, String province, String city, String area) {
        ((ActivityBuildShopBinding) activity.binding).shopAddress.setText(info);
        // The button state follows checkInput(false), evaluated after the new address text is in
        // place.
        activity.updateSubmitButton(activity.checkInput(false));
    }

    @Override
    public void onJoin(String password) {

    }
}
