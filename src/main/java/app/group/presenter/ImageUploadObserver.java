package app.group.presenter;

import f.a.d_2;
import f.a.g.b_2;

import java.io.File;
import java.util.UUID;

/**
 * Receives the file, compressed or not, and starts the upload under an object key.
 */
public class ImageUploadObserver implements d_2 {

    public final TeamUploadPresenter presenter;

    public ImageUploadObserver(TeamUploadPresenter teamUploadPresenter) {
        presenter = teamUploadPresenter;
    }

    @Override
    public void a(b_2 disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void b(Object item) {
        File file = (File) item;
        long ts = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        String absPath = file.getAbsolutePath();
        // The extension keeps its dot, e.g. ".jpg". A path with no dot makes lastIndexOf return
        // -1, and substring then throws.
        String ext = absPath.substring(absPath.lastIndexOf("."));
        StringBuilder builder = d.c.a.a.a_2.p("quntouxiang");
        // The timestamp and the UUID are appended with nothing between them, then the extension.
        builder.append(File.separator).append(ts)
                .append(uuid).append(ext);
        d.m.a.a.h.a_2.K0("upload start");
        // By this point the uploader exists, because this runs only after onTokenReady.
        presenter.uploader.upload(builder.toString(), absPath);
    }

    @Override
    public void onError(Throwable e) {
        d.m.a.a.h.a_2.K0(e.getMessage());
        presenter.hideLoading();
        if (presenter.getView() != null)
            presenter.getView().showToast("上传失败");
    }
}
