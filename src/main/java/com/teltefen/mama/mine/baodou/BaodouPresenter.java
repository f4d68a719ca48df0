/*
 * Fetches the baodou balance and pages of baodou records for the signed-in user and sends the
 * results to View2. refreshRecords always asks for page 1 and replaces the stored list and page
 * info. loadMoreRecords asks for the page after the stored one and appends to the same list object
 * the view's adapter holds, so showMoreRecords only needs a redraw. All requests go through one
 * RequestManager, which is released in onDestroy. loadMoreRecords reads mPage and mRecordList,
 * which are set only by an earlier successful refresh.
 */
package com.teltefen.mama.mine.baodou;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.entity.BaodouInfo;
import com.teltefen.mama.mine.entity.BaodouRecord;
import com.teltefen.mama.mine.entity.BaodouRecordWrapper;

import java.util.List;

public class BaodouPresenter implements BaodouContract.Presenter
{
    private BaodouContract.View2 view;

    private RequestManager httpExecutor;
    /**
     * Holds the last successfully loaded balance; it is written here and nowhere read back.
     */
    private BaodouInfo     baodouInfo;

    /**
     * Replaced on every successful refresh; load-more only appends to it in place, so the
     * reference the adapter holds keeps seeing new rows.
     */
    private List<BaodouRecord> mRecordList;
    /**
     * Replaced by every successful refresh, but by load-more only when the page returned records.
     */
    private Page               mPage;

    public BaodouPresenter(BaodouContract.View2 view)
    {
        this.view = view;
        httpExecutor = new RequestManager();
    }

    @Override
    public void loadBaodouInfo()
    {
        ParcelableRequest<BaodouInfo> request =
                new ParcelableRequest<BaodouInfo>(ApiUrls.BAODOU_INFO, RequestMethod.GET, BaodouInfo.class);
        // Only onResponse is overridden, and it acts only on success, so a failed balance request
        // shows nothing.
        httpExecutor.enqueue(0, view.getContext(), request, new SimpleResultCallback<BaodouInfo>()
        {
            @Override
            public void onResponse(int what, ApiResponse<BaodouInfo> response)
            {
                if (response.isSucceed())
                {
                    baodouInfo = response.get();
                    view.showBaodouInfo(baodouInfo);
                }
            }
        }, false);
    }

    @Override
    public void refreshRecords()
    {
        ParcelableRequest<BaodouRecordWrapper> request =
                new ParcelableRequest<BaodouRecordWrapper>(ApiUrls.BAODOU_RECORD_LIST, RequestMethod.GET, BaodouRecordWrapper.class);
        // Records are limited to the user id taken from AccountManager's token.
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId());
        // A refresh always asks for page 1 with 40 records per page, i.e. records 1 to 40.
        request.add("page", 1).add("per-page", 40);
        httpExecutor.enqueue(0, view.getContext(), request, new SimpleResultCallback<BaodouRecordWrapper>()
        {
            @Override
            public void onResponse(int what, ApiResponse<BaodouRecordWrapper> response)
            {
                if (response.isSucceed())
                {
                    BaodouRecordWrapper rw = response.get();
                    mRecordList = rw.getRecordList();
                    mPage = rw.getPage() != null ? rw.getPage() : new Page(1);
                    view.showRecords(mRecordList, mPage);
                }
                else
                {
                    view.showErrorMessage(response.getMessage());
                }

                // Runs after both success and error responses, and onFailure does the same, so
                // every refresh ends the spinner.
                view.showRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int errorType)
            {
                view.showErrorResId(errorType);
                view.showRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMoreRecords()
    {
        ParcelableRequest<BaodouRecordWrapper> request =
                new ParcelableRequest<BaodouRecordWrapper>(ApiUrls.BAODOU_RECORD_LIST, RequestMethod.GET, BaodouRecordWrapper.class);
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId());
        // The next page is the stored current page plus one: after a refresh that reports page 1
        // of 3, this asks for page 2 with 40 per page.
        request.add("page", mPage.getCurrentPage() + 1).add("per-page", 40);
        final List<BaodouRecord> pagedList = mRecordList;
        httpExecutor.enqueue(0, view.getContext(), request, new SimpleResultCallback<BaodouRecordWrapper>()
        {
            @Override
            public void onResponse(int what, ApiResponse<BaodouRecordWrapper> response)
            {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mRecordList)
                {
                    return;
                }
                if (response.isSucceed())
                {
                    BaodouRecordWrapper rw = response.get();
                    List<BaodouRecord> list = rw.getRecordList();
                    // A null or empty page stops load-more without touching mPage or the list, so
                    // the next attempt asks for the same page number again.
                    if (list != null && list.size() > 0)
                    {
                        // Appending changes the list the adapter holds, so the view only needs to
                        // notify it.
                        mRecordList.addAll(list);
                        mPage = rw.getPage() != null ? rw.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                        view.showMoreRecords(mPage);
                    }
                    else
                    {
                        view.stopLoadMore();
                    }
                }
                else
                {
                    // An error response and a failure both show the error first and then end the
                    // load-more state.
                    view.showErrorMessage(response.getMessage());
                    view.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorType)
            {
                view.showErrorResId(errorType);
                view.stopLoadMore();
            }
        }, false);
    }


    @Override
    public void openRuleBrowser()
    {
        ARouter.getInstance().build("/app/browse")
                .withString("KEY_BROWSE_TARGET_URL", ApiUrls.BAODOU_RULE)
                .withBoolean("KEY_INPUT_BOOLEAN", false)
                .navigation();
    }

    @Override
    public void onDestroy()
    {
        // Called from the activity's onDestroy; all three kinds of request went through this one
        // RequestManager.
        httpExecutor.release();
    }
}
