// Stand-in for OkGo 3.x DownloadManager: the saved download Progress records, by tag. They are kept in memory and,
// once OkGo.init(app) has run, written to files/okgo_download.ser so they outlive the process.
package com.lzy.okgo.db;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/**
 * Loads the records lazily on the first get or replace, and rewrites the whole map to a serialized
 * file on each replace, unlike OkGo, which stores them in its SQLite database.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private LinkedHashMap<String, Progress> store;
    private File file;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized Progress get(String tag) {
        return load().get(tag);
    }

    public synchronized void replace(Progress progress) {
        load().put(progress.tag, progress);
        if (file == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (Exception e) {
            throw new IllegalStateException("cannot save downloads to " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private LinkedHashMap<String, Progress> load() {
        if (store != null) return store;
        store = new LinkedHashMap<>();
        Context context = OkGo.getInstance().getContext();
        if (context == null) return store;
        file = new File(context.getFilesDir(), "okgo_download.ser");
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                store.putAll((LinkedHashMap<String, Progress>) in.readObject());
            } catch (Exception unreadable) {
                store.clear();
            }
        }
        return store;
    }
}
