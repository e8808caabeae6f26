package app.presenter.account;

import java.io.File;
import java.util.UUID;

import d.m.a.a.h.a_2;

/**
 * Takes the file delivered after compressAndUpload and hands it to the presenter's uploader.
 */
public class UploadFileCallback implements f.a.d_2 {
    public final UploadPresenter presenter;

    public UploadFileCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void a(f.a.g.b_2 d) {
    }

    @Override
    public void b(Object result) {
        File file = (File) result;
        long ts = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        String path = file.getAbsolutePath();
        // The extension keeps its dot: /a/b.jpg gives .jpg. The key becomes
        // quntouxiang/<millis><uuid>.jpg, and the time plus UUID keep it unique.
        String name = path.substring(path.lastIndexOf("."));
        a_2.K0("upload start");
        presenter.uploader.uploadFile("quntouxiang" + File.separator + ts + uuid + name, path);
    }

    @Override
    public void onError(Throwable e) {
        a_2.K0(e.getMessage());
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void onComplete() {}
}
