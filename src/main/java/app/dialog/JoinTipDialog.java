/*
 * Shows either a success or a failure message in a cancelable dialog, then closes it after two
 * seconds with an RxJava timer. Any dismissal, by the timer or by the user, disposes the stored
 * timer.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class JoinTipDialog {

    public final AlertDialog dialog;
    public final TextView failText, successText;
    /**
     * Holds only the most recent timer; it is reassigned on each showResult.
     */
    private Disposable dismissTimer;


    public JoinTipDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_join_tip, null);
        failText = v.findViewById(R.id.text_fail);
        successText = v.findViewById(R.id.text_success);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DefaultDialog);
        builder.setView(v);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Disposing stops a pending timer once the user has already closed the dialog.
                if (dismissTimer != null)
                    dismissTimer.dispose();
            }
        });
    }

    public void showResult(boolean success, String text) {
        // A second result that arrives during the two-second window is dropped, not queued.
        if (dialog.isShowing())
            return;

        if (success) {
            failText.setVisibility(View.INVISIBLE);
            successText.setVisibility(View.VISIBLE);
            successText.setText(text);
        } else {
            failText.setVisibility(View.VISIBLE);
            successText.setVisibility(View.INVISIBLE);
            failText.setText(text);
        }
        dialog.show();

        // Observable.timer emits once after the delay on a background scheduler; observeOn moves
        // the dismiss onto the main thread, where dialog calls must run.
        dismissTimer = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dialog.dismiss();
                    }
                });
    }


}
