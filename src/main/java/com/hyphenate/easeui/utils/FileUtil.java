/*
 * Groups file and image helpers. compressBySize shrinks a tall image. computeFolderSize and
 * deleteDir walk a directory tree, skipping files whose names end in .db. The show methods open
 * the system camera with request code 2 or the Matisse image picker, backed by GlideLoadEngine,
 * with request code 3, so onActivityResult must tell results apart by those codes.
 */
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseCompat;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {

    /***
     * 图片压缩
     * @param imgpath 源图片路径
     * @return 压缩成功后的bitmap,还需通过bitmap.compress将该bitmap回写到原路径
     */
    public static Bitmap compressBySize(String imgpath) {
        // The first decode at RGB_565 uses two bytes per pixel and drops alpha. The image is then
        // re-encoded as JPEG at quality 100 into memory before its height is measured.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 由于这里的bitmap是原始大小，所以要计算如果等比压缩后的大小。
        Bitmap bitmap = BitmapFactory.decodeFile(imgpath, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 读取到内存当中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only decode: only outHeight and outWidth are filled, and no pixels are allocated.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, opt);
        int imgHight = opt.outHeight;
        Log.e("compressBySize", "compressBySize: " + imgHight);
        float max = 5000f;
        // The sample size rises by one for each started 5000 pixels of height. A height of 12000
        // gives ceil(2.4) = 3, and any height up to 5000 gives 1, meaning no subsampling; width is
        // not considered.
        int compressImg = (int) Math.ceil(imgHight / max);
        opt.inSampleSize = compressImg;
        opt.inJustDecodeBounds = false;
        //实际压缩后的图片大小opt.outHeight,opt.outWidth
        bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, opt);
        return bitmap;
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     */
    public static long computeFolderSize(File file) {
        // Only lengths of regular files are summed, recursing into subdirectories, and files
        // ending in .db are left out. A null or missing path gives 0, and so does a plain file,
        // because listFiles returns null for it.
        long size = 0;
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }
        File[] list = file.listFiles();
        if (list == null) {
            return size;
        }
        for (File value : list) {
            if (value.isFile()) {
                if (value.getName().endsWith(".db")) {
                    continue;
                }
                size += value.length();
            } else if (value.isDirectory()) {
                size += computeFolderSize(value);
            }
        }
        return size;
    }

    //删除文件夹下的文件
    public static void deleteDir(File dir, boolean isDeleteDir) {
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            return;
        }
        // A path that is a plain file is left alone; only the contents of directories are deleted.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // The same flag goes down the recursion, so with isDeleteDir false the
                        // whole directory tree stays and only non-.db files go.
                        deleteDir(file, isDeleteDir);
                    } else {
                        if (file.getName().endsWith(".db")) {
                            continue;
                        }
                        boolean b = file.delete();
                        Log.e("deleteDir", file.getAbsolutePath());
                        if (!b) {
                            Log.e("deleteDir", file.getAbsolutePath() + "删除失败");
                        }
                    }
                }
            }
            // Deleting a directory fails without a message while it still holds files, such as the
            // skipped .db files or ones whose delete failed.
            if (isDeleteDir) {
                dir.delete();
            }
        }
    }

    // 调用系统相机
    public static void showImgCamera(Activity context, File file) {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, context.getString(R.string.sd_card_does_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // Creates any missing parent directories so the camera app can write the photo to that
        // path.
        file.getParentFile().mkdirs();

        // The output Uri comes from EaseCompat.getUriForFile, and the result arrives in this
        // activity's onActivityResult with request code 2.
        context.startActivityForResult(
            new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                EaseCompat.getUriForFile(context, file)), 2);
    }

    // 调用相册
    public static void showImgPhoto(Fragment context, int numcount) {
        // Only images, no counting badges, portrait, thumbnails at 0.85. Throws
        // IllegalArgumentException for numcount below 1. The fragment gets request code 3.
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(numcount)
                .restrictOrientation(1)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideLoadEngine())
                .forResult(3);
    }

    /**
     * Activity variant limited to one image. The result goes to the activity with request code 3,
     * the same code the other picker methods use.
     */
    public static void showImgPhoto(Activity context) {
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideLoadEngine())
                .forResult(3);
    }

    /**
     * Same picker as above, with numcount as the selection limit.
     */
    public static void showImgPhoto(Activity context, int numcount) {
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(numcount)
                .restrictOrientation(1)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideLoadEngine())
                .forResult(3);
    }

}
