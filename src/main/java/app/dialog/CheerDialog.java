/*
 * Builds a non-cancelable dialog that plays the cheer animated GIF with Glide above contentText.
 * Callers set the text and show the dialog, and closing is left to code such as DismissConsumer2,
 * since the user cannot cancel it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

import com.quanevik.qzbt.utils.GlideRequests;

/**
 * Cheer dialog
 */

public class CheerDialog {
    public final TextView contentText;
    public final AlertDialog dialog;

    public CheerDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cheer_dialog, null);
        contentText = view.findViewById(R.id.tv_content);

        ImageView giftImage = view.findViewById(R.id.image);

        ((GlideRequests) com.bumptech.glide.Glide.with(context)).asGif().load(R.drawable.cheer).into(giftImage);


        dialog = new AlertDialog.Builder(context, R.style.DialogActivityTheme)
                .setCancelable(false).setView(view).create();
    }

}
