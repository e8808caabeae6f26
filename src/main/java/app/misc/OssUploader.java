/*
 * Uploads local files with OkHttp PUT requests to an address built from a key, and reports results
 * on the main thread. Each upload call runs on its own thread. put checks the file, guesses the
 * content type from its name, adds the security token when one is present, and returns the address
 * from urlOf on a successful reply. Single and batch uploads share put and fail, so a batch stops
 * at its first failing file and reports only that error.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quanevik.qzbt.bean.AliTokenBean;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传（代替阿里云 OSS）：文件以 PUT 发到后台的 {@code <base>/oss/<key>}，后台按 key 保存并原路返回。
 * base 取系统属性 qzbt.api，未设置时用应用的后台地址。
 * <p>
 * 用法：getInstance() 后先设 listener，再 init(token)：init 会回调 onRetry()，由调用方在其中开始上传；
 * 之后 token 更新用 updateToken。单个文件上传成功回调 onUploadSuccess(url, 本地路径)，
 * 批量上传全部成功回调 onStatusChanged(url 列表, 本地路径列表)，失败回调 onFailure(原因)。
 * 回调都在主线程。
 */
public class OssUploader {

    public static final String API_PROPERTY = "qzbt.api";
    public static final String DEFAULT_BASE = "https://api.shop.example";

    /**
     * One client shared by every uploader, so OkHttp's connection and thread pools are shared too.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public UploadListener listener;
    public AliTokenBean token;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 每次返回新的上传器，各页面的监听互不干扰
     */
    public static OssUploader getInstance() {
        return new OssUploader();
    }

    /**
     * 设置 token，随后通知监听方开始上传
     */
    public void init(AliTokenBean token) {
        this.token = token;
        if (listener != null) {
            listener.onRetry();
        }
    }

    public void updateToken(AliTokenBean token) {
        this.token = token;
    }

    /**
     * 上传一个文件，key 为保存的名称
     */
    public void uploadFile(final String key, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request runs on this worker thread; only the delivery of the result is
                    // posted to the main handler.
                    final String url = put(key, path);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onUploadSuccess(url, path);
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                }
            }
        }, "oss-upload").start();
    }

    /**
     * 依次上传多个文件，keys 与 paths 一一对应，全部成功后一次回调
     */
    public void uploadFiles(final List<String> keys, final List<String> paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> urls = new ArrayList<>();
                    // Keys and paths are matched by index, and the loop counts keys, so paths must
                    // have at least as many entries.
                    for (int i = 0; i < keys.size(); i++) {
                        urls.add(put(keys.get(i), paths.get(i)));
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A copy of paths is passed, so the list the listener gets is separate
                            // from the caller's.
                            if (listener != null) listener.onStatusChanged(urls, new ArrayList<>(paths));
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                }
            }
        }, "oss-upload").start();
    }

    /**
     * 文件保存后的访问地址
     */
    public static String urlOf(String key) {
        // A base ending in '/' loses that slash below, so key "a.jpg" gives base + "/oss/a.jpg"
        // with a single slash.
        String base = System.getProperty(API_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            base = DEFAULT_BASE;
        }
        base = base.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/oss/" + key;
    }

    private String put(String key, String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("文件不存在：" + path);
        }
        // Names with an unknown extension fall back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        String url = urlOf(key);
        Request.Builder builder = new Request.Builder().url(url).put(body);
        // The header is added only when the token, its credentials and its security token are all
        // present; otherwise the request goes without it.
        if (token != null && token.getCredentials() != null && token.getCredentials().getSecurityToken() != null) {
            builder.header("x-oss-security-token", token.getCredentials().getSecurityToken());
        }
        // try-with-resources closes the response and releases the connection, whether or not the
        // upload succeeded.
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("上传失败：HTTP " + response.code());
            }
        }
        return url;
    }

    private void fail(final IOException e) {
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when this task runs on the main thread, not when the
                // failure happened.
                if (listener != null) listener.onFailure(e.getMessage());
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface UploadListener {
        /**
         * 批量上传完成：上传后的地址，对应的本地路径
         */
        void onStatusChanged(List<String> urls, List<String> paths);

        /**
         * 单个文件上传完成：上传后的地址，本地路径
         */
        void onUploadSuccess(String url, String path);

        void onFailure(String message);

        /**
         * token 已就绪，可以开始（或重新）上传
         */
        void onRetry();
    }
}
