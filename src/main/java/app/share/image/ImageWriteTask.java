/*
 * Draws up to three lines of text in white onto a bitmap sized to fit them and saves it as a JPEG
 * at the given path. run hands the task's fields to writeImage, which measures each line into the
 * static ImageLayout fields, draws the text, compresses the bitmap and then copies the final size
 * into ImageSize. Any throwable is logged and turns the result into false, which is stored in the
 * first slot of the caller's array.
 */
package app.share.image;

import app.device.ShareUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.FileOutputStream;

public final class ImageWriteTask implements Runnable {

    /**
     * Owned by the caller, and only index 0 is written, once per run.
     */
    public final boolean[] results;

    public final String path;

    public final String[] texts;


    /**
     *
     * @param note   写入结果，第一个元素保存是否成功
     * @param path   图片地址
     * @param texts  生成图片的每一行对应的文本
     */
    public ImageWriteTask(boolean[] note, String path, String[] texts) {
        this.results = note;
        this.path = path;
        this.texts = texts;
    }

    @Override
    public void run() {
        writeImage(this.results, this.path, this.texts);

    }

    private boolean writeImage(boolean[] ret, String path,
                               String[] texts) {
        boolean r = true;
        int[] tempHeight = ImageLayout.lineHeights;
        float[] textSizes = ImageLayout.textSizes;
        int i = 0;
        try {
            Paint paint = new Paint(1);
            paint.setColor(-1);

            // The width keeps the largest line width and the height is a running sum, so both must
            // start from zero on every call.
            ImageLayout.maxWidth = 0;
            ImageLayout.totalHeight = 0;

            // 计算生成的图片 高，宽
            for (i = 0; i < texts.length; i++) {
                // texts must have at most three entries to match textSizes and lineHeights;
                // otherwise indexing throws and the catch records false.
                paint.setTextSize(textSizes[i]);
                Rect bounds = new Rect();
                paint.getTextBounds(texts[i], 0, texts[i].length(), bounds);
                if (ImageLayout.maxWidth < bounds.width()) {
                    ImageLayout.maxWidth = bounds.width();
                }

                tempHeight[i] = bounds.height();
                // Each line reserves twice its own height, so heights 40, 20 and 8 give a total of
                // 136.
                ImageLayout.totalHeight += bounds.height() * 2;
            }

            // 创建图片
            Bitmap b = Bitmap.createBitmap(ImageLayout.maxWidth, ImageLayout.totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(0);

            // The baseline is the sum of earlier heights plus the current one and the previous one
            // as a gap; for 40, 20 and 8 the baselines are 40, 100 and 128.
            int lastHeight = 0;
            for (i = 0; i < texts.length; i++) {
                paint.setTextSize(textSizes[i]);
                lastHeight += tempHeight[i];

                if (i > 0) {
                    lastHeight += tempHeight[(i - 1)];
                }
                canvas.drawText(texts[i], 0.0F, lastHeight, paint);
            }

            ShareUtils.getLogger().log("ShareSDK", new Object[]{"path:" + path});

            // 存储生成的图片
            FileOutputStream out = new FileOutputStream(path);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            // Sizes are published only after the file has been written.
            ImageSize.width = ImageLayout.maxWidth;
            ImageSize.height = ImageLayout.totalHeight;
        } catch (Throwable e) {
            ShareUtils.getLogger().log("ShareSDK", new Object[]{"e:" + e.toString()});
            ShareUtils.getLogger().log("ShareSDK", new Object[]{"writeImage catch: " + e});
            r = false;
        }

        // Set on both success and failure, so the caller can read ret[0] after run.
        ret[0] = r;

        return r;
    }
}
