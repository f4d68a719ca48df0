/*
 * Fetches share content from the server and opens the share flow for the platforms chosen by the
 * caller. A helper is made with of or with, given platforms through setPlatforms or setItems, then
 * shareContent or show posts the share type and extra parameters. The content type in the response
 * picks text, image or link sharing. After a successful share, reportShareEvent logs an event for
 * the logged-in user. Failures and empty or unknown data show a toast instead.
 */
package com.teltefen.mama.base.task;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.teltefen.mama.base.AppConfig;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.ShareData;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.social.Social;

import java.util.Map;

public class ShareHelper {

    private Context mContext;
    /**
     * Defaults to an empty array, so a helper whose platforms were never set passes no platforms
     * rather than null.
     */
    private int[] platforms = new int[0];

    private ShareHelper() {
    }

    private ShareHelper(Context context) {
        mContext = context;
    }

    public static ShareHelper of(Context context) {
        return new ShareHelper(context);
    }

    public static ShareHelper with(Context context) {
        return of(context);
    }

    /**
     * The array is stored as passed, not copied. Call this before shareContent, because the share
     * builder reads it only when the response arrives.
     */
    public ShareHelper setPlatforms(int... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareHelper setItems(int... platforms) {
        return setPlatforms(platforms);
    }

    /**
     * type is both sent to the server as the "type" parameter and kept for the event report after
     * a successful share. The map's entries become further request parameters.
     */
    public void shareContent(final int type, Map<String, Object> map) {
        final ParcelableRequest<ShareData> request = new ParcelableRequest<>(AppConfig.URL_SHARE, RequestMethod.POST, ShareData.class);
        request.add("type", type).add(map);

        RequestManager requestManager = new RequestManager();
        requestManager.execute(0, mContext, request, new SimpleResultCallback<ShareData>() {
            @Override
            public void onResponse(int what, ApiResponse<ShareData> response) {
                // A succeeded response with no data and a transport failure show the same
                // data-error message. A failed response shows the server's own message.
                if (response.isSucceed()) {
                    ShareData data = response.get();
                    if (data != null) {
                        handleShareData(type, data);
                    } else {
                        showToast(mContext.getString(R.string.error_http_data_error));
                    }
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                showToast(mContext.getString(R.string.error_http_data_error));
            }
        }, true);
    }

    public void show(int type, Map<String, Object> map) {
        shareContent(type, map);
    }

    private void showToast(String message) {
        ToastUtils.show(mContext, message);
    }

    private void handleShareData(final int type, ShareData data) {
        // Content type 10 shares the title as text, 20 shares an image with the title and thumb,
        // and 30 shares a link. Any other value is treated as bad data.
        switch (data.getContentType()) {
            case 10:
                Social.newShareBuilder(mContext)
                        .setShareTypes(platforms)
                        .setListener(new Social.EmptyShareCallback() {
                            @Override
                            public void onSuccess(int platform) {
                                reportShareEvent(type);
                            }
                        })
                        .shareText(data.getTitle());
                break;
            case 20:
                Social.newShareBuilder(mContext)
                        .setShareTypes(platforms)
                        .setListener(new Social.EmptyShareCallback() {
                            @Override
                            public void onSuccess(int platform) {
                                reportShareEvent(type);
                            }
                        })
                        .shareImage(data.getTitle(), data.getThumb());
                break;
            case 30:
                // A single platform 40 only copies the link.
                if (platforms.length == 1 && platforms[0] == 40) {
                    SystemUtil.copyToClipboard(mContext, data.getUrl());
                } else {
                    // The link share passes thumb, title, description and URL, and reports the
                    // event only when a platform signals success.
                    Social.newShareBuilder(mContext)
                            .setShareTypes(platforms)
                            .setListener(new Social.EmptyShareCallback() {
                                @Override
                                public void onSuccess(int platform) {
                                    reportShareEvent(type);
                                }
                            })
                            .shareUrlWithSource(data.getThumb(), data.getTitle(), data.getDescription(), data.getUrl());
                }
                break;
            default:
                showToast(mContext.getString(R.string.error_http_data_error));
                break;
        }
    }

    /**
     * 分享事件日志。
     *
     * @param type 分享类别。
     */
    public static void reportShareEvent(int type) {
        if (AccountManager.getInstance().isLogin()) {
            String eventId;
            switch (type) {
                case 70:
                    eventId = "shareApp";
                    break;
                case 10:
                    eventId = "sharePost";
                    break;
                case 60:
                    eventId = "shareItem";
                    break;
                case 30:
                    eventId = "shareShop";
                    break;
                case 20:
                    eventId = "shareActivity";
                    break;
                default:
                    return;
            }

            RawTextRequest logRequest = new RawTextRequest(AppConfig.URL_EVENT_LOG, RequestMethod.POST);
            logRequest.add("user_id", AccountManager.getInstance().getUser().getUserId())
                    .add("event_id", eventId);
            // Sent with a null callback, so the result is neither awaited nor checked.
            AsyncRequestExecutor.INSTANCE.execute(0, logRequest, null);
        }
    }
}
