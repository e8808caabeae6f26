/*
 * Opens AgentGoodActivity for a clicked good, passing the whole AgentGoodBean as the "good" extra.
 */
package app.platform.list;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.bean.AgentGoodBean;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodsActivity;

public class AgentGoodsItemClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener {
    public final AgentGoodsActivity activity;

    public AgentGoodsItemClickListener(AgentGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Looks the item up in the activity's goods adapter rather than the adapter argument; a
        // null item ends the click without opening anything.
        AgentGoodBean bean = activity.goodAdapter.getItem(position);
        if (bean == null) return;
        Intent intent = new Intent(activity, AgentGoodActivity.class);
        // Sent as an Intent extra, so the bean must be Serializable or Parcelable.
        intent.putExtra("good", bean);
        activity.startActivity(intent);
    }
}
