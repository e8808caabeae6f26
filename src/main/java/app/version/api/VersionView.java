/*
 * Receives settings-screen events: version info or null, download progress in percent, download
 * result, push-setting result, logout, and error text.
 */
package app.version.api;

import com.quanevik.qzbt.bean.VersionBean;

import java.io.File;

import mvp.BaseView;

public interface VersionView extends BaseView {

    void showVersion(VersionBean version);

    void updateProgress(float progress);

    void onDownloadSuccess(File file);

    void onDownloadFailed();

    void onPushSettingSuccess();

    void onPushSettingFailed();

    void onLogoutSuccess();

    void showError(String msg);
}
