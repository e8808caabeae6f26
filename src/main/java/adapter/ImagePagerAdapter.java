/*
 * Pages a list of image resource ids in a ViewPager. instantiateItem inflates item_img, loads the
 * resource into its ImageView through AppUtils, adds the view to the container and returns that
 * view as the page key. isViewFromObject compares by identity, and destroyItem removes the same
 * view.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quanevik.qzbt.R;
import common.util.AppUtils;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public final List<Integer> imageResIds;


    public ImagePagerAdapter(List<Integer> imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached so that addView below attaches it exactly once.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_img, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        AppUtils.with(container)
                .asDrawable()
                .load(imageResIds.get(position))
                .into(imageView);

        container.addView(view);
        return view;
    }
}
