package app.shop.adapter;

import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.mvp.shop.ui.ChangeAgentGoodActivity;

public class ChangeAgentGoodAdapter extends BaseQuickAdapter<DetailGoodBean.ParamBean, BaseViewHolder> {
    public ChangeAgentGoodAdapter(ChangeAgentGoodActivity activity, int layoutId) {
        super(layoutId, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, DetailGoodBean.ParamBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_balance, "库存" + item.getSums());
        helper.setText(R.id.tv_agent_price, item.getAgentprice());

        EditText editText = helper.getView(R.id.et_price);

        // A recycled view still holds the previous row's watcher in its tag; removing it keeps
        // this bind from writing into the old item.
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());

        // The text is set before the new watcher is attached, so binding does not fire it.
        editText.setText(item.getPrice());

        TextWatcher textWatcher = new PriceTextWatcher(this, item);
        editText.addTextChangedListener(textWatcher);

        // The tag keeps the watcher so the next bind can remove it.
        editText.setTag(textWatcher);
    }
}
