/*
 * Routes a clicked news row by its types value: "0" shows its rich-text doc in RichWebActivity,
 * "1" opens the goods list for that news id, and any other value is ignored.
 */
package app.platform.list;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.bean.PlatformNewsBean;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.web.RichWebActivity;

public class NewsItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final NewsActivity mActivity;

    public NewsItemClickListener(NewsActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        // Reads the item from the activity's adapter; a null item ends the click.
        PlatformNewsBean bean = mActivity.adapter.getItem(position);
        if (bean == null) return;

        if (bean.getTypes().equals("0")) {
            mActivity.startActivity(new Intent(mActivity, RichWebActivity.class).putExtra("doc", bean.getDoc()));
        } else if (bean.getTypes().equals("1")) {
            // The goods screen receives the news id under the "newID" extra key.
            mActivity.startActivity(new Intent(mActivity, AgentGoodsActivity.class).putExtra("newID", bean.getId()));
        }
    }
}
