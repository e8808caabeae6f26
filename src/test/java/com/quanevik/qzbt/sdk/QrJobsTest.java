/*
 * Checks QR handling against ZXing as the reference. ShareUtils.scanQrCode reads a code from a
 * bitmap and reports it through ShareImageListener. QrCodeBitmap.generate makes a code, optionally
 * with a logo in the middle, that ZXing must decode back to the same URL. ImageWriteTask writes
 * text lines to an image file and reports success through a boolean array. The native graphics
 * mode makes bitmap drawing, compression and pixel reads behave as on a device.
 */
package com.quanevik.qzbt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import app.device.ShareUtils;
import app.qrcode.render.QrCodeBitmap;
import app.share.image.ImageSize;
import app.share.image.ImageWriteTask;
import app.share.image.ShareImageListener;

/** QR codes read from an image and made into one, and texts written to an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrJobsTest {
    /**
     * Every encode and decode in these tests is compared against this string.
     */
    private static final String URL = "https://www.download-portal.example/h5/#/pages/download/download?groupId=7";

    /** What a listener heard. */
    static class Heard implements ShareImageListener {
        /**
         * Set by onSaved; for scanQrCode it holds the decoded text.
         */
        String text;
        /**
         * Set by reportError; stays 0 when no error was reported.
         */
        int code;

        @Override
        public void onSaved(String path) {
            text = path;
        }

        @Override
        public void reportError(Throwable error, int code) {
            this.code = code;
        }
    }

    @Test
    public void qrCodeIsReadFromAnImage() throws Exception {
        // A 300 by 300 BitMatrix, copied below pixel by pixel: black where a bit is set, white
        // elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(URL, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // Read as an album image is once loaded (loadScaledBitmap's file-descriptor read needs java.io opened to
        // Robolectric, which this JVM's arguments do not do): recompressed to JPEG and decoded.
        Heard heard = new Heard();
        ShareUtils.scanQrCode(code, heard);
        assertEquals(URL, heard.text);
    }

    @Test
    public void textsAreWrittenToAnImage() throws Exception {
        String path = new File(context().getCacheDir(), "texts.jpg").getPath();
        // A one-element array through which the task hands back success.
        boolean[] results = new boolean[1];
        // run() is called directly, so the task does its work on the test thread.
        new ImageWriteTask(results, path, new String[]{"QZBT", "group 7", "scan to join"}).run();

        assertTrue(results[0]);
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        Bitmap written = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(ImageSize.width, written.getWidth());
        assertEquals(ImageSize.height, written.getHeight());
        // Guards against both sizes being zero, where the two size checks above would still pass.
        assertTrue(ImageSize.width > 0 && ImageSize.height > 0);
    }

    @Test
    public void qrCodeIsGeneratedAndReadBack() throws Throwable {
        QrCodeBitmap qr = new QrCodeBitmap();
        qr.content = URL;
        // read decodes with the PURE_BARCODE hint, so the bitmap must hold only the code and its
        // margin.
        assertEquals(URL, read(qr.generate()));
    }

    @Test
    public void logoCoversTheMiddleAndTheCodeStillReads() throws Throwable {
        QrCodeBitmap qr = new QrCodeBitmap();
        qr.content = URL;
        Bitmap logo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        qr.logoBitmap = logo;
        Bitmap bitmap = qr.generate();
        // A point the test expects to lie inside the logo, so it must show the logo's red.
        assertEquals(Color.RED, bitmap.getPixel(200, 200));
        assertEquals(URL, read(bitmap));
    }

    @Test
    public void urlContentIsClearedOnlyWhenAsked() {
        QrCodeBitmap qr = new QrCodeBitmap();
        qr.content = URL;
        // With clearContent set, generate is expected to fail with the null-content message and to
        // leave content null.
        qr.clearContent = true;
        try {
            qr.generate();
            throw new AssertionError("generated");
        } catch (Throwable e) {
            // Catches Throwable because the check rests only on the message, not on the
            // exception's type.
            assertTrue(e.getMessage().startsWith("content can not be null"));
        }
        assertNull(qr.content);
    }

    @Test
    public void unreadableImagesReportErrors() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        Heard noCode = new Heard();
        ShareUtils.scanQrCode(blank, noCode);
        // -3 for an image that loads but holds no code; -1 below for no image at all.
        assertEquals(-3, noCode.code);

        Heard noImage = new Heard();
        ShareUtils.scanQrCode(null, noImage);
        assertEquals(-1, noImage.code);

        boolean[] results = new boolean[1];
        // Four lines on a blank image; the task is expected to report failure, leaving results[0]
        // false.
        new ImageWriteTask(results, save(blank, "four.jpg"), new String[]{"a", "b", "c", "d"}).run();
        assertFalse(results[0]);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String save(Bitmap bitmap, String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved file keeps the blank image exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String read(Bitmap bitmap) throws Exception {
        // One int per pixel, e.g. 300 by 300 gives 90000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
