/*
 * A reusable confirmation dialog. The constructor inflates the layout once and builds the dialog.
 * show fills in the text and opens the dialog if it is not already showing. Both buttons share one
 * click handler, which always dismisses and then confirms only for the confirm button.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

/**
 * 删除确认对话框：取消只关闭，确定关闭后回调 onConfirm
 */
public class DeleteConfirmDialog implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TextView titleText;
    public final TextView contentText;
    public final ConfirmListener listener;

    public DeleteConfirmDialog(Activity activity, ConfirmListener listener) {
        this.listener = listener;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_delete_confirm, null);
        this.titleText = contentView.findViewById(R.id.title);
        this.contentText = contentView.findViewById(R.id.content);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        contentView.findViewById(R.id.confirm).setOnClickListener(this);
        // Cancelable, so the back key closes the dialog without calling the listener.
        this.dialog = new AlertDialog.Builder(activity, R.style.DefaultDialog)
                .setView(contentView).setCancelable(true).create();
    }

    public void show(String content, String title) {
        contentText.setText(content);
        titleText.setText(title);
        // Calling show while the dialog is already open just replaces the text.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so onConfirm sees it already closed.
        dialog.dismiss();
        // Cancel only dismisses. With a null listener, confirm does the same.
        if (v.getId() == R.id.confirm && listener != null) {
            listener.onConfirm();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
