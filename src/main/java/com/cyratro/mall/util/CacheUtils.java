/*
 * Finds the app's two cache folders, measures their combined size as a megabyte string, and
 * deletes their contents. Both measuring and deleting walk the folder tree recursively and log
 * errors instead of throwing them.
 */
package com.cyratro.mall.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static String getInternalCachePath(Context context) {
        // Points at a "cache" subfolder inside the app cache directory, not at the cache directory
        // itself.
        return context.getCacheDir().getPath() + "/cache";
    }

    public static String getExternalCachePath(Context context){
        return context.getExternalCacheDir().getPath() + "/image_manager_disk_cache";
    }

    public static void clearInternalCache(Context context) {
        deleteRecursively(new File(getInternalCachePath(context)));
    }

    public static void clearExternalCache(Context context) {
        deleteRecursively(new File(getExternalCachePath(context)));
    }

    public static void deleteRecursively(File file) {
        try {
            if (null == file || !file.exists()) {
                return;
            }

            // A directory is removed only if it is empty when visited; a non-empty one has its
            // children deleted but stays, so nested folders remain after one call.
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children.length == 0) {
                    file.delete();
                } else {
                    for (File f : children) {
                        deleteRecursively(f);
                    }
                }

            } else {
                file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存的大小
     */
    public static String getFormattedCacheSize(File cacheFile, File externalFile) throws Exception {
        return formatSize(getFolderSize(cacheFile) + getFolderSize(externalFile));
    }

    /**
     * 得到文件夹的大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            if (null != file && file.exists()) {
                File[] fileList = file.listFiles();
                // A plain file passed in directly has no listing, and the caught exception leaves
                // the size at 0.
                for (File files : fileList) {
                    size = files.isDirectory() ? size + getFolderSize(files) : size + files.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将字节数转换为String格式，并将单位设置为MB
     */
    public static String formatSize(double size) {
        // Bytes are divided by 1024 twice: 5,000,000 bytes gives 4.768..., which is rounded half
        // up to "4.77M".
        String megaSize = Double.toString(size / 1024 / 1024);
        //需要转换的BigDecimal参数   将BigDecimal四舍五入，保留两位小数
        megaSize = new BigDecimal(megaSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        return megaSize;
    }
}
