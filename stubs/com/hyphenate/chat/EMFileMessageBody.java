// Stand-in for the Hyphenate (Easemob) IM SDK: base of the bodies that carry a file. There is no file
// server, so the file stays where the sender has it (same JVM, same disk) and the remote URL is that
// local path or content URI: the receive copy is "downloaded" from the start.
package com.hyphenate.chat;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED, PENDING }

    private final Uri localUri;
    private final String localUrl;
    private String fileName;
    private long fileSize;

    protected EMFileMessageBody(File file) {
        localUri = Uri.fromFile(file);
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
        fileSize = file.length();
    }

    protected EMFileMessageBody(Uri uri) {
        localUri = uri;
        localUrl = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        fileName = uri.getLastPathSegment();
        if ("file".equals(uri.getScheme())) {
            fileSize = new File(uri.getPath()).length();
        } else {
            Context context = EMClient.getInstance().getContext();
            try (Cursor c = context == null ? null : context.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int name = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int size = c.getColumnIndex(OpenableColumns.SIZE);
                    if (name >= 0 && c.getString(name) != null) fileName = c.getString(name);
                    if (size >= 0) fileSize = c.getLong(size);
                }
            } catch (RuntimeException ignored) {
                // unreadable provider: keep the name from the URI
            }
        }
    }

    public String getLocalUrl() { return localUrl; }
    public Uri getLocalUri() { return localUri; }
    public String getRemoteUrl() { return localUrl; }
    public String getFileName() { return fileName; }
    public long getFileSize() { return fileSize; }

    @Override
    public String toString() { return getClass().getSimpleName() + ":" + localUrl; }
}
