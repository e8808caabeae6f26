package app.update;

import com.lzy.okgo.model.Progress;

import java.io.File;

import d.k.c.b.a_2;
import d.k.c.b.b_2;

/**
 * Download listener bound to a tag; it passes itself to taskManager.i both when the download
 * starts and when it finishes.
 */
public class DownloadCallback extends a_2 {

    public final UpdatePresenter presenter;
    public final b_2 taskManager;

    public DownloadCallback(UpdatePresenter presenter, Object tag, b_2 taskManager) {
        super(tag);
        this.presenter = presenter;
        this.taskManager = taskManager;
    }

    // download started
    @Override public void a(Progress progress) {
        presenter.viewRef.get().onDownloadStart();

        taskManager.i(this);
    }

    // download finished, result is the downloaded file
    @Override public void b(Object result, Progress progress) {
        // The cast holds because the download request is a GetRequest<File>.
        File file = (File) result;
        presenter.viewRef.get().onDownloaded(file);

        taskManager.i(this);
    }

    @Override public void c(Progress progress) {
        // The fraction is scaled to a percentage, so 0.42 becomes 42.0; c and d report progress
        // identically.
        presenter.viewRef.get().updateProgress(progress.fraction * 100);
    }

    @Override public void d(Progress progress) {
        presenter.viewRef.get().updateProgress(progress.fraction * 100);
    }
}
