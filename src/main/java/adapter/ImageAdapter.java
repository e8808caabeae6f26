/*
 * Shows each string of the list as an image loaded through Glide into the row's image view, with a
 * default drawable shown when loading fails.
 */
package adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;

import com.quanevik.qzbt.utils.GlideRequest;
import common.util.AppUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.item_img1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView img = (ImageView) helper.getView(R.id.image);
        // The raw builder is cast to GlideRequest to reach error(), so glideWith must return that
        // generated request type or the cast throws.
        RequestBuilder builder = AppUtils.glideWith(img).asDrawable();
        builder.load(item);
        ((GlideRequest) builder)
            .error(R.drawable.default_img)
            .into(img);
    }
}
