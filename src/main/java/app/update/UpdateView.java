/*
 * View callbacks for version checks and downloads; progress arrives as the download fraction
 * multiplied by 100.
 */
package app.update;

import com.quanevik.qzbt.bean.VersionBean;

import java.io.File;

import mvp.BaseView;

public interface UpdateView extends BaseView {

    void showVersion(VersionBean bean);

    void onDownloadFailed();

    void onDownloaded(File file);

    void updateProgress(float progress);
}
