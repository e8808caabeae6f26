/*
 * Drives the shop application screen: it uploads an avatar image and then submits the application.
 * uploadAvatar records the image path and reuses the cached upload credentials unless they are
 * missing, unreadable or close to expiry; otherwise it fetches new ones through AliTokenCallback.
 * uploadListener's onRetry compresses the stored path and uploads it under a unique object key,
 * and upload results return to the view on the UI thread. The uploader, imagePath and
 * uploadListener are shared with AliTokenCallback, which updates them after a fetch.
 */
package app.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.mine.api.ShopApplyApi;
import app.mine.api.ShopApplyView;
import app.mine.api.impl.ShopApplyApiImpl;

import app.misc.OssUploader;

import mvp.BaseModel;
import mvp.BasePresenter;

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

public class ShopApplyPresenter extends BasePresenter<ShopApplyView> {
    /**
     * Written by uploadAvatar and read by onRetry, so it must be set before any retry runs.
     */
    public String imagePath;

    /**
     * Parses credential expiration strings such as yyyy-MM-ddTHH:mm:ssZ, where Z is matched as a
     * literal letter rather than as a zone offset.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);

    /**
     * Stays null until the first credential arrives; AliTokenCallback also reads and sets this
     * field.
     */
    public OssUploader uploader;

    public ShopApplyPresenter() {
        // The literal Z carries no zone, so without a zero-offset zone the expiry would be read in
        // device time and shifted by the device's offset.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
    }

    @Override
    public BaseModel createModel() {
        return new ShopApplyApiImpl();
    }

    /**
     * The path is stored first because onRetry, reached later from here or from AliTokenCallback,
     * compresses whatever imagePath holds.
     */
    public void uploadAvatar(String imagePath) {
        this.imagePath = imagePath;

        AliTokenBean aliTokenBean = null;

        // An empty cache or an unparseable expiration leaves date null, which forces a fresh
        // credential fetch below.
        String aliToken = SharePreferenceManager.getInstance().getAliToken();
        Date date = null;
        if (!TextUtils.isEmpty(aliToken)) {
            aliTokenBean = new Gson().fromJson(aliToken, AliTokenBean.class);
            try {
                date = dateFormat.parse(aliTokenBean.getCredentials().getExpiration());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The ten-minute margin is 600,000 ms: an expiry 9 minutes away (540,000 ms) triggers a
        // refetch, while one 11 minutes away is reused.
        long currentTimeMillis = System.currentTimeMillis();
        if (date == null) {
            ((ShopApplyApi) model).getAssumeRole()
                    .execute(new AliTokenCallback(this));
        } else if (date.getTime() <= currentTimeMillis + (10 * 60L * 1000L)) {
            // token expires within ten minutes: fetch a new one
            ((ShopApplyApi) model).getAssumeRole()
                    .execute(new AliTokenCallback(this));
        } else {
            // With a valid cached credential this mirrors AliTokenCallback.onSuccess: the first
            // use initialises the uploader, and later uses swap the token and start the upload
            // directly.
            if (uploader == null) {
                uploader = OssUploader.getInstance();
                uploader.listener = uploadListener;
                uploader.init(aliTokenBean);
            } else {
                uploader.updateToken(aliTokenBean);
                uploadListener.onRetry();
            }
        }
    }

    /**
     * Receives the uploader's events; success is sent on to the view, and failure hides loading
     * and shows the upload-failed message.
     */
    public final OssUploader.UploadListener uploadListener = new OssUploader.UploadListener() {
        // The view's context must be an Activity, and the view is only touched inside
        // runOnUiThread, so it is updated on the main thread.
        @Override
        public void onUploadSuccess(final String objectKey, final String imgUrl) {
            ((Activity) viewRef.get().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        viewRef.get().onUploadSuccess(objectKey, imgUrl);
                    }
                }
            });
        }

        @Override
        public void onFailure(String code) {
            hideLoading();
            if (getView() != null) {
                getView().showMessage("上传失败");
            }
        }

        // The extension is taken from the compressed path, since compression may return a
        // different file than imagePath.
        @Override
        public void onRetry() {
            ((ShopApplyApi) model).compressImage(imagePath)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {
                            String path = s;
                            long currentTimeMillis = System.currentTimeMillis();
                            String uuid = UUID.randomUUID().toString();
                            // The path must contain a dot; the extension includes it, so /x/a.jpg
                            // gives .jpg.
                            String string = path.substring(path.lastIndexOf("."));
                            // Time in milliseconds followed by a random UUID makes each key
                            // unique, giving a key such as quntouxiang/<millis><uuid>.jpg.
                            String objectKey = "quntouxiang" + File.separator + currentTimeMillis + uuid + string;
                            uploader.uploadFile(objectKey, path);
                        }

                        // A compression error ends the attempt in the same way as an upload
                        // failure: loading is hidden and the failure message is shown.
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
        public void onStatusChanged(List<String> objectKeys, List<String> imgUrls) {
        }
    };

    /** Submits the agent application; the result goes to ShopApplyCallback. */
    public void applyShop(String shopLogo, String shopName, String address, String addressInfo, String newId) {
        ((ShopApplyApi) model).applyShop(shopLogo, shopName, address, addressInfo, newId)
                .tag(this)
                .execute(new ShopApplyCallback(this));
    }
}
