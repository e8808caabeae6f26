/*
 * Changes how the submit button looks as the user edits the build-group form. After every text
 * change it checks that headUrl and the name, address and detail address fields are all non-empty.
 * It then shows either the blue background with white text or the gray background with the
 * alternate text color.
 */
package app.group.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;

public class BuildGroupTextWatcher implements TextWatcher {

    public final BuildGroupActivity activity;

    public BuildGroupTextWatcher(BuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the styling changes here; the button's enabled state is not touched.
        if (!TextUtils.isEmpty(activity.headUrl)
                && !TextUtils.isEmpty(activity.binding.groupName.getText())
                && !TextUtils.isEmpty(activity.binding.groupAddress.getText())
                && !TextUtils.isEmpty(activity.binding.detailAddress.getText())) {
            activity.binding.submitGroup.setBackground(activity.getResources().getDrawable(R.drawable.btn_blue_background));
            activity.binding.submitGroup.setTextColor(Color.WHITE);
        } else {
            activity.binding.submitGroup.setBackground(activity.getResources().getDrawable(R.drawable.btn_gray_background));
            activity.binding.submitGroup.setTextColor(activity.getResources().getColor(R.color.btn_text_color1));
        }
    }
}
