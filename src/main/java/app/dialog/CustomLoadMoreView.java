/*
 * Gives BaseQuickAdapter a load-more footer that uses the custom_loadmore layout and the ids of
 * its loading and load-failed views, and returns 0 for the load-end view id.
 */
package app.dialog;

import com.quanevik.qzbt.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {

    public CustomLoadMoreView(boolean enableLoadMoreEndClick) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_loadmore;
    }


    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return 0;
    }

}
