package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.ProvinceListBean;
import com.quanevik.qzbt.mvp.preimg.PreviewActivity;
import com.quanevik.qzbt.utils.GlideApp;
import com.quanevik.qzbt.utils.GlideRequests;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.misc.ProvinceListType;

/**
 * 应用级工具：提示、日志、当前登录用户、图片加载、安装包、大图预览、省市区数据。
 */
public final class AppUtils {

    public static final String TAG = "qzbt";

    private AppUtils() {
    }

    public static void showToast(CharSequence text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugLog(String msg) {
        log(msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logData(Object data) {
        log(String.valueOf(data));
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** The signed-in user saved at login, or null when nobody is signed in. */
    public static LoginBean getLoginBean() {
        String json = SharePreferenceManager.getInstance().getLoginBean();
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, LoginBean.class);
    }

    public static LoginBean currentLoginBean() {
        return getLoginBean();
    }

    public static LoginBean getUserInfo() {
        return getLoginBean();
    }

    public static LoginBean getUser() {
        return getLoginBean();
    }

    public static LoginBean getLoginInfo() {
        return getLoginBean();
    }

    public static LoginBean getLoginUser() {
        return getLoginBean();
    }


    public static GlideRequests with(Activity activity) {
        return GlideApp.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return GlideApp.with(fragment);
    }

    public static GlideRequests with(View view) {
        return GlideApp.with(view);
    }


    public static GlideRequests glideWith(Fragment fragment) {
        return GlideApp.with(fragment);
    }

    public static GlideRequests glideWith(View view) {
        return GlideApp.with(view);
    }


    public static GlideRequests getRequestManager(Fragment fragment) {
        return GlideApp.with(fragment);
    }

    public static GlideRequests getRequestManager(View view) {
        return GlideApp.with(view);
    }

    /** Key and value joined for a signed request string, the value URL-encoded when asked. */
    public static String buildKeyValue(String key, String value, boolean encode) {
        StringBuilder sb = new StringBuilder(key).append('=');
        try {
            sb.append(encode ? URLEncoder.encode(value, "UTF-8") : value);
        } catch (Exception e) {
            sb.append(value);
        }
        return sb.toString();
    }

    /** Shares a web page to WeChat: type 0 a chat, 1 the moments. */
    public static void shareWeb(Activity activity, int type, String title, String desc, String url) {
        // A web page to a WeChat chat (type 0) or the moments (1); only where a WeChat app is present.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null, false);
        if (!api.isWXAppInstalled()) {
            showToast("您还没有安装微信");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void saveUrl(String url) {
        log(url);
    }

    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(EaseCompat.getUriForFile(context, file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Opens the image preview on the given images (URLs or preview items), starting at position. */
    public static void showPreview(Activity activity, List<?> images, int position) {
        ArrayList<IThumbViewInfo> infos = new ArrayList<>();
        for (Object image : images) {
            infos.add(image instanceof IThumbViewInfo ? (IThumbViewInfo) image : new PreviewImage(String.valueOf(image)));
        }
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putParcelableArrayListExtra("imgs", infos);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /** Provinces with their cities and areas, from the bundled assets/province.json. */
    public static List<ProvinceListBean> getProvinceList() {
        try (InputStreamReader reader = new InputStreamReader(App.instance.getAssets().open("province.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new ProvinceListType().getType());
        } catch (Exception e) {
            logError(e.toString());
            return new ArrayList<>();
        }
    }

    /** One image URL for the preview. */
    public static class PreviewImage implements IThumbViewInfo {
        public final String url;

        public PreviewImage(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public static final Creator<PreviewImage> CREATOR = new Creator<PreviewImage>() {
            @Override
            public PreviewImage createFromParcel(Parcel in) {
                return new PreviewImage(in.readString());
            }

            @Override
            public PreviewImage[] newArray(int size) {
                return new PreviewImage[size];
            }
        };
    }
}
