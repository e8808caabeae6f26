/*
 * Receives the entered pay password through onError and sends a withdraw request built from the
 * WebActivity's current state. It shows a loading indicator and hides the keyboard first. It then
 * takes the open id from loadingDialog2.orderId and the amount from the cash-out dialog's input.
 * currentType picks which callback handles the response.
 */
package app.withdraw.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.mvp.web.WebActivity;

import app.withdraw.auth.WithdrawCallback;
import app.withdraw.auth.WithdrawPresenter;
import app.withdraw.auth.WithdrawRetryCallback;
import app.withdraw.contract.WithdrawApi;
import pay.PayErrorListener;

// 支付密码输入监听器
public final class PayPasswordListener implements PayErrorListener {

    public final WebActivity activity;

    public PayPasswordListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String payPassword) {
        final WebActivity activity = this.activity;
        activity.showLoading2();
        // 隐藏软件盘
        activity.hideSoftKeyboard();

        int type = activity.currentType;
        // A currentType other than 1 or 2 sends no request.
        if (type == 1) {
            String openId = activity.loadingDialog2.orderId;
            WithdrawPresenter presenter = activity.presenter;
            String money = activity.cashOutDialog.moneyInput.getText()
                    .toString();
            // A pageType of 1 sends money type 1; any other pageType, such as 2, sends 0.
            int moneyType = activity.pageType == 1 ? 1 : 0;
            Request request = ((WithdrawApi) presenter.model).requestWithdraw(openId, money,
                    moneyType, payPassword);
            // 记录发起请求的 presenter
            request.tag(presenter);
            // 发送请求，结果交给回调处理
            request.execute(new WithdrawCallback(presenter));
        } else if (type == 2) {
            // Builds the same request as type 1; only the response callback differs.
            String openId = activity.loadingDialog2.orderId;
            WithdrawPresenter presenter = activity.presenter;
            String money = activity.cashOutDialog.moneyInput.getText()
                    .toString();
            int moneyType = activity.pageType == 1 ? 1 : 0;
            Request request = ((WithdrawApi) presenter.model).requestWithdraw(openId, money,
                    moneyType, payPassword);
            request.tag(presenter);
            request.execute(new WithdrawRetryCallback(presenter));
        }
    }
}
