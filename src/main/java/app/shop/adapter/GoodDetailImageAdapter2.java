/*
 * Binds image URLs to fixed-width ImageView rows and picks a loader by where each URL sits in a
 * separate lookup list, not by the row's adapter position. The rows come from listImgs and the
 * lookup from selectImgs, and convert reads only these fields and the activity.
 */
package app.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

import java.util.List;

public class GoodDetailImageAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter {

   public final List imageList;
    public final GoodDetailActivity activity;
    public final int imageWidth;

    public GoodDetailImageAdapter2(GoodDetailActivity activity, int selectPicLayout, List<String> listImgs, int deviceWidth, List<String> selectImgs) {
        super(selectPicLayout,listImgs);
        this.activity=activity;
        imageWidth=deviceWidth;
        this.imageList=selectImgs;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object o) {
        String item = (String) o;
        ImageView imageView=(ImageView) helper.getView(R.id.image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Only the width is overridden; the height set in the row layout is kept.
        params.width=imageWidth;
        imageView.setLayoutParams(params);
        // the images at index 0 and 2 go through the rounded loader
        int i = imageList.indexOf(item);
        // indexOf returns the first match, so a repeat of the first URL also takes this branch,
        // and a URL missing from imageList (-1) falls through to activity.loadImage.
        if (i==0){
            GoodDetailActivity.loadRoundedImage(activity,imageView,item,true);
        }else if (i==2){
            GoodDetailActivity.loadRoundedImage(activity,imageView,item,false);
        }else
            activity.loadImage(imageView,item);
    }
}
