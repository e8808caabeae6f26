/*
 * Builds the withdrawal dialog from the cash_out_pop layout and handles every click in one onClick
 * switch. The user picks a payout channel, can fill the amount with maxAmount, then taps the pay
 * button. The listener is cast to WebViewBinder to reach its WebActivity, which holds the second
 * loading dialog and the withdraw presenter. If the logged-in user already has an open id for the
 * chosen channel, that loading dialog is shown with the id. Otherwise authorization starts first:
 * WeChat through ShareSDK, or Alipay through a query string signed here and run on a worker
 * thread.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.web.WebActivity;

import app.misc.Base64Util;
import app.withdraw.presenter.WebViewBinder;
import app.withdraw.auth.AuthCallbackImpl;
import app.withdraw.auth.AuthPlatformListener;
import app.withdraw.auth.AuthTaskRunnable;
import app.withdraw.auth.WithdrawPresenter;
import common.util.AppUtils;
import pay.PayHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Cash out dialog
 */

public class CashOutDialog implements View.OnClickListener {


    public final Context context;
    public AlertDialog dialog;
    /**
     * Mode passed in by the caller; 3 leaves the tip text empty, and any other value shows the
     * 0.6% service-fee notice.
     */
    public int payType = 3;
    public int selectedPayType = -1;//-1 未选择，1 微信，2 支付宝

    public TextView moneyText;
    /**
     * Text that the all-out button copies into the amount field; callers set it after
     * construction.
     */
    public String maxAmount;
    public EditText moneyInput;
    public CheckedTextView wechatCheck, aliCheck;
    /**
     * When non-null it must be a WebViewBinder, because the pay branch casts it to reach the
     * activity; when null the pay button only closes the dialog.
     */
    public CashOutListener listener;


    public CashOutDialog(Context context, int payType) {
        this.context = context;
        this.payType = payType;
        View view = LayoutInflater.from(context).inflate(R.layout.cash_out_pop, null);
        view.findViewById(R.id.close).setOnClickListener(this);
        final View toCashOut = view.findViewById(R.id.to_pay);

        moneyText = view.findViewById(R.id.tv_money);
        moneyInput = view.findViewById(R.id.et_out_money);
        view.findViewById(R.id.all_out).setOnClickListener(this);

        final TextView cashOutTip = view.findViewById(R.id.cash_out_tip);

        toCashOut.setOnClickListener(this);

        wechatCheck = view.findViewById(R.id.tv_wchat_type);
        aliCheck = view.findViewById(R.id.tv_ali_type);

        wechatCheck.setOnClickListener(this);
        aliCheck.setOnClickListener(this);

        if (payType == 3) {
            cashOutTip.setText("");
        } else {
            cashOutTip.setText("* 提现时微信/支付宝会收取0.6%服务费");
        }

        // Cancelable, so back or an outside tap closes it without going through the close button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.inputDialog);
        builder.setCancelable(true);
        builder.setView(view);
        dialog = builder.create();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ali_type:
            case R.id.tv_wchat_type:
                // Only WeChat can be selected here: tapping Alipay shows a toast and leaves
                // selectedPayType as it was.
                if (v.getId() == R.id.tv_ali_type) {
                    AppUtils.showToast("");
                } else {
                    // The other option is cleared first so the two check views behave as a radio
                    // pair.
                    aliCheck.setChecked(false);
                    wechatCheck.setChecked(true);
                    wechatCheck.invalidate();
                    selectedPayType = 1;
                }
                break;
            case R.id.all_out:
                moneyInput.setText(maxAmount);
                // Puts the cursor after the inserted amount.
                moneyInput.setSelection(moneyInput.getText().length());
                break;
            case R.id.to_pay:
                // Submission is blocked until a channel is chosen, and the dialog stays open.
                if (selectedPayType == -1) {
                    AppUtils.showToast("");
                    return;
                }
                // Dismissed before the listener and login checks, so the dialog closes even when
                // nothing else happens.
                dialog.dismiss();
                if (listener != null) {
                    int type = selectedPayType;
                    moneyInput.getText().toString();
                    WebActivity activity = ((WebViewBinder) listener).activity;
                    LoginBean loginBean = AppUtils.getLoginBean();
                    if (loginBean == null) {
                        break;
                    }
                    // Stored on the activity before either branch runs, including the
                    // authorization paths.
                    activity.currentType = type;
                    if (type == 1) {
                        if (TextUtils.isEmpty(loginBean.getWeixinopenid())) {
                            //未绑定微信，先走微信授权
                            activity.showLoading2();
                            // Set on the activity only on the WeChat authorization path.
                            activity.needReload = true;
                            WithdrawPresenter presenter = activity.presenter;
                            Platform platform = ShareSDK.getPlatform("Wechat");
                            // Dropping the cached WeChat account makes showUser ask for
                            // authorization again.
                            platform.removeAccount(true);
                            platform.SSOSetting(false);
                            platform.setPlatformActionListener(new AuthPlatformListener(presenter));
                            // A missing WeChat client only triggers a message through the
                            // presenter's view; showUser is still called afterwards.
                            if (!platform.isClientValid()) {
                                presenter.viewRef.get().showMessage("");
                            }
                            // The result reaches AuthPlatformListener, which holds the presenter.
                            platform.showUser(null);
                            break;
                        }
                        // When the channel is already bound, its open id goes to the activity's
                        // loading dialog as orderId and the dialog is shown.
                        activity.loadingDialog2.orderId = loginBean.getWeixinopenid();
                        activity.loadingDialog2.show();
                    } else if (type == 2) {
                        if (TextUtils.isEmpty(loginBean.getZhifubaoopenid())) {
                            //未绑定支付宝，先走支付宝授权
                            activity.showLoading2();
                            WithdrawPresenter presenter = activity.presenter;
                            // A random UUID as target_id makes each authorization request
                            // distinct.
                            String targetId = UUID.randomUUID().toString();
                            HashMap<String, String> authParams = new HashMap<>();
                            authParams.put("app_id", "");
                            authParams.put("pid", "");
                            authParams.put("apiname", "com.alipay.account.auth");
                            authParams.put("methodname", "alipay.open.auth.sdk.code.get");
                            authParams.put("app_name", "");
                            authParams.put("", "openservice");
                            authParams.put("product_id", "APP_FAST_LOGIN");
                            authParams.put("scope", "");
                            authParams.put("target_id", targetId);
                            authParams.put("auth_type", "AUTHACCOUNT");
                            authParams.put("sign_type", "RSA2");

                            //拼接编码后的授权参数
                            List<String> keys = new ArrayList<>(authParams.keySet());
                            StringBuilder query = new StringBuilder();
                            // authParams holds 11 distinct keys here, so the loop bound and the
                            // later get of the last key stay in range.
                            for (int i = 0; i < keys.size() - 1; i++) {
                                String key = keys.get(i);
                                query.append(AppUtils.buildKeyValue(key, authParams.get(key), true));
                                query.append("&");
                            }
                            String lastKey = keys.get(keys.size() - 1);
                            String authQuery = query.append(AppUtils.buildKeyValue(lastKey, authParams.get(lastKey), true)).toString();

                            //按键排序、未编码的参数作为签名内容
                            List<String> sortedKeys = new ArrayList<>(authParams.keySet());
                            Collections.sort(sortedKeys);
                            StringBuilder signContent = new StringBuilder();
                            for (int i = 0; i < sortedKeys.size() - 1; i++) {
                                String key = sortedKeys.get(i);
                                signContent.append(AppUtils.buildKeyValue(key, authParams.get(key), false));
                                signContent.append("&");
                            }
                            String lastSortedKey = sortedKeys.get(sortedKeys.size() - 1);
                            String content = signContent.append(AppUtils.buildKeyValue(lastSortedKey, authParams.get(lastSortedKey), false))
                                    .toString();

                            // sign stays null if decoding the key or signing throws; the exception
                            // is only printed.
                            String sign = null;
                            try {
                                // The Base64-decoded bytes are read as a PKCS8 key and turned into
                                // an RSA private key that signs the UTF-8 bytes of content.
                                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Util.decode(""));
                                PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
                                Signature signer = Signature.getInstance("");
                                signer.initSign(privateKey);
                                signer.update(content.getBytes("UTF-8"));
                                sign = Base64Util.encode(signer.sign());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String encodedSign;
                            try {
                                // The Base64 signature can contain '+', '/' and '=', so it is
                                // percent-encoded before going into the query.
                                encodedSign = URLEncoder.encode(sign, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                encodedSign = "";
                            }
                            // Final authorization string: the encoded query with sign appended as
                            // the last parameter.
                            String authInfo = authQuery + "&" + "sign=" + encodedSign;
                            // The presenter's PayHandler is created once with an AuthCallbackImpl,
                            // and later requests reuse it.
                            if (presenter.authHandler == null) {
                                presenter.authHandler = new PayHandler();
                                presenter.authHandler.callback = new AuthCallbackImpl(presenter);
                            }
                            // The authorization task runs on a new thread, with the presenter and
                            // authInfo passed to AuthTaskRunnable.
                            new Thread(new AuthTaskRunnable(presenter, authInfo)).start();
                            break;
                        }
                        activity.loadingDialog2.orderId = loginBean.getZhifubaoopenid();
                        activity.loadingDialog2.show();
                    }
                }

                break;
            case R.id.close:
                dialog.dismiss();
                break;

        }
    }

    /**
     * Declares no methods; the pay branch relies only on the concrete WebViewBinder behind it.
     */
    public interface CashOutListener {
    }
}
