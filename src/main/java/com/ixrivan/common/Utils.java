/*
 * Collects static helpers for device identity, version comparison, date text, status bar and
 * keyboard control, storage paths, media URIs and video playback. Several methods read
 * LebaoweixiaoApplication.applicationContext, so that field must be set before they are called.
 */
package com.ixrivan.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Utils {

    //设备号：ANDROID_ID，取不到时用一次生成并保存的UUID
    public static synchronized String getImeiStr() {
        Context context = LebaoweixiaoApplication.applicationContext;
        String deviceNo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID may come back null or empty. In that case the stored fallback is read, and
        // only if it is also empty is a new UUID made and saved with commit, a synchronous write,
        // so later calls return the same value. The method is synchronized so that two threads in
        // the process cannot each create a different UUID.
        if (deviceNo == null || deviceNo.equals("")) {
            SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            deviceNo = sp.getString("deviceNo", "");
            if (deviceNo.equals("")) {
                deviceNo = UUID.randomUUID().toString();
                sp.edit().putString("deviceNo", deviceNo).commit();
            }
        }
        return deviceNo;
    }

    //当前版本名
    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package; on NameNotFoundException the stack trace is printed
            // and an empty string is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    //版本比较：a大于b返回1，小于返回-1，相等返回0
    public static int compareVersion(String a, String b) {
        // Segments are split on literal dots and parsed as ints, and a missing segment counts as
        // 0, so "1.0" equals "1". For example, "1.2" against "1.10" compares 2 with 10 and returns
        // -1. A non-numeric segment such as "2b" throws NumberFormatException.
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        int length = Math.max(as.length, bs.length);
        for (int i = 0; i < length; i++) {
            int ap = i < as.length ? Integer.parseInt(as[i]) : 0;
            int bp = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (ap != bp) {
                return ap > bp ? 1 : -1;
            }
        }
        return 0;
    }

    //今天星期几
    public static String StringWeek() {
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // from 0.
        return "星期" + weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    //当前日期
    public static String StringData() {
        // Uses the device clock and default time zone; building a new formatter per call avoids
        // sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return format.format(new Date());
    }

    //状态栏文字图标深色(true)或浅色(false)
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes and every
        // other visibility flag is kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    //弹出软键盘
    public static void openInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view becomes the target of the keyboard request.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    //隐藏软键盘
    public static void closeInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden for the whole window
        // whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    //存储根目录下的路径，外部存储不可写时用应用的files目录
    public static String getMemeoryPath(String sub) {
        File root = Environment.getExternalStorageDirectory();
        // Falls back to the internal files directory when the external root cannot be written. The
        // sub argument is appended after "/", so "video" gives the root path plus "/video".
        if (!root.canWrite()) {
            root = LebaoweixiaoApplication.applicationContext.getFilesDir();
        }
        return root.getAbsolutePath() + "/" + sub;
    }

    //关闭Android P上使用隐藏API的提示弹窗
    public static void closeAndroidPDialog() {
        try {
            // Reaches the current ActivityThread by reflection and sets its mHiddenApiWarningShown
            // field to true. Throwable is caught, so a missing class, method or field only prints
            // a trace.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //由Uri取文件路径
    public static String getRealPathFromUri(Context context, Uri uri) {
        // A file: URI already carries its path; any other URI is queried through the content
        // resolver for the single DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        // Column 0 is the DATA column, the only one requested in the projection.
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    //视频缩略图，kind 为 MediaStore.Images.Thumbnails.MINI_KIND(1) 或 MICRO_KIND(3)
    public static Bitmap getVideoPic(String path, int kind) {
        // The kind value is passed straight to ThumbnailUtils, which returns null when no frame
        // can be read.
        return ThumbnailUtils.createVideoThumbnail(path, kind);
    }

    //用系统播放器播放视频
    public static void playVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        context.startActivity(intent);
    }
}
