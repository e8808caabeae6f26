package app.dialog;

import com.quanevik.qzbt.R;

import d.e.a.a.a.k.a_2;

public class CustomLoadMoreView extends a_2 {

    public CustomLoadMoreView(boolean enableLoadMoreEndClick) {
    }

    @Override
    public int a() {
        return R.layout.custom_loadmore;
    }


    @Override
    public int d() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int c() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int b() {
        return 0;
    }

}
