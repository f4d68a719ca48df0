/*
 * File-system helpers for choosing a writable storage root, summing file sizes under a path, and
 * finding a path's extension and MIME type through MimeTypeMap.
 */
package com.teltefen.mama.base.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 文件帮助类
 *
 */

public class FileUtil {

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Both checks apply: the volume must be mounted, and its root directory must report itself
        // writable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                new File(Environment.getExternalStorageDirectory().getAbsolutePath()).canWrite();
    }

    public static File getStorageDir(Context context) {
        // Falls back to the app's internal files directory when external storage can't be written.
        if (isExternalStorageWritable())
            return Environment.getExternalStorageDirectory();
        else
            return context.getFilesDir();
    }

    /**
     * 获取文件夹大小
     *
     * @param folderPath 文件夹路径
     * @return 文件夹大小 (byte)
     */
    public static long getFolderSize(String folderPath) {
        // Recursive: a directory's size is the sum of its entries, a plain file's is its length,
        // and a missing path gives 0; for example, a folder with files of 100 and 50 bytes and an
        // empty subfolder yields 150.
        File file = new File(folderPath);
        long size = 0;

        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();

                // listFiles returns null on an I/O error or when access is denied; that directory
                // then counts as 0.
                if (files != null)
                    for (File f : files)
                        size += getFolderSize(f.getPath());
            } else {
                size = file.length();
            }
        }

        return size;
    }

    /**
     * 获取文件MIME类型
     *
     * @param filePath 文件路径
     * @return MIME类型
     */
    public static String getMimeType(String filePath) {
        String extend = getFileExtension(filePath);

        // Unknown or empty extensions give "" rather than null.
        if (MimeTypeMap.getSingleton().hasExtension(extend)) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extend);
            return TextUtils.isEmpty(type) ? "" : type;
        } else {
            return "";
        }
    }

    /**
     * 获取文件扩展名
     *
     * @param filePath 文件路径
     * @return 文件扩展名
     */
    public static String getFileExtension(String filePath) {
        // The path is treated as a URL, so any query or fragment is stripped; an empty result,
        // including null, is normalized to "".
        String extend = MimeTypeMap.getFileExtensionFromUrl(filePath);
        return TextUtils.isEmpty(extend) ? "" : extend;
    }

}
