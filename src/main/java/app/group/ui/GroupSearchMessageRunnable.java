/*
 * Shows search results in GroupSearchMessageActivity: it dismisses the progress dialog, hides the
 * search prompt and shows the list. On the first run the adapter is built over searchResults and
 * attached; later runs only call notifyDataSetChanged on it.
 */
package app.group.ui;

import android.view.View;

import com.quanevik.qzbt.mvp.group.ui.GroupSearchMessageActivity;

public class GroupSearchMessageRunnable implements Runnable {

    public final GroupSearchMessageActivity activity;

    public GroupSearchMessageRunnable(GroupSearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.progressDialog.dismiss();
        activity.binding.tvSearch.setVisibility(View.INVISIBLE);
        activity.binding.listview.setVisibility(View.VISIBLE);
        if (activity.searchAdapter == null) {
            activity.searchAdapter = activity.new SearchMessageAdapter(activity, 1, activity.searchResults);
            activity.binding.listview.setAdapter(activity.searchAdapter);
        } else {
            activity.searchAdapter.notifyDataSetChanged();
        }
    }
}
