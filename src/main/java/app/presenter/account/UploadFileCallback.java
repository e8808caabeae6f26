/*
 * Observes the stream started by compressAndUpload and uploads each emitted file through the
 * presenter's OssUploader. The object key is built from a folder prefix, the current time, a
 * random UUID and the file's extension. An error logs the message, hides loading and shows an
 * upload-failed message.
 */
package app.presenter.account;

import java.io.File;
import java.util.UUID;

import common.util.AppUtils;

public class UploadFileCallback implements io.reactivex.Observer<Object> {
    public final UploadPresenter presenter;

    public UploadFileCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        // Emitted values must be File objects, or this cast throws ClassCastException.
        File file = (File) result;
        long ts = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        String path = file.getAbsolutePath();
        // This keeps the extension together with its dot. For example, /a/photo.jpg gives ".jpg"
        // and a key like quntouxiang/1700000000000<uuid>.jpg. A path with no dot gives lastIndexOf
        // -1, and the substring then throws.
        String name = path.substring(path.lastIndexOf("."));
        AppUtils.log("upload start");
        // presenter.uploader must already be set by prepareUpload or AliTokenCallback before a
        // file is emitted.
        presenter.uploader.uploadFile("quntouxiang" + File.separator + ts + uuid + name, path);
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.log(e.getMessage());
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void onComplete() {}
}
