package app.platform.list;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevik.qzbt.R;

/**
 * Sizes the row's image view from the loaded drawable before showing it.
 */
public class AgentGoodImageTarget extends d.d.a.o.i.f_2 {
    public final AgentGoodImageAdapter adapter;
    public final d.e.a.a.a.f_2 holder;

    public AgentGoodImageTarget(AgentGoodImageAdapter adapter, d.e.a.a.a.f_2 holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void d(Object resource, d.d.a.o.j.b_2 transition) {
        Drawable drawable = (Drawable) resource;
        ImageView imageView = (ImageView) holder.y(R.id.image);
        // Integer arithmetic truncates: width 1080 with an 800x600 drawable gives height
        // 1080*600/800 = 810.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Keep the drawable's aspect ratio at the adapter's fixed width
        lp.height = adapter.screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(drawable);
    }
}
