/*
 * Handles the response of the agent goods list request. Either outcome hides the activity's
 * loader. A success code fills the goods adapter, while a failed request or an error code leaves
 * the list as it was and makes the request-agent button unclickable.
 */
package app.platform.list;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.AgentGoodBean;
import com.quanevik.qzbt.databinding.ActivityAgentGoodsBinding;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodsActivity;
import app.misc.AuthCallback;

public class AgentGoodsCallback extends AuthCallback<BaseListResopone<AgentGoodBean>> {
    public final AgentGoodsActivity activity;

    public AgentGoodsCallback(AgentGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseListResopone<AgentGoodBean>> response) {
        super.onError(response);

        activity.loader.hide();

        ActivityAgentGoodsBinding binding = (ActivityAgentGoodsBinding) activity.binding;
        // Disables the request-agent button when the goods list could not be loaded.
        binding.btnRequestAgent.setClickable(false);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseListResopone<AgentGoodBean>> response) {
        super.onSuccess(response);

        activity.loader.hide();

        if (isSuccessCode(response.body().getError())) {
            // setNewData replaces the whole list rather than appending to it.
            activity.goodAdapter.setNewData(response.body().getData());
        } else {
            // The server's message is shown before the button is disabled.
            common.util.AppUtils.showToast(response.body().getMsg());
            ActivityAgentGoodsBinding binding = (ActivityAgentGoodsBinding) activity.binding;
            binding.btnRequestAgent.setClickable(false);
        }
    }
}
