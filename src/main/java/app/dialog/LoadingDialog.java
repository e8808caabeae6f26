/*
 * Wraps a loading dialog that cannot be cancelled. Its show and hide do nothing when the dialog is
 * already in the requested state, so repeated calls are harmless.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

/**
 * 正在加载中
 */
public class LoadingDialog {

    public AlertDialog dialog;
    public TextView titleView;


    public LoadingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LoadingDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        titleView = v.findViewById(R.id.title);
        TextView progressView = v.findViewById(R.id.progress);
        String title = "";
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Back and outside taps are ignored, so only hide() closes it.
        builder.setCancelable(false);
        builder.setView(v);
        dialog = builder.create();
    }

    /**
     * Checking isShowing makes a hide without a show, or a double hide, a no-op.
     */
    public void hide() {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

}
