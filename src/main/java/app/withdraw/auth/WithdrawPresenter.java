/*
 * Presenter for the withdraw flow. createModel returns a WithdrawModel, which PayPasswordListener
 * casts to WithdrawApi to build requests.
 */
package app.withdraw.auth;

import app.withdraw.contract.WithdrawView;
import app.withdraw.model.WithdrawModel;
import mvp.BaseModel;
import mvp.BasePresenter;
import pay.PayHandler;

// 提现的 MVP 的 Presenter 实现类
public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    // 用于授权时的回调句柄
    public PayHandler authHandler;

    @Override
    public BaseModel createModel() {
        return new WithdrawModel();
    }

    @Override
    public void detachView() {
        // Clearing authHandler before the super call makes AuthTaskRunnable drop any later auth
        // result, because it only sends when authHandler is non-null.
        if (authHandler != null) {
            authHandler.callback = null;
            authHandler = null;
        }
        super.detachView();
    }


}
