/*
 * Stand-in for NoHttp's IOUtils (com.yanzhenjie.nohttp.tools, not served): files, folders and
 * streams.
 */
package com.yanzhenjie.nohttp.tools;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    /** Creates a folder and its parents; true if it exists afterwards. */
    public static boolean createFolder(String folder) {
        File file = new File(folder);
        return file.isDirectory() || file.mkdirs();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delFileOrFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        return !file.exists() || file.delete();
    }

    /** Creates an empty file (and its folder) at the path if none is there. */
    public static boolean createNewFile(String path) {
        return createNewFile(new File(path));
    }

    /** Creates an empty file (and its folder) if none is there. */
    public static boolean createNewFile(File file) {
        if (file.isFile()) return true;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file. */
    public static boolean M(File file) {
        return !file.exists() || file.delete();
    }

    /** Copies the input into the output. */
    public static void c(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = input.read(buffer)) != -1; ) output.write(buffer, 0, n);
        output.flush();
    }

    /** Writes the text as UTF-8. */
    public static void a(String text, OutputStream output) throws IOException {
        output.write(text.getBytes(StandardCharsets.UTF_8));
        output.flush();
    }

    public static void a(OutputStream output) {
        try {
            output.flush();
        } catch (IOException ignored) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
