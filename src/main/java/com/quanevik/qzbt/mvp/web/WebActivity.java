/*
 * Shows one of several hosted H5 pages in an AgentWeb view, picked by the integer extra "type".
 * For the income and balance pages it also drives a withdrawal: the cash-out button opens a
 * CashOutDialog, WithdrawPresenter answers through the WithdrawView callbacks, and an authorized
 * order id is handed to a password dialog. The web view's lifecycle follows the activity's pause,
 * resume and destroy, and the back key steps through web history before closing.
 */
package com.quanevik.qzbt.mvp.web;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import common.util.AppUtils;
import com.just.agentweb.AgentWeb;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityWebBinding;
import di.ActivityComponent;
import di.AppComponent;
import app.withdraw.contract.WithdrawView;
import app.withdraw.auth.WithdrawPresenter;
import app.withdraw.presenter.PayPasswordListener;
import app.withdraw.presenter.WebViewBinder;
import com.hyphenate.easeui.utils.ScreenUtils;
import app.dialog.CashOutDialog;
import app.dialog.PasswordDialog;

import java.util.Objects;

public class WebActivity extends BaseMvpActivity<ActivityWebBinding> implements WithdrawView {
    public WithdrawPresenter presenter;
    public AgentWeb agentWeb;
    public int pageType;
    public int currentType = -1;
    /**
     * Cleared on error, on authorization and on resume; when it is set at resume, the loading
     * indicator is also hidden.
     */
    public boolean needReload;
    public CashOutDialog cashOutDialog;
    public PasswordDialog loadingDialog2;

    @Override
    public void initData() {

    }

    @Override
    public void showError(String msg) {
        needReload = false;
        hideLoading();
        showMessage(msg);
    }

    @Override
    public void onWithdrawSuccess() {
        // onBackPressed first steps back in web history, so after a success the activity closes
        // only when the page has no history left.
        hideLoading();
        showMessage("提现成功");
        onBackPressed();
    }

    @Override
    public void initView() {
        // presenter is created in initComponent, so this relies on initComponent having run first.
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        ScreenUtils.setStatusBarDarkFont(this, false);
        ScreenUtils.setTranslucentStatus(this);
        // An absent extra gives 0, which matches no case; url stays null and no web view is built.
        pageType = getIntent().getIntExtra("type", 0);
        String url = null;
        switch (pageType) {
            // Types 1 and 3 build the withdrawal dialogs, passing 3 and 4 as the dialog type, and
            // append the current user's token to the page URL; types 4 to 7 load public pages
            // without a token.
            case 1:
                initDialogs(3);
                url = "https://www.app-host.example/h5/#/pages/income/income?token=" + AppUtils.getUser().getToken();
                break;
            case 2:
                binding.title.setVisibility(View.GONE);
                binding.tvCashOut.setVisibility(View.GONE);
                url = "https://www.app-host.example/h5/#/pages/bill/bill?token=" + AppUtils.getUser().getToken();
                break;
            case 3:
                binding.title.setText("我的余额");
                initDialogs(4);
                url = "https://www.app-host.example/h5/#/pages/balance/balance?token=" + AppUtils.getUser().getToken();
                break;
            case 4:
                binding.tvCashOut.setVisibility(View.GONE);
                binding.title.setText("隐私政策");
                url = "https://www.app-host.example/h5/#/pages/privacy/privacy";
                break;
            // Types 5 and 6 load the same page and differ only in their title.
            case 5:
                binding.tvCashOut.setVisibility(View.GONE);
                binding.title.setText("用户使用协议");
                url = "https://www.app-host.example/h5/#/pages/useagree/useagree";
                break;
            case 6:
                binding.tvCashOut.setVisibility(View.GONE);
                binding.title.setText("服务条款");
                url = "https://www.app-host.example/h5/#/pages/useagree/useagree";
                break;
            case 7:
                binding.tvCashOut.setVisibility(View.GONE);
                binding.title.setText("企业信息");
                url = "https://www.app-host.example/h5/#/pages/info/info";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            ViewGroup parent = (ViewGroup) findViewById(R.id.content);
            // -1 is MATCH_PARENT, so the web view fills the content container in both directions.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(parent, params)//传入AgentWeb的父控件。
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
        binding.back.setOnClickListener(this);
        binding.tvCashOut.setOnClickListener(this);
    }

    /**
     * Creates both dialogs and wires their listeners to this activity. type goes to CashOutDialog,
     * and onClick later compares the dialog's payType with 3 to choose earnings or balance as the
     * limit.
     */
    public final void initDialogs(int type) {
        loadingDialog2 = new PasswordDialog(this);
        loadingDialog2.payListener = new PayPasswordListener(this);
        cashOutDialog = new CashOutDialog(this, type);
        cashOutDialog.listener = new WebViewBinder(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        // The ActivityComponent is built from the app component, and requireNonNull throws on a
        // null one. The presenter is then created directly rather than taken from the component.
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new WithdrawPresenter();
    }

    @Override
    public void onAuthorized(String orderId) {
        needReload = false;
        hideLoading();
        // Stores the authorized order id on the password dialog before showing it.
        loadingDialog2.orderId = orderId;
        loadingDialog2.show();
    }

    @Override
    public void onBackPressed() {
        AgentWeb agentWeb = this.agentWeb;
        // 网页能处理返回时不关闭页面
        // The interceptor gets first say; if it is absent or returns false, the WebView steps back
        // through its history; only when there is no history does the activity close.
        boolean handled = agentWeb.back();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.tv_cash_out) {
            // payType 3 caps the withdrawal at the user's earnings (bounty); any other value uses
            // the balance. The prompt text shows whichever amount was chosen.
            if (cashOutDialog.payType == 3) {
                cashOutDialog.maxAmount = AppUtils.getUser().getBounty();
                cashOutDialog.moneyText.setText("当前收益" + cashOutDialog.maxAmount + "，");
            } else {
                cashOutDialog.maxAmount = AppUtils.getUser().getBalance();
                cashOutDialog.moneyText.setText("当前零钱余额" + cashOutDialog.maxAmount + "，");
            }
            cashOutDialog.dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        // Each lifecycle event is forwarded to AgentWeb, so the web view pauses, resumes and is
        // destroyed along with the activity.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        if (needReload) {
            hideLoading();
            needReload = false;
        }
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

}
