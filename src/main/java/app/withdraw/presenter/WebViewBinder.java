/*
 * Implements the cash-out dialog's listener type while only holding the WebActivity passed to its
 * constructor.
 */
package app.withdraw.presenter;

import com.quanevik.qzbt.mvp.web.WebActivity;

import app.dialog.CashOutDialog;

// 持有 WebActivity 的提现对话框监听器
public final class WebViewBinder implements CashOutDialog.CashOutListener {

    public final WebActivity activity;

    public WebViewBinder(WebActivity activity) {
        this.activity = activity;
    }
}
