/*
 * Turns a throwable into its printed stack trace text and saves that text to a timestamped crash
 * log file when external storage is writable. formatStackTrace builds the string and then calls
 * writeLogFile. If building or writing throws, the error is logged and null is returned instead of
 * the text.
 */
package com.teltefen.mama.base.task;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.tools.IOUtils;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * CrashReporter for handle Exceptions.
 */
public class CrashReporter {

    /**
     * Format the stacktrace and write it to a log file.
     *
     * @param e Exception.
     * @return Log info String.
     */
    public String formatStackTrace(Throwable e) {
        // A null throwable returns null and writes no file.
        if (e != null) {
            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                Throwable cause = e.getCause();
                // Each cause in the chain is printed again as a full trace after the top one. For
                // example, a wrapper with one nested cause adds a second trace block.
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                printWriter.flush();
                printWriter.close();

                String result = stringWriter.toString();

                // Write app log file.
                writeLogFile(result);

                return result;
            } catch (Exception exception) {
                Logger.e(exception);
            }
        }

        return null;
    }

    /**
     * The name carries the current time down to the millisecond, so crashes in different
     * milliseconds get different files under the account log directory. Without writable external
     * storage, nothing is written and no error is raised.
     */
    private void writeLogFile(String string) throws IOException {
        String format = DateUtil.formatNow("yyyyMMdd_HHmmssSSS");
        String fileName = "crash-" + format + ".log";
        if (FileUtil.isExternalStorageWritable()) {
            File logFile = new File(AccountManager.getInstance().logDir, fileName);
            FileOutputStream outputStream = new FileOutputStream(logFile);
            // The stream is closed quietly in finally even when the write throws, and that
            // IOException still propagates to formatStackTrace.
            try {
                IOUtils.a(string, outputStream);
            } finally {
                IOUtils.closeQuietly(outputStream);
            }
        }
    }

}
