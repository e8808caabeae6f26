package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;

import java.util.List;

public class ParamTagAdapter extends d.e.a.a.a.c_2 {
    public final AddCartPopup popup;

    public ParamTagAdapter(AddCartPopup popup, int layoutResId) {
        super(layoutResId, null);
        this.popup = popup;
    }

    /**
     * With payloads only the selection tag is rebound; empty payloads do a full bind. The ""
     * payloads sent by the click listeners take the partial path.
     */
    @Override
    public void j(RecyclerView.z holder, int position, List payloads) {
        d.e.a.a.a.f_2 helper = (d.e.a.a.a.f_2) holder;
        if (payloads.isEmpty()) {
            i(helper, position);
        } else {
            DetailGoodBean.ParamBean paramBean = this.popup.paramAdapter.x(position);
            if (paramBean != null) {
                // Selection is resolved through indexOf, so duplicate equal params all match the
                // first one's index.
                helper.z(R.id.item_good_tag, this.popup.selectedParam == this.popup.paramAdapter.u.indexOf(paramBean));
            }

        }
    }

    @Override
    public void r(d.e.a.a.a.f_2 helper, Object item) {
        DetailGoodBean.ParamBean param = (DetailGoodBean.ParamBean) item;
        helper.D(R.id.title, param.getName());
        // The price gets a ¥ prefix, for example "¥12.50".
        helper.D(R.id.prise, "¥" + param.getPrice());
        helper.z(R.id.item_good_tag, this.popup.selectedParam == this.popup.paramAdapter.u.indexOf(param));
    }
}
