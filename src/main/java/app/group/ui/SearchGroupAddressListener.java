/*
 * Receives JoinGroupDialog events for SearchGroupActivity and reacts only to a picked address,
 * putting its display text into the search field; the province, city and area names and both join
 * callbacks are ignored.
 */
package app.group.ui;

import com.quanevik.qzbt.mvp.group.ui.SearchGroupActivity;

import app.dialog.JoinGroupDialog;

public class SearchGroupAddressListener implements JoinGroupDialog.JoinGroupListener {

    public final SearchGroupActivity activity;

    public SearchGroupAddressListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinByArea() {

    }

    @Override
    public void onAddressPicked(CharSequence addressText, String provinceName,
                                String cityName, String areaName) {
        activity.binding.tvSearch.setText(addressText);
    }

    @Override
    public void onJoin(String gid) {

    }
}
