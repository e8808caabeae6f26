/*
 * Full-width share popup offering WeChat chat and friend-circle targets. Callers fill shareTitle
 * and shareUrl before showing popupWindow; the description has a default. Each tap dismisses the
 * popup first, then passes those fields to AppUtils.shareWeb with target 0 or 1. Dismissal always
 * restores window alpha through PopupDismissListener2, so callers can dim the activity with
 * setBackgroundAlpha while the popup is open.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quanevik.qzbt.R;

import common.util.AppUtils;

public class SharePopup implements View.OnClickListener {
    public final Activity activity;
    public PopupWindow popupWindow;
    public String shareImage = "";
    public String shareUrl;
    public String shareDescription = "以社区为点，汇集周边商户力量，用科技数据平台赋能。";
    public String shareTitle;

    public SharePopup(Activity activity) {

        this.activity = activity;
        final View content = LayoutInflater.from(activity).inflate(R.layout.share_pop, null);
        content.findViewById(R.id.cancel).setOnClickListener(this);
        content.findViewById(R.id.wechat).setOnClickListener(this);
        content.findViewById(R.id.friend_circle).setOnClickListener(this);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupDismissListener2(this));

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public final void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window behind the popup; the value is not
        // clamped here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Dismissing comes first for every button, so cancel needs no case of its own.
        popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.wechat:
                // The second argument picks the target: 0 for the wechat button, 1 for
                // friend_circle.
                AppUtils.shareWeb(activity, 0, shareTitle, shareDescription, shareUrl);
                break;
            case R.id.friend_circle:
                AppUtils.shareWeb(activity, 1, shareTitle, shareDescription, shareUrl);
                break;
        }
    }

}
