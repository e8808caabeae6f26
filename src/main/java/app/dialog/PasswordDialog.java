/*
 * Shows a non-cancelable dialog for entering a payment password, with a row of dot images that
 * PasswordTextWatcher fills as characters are typed. The pay button hands the typed text to
 * payListener. The back button closes the dialog; if the current activity is not the buyer order
 * screen and no order id is set, it also opens that screen and finishes activities. Every click
 * ends by clearing the field.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;

import app.misc.ActivityStack;
import pay.PayErrorListener;

public class PasswordDialog implements View.OnClickListener {
    /**
     * 隐藏键盘
     */
    public InputMethodManager inputMethodManager;
    public AlertDialog dialog;
    public final Activity activity;
    public EditText pwdInput;
    /**
     * When empty, the back button sends the user to the order list.
     */
    public String orderId;
    /**
     * Receives the entered password through onError when pay is tapped.
     */
    public PayErrorListener payListener;

    public PasswordDialog(Activity activity) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.input_pwd_dialog, null);
        contentView.findViewById(R.id.to_back).setOnClickListener(this);
        contentView.findViewById(R.id.to_pay).setOnClickListener(this);
        this.pwdInput = contentView.findViewById(R.id.pwd);
        this.pwdInput.setOnLongClickListener(new ConsumeLongClickListener(this));
        LinearLayout pwdLayout = contentView.findViewById(R.id.line_pwd);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.inputDialog);
        AlertDialog.Builder params = builder;
        // Not cancelable, so the back key does not close it and one of the two buttons must be
        // used.
        params.setCancelable(false);
        params.setView(contentView);
        this.dialog = builder.create();

        // This string is the input method service name, the same value as
        // Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        this.pwdInput.addTextChangedListener(new PasswordTextWatcher(this, pwdLayout));

    }

    public void show() {
        this.dialog.show();
        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
        this.inputMethodManager.hideSoftInputFromWindow(this.pwdInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        // Any button hides the keyboard unless the activity's softInputMode is SOFT_INPUT_STATE_HIDDEN.
        if (this.activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.activity.getCurrentFocus() != null) {
                this.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        switch (view.getId()) {
            case R.id.to_back:
                this.dialog.dismiss();
                //已经在订单管理页面,不处理
                if (this.activity instanceof BuyerOrdermangerActivity)
                    break;
                // With an order id set, the back button only closes the dialog.
                if (TextUtils.isEmpty(this.orderId)) {
                    this.activity.startActivity(new Intent(this.activity, BuyerOrdermangerActivity.class).putExtra("type", 1));
                    this.activity.finish();
                    ActivityStack.getInstance().finishAll();
                }
                break;
            case R.id.to_pay:
                this.dialog.dismiss();
                if (this.payListener != null) {
                    String passWord = this.pwdInput.getText().toString();
                    // The password is delivered through the listener's onError method.
                    this.payListener.onError(passWord);
                }
        }

        // Runs after either button, so the dialog starts empty next time, and the watcher clears
        // every dot.
        this.pwdInput.setText("");
    }
}
