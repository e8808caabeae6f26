/*
 * Receives JoinGroupDialog events for BuildGroupActivity and reacts only to a picked address,
 * copying its display text into the group address field; the province, city and area names and
 * both join callbacks are ignored.
 */
package app.group.ui;

import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;

import app.dialog.JoinGroupDialog;

public class BuildGroupAddressListener implements JoinGroupDialog.JoinGroupListener {

    public final BuildGroupActivity activity;

    public BuildGroupAddressListener(BuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinByArea() {

    }

    @Override
    public void onAddressPicked(CharSequence addressText, String provinceName,
                                String cityName, String areaName) {
        activity.binding.groupAddress.setText(addressText);
    }

    @Override
    public void onJoin(String gid) {

    }
}
