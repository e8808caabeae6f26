/*
 * Uploads an image file to object storage through OssUploader, getting a storage token first.
 * uploadAvatarFile records the path, reads the cached token from SharePreferenceManager and checks
 * its expiry. A usable token goes straight to the uploader; otherwise AvatarTokenObserver fetches
 * a new one and continues along the same path. The transfer starts in uploadListener.onRetry,
 * which asks the model to prepare the file and then sends it under a generated key. filePath and
 * uploader are fields shared with AvatarTokenObserver, so uploadAvatarFile must set filePath
 * before onRetry runs.
 */
package app.shop.manage;

import android.app.Activity;
import android.text.TextUtils;

import app.goods.api.GoodEditApi;
import app.goods.api.GoodEditView;
import app.api.impl.ShopUpdateImpl;
import app.misc.OssUploader;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class AvatarUploadPresenter extends BasePresenter<GoodEditView> {
    /**
     * Parses the token's expiration text, which carries a literal Z. The constructor sets this
     * format's zone to zero offset, so the text is read as UTC.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
    public OssUploader uploader;
    public String filePath;

    public AvatarUploadPresenter() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
    }

    @Override
    public BaseModel createModel() {
        return new ShopUpdateImpl();
    }

    /**
     * The single listener handed to the uploader. onRetry begins a transfer, onUploadSuccess and
     * onFailure report its outcome, and onStatusChanged does nothing.
     */
    public final OssUploader.UploadListener uploadListener = new OssUploader.UploadListener() {
        @Override
        public void onRetry() {
            ((GoodEditApi) model).uploadFile(filePath)
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            File file = (File) o;
                            long timestamp = System.currentTimeMillis();
                            String rand = UUID.randomUUID().toString();
                            String filePath_ = file.getAbsolutePath();
                            // The suffix keeps its dot. A prepared file ending ".jpg" becomes a
                            // key "quntouxiang" + separator + millis + UUID + ".jpg", so each
                            // upload gets a distinct key. A path with no dot makes lastIndexOf
                            // return -1, and substring then throws.
                            String suffix = filePath_.substring(filePath_.lastIndexOf("."));
                            String fileName = new StringBuilder("quntouxiang")
                                    .append(File.separator)
                                    .append(timestamp)
                                    .append(rand)
                                    .append(suffix)
                                    .toString();
                            uploader.uploadFile(fileName, filePath_);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            if (getView() != null) {
                                getView().showMessage("上传失败");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        @Override
        public void onUploadSuccess(final String url, final String key) {
            ((Activity) viewRef.get().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        viewRef.get().showUploadResult(url, key);
                    }
                }
            });
        }

        @Override
        public void onStatusChanged(List<String> urls, List<String> keys) {

        }

        @Override
        public void onFailure(String key) {
            // The failing key is ignored; the user sees only fixed failure text after loading is
            // hidden.
            hideLoading();
            if (getView() != null) {
                getView().showMessage("上传失败");
            }
        }

    };

    public void uploadAvatarFile(String filePath) {
        this.filePath = filePath;
        Date expiration = null;
        AliTokenBean tokenBean = null;
        // A missing or empty cached string leaves expiration null, which forces a token request
        // below. A parse failure is only logged and has the same effect.
        String strTokenBean = SharePreferenceManager.getInstance().getAliToken();
        if (!TextUtils.isEmpty(strTokenBean)) {
            tokenBean = new Gson().fromJson(strTokenBean, AliTokenBean.class);
            try {
                expiration = dateFormat.parse(tokenBean.getCredentials().getExpiration());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long currentTime = System.currentTimeMillis();
        if (expiration != null) {
            // A cached token is reused only if it expires more than 600 * 1000 ms (ten minutes)
            // from now. For example, a token that expires in 9 minutes is refetched, while one
            // that expires in 11 minutes is used.
            if (expiration.getTime() > (currentTime + 600 * 1000)) {
                // The first call creates the uploader and gives it the listener and token. Later
                // calls only refresh the token and start the transfer via onRetry.
                if (uploader == null) {
                    uploader = OssUploader.getInstance();
                    uploader.listener = uploadListener;
                    uploader.init(tokenBean);
                } else {
                    uploader.updateToken(tokenBean);
                    uploadListener.onRetry();
                }
            } else {
                ((GoodEditApi) model).getAliToken().execute(new AvatarTokenObserver(this));
            }
        } else {
            ((GoodEditApi) model).getAliToken().execute(new AvatarTokenObserver(this));
        }
    }

}
