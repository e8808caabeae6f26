package app.withdraw.contract;

import mvp.BaseView;

// 提现的 View
public interface WithdrawView extends BaseView {

    // 提现授权成功的回调
    void onAuthorized(String openId);

    // 提现成功
    void onWithdrawSuccess();

    // 显示错误提示
    void showError(String errorMessage);
}
