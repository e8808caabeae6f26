/*
 * Shows a bottom popup offering gallery, camera or cancel, and forwards the choice to an
 * ImgSelectClickListener once the needed runtime permissions are held. show() anchors the popup at
 * the bottom of the window and dims the host Activity to 0.6 alpha; the dismiss listener set in
 * init() restores full alpha, so every way of closing (hide, a button tap, an outside touch)
 * undims. When a permission is missing, only the request is made, with request code 100, and the
 * listener is not called; the host Activity receives the result.
 */
package com.hyphenate.easeui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.AutoSizeUtils;

public class ImgSelectPpo implements View.OnClickListener {

    private final Context context;
    private final ImgSelectClickListener listener;
    private PopupWindow popupWindow;

    public ImgSelectPpo(Context context, ImgSelectClickListener listener) {
        this.listener = listener;
        this.context = context;
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.img_or_camera,
                null);
        inflate.findViewById(R.id.cancel).setOnClickListener(this);
        inflate.findViewById(R.id.photo).setOnClickListener(this);
        inflate.findViewById(R.id.camera).setOnClickListener(this);
        // The popup is as wide as its parent and 156 dp tall, converted to pixels so its height is
        // the same across screen densities.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(context, 156));
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set together with outside touchable and focusable,
        // so a touch outside the popup or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1);
            }
        });
    }

    /**
     * Dimming only works with an Activity context, since that is where the window comes from; any
     * other context leaves the screen unchanged.
     */
    private void setAlpha(float v) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.alpha = v;
            ((Activity) context).getWindow().setAttributes(layoutParams);
        }
    }

    public void hide() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Dismissed before the null check, so any tap closes the popup, including Cancel and taps
        // made with no listener.
        popupWindow.dismiss();
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.photo) {
            // Runtime checks apply only from API 23 and only with an Activity to make the request
            // from; in any other case the listener is called directly.
            if (sdkInt >= 23 && context instanceof Activity) {
                int permission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    listener.showPhoto();
                } else {
                    ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            } else {
                listener.showPhoto();
            }
        } else if (id == R.id.camera) {
            if (sdkInt >= 23 && context instanceof Activity) {
                int writePermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int cameraPermission = context.checkSelfPermission(Manifest.permission.CAMERA);
                // Both storage and camera must be granted; if either is missing, both are
                // requested together.
                if (writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    listener.showCamera();
                } else {
                    ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
            } else {
                listener.showCamera();
            }
        }
    }

    public interface ImgSelectClickListener {
        void showPhoto();

        void showCamera();
    }

    public void show(View v) {
        // Guards against a second showAtLocation and a repeated dimming while the popup is already
        // open.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            setAlpha(0.6f);
        }
    }
}
