/*
 * Process-wide singleton that checks the server for a newer release and downloads the package,
 * reporting each outcome as an UpgradeEvents post on the default EventBus. checkUpgrade stores the
 * fetched UpgradeInfo, which download later reads for its URL and version code, so a successful
 * check has to come before download. The downloading flag marks both a running check and a running
 * download. reset drops the stored info and swaps in a new download queue.
 */
package com.teltefen.mama.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class UpgradeService {

    static UpgradeService getInstance() {
        if (instance == null) {
            synchronized (UpgradeService.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) instance = new UpgradeService();
            }
        }

        return instance;
    }

    private static UpgradeService instance;

    private DownloadQueue downloader;
    private UpgradeInfo upgradeInfo;
    private boolean downloading;

    UpgradeService() {
        // A queue built with 1 runs one download at a time.
        downloader = NoHttp.newDownloadQueue(1);
    }

    void checkUpgrade(Context context, final String tag) {
        if (downloading) {
            EventBus.getDefault().post(new UpgradeEvents.CheckStartEvent(tag));
            return;
        }

        downloading = true;
        String channel = WalleChannelReader.getChannel(context);
        // TextUtils.isEmpty treats null and "" alike, so either result falls back to the market
        // value dev.
        if (TextUtils.isEmpty(channel)) channel = "dev";

        ParcelableRequest<UpgradeInfo> request = new ParcelableRequest<>(UpgradeApi.LATEST_VERSION_URL, RequestMethod.GET, UpgradeInfo.class);
        request.add("app_name", "mamac").add("market", channel).setTag(tag);
        AsyncRequestExecutor.INSTANCE.execute(0, request, new SimpleResponseListener<ApiResponse<UpgradeInfo>>() {
            @Override
            public void onSucceed(int what, Response<ApiResponse<UpgradeInfo>> response) {
                // There are two levels of success: response.isSucceed covers the HTTP exchange and
                // result.isSucceed the API's own status. Each failing level posts a different
                // event.
                if (response.isSucceed()) {
                    ApiResponse<UpgradeInfo> result = response.get();
                    if (result.isSucceed()) {
                        upgradeInfo = result.get();
                        if (upgradeInfo == null) {
                            EventBus.getDefault().post(new UpgradeEvents.NoUpdateEvent(tag));
                        } else {
                            // An upgrade is offered only when the version code is above 242 and
                            // enabled is 1, so a code of 243 with enabled 0 still yields
                            // NoUpdateEvent.
                            if (242 < upgradeInfo.getVersionCode() && upgradeInfo.getEnabled() == 1) {
                                EventBus.getDefault().post(new UpgradeEvents.UpgradeAvailableEvent(upgradeInfo, tag));
                            } else {
                                EventBus.getDefault().post(new UpgradeEvents.NoUpdateEvent(tag));
                            }
                        }

                    } else {
                        EventBus.getDefault().post(new UpgradeEvents.ServerErrorEvent(result.getMessage(), tag));
                    }
                } else {
                    EventBus.getDefault().post(new UpgradeEvents.NetworkErrorEvent(tag));
                }

                // The flag is cleared after every branch, so a later check can run.
                downloading = false;
            }

            @Override
            public void onFailed(int what, Response<ApiResponse<UpgradeInfo>> response) {
                EventBus.getDefault().post(new UpgradeEvents.CheckFailedEvent(tag));
                downloading = false;
            }
        });
    }

    void download(final String tag) {
        Logger.i("Start download.");
        // A successful check must already have set upgradeInfo. The flag stays true until the
        // listener reports an error or finish.
        downloading = true;
        String path = upgradeInfo.getUrl();
        // The file is saved in AccountManager's download directory under a name built from the
        // version code; for example, code 243 gives a name starting mama243_ and ending .apk.
        DownloadRequest request = NoHttp.createDownloadRequest(path, AccountManager.getInstance().downloadDir, String.format
                (Locale.getDefault(), "mama%1$d_%2$s.apk", upgradeInfo.getVersionCode(),
                        com.yanzhenjie.nohttp.h.d.cH(path)), true, false);
        request.setTag(tag);
        downloader.add(0, request, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                Logger.e(exception);
                EventBus.getDefault().post(new UpgradeEvents.DownloadErrorEvent(tag));
                downloading = false;
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // Progress and speed are forwarded as they arrive, and DownloadProgressEvent
                // formats the speed text.
                EventBus.getDefault().post(new UpgradeEvents.DownloadProgressEvent(progress, speed, tag));
            }

            @Override
            public void onFinish(int what, String absolutePath) {
                EventBus.getDefault().post(new UpgradeEvents.DownloadFinishedEvent(absolutePath, tag));
                downloading = false;
            }

            // onStart and onCancel post nothing and leave the flag unchanged, while reset clears
            // the flag itself.
            @Override
            public void onStart(int what, boolean isFromCache, long fileSize, Headers headers,
                          long bytesOffset) {
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    void reset(String tag) {
        upgradeInfo = null;
        downloading = false;
        // Pending requests are cancelled before the queue stops, and a new queue replaces the
        // stopped one so download can run again after a reset.
        downloader.cancelAll();
        downloader.stop();
        downloader = NoHttp.newDownloadQueue(1);
    }
}
