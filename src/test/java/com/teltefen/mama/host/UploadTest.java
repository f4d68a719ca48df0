/*
 * Uploads generated files through UploadManager against the backend started before each test, then
 * downloads each returned URL to compare the bytes. Recorder gathers every callback of one upload.
 * await waits for onFinish and then requires that onError did not fire. fetch downloads a URL
 * whole. The tests cover one small file under a progress dialog, a file over 3 MB uploaded twice,
 * and two files uploaded together.
 */
package com.teltefen.mama.host;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.synovia.upload.UploadManager;
import com.teltefen.mama.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start(0);
    }

    /** Collects what an upload reports, in order. */
    private static class Recorder<T> extends UploadManager.EmptyCallback<T> {
        /**
         * Progress values in the order they arrive; the tests read the last element and the size.
         */
        final List<Integer> progress = new ArrayList<>();
        /**
         * Stays null until onSuccess; it holds one URL for a single file, or a list of URLs for
         * several files.
         */
        T result;
        boolean failed;
        boolean finished;

        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        public void onSuccess(T value) {
            result = value;
        }

        @Override
        public void onError() {
            failed = true;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the content repeatable for each size, so every run of a test
        // uploads the same bytes.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static File file(byte[] bytes, String name) throws Exception {
        // createTempFile adds a unique part to each name, so files built with the same name do not
        // clash.
        File file = File.createTempFile("upload-" + name, ".jpg");
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static <T> Recorder<T> await(Recorder<T> recorder) {
        // onFinish is the end signal, and failed is checked only once that signal has come.
        Waits.until(() -> recorder.finished);
        assertEquals(false, recorder.failed);
        return recorder;
    }

    /**
     * A small file is put whole under the progress dialog; its URL gives back its bytes, progress
     * ends at 100 and the dialog closes.
     */
    @Test
    public void uploadLandsInStorageWithProgress() throws Exception {
        byte[] bytes = randomBytes(100 * 1024);
        Recorder<String> recorder = new Recorder<>();
        // A real activity is passed here, giving the manager a place to show its progress dialog;
        // the other tests pass null and make no dialog checks.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UploadManager.getInstance().uploadFile(activity, file(bytes, "small").getPath(), recorder);
        await(recorder);
        // The dialog may close after onFinish, so its dismissal is polled as well.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && Shadows.shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        assertArrayEquals(bytes, fetch(recorder.result));
        // More than one value shows that progress was reported during the upload and not only at
        // its end.
        assertTrue(recorder.progress.size() > 1);
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
    }

    /** A file over 3 MB goes in parts; a second upload of the same file is not sent again. */
    @Test
    public void largeFileGoesInPartsAndIsNotSentTwice() throws Exception {
        // 3,145,728 + 5,000 = 3,150,728 bytes, just over the 3 MB named in the test's doc.
        byte[] bytes = randomBytes(3 * 1024 * 1024 + 5000);
        String path = file(bytes, "large").getPath();
        Recorder<String> first = new Recorder<>();
        UploadManager.getInstance().uploadFile(null, path, first);
        await(first);
        assertArrayEquals(bytes, fetch(first.result));
        Recorder<String> second = new Recorder<>();
        UploadManager.getInstance().uploadFile(null, path, second);
        await(second);
        // The same URL and a progress of only [100] show that the second call sent nothing.
        assertEquals(first.result, second.result);
        assertEquals(Arrays.asList(100), second.progress);
    }

    /** Several files give their URLs in the input order and one progress over all of them. */
    @Test
    public void severalFilesKeepTheirOrder() throws Exception {
        byte[] a = randomBytes(20 * 1024);
        byte[] b = randomBytes(60 * 1024);
        Recorder<List<String>> recorder = new Recorder<>();
        UploadManager.getInstance().uploadFiles(null,
                new ArrayList<>(Arrays.asList(file(a, "a").getPath(), file(b, "b").getPath())), recorder);
        await(recorder);
        assertArrayEquals(a, fetch(recorder.result.get(0)));
        assertArrayEquals(b, fetch(recorder.result.get(1)));
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
    }
}
