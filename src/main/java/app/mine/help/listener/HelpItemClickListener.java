/*
 * Opens the help-detail screen for a tapped help item, titled with the item's text trimmed at its
 * last question mark.
 */
package app.mine.help.listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanevik.qzbt.mvp.mine.view.HelpActivity;
import com.quanevik.qzbt.mvp.mine.view.HelperActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HelpItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HelpActivity activity;

    public HelpItemClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.startActivity(
                new Intent(activity, HelperActivity.class)
                        .putExtra("title", ((TextView) view).getText().toString().contains("?") ?
                                ((TextView) view).getText().toString().substring(0, ((TextView) view)
                                        .getText().toString().lastIndexOf("?")) : ((TextView) view).getText().toString()));
    }
}
