package app.platform.list;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.AgentGoodBean;
import com.quanevik.qzbt.databinding.ActivityAgentGoodsBinding;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodsActivity;
import app.misc.AuthCallback;

/**
 * Fills the goods list for AgentGoodsActivity and disables the agent request button whenever the
 * request fails.
 */
public class AgentGoodsCallback extends AuthCallback<BaseListResopone<AgentGoodBean>> {
    public final AgentGoodsActivity activity;

    public AgentGoodsCallback(AgentGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c(d.k.a.g.a_2<BaseListResopone<AgentGoodBean>> response) {
        super.c(response);

        // Called on both paths, before any other handling.
        activity.loader.a();

        ActivityAgentGoodsBinding binding = (ActivityAgentGoodsBinding) activity.binding;
        binding.btnRequestAgent.setClickable(false);
    }

    @Override
    public void d(d.k.a.g.a_2<BaseListResopone<AgentGoodBean>> response) {
        super.d(response);

        activity.loader.a();

        // Only a success code fills the list; otherwise the server message is shown and the button
        // is disabled, as in c.
        if (isSuccessCode(response.a.getError())) {
            activity.goodAdapter.M(response.a.getData());
        } else {
            d.m.a.a.h.a_2.l1(response.a.getMsg());
            ActivityAgentGoodsBinding binding = (ActivityAgentGoodsBinding) activity.binding;
            binding.btnRequestAgent.setClickable(false);
        }
    }
}
