/*
 * Fills the local grow-record table from a bundled text asset on a background thread, showing a
 * loading dialog meanwhile and reporting success through a callback. onPreExecute shows the dialog
 * on the UI thread. doInBackground checks the table and, only if it is empty, parses each asset
 * line into two rows. onPostExecute hands the result to finishImport, which dismisses the dialog
 * and notifies the callback. The dialog and DAO are created in the constructor and shared across
 * these steps.
 */
package com.teltefen.mama.baby.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.baby.db.BabyDatabase;
import com.teltefen.mama.baby.db.GrowRecord;
import com.teltefen.mama.baby.db.GrowRecordDao;
import com.teltefen.mama.base.dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GrowRecordImporter extends AsyncTask<Void, Integer, Boolean> {
    private LoadingDialog loadingDialog;

    private Context mContext;

    /**
     * Fetched once from the database singleton at construction and used only inside
     * doInBackground.
     */
    private GrowRecordDao recordDao;
    private ImportCallback callback;

    /**
     * Receives true when the table already had rows or the asset was read to its end, and false
     * when reading failed with an IOException.
     */
    public interface ImportCallback {
        void onImportResult(boolean result);
    }

    /**
     * Builds the dialog from the given context at construction, before execute runs; the callback
     * may be null.
     */
    public GrowRecordImporter(Context context, ImportCallback callback) {
        mContext = context;
        this.callback = callback;
        loadingDialog = new LoadingDialog(mContext);
        recordDao = BabyDatabase.getInstance().getGrowRecordDao();
    }

    @Override
    protected void onPreExecute() {
        // Skips show when the dialog is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A non-empty table counts as already imported, so running the task again inserts nothing
        // and still reports true.
        if (recordDao.count() > 0) {
            return true;
        } else {
            InputStream is = null;
            try {
                is = mContext.getAssets().open("baby_grow_record.txt");
                // Reads the asset through a 4096-character buffer with the platform default
                // charset, since no charset is given.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is), 4 * 1024);

                String line;
                // The loop ends at end of stream, where readLine returns null, or at the first
                // empty line; lines after a blank line are not read.
                while (!TextUtils.isEmpty(line = reader.readLine())) {
                    // Each line holds the ranges of both sexes, paired per measurement
                    String columns[] = line.split(",");

                    // Per line, column 0 is the age name and column 1 the month. Each measurement
                    // then takes four columns: min and max for sex 0, then min and max for sex 1.
                    // So weight uses columns 2 to 5, height 6 to 9 and head size 10 to 13, and a
                    // line needs at least 14 columns.
                    GrowRecord growRecordBoy = new GrowRecord();
                    growRecordBoy.setSex(0);
                    growRecordBoy.setAgeName(columns[0]);
                    growRecordBoy.setMonth(Integer.valueOf(columns[1]));
                    growRecordBoy.setMinWeight(Float.valueOf(columns[2]));
                    growRecordBoy.setMaxWeight(Float.valueOf(columns[3]));
                    growRecordBoy.setMinHeight(Float.valueOf(columns[6]));
                    growRecordBoy.setMaxHeight(Float.valueOf(columns[7]));
                    growRecordBoy.setMinHeadSize(Float.valueOf(columns[10]));
                    growRecordBoy.setMaxHeadSize(Float.valueOf(columns[11]));
                    recordDao.insert(growRecordBoy);

                    // The sex 1 row shares the age name and month with the sex 0 row and takes the
                    // other pair of each measurement: columns 4-5, 8-9 and 12-13.
                    GrowRecord growRecordGirl = new GrowRecord();
                    growRecordGirl.setSex(1);
                    growRecordGirl.setAgeName(columns[0]);
                    growRecordGirl.setMonth(Integer.valueOf(columns[1]));
                    growRecordGirl.setMinWeight(Float.valueOf(columns[4]));
                    growRecordGirl.setMaxWeight(Float.valueOf(columns[5]));
                    growRecordGirl.setMinHeight(Float.valueOf(columns[8]));
                    growRecordGirl.setMaxHeight(Float.valueOf(columns[9]));
                    growRecordGirl.setMinHeadSize(Float.valueOf(columns[12]));
                    growRecordGirl.setMaxHeadSize(Float.valueOf(columns[13]));
                    recordDao.insert(growRecordGirl);
                }
                // Reached only after the loop ends; the finally block closes the stream on both
                // this path and the IOException path.
                reader.close();
                return true;
            } catch (IOException e) {
                // An IOException from opening or reading the asset is logged and the method falls
                // through to return false; rows already inserted stay in the table.
                Logger.e(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Logger.e(e);
                    }
                }
            }
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Runs on the UI thread after doInBackground, so the dialog can be dismissed from here.
        finishImport(aBoolean);
    }

    /**
     * Dismisses the dialog only if it is still showing, then passes the result to the callback if
     * one was given.
     */
    protected void finishImport(Boolean result) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (callback != null) {
            callback.onImportResult(result);
        }
    }
}
