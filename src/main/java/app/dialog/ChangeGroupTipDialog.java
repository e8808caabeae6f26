/*
 * Shows a short tip in a cancelable dialog and closes it after two seconds. While the dialog is
 * visible, showTip ignores further calls, so a new tip neither replaces the text nor starts
 * another timer.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Change group tip dialog
 */

public class ChangeGroupTipDialog {
    public final AlertDialog dialog;
    public final TextView tipText;

    public ChangeGroupTipDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_change_group_tip, null);
        tipText = contentView.findViewById(R.id.text_tip);
        dialog = new AlertDialog.Builder(context, R.style.DefaultDialog)
                .setView(contentView).setCancelable(true).create();
    }

    public void showTip(String tip) {
        if (!dialog.isShowing()) {
            tipText.setText(tip);
            dialog.show();
            // Timer values arrive off the main thread, so observeOn moves the dismiss there. The
            // subscription is never kept or cancelled, so each timer dismisses whatever is showing
            // two seconds after its own tip started.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    dialog.dismiss();
                }
            });
        }
    }
}
