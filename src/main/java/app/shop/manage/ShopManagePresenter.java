/*
 * Manages a shop's goods through ProductManageImpl: it loads a page of goods, deletes a good and
 * uploads local images to OSS. Before an upload it checks the token cached in shared preferences.
 * If the token is missing, unreadable or near expiry, AliTokenCallback fetches a new one, using
 * this presenter's uploader and listener. The listener's onRetry builds matching local and remote
 * path lists and passes them to the uploader.
 */
package app.shop.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import app.misc.AuthCallback;
import app.misc.OssUploader;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.goods.api.GoodManageApi;
import app.goods.api.GoodManageView;
import app.api.impl.ProductManageImpl;
import common.util.StringUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopManagePresenter extends BasePresenter<GoodManageView> {
    /**
     * The Z is quoted as literal text, so the pattern does not read a zone from the string; the
     * zone is set to GMT below so expirations parse as UTC.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * One listener is shared by the uploader this presenter creates and by AliTokenCallback, which
     * calls onRetry after a token refresh.
     */
    public final OssUploader.UploadListener uploadListener;
    /**
     * Stays null until the first valid token, then is created either here or in AliTokenCallback.
     * Both places use null to tell first use apart from a refresh.
     */
    public OssUploader uploader;
    /**
     * Holds the local paths from the latest uploadImages call, so onRetry can read them again
     * after a token refresh that completes later.
     */
    public List<String> imagePaths;

    public ShopManagePresenter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        uploadListener = new OssUploader.UploadListener() {
            @Override
            public void onUploadSuccess(String remotePath, String localPath) {
            }

            // The update is posted through the view's context, which must be an Activity. The
            // getView check runs only later, inside the posted task.
            @Override
            public void onStatusChanged(final List<String> localPaths, final List<String> remotePaths) {
                ((Activity) viewRef.get().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            viewRef.get().showUploadedImages(localPaths, remotePaths);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                if (getView() != null) {
                    getView().showMessage("上传失败");
                }
            }

            // Each call rebuilds the path lists from imagePaths and starts a fresh upload, whether
            // after a token refresh or with a still-valid token.
            @Override
            public void onRetry() {
                ((GoodManageApi) model).uploadImages(imagePaths).subscribe(new Observer<String>() {
                    public List<String> localPaths;
                    public List<String> remotePaths;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The lists are created in onSubscribe so each retry starts empty instead
                        // of adding to an earlier attempt's paths.
                        localPaths = new ArrayList<>();
                        remotePaths = new ArrayList<>();
                    }

                    @Override
                    public void onNext(String s) {
                        // The remote name is the folder prefix, a separator, the current
                        // milliseconds, a random UUID and the original extension, so two images in
                        // the same millisecond still get different names.
                        long currentTimeMillis = System.currentTimeMillis();
                        String uuid = UUID.randomUUID().toString();
                        // Each path needs a dot: for photo.jpg the extension is .jpg, while a path
                        // with no dot makes substring(-1) throw.
                        String extensionName = s.substring(s.lastIndexOf("."));
                        localPaths.add(s);
                        //生成将在OSS保存的名称
                        remotePaths.add(StringUtils.prefixed("quntouxiang").append(File.separator)
                                .append(currentTimeMillis).append(uuid).append(extensionName).toString());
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
                        // Both lists follow emission order, so remotePaths entry i is the name for
                        // localPaths entry i.
                        uploader.uploadFiles(remotePaths, localPaths);
                    }
                });
            }
        };
    }

    @Override
    public BaseModel createModel() {
        return new ProductManageImpl();
    }

    /**
     * Deletes a good. On error code 0, imageName is passed back to the view's showManageMessage;
     * failures hide loading and show the server or exception message.
     */
    public void removeItem(int goodId, final String imageName) {
        ((GoodManageApi) model).deleteGood(goodId, imageName).execute(new AuthCallback<BaseResponse>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
                super.onError(response);
                hideLoading();
                String msg = getErrorMessage(response.getException());
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
                super.onSuccess(response);
                hideLoading();
                if (response.body().getError() == 0) {
                    if (getView() != null) {
                        viewRef.get().showManageMessage(imageName);
                    }
                } else {
                    String msg = response.body().getMsg();
                    if (getView() != null) {
                        getView().showMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Loads one page of a shop's goods. A failed request and a rejected code both end in
     * onGoodsLoadFailed with no message passed.
     */
    public void loadShopGoods(int shopId, int page) {
        ((GoodManageApi) model).getGoodsList(shopId, page).execute(new AuthCallback<BaseListResopone<ShopGoodBean>>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseListResopone<ShopGoodBean>> response) {
                super.onError(response);
                hideLoading();
                if (getView() != null) {
                    viewRef.get().onGoodsLoadFailed();
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseListResopone<ShopGoodBean>> response) {
                super.onSuccess(response);
                hideLoading();
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        viewRef.get().showGoodsList(response.body().getData());
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().onGoodsLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     * <p>
     * 拿到的列表图片为本地地址
     */
    public void uploadImages(List<String> imagePaths) {
        // Saved before any token check, because the upload may only start later from
        // AliTokenCallback's onRetry.
        this.imagePaths = imagePaths;
        String aliToken = SharePreferenceManager.getInstance().getAliToken();
        AliTokenBean tokenBean = null;
        Date expiration = null;
        if (!TextUtils.isEmpty(aliToken)) {
            //如果token存在，解析其过期时间
            tokenBean = (AliTokenBean) StringUtils.fromJson(aliToken, AliTokenBean.class);
            try {
                // If parsing fails, expiration stays null, so the code takes the refresh branch
                // below just as it does for a missing token.
                expiration = dateFormat.parse(tokenBean.getCredentials().getExpiration());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (expiration == null) {
            //没有可用的过期时间，刷新token
            ((GoodManageApi) model).getAliToken().execute(new AliTokenCallback(ShopManagePresenter.this));
        } else {
            //过期时间须晚于当前时间10分钟以上，才认为token有效
            if (expiration.getTime() > currentTimeMillis + 10 * 60000) {
                // On first use, only init is called with the cached token here; onRetry is called
                // only in the else branch.
                if (uploader == null) {
                    uploader = OssUploader.getInstance();
                    uploader.listener = uploadListener;
                    uploader.init(tokenBean);
                } else {
                    uploader.updateToken(tokenBean);
                    //token仍有效，再次请求OSS上传一次
                    uploadListener.onRetry();
                }
            } else {
                //token即将过期，刷新token
                ((GoodManageApi) model).getAliToken().execute(new AliTokenCallback(ShopManagePresenter.this));
            }
        }
    }
}
