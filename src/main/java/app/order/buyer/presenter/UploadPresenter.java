/*
 * Uploads local files once a usable token is in hand: uploadFiles records the paths, then either
 * reuses the stored token or fetches one through UploadTokenCallback. The shared uploader is
 * initialised or given the new token, and uploadListener compresses and uploads filePaths and
 * relays progress and results to OrderUploadView.
 */
package app.order.buyer.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.OssUploader;
import app.order.api.OrderMiscApi;
import app.order.contract.OrderUploadApi;
import app.order.contract.OrderUploadView;
import common.util.StringUtils;
import mvp.BaseModel;
import mvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UploadPresenter extends BasePresenter<OrderUploadView> {
    public OssUploader uploader;
    /**
     * The Z is matched as a literal, so parsed times take their zone from the GMT setting made in
     * the constructor.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
    /**
     * Set by uploadFiles before either token path, because onRetry may run later, after an
     * asynchronous token fetch.
     */
    public List<String> filePaths;
    public final OssUploader.UploadListener uploadListener = new OssUploader.UploadListener() {
        @Override
        public void onRetry() {
            ((OrderUploadApi) model).compressAndUpload(filePaths).subscribe(new ImageUploadSubscriber(UploadPresenter.this));
        }

        // The view must exist when this is called, since its context is fetched before any check;
        // getView() is rechecked inside the Runnable because it runs later on the UI thread.
        @Override
        public void onStatusChanged(final List<String> uploadPaths, final List<String> localPaths) {
            ((Activity) viewRef.get().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        viewRef.get().showUploadResult(uploadPaths, localPaths);
                    }
                }
            });
        }

        // Same UI-thread hop as onStatusChanged, delivering one finished upload to
        // showUploadProgress.
        @Override
        public void onUploadSuccess(final String uploadPath, final String localPath) {
            ((Activity) viewRef.get().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        viewRef.get().showUploadProgress(uploadPath, localPath);
                    }
                }
            });
        }

        @Override
        public void onFailure(String msg) {
            hideLoading();
            if (getBaseView() != null) {
                getBaseView().showMessage("上传失败");
            }
        }
    };

    public UploadPresenter() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
    }

    @Override
    public BaseModel createModel() {
        return new OrderMiscApi();
    }

    public void uploadFiles(List<String> filePaths) {
        this.filePaths = filePaths;

        String value = SharePreferenceManager.getInstance().getAliToken();
        AliTokenBean token = null;
        Date expireTime = null;
        if (!TextUtils.isEmpty(value)) {
            token = (AliTokenBean) StringUtils.fromJson(value, AliTokenBean.class);
            try {
                // A parse failure leaves expireTime null, which sends the call down the
                // token-fetch path below.
                expireTime = dateFormat.parse(token.getCredentials().getExpiration());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        long current = System.currentTimeMillis();
        // 600000 ms is 10 minutes: a token expiring 15 minutes from now is reused, one expiring in
        // 5 minutes or already expired triggers a fetch; no stored token also gives a null
        // expireTime and a fetch.
        if (expireTime != null && expireTime.getTime() > current + 600000L) {   // token还有10分钟以上有效
            if (uploader == null) {
                uploader = OssUploader.getInstance();
                // The listener is attached before init so that callbacks raised by init are
                // delivered. Unlike the update path, onRetry is not called here (init calls it).
                uploader.listener = uploadListener;
                uploader.init(token);
            } else {
                // An existing uploader just takes the new token, and onRetry restarts the upload
                // of filePaths.
                uploader.updateToken(token);
                uploadListener.onRetry();
            }

        } else {
            Request request = ((OrderUploadApi) model).fetchUploadToken();
            request.tag(this);
            request.execute(new UploadTokenCallback(this));
        }
    }
}
