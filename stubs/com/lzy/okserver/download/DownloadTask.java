// Stand-in for OkServer's DownloadTask: downloads one request's body through OkHttp into folder/fileName on the
// OkDownload threads, resuming with a Range header when the partial file matches the saved progress, and reports
// start, progress (every 300 ms), error and finish to the registered listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

public class DownloadTask {
    public Progress progress;
    public Map<Object, DownloadListener> listeners = Collections.synchronizedMap(new LinkedHashMap<>());

    private volatile int run;
    private volatile okhttp3.Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.request = request;
        progress.folder = OkDownload.getInstance().getFolder();
        HttpUrl url = HttpUrl.parse(request.getUrl());
        List<String> segments = url == null ? Collections.emptyList() : url.pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        // The file name comes from the URL's last path segment, or the tag if that is empty, and
        // the response never changes it. When no name is set, OkServer instead takes the name from
        // the response headers.
        progress.fileName = last.isEmpty() ? tag : last;
        updatePath();
    }

    /** A task for a saved Progress; one that was running when saved counts as paused. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        if (progress.request == null) progress.request = new GetRequest<File>(progress.url);
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        updatePath();
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        updatePath();
        return this;
    }

    private void updatePath() {
        if (progress.folder != null && progress.fileName != null) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        if (listener != null) listeners.remove(listener.tag, listener);
    }

    /** Starts (or resumes) the download; a finished task whose file is still there just reports finish again. */
    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        File file = new File(progress.filePath);
        if (progress.status == Progress.FINISH) {
            if (file.isFile() && (progress.totalSize < 0 || file.length() == progress.totalSize)) {
                post(listener -> listener.onFinish(file, progress));
                return;
            }
            reset(file);
        }
        progress.status = Progress.WAITING;
        save();
        final int myRun = ++run;
        OkDownload.getInstance().getThreadPool().execute(() -> download(myRun));
    }

    /** Stops a running download, deletes the file and downloads from the beginning. */
    public synchronized void restart() {
        run++;
        okhttp3.Call running = call;
        if (running != null) running.cancel();
        reset(new File(progress.filePath));
        start();
    }

    private void reset(File file) {
        file.delete();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.exception = null;
    }

    private void download(int myRun) {
        if (myRun != run) return;
        progress.status = Progress.LOADING;
        save();
        post(listener -> listener.onStart(progress));
        File file = new File(progress.filePath);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            long have = file.isFile() && file.length() == progress.currentSize ? file.length() : 0;
            okhttp3.Request request = progress.request.generateRequest();
            if (have > 0) request = request.newBuilder().header("Range", "bytes=" + have + "-").build();
            call = OkGo.getInstance().getOkHttpClient().newCall(request);
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                boolean append = have > 0 && response.code() == 206;
                if (!append) have = 0;
                ResponseBody body = response.body();
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : have + length;
                progress.currentSize = have;
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (myRun != run) return;
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 300) {
                            lastReport = now;
                            save();
                            post(listener -> listener.onProgress(progress));
                        }
                    }
                }
            }
            if (myRun != run) return;
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            save();
            post(listener -> listener.onProgress(progress));
            post(listener -> listener.onFinish(file, progress));
        } catch (Throwable t) {
            if (myRun != run) return;
            progress.status = Progress.ERROR;
            progress.exception = t;
            save();
            post(listener -> listener.onError(progress));
        }
    }

    private interface Event {
        void send(DownloadListener listener);
    }

    private void post(Event event) {
        HttpUtils.runOnUiThread(() -> {
            List<DownloadListener> snapshot;
            synchronized (listeners) {
                snapshot = new ArrayList<>(listeners.values());
            }
            for (DownloadListener listener : snapshot) event.send(listener);
        });
    }
}
