/*
 * Exercises ShareUtils' public helpers: media lookups, WeChat message bundles, encrypted
 * preferences, byte and text utilities, and Alipay result parsing. The lookups go to a MediaStore
 * provider registered under the "media" authority; it filters a static image list by the bucket
 * hash in the first selection argument and sorts by modified time, newest first. image() fills
 * that list using the hash ShareUtils itself computes. The static romName is reset in finally so
 * no other test inherits it.
 */
package com.quanevik.qzbt.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.device.ShareUtils;
import share.core.wechat.message.WxMediaMessage;
import vendor.pay.sdk.sys.AppHolder;

/** ShareUtils' helpers from their public calls (the QR decode is in QrJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** The system's media store as these lookups query it: images by bucket, newest first. */
    public static class MediaStore extends ContentProvider {
        /**
         * Rows of bucket hash, path and modified time; static so the test and the provider
         * instance share them, and cleared at the start of the test that uses them.
         */
        static final List<Object[]> images = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows carry the path and then the time, so the projection ShareUtils asks for must
            // have exactly those two columns, or MatrixCursor.addRow rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Comparing b to a sorts in descending order: times 100 and 300 put 300 first.
            images.stream().filter(row -> row[0].equals(args[0]))
                    .sorted((a, b) -> Long.compare((Long) b[2], (Long) a[2]))
                    .forEach(row -> cursor.addRow(new Object[]{row[1], row[2]}));
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void image(String dir, String name, long modified) {
        String path = Environment.getExternalStorageDirectory() + dir;
        // The bucket hash is taken over the full directory path, e.g. the external storage root
        // plus "/DCIM/Camera".
        MediaStore.images.add(new Object[]{ShareUtils.hashCodeString(path), path + "/" + name, modified});
    }

    @Test
    public void latestCameraPhotoOrScreenshotIsFound() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStore.images.clear();
        // Registers under "media", the media store's authority, so ShareUtils' queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        // No rows yet, so the lookup gives null.
        assertNull(ShareUtils.getLatestCameraPhoto(context));

        image("/DCIM/Camera", "a.jpg", 100L);
        image("/DCIM/Camera", "b.jpg", 300L);
        assertEquals("b.jpg", name(ShareUtils.getLatestCameraPhoto(context)));
        image("/Pictures/Screenshots", "s.png", 500L);
        // The screenshot at time 500 beats the camera photo at 300, so this lookup is expected to
        // search both folders.
        assertEquals("s.png", name(ShareUtils.getLatestCameraPhoto(context)));

        // the screenshot folder is known on VIVO and EMUI only
        ShareUtils.romName = "EMUI";
        try {
            assertEquals("s.png", name(ShareUtils.getLatestScreenshot(context)));
            ShareUtils.romName = "MIUI";
            assertNull(ShareUtils.getLatestScreenshot(context));
        } finally {
            ShareUtils.romName = null;
        }
    }

    private static String name(Pair<Long, String> photo) {
        // The part after the last slash, e.g. ".../DCIM/Camera/b.jpg" gives "b.jpg".
        return photo.second.substring(photo.second.lastIndexOf('/') + 1);
    }

    @Test
    public void wechatMessageRoundTripsThroughABundle() {
        WxMediaMessage message = new WxMediaMessage();
        message.sdkVer = 620;
        message.title = "群组 7";
        message.description = "扫码入群";
        message.thumbData = new byte[]{1, 2, 3};
        message.messageExt = "ext";
        message.extMsg = "mini";
        Bundle bundle = ShareUtils.toBundle(message);
        // Fields go into the bundle under "_wxobject_"-prefixed keys, as the title shows.
        assertEquals("群组 7", bundle.getString("_wxobject_title"));

        WxMediaMessage back = ShareUtils.fromBundle(bundle);
        assertEquals(620, back.sdkVer);
        assertEquals("扫码入群", back.description);
        assertArrayEquals(new byte[]{1, 2, 3}, back.thumbData);
        assertEquals("ext", back.messageExt);
        assertEquals("mini", back.extMsg);
    }

    @Test
    public void encryptedPreferencesReadBackAndMoveOffTheOldKey() {
        Context context = RuntimeEnvironment.getApplication();
        // Set up before any of the preference calls below.
        AppHolder.init(context);
        ShareUtils.putPreference("share", "token", "t-1", true);
        // The raw stored value must not be the plain text.
        assertNotEquals("t-1", context.getSharedPreferences("share", 0).getString("token", null));
        assertEquals("t-1", ShareUtils.getPreference("share", "token", true));

        // a value kept under the old fixed key is read, then stored again under the package key
        String old = ShareUtils.desCipher(1, "t-2", "!@#23457");
        // A value encrypted with the old fixed key, written straight into the preferences file.
        context.getSharedPreferences("share", 0).edit().putString("token", old).commit();
        assertEquals("t-2", ShareUtils.getPreference("share", "token", true));
        // After that read, the stored value decrypts with the package key, so the read rewrote it
        // under the new key.
        assertEquals("t-2", ShareUtils.decryptDes(context.getSharedPreferences("share", 0).getString("token", null),
                ShareUtils.getPackageKey()));
        // false stores the value as plain text.
        ShareUtils.putPreference("share", "name", "plain", false);
        assertEquals("plain", context.getSharedPreferences("share", 0).getString("name", null));
    }

    @Test
    public void byteAndTextHelpers() throws Exception {
        byte[] text = "扫码入群 scan to join".getBytes(StandardCharsets.UTF_8);
        // The round trip must return the same bytes, multi-byte UTF-8 included.
        assertArrayEquals(text, ShareUtils.gunzip(ShareUtils.gzip(text)));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", ShareUtils.sha1Hex("abc"));
        // Blank input gives null rather than a hash.
        assertNull(ShareUtils.sha1Hex(" "));
        // The space becomes %20, * becomes %2A and & becomes %26, while ~ and / stay as they are.
        assertEquals("a%20b%2A~/%26", ShareUtils.urlEncode("a b*~/&", "UTF-8"));

        // length (little-endian) then the gzipped text, in URL-safe base64
        byte[] packed = Base64.decode(ShareUtils.compressToBase64("hello"), Base64.URL_SAFE);
        // The first 4 bytes hold the length 5 of "hello"; the rest is the gzipped text.
        assertEquals(5, ByteBuffer.wrap(packed, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        assertEquals("hello", new String(ShareUtils.gunzip(Arrays.copyOfRange(packed, 4, packed.length)), StandardCharsets.UTF_8));
    }

    @Test
    public void alipayResultIsParsed() {
        // Each field is written key={value}, with the fields separated by semicolons.
        Map<String, String> result = ShareUtils.parseAlipayResult("resultStatus={9000};memo={支付成功};result={out_trade_no=7}");
        assertEquals("9000", result.get("resultStatus"));
        assertEquals("支付成功", result.get("memo"));
        assertEquals("out_trade_no=7", result.get("result"));
        // an answer that does not parse counts as cancelled
        assertEquals("6001", ShareUtils.parseAlipayResult("9000").get("resultStatus"));
    }
}
