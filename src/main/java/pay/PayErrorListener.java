/*
 * It has a single method, so callers can pass a lambda.
 */
package pay;

/**
 * 支付密码输入框的监听：用户点支付时把输入的密码交给 onError
 */
public interface PayErrorListener {

    void onError(String pwd);
}
