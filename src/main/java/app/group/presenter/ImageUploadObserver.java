/*
 * Receives the possibly compressed File from uploadImage and hands it to the presenter's
 * OssUploader under a freshly built remote key. A stream error clears loading and shows a fixed
 * failure toast.
 */
package app.group.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.UUID;

public class ImageUploadObserver implements Observer {

    public final TeamUploadPresenter presenter;

    public ImageUploadObserver(TeamUploadPresenter teamUploadPresenter) {
        presenter = teamUploadPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object item) {
        File file = (File) item;
        long ts = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        String absPath = file.getAbsolutePath();
        // Precondition: the absolute path must contain a dot, or substring(-1) throws. The
        // extension keeps its dot, as in .jpg.
        String ext = absPath.substring(absPath.lastIndexOf("."));
        StringBuilder builder = common.util.StringUtils.builder("quntouxiang");
        // Example: with a "/" separator and a timestamp of 123456789, a .jpg file gets the key
        // quntouxiang/123456789, then the 36-character UUID, then .jpg.
        builder.append(File.separator).append(ts)
                .append(uuid).append(ext);
        common.util.AppUtils.log("upload start");
        presenter.uploader.uploadFile(builder.toString(), absPath);
    }

    @Override
    public void onError(Throwable e) {
        common.util.AppUtils.log(e.getMessage());
        presenter.hideLoading();
        if (presenter.getView() != null)
            presenter.getView().showToast("上传失败");
    }
}
