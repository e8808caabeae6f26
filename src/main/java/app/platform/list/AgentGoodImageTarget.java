/*
 * Receives a drawable loaded by AgentGoodImageAdapter and puts it into the row's image view, first
 * setting the view's height so the image keeps its proportions at the adapter's screen width.
 */
package app.platform.list;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevik.qzbt.R;

public class AgentGoodImageTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final AgentGoodImageAdapter adapter;
    public final com.chad.library.adapter.base.BaseViewHolder holder;

    public AgentGoodImageTarget(AgentGoodImageAdapter adapter, com.chad.library.adapter.base.BaseViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        Drawable drawable = (Drawable) resource;
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // The height is set before the drawable. With screenWidth 1080 and an 800×600 drawable,
        // 1080 * 600 / 800 = 810 px; multiplying before dividing keeps integer division from
        // truncating the ratio early.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Keep the drawable's aspect ratio at the adapter's fixed width
        lp.height = adapter.screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(drawable);
    }
}
