/*
 * Cancelable dialog that lists ShopBean items in a RecyclerView through a ShopAdapter, which gets
 * this dialog as its owner. setShops replaces the list, and for an empty list it first installs a
 * centered placeholder as the adapter's empty view. show opens the dialog only when it is not
 * already visible.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ShopBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopSelectDialog {
    public final AlertDialog dialog;
    public final RecyclerView recyclerView;
    public final int itemSpacing;
    public BaseQuickAdapter<ShopBean, BaseViewHolder> adapter;

    public ShopSelectDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_shop, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_recyclerView);

        dialog = new AlertDialog.Builder(context, R.style.DefaultDialog).setView(view).setCancelable(true).create();

        // Set before ShopAdapter is created with this instance, so it already holds its pixel
        // value when the adapter is built.
        itemSpacing = (int) AutoSizeUtils.dp2px(context, 20);
        adapter = new ShopAdapter(this, R.layout.layout_shop_item);
        recyclerView.setAdapter(adapter);
    }

    public void setShops(List<ShopBean> shops) {
        // shops must be non-null. An empty list gets the placeholder, and nothing here removes it
        // on later calls.
        if (shops.isEmpty()) {
            TextView textView = new TextView(dialog.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText("");
            adapter.setEmptyView(textView);
        }
        // Replaces the whole data set rather than appending to it.
        adapter.setNewData(shops);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
