/*
 * Relays an OkServer download task's events to the VersionPresenter's view: progress as a
 * percentage, the finished File, or a failure; on finish or error it unregisters itself from the
 * task it was given.
 */
package app.setting.presenter;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class ApkDownloadCallback extends DownloadListener {

    public final VersionPresenter presenter;
    public final DownloadTask manager;

    /**
     * tag goes to DownloadListener as this listener's identity; manager is the task this listener
     * unregisters from.
     */
    public ApkDownloadCallback(VersionPresenter presenter, Object tag, DownloadTask manager) {
        super(tag);
        this.presenter = presenter;
        this.manager = manager;
    }

    @Override
    public void onFinish(File t, Progress progress) {
        File file = (File) t;
        if (presenter.getView() != null) {
            presenter.viewRef.get().onDownloadSuccess(file);
        }
        // manager.unRegister is called with this on both the success path and the failure path.
        manager.unRegister(this);
    }

    @Override
    public void onError(Progress progress) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().onDownloadFailed();
        }
        manager.unRegister(this);
    }

    @Override
    public void onProgress(Progress progress) {
        if (presenter.getView() != null) {
            // fraction runs from 0 to 1, so a fraction of 0.25 reaches updateProgress as 25.0.
            presenter.viewRef.get().updateProgress(progress.fraction * 100);
        }
    }

    @Override
    public void onStart(Progress progress) {
        // The start event reports its fraction the same way as progress events, scaled by 100.
        if (presenter.getView() != null) {
            presenter.viewRef.get().updateProgress(progress.fraction * 100);
        }
    }
}
