/*
 * Does the same binding as GoodDetailImageAdapter2: each row's ImageView gets a fixed width and a
 * loader chosen by the URL's index in a lookup list. The rows come from selectImgs and the lookup
 * from listImgs, and PriseInfoAdapter passes one list for both.
 */
package app.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.shop.ui.GoodPriseActivity;

import java.util.List;

public class GoodPriseImageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final List imageList;
    public final int imageWidth;
    public final GoodPriseActivity activity;

    public GoodPriseImageAdapter(GoodPriseActivity activity, int selectPicLayout, List<String> selectImgs, int imageWidth, List<String> listImgs) {
        super(selectPicLayout,selectImgs);
        this.imageWidth=imageWidth;
        this.activity=activity;
        this.imageList=listImgs;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object o) {
        String item = (String) o;
        ImageView imageView=(ImageView) helper.getView(R.id.image);
        ViewGroup.LayoutParams layoutparams=imageView.getLayoutParams();
        layoutparams.width=imageWidth;
        imageView.setLayoutParams(layoutparams);
        // the images at index 0 and 2 go through the activity's static loader
        int i = imageList.indexOf(item);
        // When one list is used for both, i equals the row position unless a URL repeats, in which
        // case every copy takes the branch of its first position; the flag is true only for index
        // 0.
        if (i==0){
            GoodPriseActivity.loadImage(activity,imageView,item,true);
        }else if (i==2){
            GoodPriseActivity.loadImage(activity,imageView,item,false);
        }else
            activity.loadImage(imageView,item);
    }
}
