/*
 * Static helpers for device identity, app version, connectivity, local time strings and file
 * paths. Most read Android services through the passed context and return "", 0 or null instead of
 * throwing. The only stored state is the generated device id in the private "device_info"
 * preferences, which is written once and then reused. Each time helper builds a new
 * SimpleDateFormat per call, in the default zone and locale, and formatDate passes its
 * ParseException on to the caller.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * 设备、应用版本、网络、时间与文件路径工具
 */
public class UserUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The ANDROID_ID, or when there is none a random id kept in preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // Reached only when ANDROID_ID is null or empty; from then on every call returns the same
        // stored id.
        SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            // A UUID without dashes is 32 hex characters. apply() writes in the background, but
            // the in-memory preferences already hold the value for the next call.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getDeviceName() {
        // No separator is inserted, so brand "B" and model "M1" give "BM1".
        return Build.BRAND + Build.MODEL;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up the app's own package; NameNotFoundException becomes null, which the two callers
     * turn into "" and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" …, or "" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give null, which the callers
        // read as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The first IPv4 address of the device that is not loopback, or "".
     */
    public static String getIpAddress() {
        try {
            // Interfaces are visited in the order the system lists them, so the first match wins.
            // A null enumeration makes Collections.list throw the NullPointerException that the
            // catch turns into "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * A new number for each order submission: the current milliseconds and three random digits.
     */
    public static long generateOnlyCode() {
        // Multiplying by 1000 frees the last three decimal digits for nextInt(1000), which gives 0
        // to 999. At 1,700 ms and a random 42, the result is 1,700,042.
        return System.currentTimeMillis() * 1000 + new Random().nextInt(1000);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds, 0 when it is not such a time.
     */
    public static long parseTime(String time) {
        try {
            // A null time also gives 0. parse reads from the start of the string, so any text
            // after the seconds is ignored.
            return new SimpleDateFormat(TIME_PATTERN).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * A date starting "yyyy-MM-dd" (any time after it is ignored) in the given pattern.
     */
    public static String formatDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
    }

    /**
     * A message time "yyyy-MM-dd HH:mm:ss": "HH:mm" for today, otherwise "yyyy-MM-dd".
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(TIME_PATTERN).parse(time);
            // isToday compares against the current day in the device's zone. A parse failure
            // throws, and the catch then returns the input unchanged.
            String pattern = android.text.format.DateUtils.isToday(date.getTime()) ? "HH:mm" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * The folder dirName in the app's external files folder (internal when there is no external
     * storage), created if needed.
     */
    public static String getDirPath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            // getExternalFilesDir returns null when shared storage is unavailable.
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        // For a folder that already exists, mkdirs does nothing, so repeated calls return the same
        // path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The file path of a picked image, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // A file URI already carries its path, so no query is made.
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, and a cursor without the DATA column makes
            // getColumnIndexOrThrow throw. finally closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
