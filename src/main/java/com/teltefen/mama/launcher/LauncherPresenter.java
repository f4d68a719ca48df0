/*
 * Presenter that asks the server for a topic trends count and passes it to the view, but only for
 * a logged-in account. The constructor binds the view and creates a RequestManager.
 * loadTrendsCount sends a GET through that manager and, on a successful response with a body,
 * calls showTrendsCount. onDestroy releases the manager.
 */
package com.teltefen.mama.launcher;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.launcher.entity.TopicTrendsCount;

public class LauncherPresenter implements LauncherContract.Presenter {

    private LauncherContract.View2 view;
    private RequestManager requestManager;

    public LauncherPresenter(LauncherContract.View2 view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }


    @Override
    public void loadTrendsCount() {

        // A logged-out account sends no request, and the view is never called.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        ParcelableRequest<TopicTrendsCount> request = new ParcelableRequest<>(ApiUrls.TOPIC_TRENDS_COUNT, RequestMethod.GET, TopicTrendsCount.class);
        // The view's Context goes with the request, and the result arrives in the anonymous
        // callback below with what set to 0.
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<TopicTrendsCount>() {
            @Override
            public void onResponse(int what, ApiResponse<TopicTrendsCount> response) {
                // Unsuccessful responses and null bodies are dropped silently, as are failures,
                // since onFailure is empty.
                if (response.isSucceed()) {
                    TopicTrendsCount t = response.get();
                    if (t != null) {
                        view.showTrendsCount(t.getTrendsCount());
                    }
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessageId) {
            }
        }, false);

    }
}
