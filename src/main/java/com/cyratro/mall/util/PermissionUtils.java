/*
 * Checks runtime permissions and, when some are missing, offers a dialog that sends the user to
 * the app's system settings page. hasPermissions and getDeniedPermissions query the current state,
 * and isAllGranted reads the result array of a permission request. showPermissionDialog is the
 * fallback once a request has been refused.
 */
package com.cyratro.mall.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 检测是否所有的权限都已经授权
     */
    public static boolean hasPermissions(Activity activity, String[] permissions){
        // Before Android 6.0, permissions are granted at install time, so every permission counts
        // as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {  // 版本判断
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限列表中所有需要授权的权限
     */
    public static List<String> getDeniedPermissions(Activity activity, String... permissions){
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is listed when it is not granted, or when the system would show a
            // rationale for it, which happens after an earlier refusal.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static boolean isAllGranted(int[] grantResults){
        // An empty array, which is delivered when the request is interrupted, counts as not
        // granted.
        if (grantResults.length == 0){
            return false;
        }
        for (int grant:grantResults){
            if (grant != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    public static void showPermissionDialog(final Activity activity) {
        // The dialog cannot be dismissed with back or an outside tap; the user must pick a button.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel closes the calling activity, because the feature cannot work
                        // without the permission.
                        activity.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(activity);
                    }
                }).show();
    }

    private static void openAppSettings(Activity activity){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Request code 108 is the code the activity receives in onActivityResult when it returns
        // from the settings page.
        activity.startActivityForResult(intent, 108);
    }
}
