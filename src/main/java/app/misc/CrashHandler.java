/*
 * Catches uncaught exceptions process-wide, writes a crash report and restarts the app at
 * SplashActivity. init must run first: it stores the context, keeps the previous default handler
 * and installs this singleton. On a crash the handler fills the shared deviceInfo map with app
 * version and Build fields, then appends a timestamped report with stack traces to a file on
 * external storage. It then starts SplashActivity in a new task, sleeps three seconds and kills
 * the process.
 */
package app.misc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.quanevik.qzbt.mvp.splash.SplashActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Returns the one shared instance, on which init is called.
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private static final String TAG = "CrashHandler";
    public static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Set by init and used to read package info and start the splash activity, so init must come
     * before any crash.
     */
    public Context context;
    /**
     * The handler installed before init; it is only called when uncaughtException receives a null
     * throwable.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Filled on each crash and written into the report; a later crash overwrites entries that have
     * the same key.
     */
    public final Map<String, String> deviceInfo = new HashMap<>();

    /**
     * init CrashHandler and register it as the default handler
     * @param context context used to restart the app
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // result becomes true whenever ex is non-null, so the previous handler only ever sees a
        // null throwable. With no previous handler, a null also falls through to the
        // restart-and-kill branch.
        boolean result = false;
        if (ex != null) {
            collectAppInfo(context);
            collectDeviceInfo();
            saveErrorLog(ex);
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK drops
            // the existing activity stack so the app starts from scratch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            result = true;
        }
        if (!result && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The kill follows a three-second pause; an interrupt ends the pause early and the
                // kill still runs.
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {}
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Records versionName, using the text "null" when it is absent, and versionCode as a decimal
     * string; a failed lookup is only logged.
     */
    private void collectAppInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
    }

    private void collectDeviceInfo() {
        // Reads every declared field of android.os.Build by reflection with get(null), keyed by
        // field name, such as MODEL.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            // Each field has its own try, so a field that fails to read, or whose null value
            // throws on toString, is logged and skipped while the rest continue.
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Builds the whole report in memory, then appends it to errorLog/errorLog.txt under the
     * external storage root. Any file error is swallowed, so the restart still happens.
     */
    private void saveErrorLog(Throwable ex) {
        Log.e(TAG, String.valueOf(ex.getMessage()));
        StringBuffer sb = new StringBuffer();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. Fields are not zero-padded, so 09:05:07
        // is written as 9:5:7.
        String ctime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-"
                + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":"
                + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);
        sb.append("\r\n");
        sb.append("\r\n");
        sb.append("\r\n");
        sb.append("************************************************"+ctime+"****************************************\r\n");
        sb.append("\r\n");
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        String result = writer.toString();
        sb.append(result);
        // 保存文件
        FileWriter w=null;
        try {
            String state = Environment.getExternalStorageState();
            // Nothing is written unless the external storage state is MEDIA_MOUNTED.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                String sdPath=Environment.getExternalStorageDirectory() + "/errorLog";
                Log.e(TAG,sdPath);
                File dir = new File(sdPath);
                // mkdir creates a single level, directly under the storage root.
                if(!dir.exists())
                    dir.mkdir();
                File file = new File(sdPath + File.separator + "errorLog.txt");
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Append mode keeps earlier reports; each new one starts after blank lines and a
                // row of asterisks around its timestamp.
                w = new FileWriter(file, true);
                w.write(sb.toString());
                w.close();
                Log.e(TAG,file.getPath());
                file.getPath();
            }
        } catch (Exception ignored) {}
    }
}
