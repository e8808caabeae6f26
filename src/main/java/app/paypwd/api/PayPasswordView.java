/*
 * Receives pay-password outcomes: code-send failure, password set, and session expiry.
 */
package app.paypwd.api;

import mvp.BaseView;

public interface PayPasswordView extends BaseView {

    void onSendCodeFailed(String msg);

    void onPayPwdSet();

    void onSessionExpired();

}
