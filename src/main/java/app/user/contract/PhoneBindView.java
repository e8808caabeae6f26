/*
 * View callbacks for phone binding: code sent, code sending failed, phone changed.
 */
package app.user.contract;

import mvp.BaseView;

public interface PhoneBindView extends BaseView {
    void onSendCodeSuccess();
    void onPhoneChanged();
    void onSendCodeFailed(String message);
}
