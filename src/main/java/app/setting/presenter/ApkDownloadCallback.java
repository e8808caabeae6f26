package app.setting.presenter;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Forwards download events to the version view as they arrive.
 */
public class ApkDownloadCallback extends d.k.c.b.a_2 {

    public final VersionPresenter presenter;
    public final d.k.c.b.b_2 manager;

    public ApkDownloadCallback(VersionPresenter presenter, Object tag, d.k.c.b.b_2 manager) {
        super(tag);
        this.presenter = presenter;
        this.manager = manager;
    }

    @Override
    public void b(Object t, Progress progress) {
        // The result must be a File, or this cast throws ClassCastException.
        File file = (File) t;
        presenter.viewRef.get().onDownloadSuccess(file);
        // manager.i is called with this on both the success path and the failure path.
        manager.i(this);
    }

    @Override
    public void a(Progress progress) {
        presenter.viewRef.get().onDownloadFailed();
        manager.i(this);
    }

    @Override
    public void c(Progress progress) {
        // The fraction is scaled to a percentage; for example, 0.25 becomes 25.0.
        presenter.viewRef.get().updateProgress(progress.fraction * 100);
    }

    @Override
    public void d(Progress progress) {
        presenter.viewRef.get().updateProgress(progress.fraction * 100);
    }
}
