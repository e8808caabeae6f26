/*
 * Uploads a chosen team image. startUpload stores the path and checks the token cached as JSON in
 * shared preferences. It reuses that token if it parses and stays valid for more than ten minutes,
 * and otherwise fetches a new one through getAliToken with AliTokenCallback. The shared
 * OssUploader is wired to uploadListener, whose onRetry runs uploadImage into ImageUploadObserver.
 * Upload success is posted to the UI thread as onSaveResult, and failure hides loading and shows a
 * toast.
 */
package app.group.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.bean.AliTokenBean;

import app.group.contract.GroupApi;
import app.api.request.CommonRequestApi;
import app.misc.OssUploader;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.group.contract.ShopView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TeamUploadPresenter extends BasePresenter<ShopView> {
    /**
     * Set by startUpload and read later by onRetry, so a new startUpload replaces the path that
     * any pending retry will use.
     */
    public String filePath;
    /**
     * Stays null until the first token is available, and AliTokenCallback may also assign it.
     */
    public OssUploader uploader;
    public final OssUploader.UploadListener uploadListener;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);

    public TeamUploadPresenter() {
        // The pattern quotes Z as a literal, so without this zone the expiration would be read in
        // the device's local zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        uploadListener = new OssUploader.UploadListener() {
            @Override
            public void onRetry() {
                ((GroupApi) model).uploadImage(filePath).subscribe(new ImageUploadObserver(TeamUploadPresenter.this));
            }

            @Override
            public void onStatusChanged(List<String> paths, List<String> deletedPaths) {
            }

            // The success handler moves to the activity's UI thread before touching the view, and
            // the view's context must be an Activity for this cast.
            @Override
            public void onUploadSuccess(final String url, final String uploadedPath) {
                ((Activity) viewRef.get().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            viewRef.get().onSaveResult(url, uploadedPath);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                if (getView() != null) {
                    getView().showToast("上传失败");
                }
            }
        };
    }

    @Override
    public BaseModel createModel() {
        return new CommonRequestApi();
    }

    public void startUpload(String localPath) {
        filePath = localPath;
        String tokenJson = SharePreferenceManager.getInstance().getAliToken();
        AliTokenBean tokenBean = null;
        Date expDate = null;
        // An empty or missing cache leaves expDate null, which forces a token fetch below.
        if (!TextUtils.isEmpty(tokenJson)) {
            tokenBean = (AliTokenBean) common.util.StringUtils.fromJson(tokenJson, AliTokenBean.class);
            // A parse failure only prints a stack trace and leaves expDate null, which also leads
            // to a fresh token.
            try {
                expDate = dateFormat.parse(tokenBean.getCredentials().getExpiration());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long now = System.currentTimeMillis();

        // The margin is 10 × 60 × 1000 = 600,000 ms, so a token expiring in 15 minutes is reused
        // and one expiring in 9 minutes is refreshed.
        if (expDate != null && expDate.getTime() > now + 10 * 60 * 1000) {
            //token is ok
            if (uploader == null) {
                uploader = OssUploader.getInstance();
                uploader.listener = uploadListener;
                uploader.init(tokenBean);
            } else {
                uploader.updateToken(tokenBean);
                uploadListener.onRetry();
            }
        } else {
            //token missing or expiring within 10 minutes, get new token
            Request request = ((GroupApi) model).getAliToken();
            // Tagging the request with the presenter lets OkGo cancel it by that tag.
            request.tag(this);
            request.execute(new AliTokenCallback(this));
        }
    }
}
