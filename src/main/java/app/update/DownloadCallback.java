package app.update;

import com.lzy.okgo.model.Progress;

import java.io.File;

import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

/**
 * Download listener bound to a tag; it passes itself to taskManager.unRegister both when the download
 * fails and when it finishes.
 */
public class DownloadCallback extends DownloadListener {

    public final UpdatePresenter presenter;
    public final DownloadTask taskManager;

    public DownloadCallback(UpdatePresenter presenter, Object tag, DownloadTask taskManager) {
        super(tag);
        this.presenter = presenter;
        this.taskManager = taskManager;
    }

    // download failed
    @Override public void onError(Progress progress) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().onDownloadFailed();
        }

        taskManager.unRegister(this);
    }

    // download finished, result is the downloaded file
    @Override public void onFinish(File result, Progress progress) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().onDownloaded(result);
        }

        taskManager.unRegister(this);
    }

    @Override public void onProgress(Progress progress) {
        // The fraction is scaled to a percentage, so 0.42 becomes 42.0; c and d report progress
        // identically.
        if (presenter.getView() != null) {
            presenter.viewRef.get().updateProgress(progress.fraction * 100);
        }
    }

    @Override public void onStart(Progress progress) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().updateProgress(progress.fraction * 100);
        }
    }
}
