/*
 * Renders a QR code image. The constructor works out the code square's side, centre, logo size and
 * tilt from the start and end points. generate() then loads any pending background and logo
 * through loadImages(), sizes the output from the background, fills it with drawBackground(), and
 * draws the rotated code on top with drawQrCode(). The public fields are the state these steps
 * share, and drawBackground() writes straight into the bitmap field, so generate() must create
 * that bitmap first. The result is cached until needsRender is set to true again.
 */
package app.qrcode.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import app.share.upload.LibraryInit;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.mob.MobSDK;
import sdk.kit.tools.util.ConfigManager;
import core.base.common.util.FileUtils;

import java.io.FileInputStream;
import java.util.HashMap;

/**
 * 用于生成需要的二维码图片
 */
public class QrCodeBitmap {
    private static final int CONTENT_MODE_URL = 1;
    /**
     * Marks a background or logo source as unset; loadImages() skips any slot still holding this
     * value.
     */
    private static final int IMAGE_NO_SET = 6;
    private static final int IMAGE_FROM_RESOURCE = 1;
    private static final int IMAGE_FROM_URL = 3;
    private static final int IMAGE_FROM_FILE = 4;
    private static final int IMAGE_FROM_URI = 5;
    //中心点
    public Point center;

    //最小宽度
    public int minWidth;

    //最小高度
    public int minHeight;

    //二维码区域的起点
    public Point startPoint;

    //二维码区域的终点
    public Point endPoint;

    //二维码的内容形式 一般是url或者uri
    public int mode;

    //二维码的原始大小(方形)
    public int qrSize;

    //最终图片的大小
    public int width;
    public int height;

    //logo大小
    public int logoSize;

    //背景颜色 如果不设置图片则背景默认为该颜色
    public int backgroundColor;

    //二维码颜色(前景色)
    public int foregroundColor;

    //背景图缩放比例
    public float[] backgroundScale;

    //logo缩放比例
    public float[] logoScale;

    //背景图来源
    public int backgroundSource;

    //logo来源
    public int logoSource;

    //背景图
    public Bitmap backgroundBitmap;

    //背景图未处理
    public boolean backgroundPending;

    //logo
    public Bitmap logoBitmap;

    //logo未处理
    public boolean logoPending;

    //要生成的二维码内容
    public String content;

    //为true且内容形式为url时 生成前会清除内容
    public boolean clearContent;

    //是否要重新生成
    public boolean needsRender;

    //旋转角度
    public float rotation;

    //最终的二维码图片
    public Bitmap bitmap;

    //是否在生成中
    public boolean generating;

    /**
     * The defaults give a white 400x400 output with a black code. width and height copy qrSize
     * while it still holds its starting 400, before the geometry below replaces it.
     */
    public QrCodeBitmap() {
        center = new Point();
        minWidth = 400;
        minHeight = 400;
        startPoint = new Point();
        endPoint = new Point(400, 400);
        mode = CONTENT_MODE_URL;
        content = null;
        clearContent = false;

        backgroundBitmap = null;
        backgroundSource = IMAGE_NO_SET;
        backgroundPending = true;

        logoBitmap = null;
        logoSource = IMAGE_NO_SET;
        logoPending = true;

        needsRender = true;

        qrSize = 400;
        width = qrSize;
        height = qrSize;
        logoSize = 80;
        backgroundColor = 0xffffffff;
        foregroundColor = 0xff000000;
        ConfigManager config = ConfigManager.getInstance(MobSDK.getContext());
        LibraryInit.init();
        config.loadConfig();
        config.prepare();

        //计算二维码大小
        int deltaX = endPoint.x - startPoint.x;
        int deltaY = endPoint.y - startPoint.y;
        // The start and end points are taken as opposite corners of the code square, so the side
        // is the diagonal length divided by the square root of two. With the defaults (0,0) to
        // (400,400), deltaX = deltaY = 400 and sqrt(2 * 320000) / 2 = 400.
        double diag = Math.sqrt(2 * (deltaX * deltaX + deltaY * deltaY)) / 2d;
        qrSize = (int) diag;

        //计算中心点
        center.x = (endPoint.x + startPoint.x) / 2;
        center.y = (endPoint.y + startPoint.y) / 2;

        //根据二维码大小计算logo大小
        logoSize = (int) (qrSize * 0.2d);

        //计算旋转角度
        rotation = (float) (Math.toDegrees(Math.atan2(deltaY, deltaX)) - 45d);
    }

    /**
     * 画背景图
     */
    public final void drawBackground(Canvas canvas) {
        // The background is resampled to width x height by nearest-pixel lookup: each output pixel
        // reads the source at x and y times the source-to-output ratio. For example, an 800-wide
        // source on a 400-wide output reads every second column. The pixels go into the bitmap
        // field rather than through the canvas, so that bitmap must already be width x height.
        if (backgroundBitmap != null) {
            backgroundScale = new float[2];
            backgroundScale[0] = backgroundBitmap.getWidth() / (float) width;
            backgroundScale[1] = backgroundBitmap.getHeight() / (float) height;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = backgroundScale == null ? backgroundColor : backgroundBitmap.getPixel((int) (x * backgroundScale[0]), (int) (y * backgroundScale[1]));
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * 生成最终的二维码图片对象
     */
    public synchronized Bitmap generate() throws Throwable{
        // Work happens only while needsRender is true; otherwise the bitmap from the last run is
        // returned. If any step throws, needsRender and generating both stay true, so the next
        // call starts over.
        if (needsRender) {
            generating = true;
            // clearContent erases the content only in URL mode, and the null check just below then
            // throws.
            if (clearContent && mode == CONTENT_MODE_URL) {
                content = null;
            }

            if (content == null) {
                throw new Error("content can not be null,please set url or uri before generate qrcode!");
            }

            //处理背景图和logo
            loadImages();

            // Each side takes the background's size unless it is below the minimum, so a 300x500
            // background with 400 minimums gives 400x500. Without a background, the earlier width
            // and height stay.
            if (backgroundBitmap != null) {
                //如果背景图大小大于或等于最小大小,则使用具体大小的背景图
                width = backgroundBitmap.getWidth() >= minWidth ? backgroundBitmap.getWidth() : minWidth;
                height = backgroundBitmap.getHeight() >= minHeight ? backgroundBitmap.getHeight() : minHeight;
            }

            //创建原图
            bitmap = Bitmap.createBitmap(width, height, backgroundBitmap == null ? Bitmap.Config.ARGB_8888 : backgroundBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            //画背景
            drawBackground(canvas);
            //画二维码
            drawQrCode(canvas);
            generating = false;
            needsRender = false;
        }
        return bitmap;
    }

    /**
     * 绘制二维码
     */
    public final void drawQrCode(Canvas canvas) throws Throwable {
        QRCodeWriter writer = new QRCodeWriter();
        HashMap<EncodeHintType, Object> qrConfig = new HashMap<>();
        qrConfig.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 0 lets the code fill the whole qrSize square with no quiet zone.
        qrConfig.put(EncodeHintType.MARGIN, 0);
        qrConfig.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//最高纠错级别 30%
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, qrConfig);
        int[] pixels = new int[qrSize * qrSize];
        for (int y = 0; y < qrSize; y++) {
            for (int x = 0; x < qrSize; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * qrSize + x] = foregroundColor;
                } else {
                    // Light modules stay fully transparent (0) so the background shows through,
                    // and only dark modules get foregroundColor.
                    pixels[y * qrSize + x] = 0;
                }
            }
        }
        if (logoBitmap != null) {
            logoScale = new float[2];
            logoScale[0] = logoBitmap.getWidth() / (float) logoSize;
            logoScale[1] = logoBitmap.getHeight() / (float) logoSize;
            // The logo fills a centred logoSize square: with a side of 400 and a logo of 80, that
            // is rows and columns 160 to 239. Each pixel samples the logo at its offset times the
            // logo-to-slot ratio, clamped to the last row or column so rounding never reads past
            // the edge.
            int start = (qrSize - logoSize) / 2;
            int end = (qrSize + logoSize) / 2;
            for (int y = start; y < end; y++) {
                for (int x = start; x < end; x++) {
                    pixels[y * qrSize + x] = logoBitmap.getPixel(
                            (int) ((x - start) * logoScale[0]) >= logoBitmap.getWidth() ? logoBitmap.getWidth() - 1 : (int) ((x - start) * logoScale[0]),
                            (int) ((y - start) * logoScale[1]) >= logoBitmap.getHeight() ? logoBitmap.getHeight() - 1 : (int) ((y - start) * logoScale[1]));
                }
            }
        }
        Bitmap qrBitmap = Bitmap.createBitmap(pixels, qrSize, qrSize, Bitmap.Config.ARGB_8888);
        // The origin moves to the centre, the canvas rotates about it, and the origin then steps
        // back half a side. This centres the code bitmap on center at the given tilt. The canvas
        // transform is not restored afterwards.
        canvas.translate(center.x, center.y);
        canvas.rotate(rotation);
        canvas.translate(-qrSize / 2, -qrSize / 2);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
    }

    /**
     * 判断是否需要处理图片(背景图和logo)
     */
    public final void loadImages() throws Throwable{
        // Each image is decoded at most once, because its pending flag is cleared after a set
        // source loads. An unset source leaves the flag true, so a source set later is still
        // picked up.
        if (backgroundPending) {
            if (backgroundSource != IMAGE_NO_SET) {
                switch (backgroundSource) {
                    case IMAGE_FROM_RESOURCE:
                        backgroundBitmap = BitmapFactory.decodeResource(MobSDK.getContext().getResources(), 0);
                        break;
                    case IMAGE_FROM_URL:
                        throw new NullPointerException();
                    case IMAGE_FROM_FILE:
                        backgroundBitmap = BitmapFactory.decodeStream(new FileInputStream((String) null));
                        break;
                    case IMAGE_FROM_URI:
                        String realPath = FileUtils.getPath(MobSDK.getContext(), null);
                        FileInputStream bgIn = new FileInputStream(realPath);
                        // The stream is closed in finally so it is released even when decoding
                        // throws.
                        try {
                            backgroundBitmap = BitmapFactory.decodeStream(bgIn);
                        } finally {
                            bgIn.close();
                        }
                        break;
                }
                backgroundPending = false;
            }
        }
        if (logoPending) {
            if (logoSource != IMAGE_NO_SET) {
                switch (logoSource) {
                    case IMAGE_FROM_RESOURCE:
                        logoBitmap = BitmapFactory.decodeResource(MobSDK.getContext().getResources(), 0);
                        break;
                    case IMAGE_FROM_URL:
                        throw new NullPointerException();
                    case IMAGE_FROM_FILE:
                        logoBitmap = BitmapFactory.decodeStream(new FileInputStream((String) null));
                        break;
                    case IMAGE_FROM_URI:
                        String realPath = FileUtils.getPath(MobSDK.getContext(), null);
                        FileInputStream logoIn = new FileInputStream(realPath);
                        try {
                            logoBitmap = BitmapFactory.decodeStream(logoIn);
                        } finally {
                            logoIn.close();
                        }
                        break;
                }
                logoPending = false;
            }
        }
    }
}
