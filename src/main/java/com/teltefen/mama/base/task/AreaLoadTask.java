/*
 * Loads a list of areas from the bundled asset area.json on a background thread and hands it to a
 * callback on the main thread. A loading dialog is shown in onPreExecute before the read starts.
 * It is dismissed in onAreasLoaded just before the callback runs, so the dialog covers the whole
 * load. The callback receives null if the asset cannot be opened or read.
 */
package com.teltefen.mama.base.task;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.teltefen.mama.base.dialog.LoadingDialog;
import com.teltefen.mama.base.entity.area.Area;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 读取区域数据的异步任务。
 */
public class AreaLoadTask extends AsyncTask<Void, Void, List<Area>> {

    private LoadingDialog progressDialog;
    private Context mContext;

    private AreaLoadCallback callback;

    public AreaLoadTask(Context context, AreaLoadCallback callback) {
        mContext = context;
        progressDialog = new LoadingDialog(context);

        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    protected List<Area> doInBackground(Void... voids) {
        return readAreaJson();
    }

    @Override
    protected void onPostExecute(List<Area> areas) {
        onAreasLoaded(areas);
    }

    /**
     * Reads the whole asset into memory in 512-byte chunks, then parses the text as a JSON array
     * of Area. An IOException leaves areas null, and the input stream is closed in finally either
     * way.
     */
    protected List<Area> readAreaJson() {
        List<Area> areas = null;

        InputStream in = null;
        try {
            in = mContext.getAssets().open("area.json");
            int size = -1;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[512];
            // read returns -1 at end of stream, and only the first size bytes of each chunk are
            // valid, so only those are written.
            while ((size = in.read(bytes)) != -1) {
                outputStream.write(bytes, 0, size);
            }
            outputStream.close();

            areas = JSON.parseArray(outputStream.toString(), Area.class);
        } catch (IOException ignore) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }

        return areas;
    }

    /**
     * Runs on the main thread through onPostExecute. A subclass that overrides it takes over both
     * the dialog dismissal and the callback call.
     */
    protected void onAreasLoaded(List<Area> areas) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        callback.onLoaded(areas);
    }

    public interface AreaLoadCallback {
        void onLoaded(List<Area> areas);
    }
}
