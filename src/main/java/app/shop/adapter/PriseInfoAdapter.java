/*
 * Binds one review per row: the nickname, the text, the time, the star score, the avatar and a
 * nested list of pictures. On each bind the picture list gets a new GoodPriseImageAdapter, built
 * from the comma-separated imgs string, and its taps go to activity.decoration.
 */
package app.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.PriseInfoBean;
import com.quanevik.qzbt.mvp.shop.ui.GoodPriseActivity;
import com.quanevik.qzbt.widget.RatingBar;

import java.util.Arrays;
import java.util.List;

public class PriseInfoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final GoodPriseActivity activity;
    public final int imageHeight;

    public PriseInfoAdapter(GoodPriseActivity activity, int itemPrise, int deviceWidth) {
        super(itemPrise, null);
        this.activity=activity;
        imageHeight=deviceWidth;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object o) {
        PriseInfoBean.DataBean item = (PriseInfoBean.DataBean) o;
        String doc = item.getDoc();
        helper.setText(R.id.user_nick,item.getUname());
        // A null or empty doc shows a fixed placeholder saying the user wrote no review.
        helper.setText(R.id.tv_prise,TextUtils.isEmpty(doc)?"此用户没有填写评价":doc);
        helper.setText(R.id.tv_prise_time,item.getAddtime());
        RatingBar ratingBar=(RatingBar) helper.getView(R.id.ratingBar);
        String score = item.getScore();
        // The score must be numeric: "4.5" gives 4.5 stars, while null or non-numeric text throws
        // and stops the bind.
        ratingBar.setStarMark(Float.parseFloat(score));
        RecyclerView imageRecycle=(RecyclerView) helper.getView(R.id.img_recycle);
        if (!TextUtils.isEmpty(item.getImgs())) {
            imageRecycle.setVisibility(View.VISIBLE);
            String imgs = item.getImgs();
            // split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries, but a
            // leading or doubled comma still yields an empty one.
            String[] split = imgs.split(",");
            List<String> images = Arrays.asList(split);
            ViewGroup.LayoutParams layoutParams = imageRecycle.getLayoutParams();
            layoutParams.height = imageHeight;
            imageRecycle.setLayoutParams(layoutParams);
            // imageHeight is both the strip's height and each thumbnail's width; images is passed
            // twice, so each loader choice follows the URL's own position.
            com.chad.library.adapter.base.BaseQuickAdapter imageAdapter = new GoodPriseImageAdapter(activity, R.layout.item_img, images, imageHeight, images);
            imageAdapter.setOnItemClickListener(activity.decoration);
            imageRecycle.setAdapter(imageAdapter);
        }
        else {
            // Holders are recycled, so without this a view last bound to a review with pictures
            // would keep showing them.
            imageRecycle.setVisibility(View.GONE);
        }
        activity.loadImage(((ImageView)helper.getView(R.id.user_avatar)),item.getUimg());
    }
}
