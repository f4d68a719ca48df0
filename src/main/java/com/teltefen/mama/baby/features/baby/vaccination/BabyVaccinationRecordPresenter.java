/*
 * Loads a baby's vaccination records page by page and saves one record's completion state,
 * reporting results to a VaccinationContract.View2. loadFirstPage and loadNextPage send the same
 * list request with different page numbers and share pageListener. That listener stores the page
 * counters, sorts each page with RecordSortComparator and tells the view whether to append.
 * saveVaccination posts one record and passes its own arguments back on success. babyUserId must
 * be set before loading, and onDestroy releases the request queue.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabySaveVaccinationEntity;
import com.teltefen.mama.baby.entity.BabyVaccinationRecordEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.Collections;

public class BabyVaccinationRecordPresenter implements VaccinationContract.Presenter {

    private VaccinationContract.View2 view;

    /**
     * Owns every request sent here; released in onDestroy.
     */
    private RequestManager requestQueue;
    private String babyUserId;
    private String vaccineId;
    private int isComplete;
    private long inoculateDate;
    private int currentPage;
    private int pageCount;

    /**
     * Load state reported through showLoadState after each list request. It starts as empty with
     * nothing more to load.
     */
    private boolean empty = true;
    private boolean hasMore = false;
    private RecordSortComparator comparator;

    public BabyVaccinationRecordPresenter(VaccinationContract.View2 view) {
        this.view = view;
        this.requestQueue = new RequestManager();
        this.comparator = new RecordSortComparator();
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public long getInoculateDate() {
        return inoculateDate;
    }

    public void setInoculateDate(long inoculateDate) {
        this.inoculateDate = inoculateDate;
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    public void loadFirstPage() {
        ParcelableRequest request = new ParcelableRequest(BabyApi.vaccineListUrl, RequestMethod.GET, BabyVaccinationRecordEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("page", 1);
        // The page size is Integer.MAX_VALUE, so the whole list is requested as one page.
        request.add("perpage", Integer.MAX_VALUE);

        // The what id 1 is shared with loadNextPage; the listener does not branch on it.
        requestQueue.enqueue(1, view.getContext(), request, pageListener, false);
    }

    public void loadNextPage() {
        // currentPage and pageCount start at 0, so before any page has arrived 1 > 0 holds and
        // nothing is sent. After page 2 of 3 it asks for page 3; after page 3 of 3 it returns.
        if (currentPage + 1 > pageCount) return;

        ParcelableRequest<BabyVaccinationRecordEntity> request = new ParcelableRequest(BabyApi.vaccineListUrl, RequestMethod.GET, BabyVaccinationRecordEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("page", currentPage + 1);
        request.add("perpage", Integer.MAX_VALUE);

        requestQueue.enqueue(1, view.getContext(), request, pageListener, false);
    }

    public void saveVaccination(final String vaccineId, final String babyUserId, final long inoculateDate,final int isCompleted) {
        final ParcelableRequest<BabySaveVaccinationEntity> request = new ParcelableRequest(BabyApi.vaccineSaveUrl, RequestMethod.POST, BabySaveVaccinationEntity.class);
        request.add("vaccine_id", vaccineId);
        request.add("baby_user_id", babyUserId);
        request.add("inoculate_date", inoculateDate);
        request.add("is_completed", isCompleted);

        requestQueue.enqueue(view.getContext(), request, new SimpleResultCallback<BabySaveVaccinationEntity>() {

            @Override
            public void onResponse(int what, ApiResponse<BabySaveVaccinationEntity> response) {
                // The view hears of success only when the response carries a body; a succeeded
                // response with null data produces no callback.
                if (response.isSucceed()) {
                    final BabySaveVaccinationEntity data = response.get();
                    if (data != null) {
                        // The view receives the submitted values, not values read from the
                        // response body.
                        view.onSaveSuccess(data,vaccineId,inoculateDate,isCompleted);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorCode) {
                view.showMessage(errorCode);
            }
        });
    }

    private SimpleResultCallback<BabyVaccinationRecordEntity> pageListener = new SimpleResultCallback<BabyVaccinationRecordEntity>() {

        @Override
        public void onResponse(int what, ApiResponse<BabyVaccinationRecordEntity> response) {
            if (response.isSucceed()) {
                final BabyVaccinationRecordEntity data = response.get();
                // An empty or missing page marks the state empty without calling onDataLoaded, so
                // rows already shown remain.
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    currentPage = data.getPage().getCurrentPage();
                    pageCount = data.getPage().getPageCount();

                    if (currentPage < pageCount) {
                        empty = false;
                        hasMore = true;
                    } else {
                        empty = false;
                        hasMore = false;
                    }
                    // Sorting covers this page only; records from a later page are appended after
                    // earlier ones without being merged into their order.
                    Collections.sort(data.getData(),comparator);
                    // Page 1 replaces the list; any other page is appended.
                    view.onDataLoaded(data.getData(), currentPage != 1);
                } else {
                    empty = true;
                    hasMore = false;
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(int what, int errorCode) {
            view.showMessage(errorCode);
        }

        // Runs after success or failure, so the view always hears that the request ended. After a
        // failure, the empty and hasMore values of the previous request are reported again.
        @Override
        public void onFinish(int what) {
            view.onRequestFinished();
            view.showLoadState(empty, hasMore);
        }
    };

}
