/*
 * Coordinates avatar uploads using AvatarUploadApiImpl as its model. prepareUpload stores the key,
 * then either reuses the cached token or fetches a new one through AliTokenCallback. The token
 * goes into the shared OssUploader, and onRetry compresses and uploads the file through
 * UploadFileCallback. Success is posted to the UI thread as onAvatarUploaded, while failure hides
 * loading and shows a message.
 */
package app.presenter.account;

import android.app.Activity;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.misc.OssUploader;
import app.user.contract.AvatarUploadApi;
import app.user.contract.ProfileView;
import app.user.model.AvatarUploadApiImpl;
import common.util.StringUtils;
import mvp.BaseModel;
import mvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UploadPresenter extends BasePresenter<ProfileView> {
    /**
     * Parses token expiration times such as 2020-01-01T08:00:00Z. The 'Z' is a literal, so the
     * constructor sets the time zone to GMT to read these times as UTC.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);

    /**
     * Null until the first token arrives, then the shared OssUploader instance.
     */
    public OssUploader uploader;
    public final OssUploader.UploadListener uploadListener;
    /**
     * Set by each prepareUpload call, and read by onRetry as the argument to compressAndUpload.
     */
    public String uploadKey;

    public UploadPresenter() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        uploadListener = new OssUploader.UploadListener() {
            @Override
            public void onStatusChanged(List<String> uploadingList, List<String> pendingList) {}

            // The success result is moved onto the UI thread through the view's context, which
            // must therefore be an Activity.
            @Override
            public void onUploadSuccess(String filePath, String uploadKey) {
                ((Activity)viewRef.get().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            viewRef.get().onAvatarUploaded(filePath, uploadKey);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String clientExcepion) {
                hideLoading();
                if (UploadPresenter.this.getView() != null) {
                    UploadPresenter.this.getView().showMessage("上传失败");
                }
            }

            // Retrying compresses and uploads again with the latest uploadKey.
            @Override
            public void onRetry() {
                ((AvatarUploadApi)model).compressAndUpload(uploadKey).subscribe(new UploadFileCallback(UploadPresenter.this));
            }
        };
    }

    @Override
    public BaseModel createModel() {
        return new AvatarUploadApiImpl();
    }

    public void prepareUpload(String uploadKey) {
        this.uploadKey = uploadKey;
        String tokenStr = SharePreferenceManager.getInstance().getAliToken();
        AliTokenBean aliTokenBean = null;
        Date exp = null;
        if (!TextUtils.isEmpty(tokenStr)) {
            // The cached JSON is read back into the token object saved by AliTokenCallback.
            aliTokenBean = (AliTokenBean) StringUtils.fromJson(tokenStr, AliTokenBean.class);
            try {
                exp = dateFormat.parse(aliTokenBean.getCredentials().getExpiration());
            } catch (ParseException e) {
                // A parse failure leaves exp null, and that forces a new token to be fetched
                // below.
                e.printStackTrace();
            }
        }
        // Example: an expiry 5 minutes away satisfies exp <= now+600000, so a new token is
        // fetched. An expiry 15 minutes away reuses the cached token.
        long time = System.currentTimeMillis();
        // Fetch a new token unless the cached one is valid for more than ten minutes
        if (exp == null || exp.getTime() <= time + 600 * 1000) {
            ((AvatarUploadApi)model).fetchUploadToken().execute(new AliTokenCallback(this));
        } else {
            // The same branching as AliTokenCallback: the first use creates the uploader, and
            // later uses update its token and upload through onRetry.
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

}
