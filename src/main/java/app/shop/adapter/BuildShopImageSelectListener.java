/*
 * Connects the image-select popup to the shop-building screen. The camera choice creates a new
 * timestamp-named JPEG file in the image directory, stores it on the activity and starts capture
 * into it. The gallery choice opens the photo picker.
 */
package app.shop.adapter;

import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;

import java.io.File;

public class BuildShopImageSelectListener implements ImgSelectPpo.ImgSelectClickListener {

    private final BuildShopActivity activity;

    public BuildShopImageSelectListener(BuildShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showCamera() {
        // The file is stored on the activity before the camera starts, and the millisecond
        // timestamp gives each capture its own name.
        activity.photoFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
        FileUtil.showImgCamera(activity, activity.photoFile);
    }

    @Override
    public void showPhoto() {
        FileUtil.showImgPhoto(activity);
    }
}
