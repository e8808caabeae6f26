package app.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.PriseInfoBean;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

import java.util.Arrays;

public class GoodPriseAdapter extends BaseQuickAdapter<PriseInfoBean.DataBean, BaseViewHolder> {
    private final GoodDetailActivity activity;
    private final int imageHeight;

    public GoodPriseAdapter(GoodDetailActivity activity, int layoutId, int imageHeight) {
        super(layoutId, null);
        this.activity = activity;
        this.imageHeight = imageHeight;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, PriseInfoBean.DataBean item) {
        String desc = item.getDoc();
        // A null or empty review text is replaced with placeholder text.
        if (TextUtils.isEmpty(desc)) {
            desc = "此用户没有填写评价";
        }
        helper.setText(R.id.user_nick, item.getUname());
        helper.setText(R.id.tv_prise, desc);
        RecyclerView imageRecycler = helper.getView(R.id.img_recycle);
        // When imgs is empty, the inner recycler is hidden in this bind.
        if (!TextUtils.isEmpty(item.getImgs())) {
            imageRecycler.setVisibility(View.VISIBLE);
            // imgs is comma-separated, so "a,b" gives two paths; trailing empty entries are
            // dropped by split.
            String[] imgPaths = item.getImgs().split(",");
            activity.attachImageAdapter(imageRecycler, imageHeight, Arrays.asList(imgPaths));
        } else {
            imageRecycler.setVisibility(View.GONE);
        }

        activity.loadImage((ImageView) helper.getView(R.id.user_avatar), item.getUimg());
    }
}
