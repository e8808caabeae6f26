/*
 * Copies an edit field's text into one spec item's price as the user types.
 */
package app.shop.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanevik.qzbt.bean.DetailGoodBean;

/**
 * 代理商品改价：输入框内容变化时写回对应规格的价格
 */
public class PriceTextWatcher implements TextWatcher {

    public final ChangeAgentGoodAdapter adapter;
    public final DetailGoodBean.ParamBean item;

    public PriceTextWatcher(ChangeAgentGoodAdapter adapter, DetailGoodBean.ParamBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit and stores the trimmed text unchanged, so clearing the field
        // stores an empty string and non-numeric text is kept as typed.
        item.setPrice(s.toString().trim());
    }
}
