/*
 * Measures and empties the app's cache directories: the internal one always, the external one only
 * when external storage reports mounted. Size comes from a recursive walk summing file lengths,
 * then a text with a unit; clearing deletes everything inside each directory but keeps the
 * directories.
 */
package com.galdefen.pigai.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的大小计算与清除（内部缓存目录和外部缓存目录）
 */
public class CleanMessageUtil {

    /**
     * 获取缓存总大小，格式化为 0K / 12.5KB / 1.2MB ...
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can still return null, which getFolderSize counts as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的全部内容，保留目录本身
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Empties a subdirectory first because File.delete fails on a non-empty directory;
                // a failed delete is ignored.
                deleteDir(child);
            }
            child.delete();
        }
    }

    //计算目录大小(byte)
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        File[] fileList = file.listFiles();
        // listFiles gives null for a plain file or an unreadable directory, so that path is
        // counted by its own length().
        if (fileList == null) {
            return file.length();
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    //格式化大小
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Under 1024 bytes shows 0K. Example: 1536 bytes is 1.5 kilobytes, printed as 1.50KB with
        // two places rounded half up.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
