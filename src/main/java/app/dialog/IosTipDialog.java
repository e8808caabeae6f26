package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.quanevik.qzbt.R;

/**
 * Simple tip dialog. The cancel view or DismissConsumer closes it, and tipText holds the message.
 */
public class IosTipDialog implements View.OnClickListener {
    public final a.b.c.f_2 dialog;
    public final TextView tipText;

    public IosTipDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ios_tip, null);
        this.tipText = contentView.findViewById(R.id.textView);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        a.b.c.f_2.a_2 builder = new a.b.c.f_2.a_2(context, R.style.DefaultDialog);
        AlertController.b_2 params = builder.a_5;
        params.p = contentView;
        params.k = true;
        this.dialog = builder.a();
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
