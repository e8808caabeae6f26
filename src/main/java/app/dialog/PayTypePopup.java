/*
 * Bottom popup for choosing a payment method: account balance, WeChat Pay or Alipay. selectedType
 * holds the choice as a code, and selectType keeps exactly one of the three checked. Balance needs
 * a pay password and a balance strictly greater than the amount; the pay button checks the balance
 * again before dismissing and calling onPay. Showing dims the activity window, and
 * PopupDismissListener restores it on any dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.setting.password.PayPasswordActivity;
import common.util.AppUtils;

/**
 * 支付方式选择弹窗
 */
public class PayTypePopup implements View.OnClickListener {

    public CheckedTextView balanceType;//余额支付
    public CheckedTextView wechatType;//微信支付
    public CheckedTextView aliType;
    public final PayTypeListener callback;
    public final Activity activity;


    /**
     * Codes: 0 WeChat, 1 Alipay, 2 balance, -1 none. The value is never reset, so a choice carries
     * over to later shows.
     */
    public int selectedType = -1;//当前选择的支付方式

    public PopupWindow popup;
    /**
     * Set only by show, and compared with the balance in onClick.
     */
    public float amount;

    public PayTypePopup(@NonNull Activity activity, @NonNull PayTypeListener callback) {
        this.callback = callback;
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pay_type_pop, null);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.to_pay).setOnClickListener(this);
        balanceType = view.findViewById(R.id.tv_balance_type);
        balanceType.setOnClickListener(this);
        wechatType = view.findViewById(R.id.tv_wchat_type);
        wechatType.setOnClickListener(this);
        aliType = view.findViewById(R.id.tv_ali_type);
        aliType.setOnClickListener(this);
        // Full width and 374dp tall; focusable is set separately below.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(activity, 374));
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFocusable(true);
        popup.setOnDismissListener(new PopupDismissListener(this));
        // The balance string is read once at construction, so the label does not update while this
        // instance lives.
        String balance = AppUtils.getLoginBean().getBalance();
        balanceType.setText(String.format("账户余额(剩余：¥%s)", balance));
        // parseFloat throws NumberFormatException on a null or non-numeric balance. A balance of
        // zero or less swaps in a different left icon.
        if (Float.parseFloat(balance) <= 0) {//余额为零,替换左侧图标
            Drawable drawable = ContextCompat.getDrawable(activity,R.mipmap.ic_balance);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            balanceType.setCompoundDrawables(drawable,null,null,null);
        }
    }


    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Clears all three before checking one, so the old choice never stays checked next to the new
     * one.
     */
    public final void selectType(CheckedTextView paytype) {
        balanceType.setChecked(false);
        wechatType.setChecked(false);
        aliType.setChecked(false);
        paytype.setChecked(true);
        paytype.invalidate();
    }

    /**
     * The amount is stored only when the popup is not already showing, so a call made while it is
     * open keeps the old amount.
     */
    public void show(@NonNull View anchor, float amount) {
        if (popup != null && !popup.isShowing()) {
            this.amount = amount;
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_balance_type://账户余额
                LoginBean loginBean = AppUtils.getLoginBean();
                // Without a pay password, the user is sent to set one; the selection stays
                // unchanged and the popup stays open.
                if (TextUtils.isEmpty(loginBean.getPaypwd())) {
                    AppUtils.showToast("请先设置支付密码！");
                    activity.startActivity(new Intent(activity, PayPasswordActivity.class));
                    return;
                }
                // Strictly greater: with a balance of 100 and an amount of 100, balance payment is
                // refused.
                if (Float.valueOf(loginBean.getBalance()) > amount) {
                    if (selectedType != 2) {
                        selectedType = 2;
                        selectType(balanceType);
                    }
                } else {
                    AppUtils.showToast("账户余额不足！");
                }
                break;
            case R.id.tv_wchat_type://微信支付
                if (selectedType != 0) {
                    selectedType = 0;
                    selectType(wechatType);
                }
                break;
            case R.id.tv_ali_type://支付宝
                if (selectedType != 1) {
                    selectedType = 1;
                    selectType(aliType);
                }
                break;
            case R.id.to_pay://去支付
                if (selectedType == -1) {
                    AppUtils.showToast("请选择支付方式");
                    return;
                }
                // Needed because selectedType survives between shows. For example, balance 50 is
                // chosen for amount 30; after reopening with amount 80 it is still selected, and
                // this check refuses it.
                if (selectedType == 2 && !(Float.valueOf(AppUtils.getLoginBean().getBalance()) > amount)) {
                    AppUtils.showToast("账户余额不足！");
                    return;
                }
                // Dismissing first triggers PopupDismissListener, which undims the window before
                // the caller acts on the choice.
                popup.dismiss();
                callback.onPay(selectedType);
                break;
            case R.id.close://关闭
                popup.dismiss();
                // Close reports cancel; outside taps also dismiss but call neither callback
                // method.
                callback.cancel();
                break;
        }
    }

    public interface PayTypeListener {
        /**
         * Receives the selectedType code: 0, 1 or 2.
         */
        void onPay(int selectedType);

        void cancel();
    }


}
