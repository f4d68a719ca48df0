/*
 * Chooses the directory for the video cache and deletes cached files, using the library's MD5 file
 * name generator to derive an entry's name from its URL. getVideoCacheDir prefers a video-cache
 * folder under the app's external movies directory and falls back to the internal cache directory.
 * deletePartialDownload and deleteRecursively remove files inside it.
 */
package com.leo.player.media.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

/**
 * helper to generate cacheDir
 *
 */
public class VideoCacheHelper {
    private static final Md5FileNameGenerator hasher = new Md5FileNameGenerator();
    /**
     * @return the cache dir -- in external storage when it is mounted and usable (permission granted
     * or KitKat+), otherwise in internal storage.
     */
    @Nullable
    public static File getVideoCacheDir(Context context) {
        // True when write permission is granted or on API 19 and above, where the app-specific
        // external directory can be used without that permission.
        boolean externalAvailable =
                (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT >= 19;
        if (!isExternalStorageMounted() || !externalAvailable) {
            return new File(context.getCacheDir(), "video-cache");
        }

        File moviesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir can return null, in which case internal storage is used.
        if (moviesDir == null) {
            return new File(context.getCacheDir(), "video-cache");
        }
        // Remove the old cache dir in internal storage.
        deleteRecursively(new File(context.getCacheDir(), "video-cache"));
        return new File(moviesDir, "video-cache");
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Appends .download to the name the generator gives for videoUrl and deletes that file from
     * cacheDir; ctx plays no part in the result.
     */
    public static void deletePartialDownload(Context ctx, File cacheDir, String videoUrl) {
        String videoFilename = hasher.generate(videoUrl);
        String downloadFilename = videoFilename + ".download";
        File partialFile = new File(cacheDir, downloadFilename);
        deleteRecursively(partialFile);
    }

    /**
     * Children are deleted depth-first so that each directory is empty by the time it is deleted.
     * The return value reflects only the deletion of f itself and is false when f does not exist.
     */
    public static boolean deleteRecursively(File f) {
        if (f.exists()) {
            if (f.isDirectory()) {
                for (File c : f.listFiles()) {
                    deleteRecursively(c);
                }
                return f.delete();
            }
        } else {
            return false;
        }
        return f.delete();
    }

}
