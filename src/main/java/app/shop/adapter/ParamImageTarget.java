/*
 * A Glide target that, when an image finishes loading, sizes the row's ImageView to the adapter's
 * target width and keeps the image's aspect ratio, then shows the drawable.
 */
package app.shop.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;

public class ParamImageTarget extends SimpleTarget<Drawable> {
    private final BaseViewHolder holder;
    private final GoodDetailImageAdapter adapter;

    public ParamImageTarget(GoodDetailImageAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable bitmapDrawable, Transition<? super Drawable> transition) {
        // The view is looked up through the holder captured when the row was bound.
        ImageView imageView = holder.getView(R.id.image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        Drawable drawable = bitmapDrawable;
        int width = adapter.targetWidth;
        // Multiplying before dividing keeps integer precision. For example, an 800x600 image with
        // target width 400 gives a height of 600*400/800 = 300.
        layoutParams.height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(drawable);
    }
}
