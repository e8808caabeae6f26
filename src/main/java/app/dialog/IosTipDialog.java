/*
 * Wraps an AlertDialog holding a tip text view, which the cancel view closes and, since the dialog
 * is cancelable, the back key closes too.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

public class IosTipDialog implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TextView tipText;

    public IosTipDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ios_tip, null);
        this.tipText = contentView.findViewById(R.id.textView);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DefaultDialog);
        // params is the same builder object, so these settings apply to the dialog created from
        // builder.
        AlertDialog.Builder params = builder;
        params.setView(contentView);
        params.setCancelable(true);
        this.dialog = builder.create();
    }


    @Override
    public void onClick(View view) {
        // Only the cancel view is registered with this listener, so any click here just dismisses.
        this.dialog.dismiss();
    }
}
