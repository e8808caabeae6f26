/*
 * Receives the object key and URL of an uploaded image, and a signal that the application was
 * accepted.
 */
package app.mine.api;

import mvp.BaseView;

public interface ShopApplyView extends BaseView {

    void onUploadSuccess(String objectKey, String avatar);

    void onApplySuccess();
}
