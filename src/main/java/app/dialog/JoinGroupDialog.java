/*
 * Non-cancelable dialog offering two ways to join a group: by a typed id or by area. The "by id"
 * button swaps the type-select view for the input row. Join and close restore the type selector,
 * so the next opening starts there. Results go out through JoinGroupListener, whose
 * onAddressPicked is also called by the address picker.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quanevik.qzbt.R;

/**
 * 加入团队弹窗
 */
public class JoinGroupDialog implements View.OnClickListener {

    public final AlertDialog dialog;
    public final JoinGroupListener callback;
    public final EditText groupInput;
    public final View rootView;
    public final View groupInfoRow, typeSelectView;


    public JoinGroupDialog(@NonNull Context context, @NonNull JoinGroupListener callback) {
        this.callback = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DefaultDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_join_group, null);
        rootView.findViewById(R.id.join_close).setOnClickListener(this);
        rootView.findViewById(R.id.join_by_id).setOnClickListener(this);
        rootView.findViewById(R.id.join_by_area).setOnClickListener(this);
        rootView.findViewById(R.id.join).setOnClickListener(this);
        groupInput = rootView.findViewById(R.id.group_info);
        groupInfoRow = rootView.findViewById(R.id.line_join_group_info);
        typeSelectView = rootView.findViewById(R.id.type_select);
        // Back and outside taps cannot close it, so every exit goes through onClick.
        builder.setCancelable(false);

        builder.setView(rootView);
        dialog = builder.create();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_close://关闭
                // Close clears the input and restores the initial layout, so reopening starts at
                // the type selector.
                groupInput.setText("");
                dialog.dismiss();
                groupInfoRow.setVisibility(View.INVISIBLE);
                typeSelectView.setVisibility(View.VISIBLE);
                break;
            case R.id.join_by_id://输入群号加入
                groupInfoRow.setVisibility(View.VISIBLE);
                typeSelectView.setVisibility(View.INVISIBLE);
                break;
            case R.id.join://加入
                dialog.dismiss();
                // The raw text is passed as is, so an empty input arrives as "". The field is not
                // cleared here, so the same text reappears on the next open.
                callback.onJoin(groupInput.getText().toString());
                groupInfoRow.setVisibility(View.INVISIBLE);
                typeSelectView.setVisibility(View.VISIBLE);
                break;
            case R.id.join_by_area://按区域加入
                dialog.dismiss();
                // The views are not reset here; the type selector is still the visible one when
                // this button is tapped.
                callback.onJoinByArea();
                break;
        }
    }



    public interface JoinGroupListener {
        void onJoin(@NonNull String businessId);

        void onJoinByArea();

        /**
         * addressText is the picker's own StringBuilder, which is cleared and rewritten on the
         * next province pick. Keep a copy (toString) to retain the value.
         */
        void onAddressPicked(CharSequence addressText, String provinceId, String cityId, String areaId);
    }

}
