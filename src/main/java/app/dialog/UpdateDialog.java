/*
 * Non-cancelable update prompt that shows a version name and release notes. show fills both texts,
 * shows the close icon only when cancelFlag is "0", and sizes the window after showing. The update
 * and cancel views are public fields, so callers attach their own click handling. Calls made while
 * the dialog is visible are ignored.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;

/**
 * Update dialog
 */

public class UpdateDialog {
    public final TextView contentText;
    public final AlertDialog dialog;
    public final TextView updateButton;
    public final TextView versionText;
    public final ImageView cancelButton;

    public UpdateDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        versionText = view.findViewById(R.id.versionName);
        contentText = view.findViewById(R.id.update_content);
        updateButton = view.findViewById(R.id.update);
        cancelButton = view.findViewById(R.id.update_cancel);


        dialog = new AlertDialog.Builder(context, R.style.DefaultDialog)
                .setCancelable(false).setView(view).create();
    }

    public void show(String versionName, String content, String cancelFlag) {
        if (dialog.isShowing()) {
            return;
        }
        // Concatenation turns a null versionName into the text "null" instead of throwing.
        versionText.setText(versionName + "");
        contentText.setText(content);
        // Any other value, including null, hides the close icon, and the dialog itself cannot be
        // cancelled.
        if ("0".equals(cancelFlag)) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        dialog.show();
        // Width and height come from dp2px of 300 and 444 and are set on the window after show.
        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        windowParams.width = (int) AutoSizeUtils.dp2px(dialog.getContext(), 300);
        windowParams.height = (int) AutoSizeUtils.dp2px(dialog.getContext(), 444);
        dialog.getWindow().setAttributes(windowParams);

    }

}
