/*
 * Recursive helpers over java.io.File for clearing a directory's contents and measuring its size,
 * plus formatting a byte count, naming an upload image and checking the storage write permission.
 * deleteDir and deleteDirWithout share deleteAll, which removes a tree depth first; getDirSize
 * walks the tree the same way and adds up file lengths.
 */
package com.galvelor.publicexpress.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具：缓存目录大小、清理，上传文件名。
 */
public class FileUtils {

    /**
     * 删除目录里的所有内容，目录本身保留；null 或不存在时什么也不做。
     */
    public static void deleteDir(File dir) {
        // The success flag from deleteDirWithout is dropped here.
        deleteDirWithout(dir);
    }

    /**
     * 删除目录里的所有内容（不含目录本身）。
     *
     * @return 全部删掉时为 true；目录为 null、不存在或有删不掉的文件时为 false
     */
    public static boolean deleteDirWithout(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps the loop going after a failure, so every child is tried and a single
                // failure still makes the result false.
                ok &= deleteAll(child);
            }
        }
        return ok;
    }

    private static boolean deleteAll(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children's results are not checked here; if any child survives, the
                    // directory's own delete fails and returns false instead.
                    deleteAll(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 目录（或文件）占用的字节数；null 或不存在时为 0。
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles gives null for a directory that cannot be read, which then counts as 0 bytes.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成显示文字，保留两位小数，如 0 -> "0.00B"，1258291 -> "1.20MB"。
     */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is TB: 1536 / 1024 = 1.5 gives
        // "1.50KB", and anything past TB stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * 拍照上传用的文件名，按时间生成，如 "upload_1700000000000.jpg"。
     */
    public static String genUploadImgName() {
        return "upload_" + System.currentTimeMillis() + ".jpg";
    }

    public static boolean hasExternalStoragePermission(Activity activity) {
        // Only WRITE_EXTERNAL_STORAGE is checked, and the permission is not requested here.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
