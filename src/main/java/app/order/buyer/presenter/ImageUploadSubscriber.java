/*
 * Collects the files emitted by an RxJava stream into two parallel lists, one of local absolute
 * paths and one of generated upload keys. When the stream completes, both lists go to the
 * presenter's uploader. onSubscribe creates new lists, so each subscription starts empty. On
 * error, the subscriber logs the failure, hides loading and shows an upload failure message.
 */
package app.order.buyer.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageUploadSubscriber implements io.reactivex.Observer {
    public List<String> localPaths;
    public List<String> uploadPaths;

    public final UploadPresenter presenter;

    public ImageUploadSubscriber(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        localPaths = new ArrayList<>();
        uploadPaths = new ArrayList<>();
    }

    @Override
    public void onNext(Object o) {
        File file = (File) o;
        long time = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        String localPath = file.getAbsolutePath();
        // The suffix keeps the dot, e.g. "/a/b.jpg" gives ".jpg". A file name with no dot gives an
        // empty suffix.
        String name = file.getName();
        int dot = name.lastIndexOf(".");
        String suffix = dot < 0 ? "" : name.substring(dot);
        localPaths.add(file.getAbsolutePath());
        // The key is "quntouxiang", File.separator, the millisecond time and a random UUID with
        // nothing between them, followed by the suffix. Index i in both lists refers to the same
        // file.
        uploadPaths.add("quntouxiang" + File.separator + time + uuid + suffix);
    }

    @Override
    public void onError(Throwable t) {
        common.util.AppUtils.log(t.getMessage());
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showMessage("上传失败");
        }
    }

    @Override
    public void onComplete() {
        presenter.uploader.uploadFiles(uploadPaths, localPaths);
    }
}
