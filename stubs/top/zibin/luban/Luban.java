// Stand-in for Luban (image compression). A file larger than the target (100 KB) is decoded with
// BitmapFactory (sampled down to at most 2048 px a side) and written again as a JPEG at lower
// quality into the cache dir; smaller files, and files that are not images, are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final long TARGET_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 2048;

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private String path;

        Builder(Context context) { this.context = context; }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Compresses the image at path (the loaded one when path is null). */
        public File get(String path) throws IOException {
            File source = new File(path != null ? path : this.path);
            if (source.length() <= TARGET_BYTES) return source;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            while (longest / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
            if (bitmap == null) return source;
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
