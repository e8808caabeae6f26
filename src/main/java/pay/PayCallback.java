package pay;

/**
 * 支付宝支付 / 授权结果的回调，由 PayHandler 在主线程调用；按需覆盖其中一个
 */
public abstract class PayCallback {

    // 支付结果（PayTask.payV2）
    public void onPayResult(boolean success) {
    }

    // 授权结果（AuthTask.authV2），成功时带回支付宝用户标识
    public void onAuthResult(boolean success, String openId) {
    }
}
