/*
 * Walks the user through an app update: an offer dialog, then a download progress dialog fed by
 * DownloadManager, then an install dialog that hands the downloaded APK to the system installer.
 * The forceUpdate flag stored by showUpdateDialog is shared by the later dialogs. When it is true,
 * the offer, progress and install dialogs are marked not dismissible, and their negative or cancel
 * actions exit the app through exitHelper instead of closing. apkUrl is kept so the download can
 * be cancelled from the progress dialog. From Android O on, install waits until the app may
 * install packages, with a dialog leading to that setting.
 */
package com.cyratro.mall.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.Gravity;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.dialog.AlertDialog;

import java.io.File;

/**
 * 应用更新
 */

public class AppUpdater {
    /**
     * Overwritten by each create call with the newest updater.
     */
    private static AppUpdater instance;
    private Activity activity;
    private String apkUrl;
    private AlertDialog progressDialog;
    /**
     * Its exitApp is what every forced-update exit path in this class calls.
     */
    private ActivityStack exitHelper;
    /**
     * Set by showUpdateDialog and read later by showDownloadDialog, so the offer dialog has to run
     * first.
     */
    private boolean forceUpdate;

    /**
     * Every dialog and install intent in this class is built on the activity kept here.
     */
    public AppUpdater(Activity activity) {
        this.activity = activity;
        exitHelper = new ActivityStack();
    }

    public static AppUpdater create(Activity activity) {
        instance = new AppUpdater(activity);
        return instance;
    }

    /**
     * Entry point of the flow. The positive button shows the progress dialog before the download
     * starts, so the progress callbacks always have a dialog to update.
     */
    public void showUpdateDialog(final String apkUrl, String appVersion, String updateText, final boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        this.apkUrl = apkUrl;
        // Html.fromHtml parses the markup, including any in updateText, and toString keeps only
        // the resulting text, so the font tags add no styling and the br tag becomes a line break.
        AlertDialog.create(activity, 2)
                .setDismissible(!forceUpdate)
                .setTitleText(Html.fromHtml("版本更新").toString())
                .setContentStyled(Html.fromHtml("<font color='#333333'><little><little>版本："
                        + appVersion + " <br /> 描述：" + updateText + "</little></little></font>").toString(), Gravity.LEFT, 0)
                .setPositiveText("立即升级")
                .setNegativeStyled(forceUpdate ? "退出" : "下次再说", R.color.medium_gray)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        // 显示下载弹框
                        showDownloadDialog();
                        // 开启下载
                        DownloadManager.getInstance().download(apkUrl, new DownloadObserver() {
                            @Override
                            public void onStart(DownloadManager.DownloadInfo downloadInfo) {
                                // Percent done from the two sizes, for example 512 of 2048 bytes
                                // gives 25; the dialog receives it as a whole number.
                                float progress = downloadInfo.getDownloadedSize() * 100L / downloadInfo.getTotalSize();
                                progressDialog.setProgress((int) progress);
                            }

                            @Override
                            public void onSuccess(DownloadManager.DownloadInfo downloadInfo) {
                                // The install dialog is shown before the progress dialog is
                                // dismissed, and it gets the same forceUpdate flag.
                                showInstallDialog(downloadInfo.getFilePath(), forceUpdate);
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String error) {
                                // On failure the progress dialog stays open with its cancel or
                                // exit action.
                                ToastUtils.show(activity, "下载失败请重试！");
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        // A forced update offers no way to skip: the negative button exits the
                        // whole app.
                        if (forceUpdate) {
                            exitHelper.exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Stores the dialog in progressDialog so the download callbacks can update it and close it.
     */
    public void showDownloadDialog() {
        progressDialog = AlertDialog.create(activity, 3)
                .setDismissible(!forceUpdate)
                .setTitleText("正在下载")
                .setAlertText(forceUpdate ? "退出" : "取消下载")
                .setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void onConfirmClick(AlertDialog dialog) {
                        // Cancels the download by the same apkUrl it was started with.
                        DownloadManager.getInstance().cancel(apkUrl);
                        dialog.dismiss();

                        if (forceUpdate) {
                            exitHelper.exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).showDialog();
    }

    /**
     * The install intent is built only when the user confirms; the positive button does not
     * dismiss this dialog itself.
     */
    private void showInstallDialog(final String filePath, boolean forceUpdate) {
        AlertDialog.create(activity, 2)
                .setDismissible(!forceUpdate)
                .setTitleText("提示")
                .setContentStyled("是否确定开始安装？", Gravity.CENTER, 0)
                .setPositiveText("安装")
                .setNegativeStyled(forceUpdate ? "退出" : "下次再说", R.color.medium_gray)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Below API 24 a plain file Uri is passed. From 24 on, a FileProvider
                        // content Uri with a read grant is used instead, because the platform
                        // rejects file Uris leaving the app there.
                        if (Build.VERSION.SDK_INT < 24) {//增加对7.0的判断
                            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// O：安装未知来源应用
                                // Without permission to install packages, the user gets the
                                // unknown-source dialog and nothing is installed; confirming this
                                // install dialog again after granting starts the install.
                                if (!activity.getPackageManager().canRequestPackageInstalls()) {
                                    showUnknownSourceDialog();
                                    return;
                                }
                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority is the package name plus .fileprovider and has to
                            // match a FileProvider the app declares, or getUriForFile throws.
                            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        }
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        if (forceUpdate) {
                            exitHelper.exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Always marked not dismissible and never exits the app, even for a forced update; cancel only
     * closes this dialog.
     */
    private void showUnknownSourceDialog() {
        AlertDialog.create(activity, 2)
                .setDismissible(false)
                .setTitleText("提示")
                .setContentStyled("为了保证应用正常升级，请进入授权列表中找到 [" + activity.getString(R.string.app_name) + "] 选择允许安装未知来源应用.", Gravity.CENTER, 0)
                .setPositiveText("去授权")
                .setNegativeStyled("取消", R.color.medium_gray)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        openUnknownSourceSettings();
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Opens the system screen for this package's unknown-source permission; the result comes back
     * to the activity with request code 108.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, 108);
    }
}
