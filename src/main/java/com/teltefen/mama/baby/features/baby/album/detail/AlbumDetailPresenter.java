/*
 * Loads the first page of a baby's cloud records and turns them into day groups for the album
 * detail view. loadRecords queues one GET through the RequestManager, and pageCallback handles the
 * reply. On success it stores the paging numbers, sets the empty and has-more flags, rebuilds
 * entities and groupedEntities in place, and hands the groups to the view. onFinish always hides
 * refreshing and reports the flags, failed requests included, and onDestroy releases the
 * RequestManager.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRecordDetailEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;

class AlbumDetailPresenter implements BabyAlbumDetailContract.Presenter {

    private BabyAlbumDetailContract.View view;
    private RequestManager requestManager;

    /**
     * Start as empty with nothing more, and are only rewritten by a successful reply with non-null
     * data, so after a failure onFinish reports whatever the last success left.
     */
    private boolean emptyResult = true;
    private boolean hasMore = false;

    private int pageCount;
    private int currentPage;

    /**
     * Raw records from the last reply. groupedEntities holds one list per run of adjacent records
     * sharing a formatted date, and each item is a clone carrying one comma piece of the media
     * content. Both lists are cleared and refilled, never replaced, so references handed out by
     * the getters stay current.
     */
    private List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> entities;
    private List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>>
                                                                       groupedEntities;

    private SimpleResultCallback<BabyRecordDetailEntity> pageCallback = new SimpleResultCallback<BabyRecordDetailEntity>() {
        @Override
        public void onResponse(int what, ApiResponse<BabyRecordDetailEntity> response) {
            if (response.isSucceed()) {
                BabyRecordDetailEntity entity = response.get();
                if (null != entity && null != entity.getData()) {
                    currentPage = entity.getPage().getCurrentPage();
                    pageCount = entity.getPage().getPageCount();
                    // Example: page 2 of 5 gives not empty with more to load, and page 5 of 5
                    // gives not empty with nothing more.
                    if (currentPage < pageCount) {
                        emptyResult = false;
                        hasMore = true;
                    } else {
                        // 最后一页
                        emptyResult = false;
                        hasMore = false;
                    }

                    // An empty data list overrides the paging result: empty, with nothing more.
                    if (entity.getData().size() == 0) {
                        emptyResult = true;
                        hasMore = false;
                    }

                    groupedEntities.clear();
                    entities.clear();
                    entities.addAll(entity.getData());
                    // Only neighbouring records are compared, so grouping is by runs, and a date
                    // that comes back after a different one starts a new group. Trace: A (day 1,
                    // media "x,y"), B (day 1, "z"), C (day 2, empty media) gives [[A/x, A/y, B/z],
                    // []].
                    for (int i = 0; i < entities.size(); i++) {

                        // 第i天时间于第i-1天相同
                        if (i != 0 && TextUtils.equals(DateUtils
                                .formatSecondsAsDate(entities.get(i)
                                .getUpdatedAt()), DateUtils
                                .formatSecondsAsDate(entities.get(i - 1)
                                .getUpdatedAt()))) {

                            // i is never 0 here, and index 0 always takes the else branch, so
                            // there is always at least one group to append to.
                            if (!TextUtils.isEmpty(entities.get(i)
                                    .getMediaContent())) {
                                String[] content = entities.get(i)
                                        .getMediaContent()
                                        .split(",");
                                for (String aContent : content) {
                                    // The clone keeps every other field of the record, so each
                                    // split piece becomes its own item with the same article id
                                    // and date.
                                    BabyMainIndexEntity.ArticlesEntity
                                            .LatestListEntity newEntity
                                            = entities.get(i).clone();
                                    newEntity.setMediaContent(aContent);
                                    groupedEntities
                                            .get(groupedEntities.size() - 1)
                                            .add(newEntity);
                                }
                            }
                        } else {
                            List<BabyMainIndexEntity.ArticlesEntity
                                    .LatestListEntity> entityList = new ArrayList<>();

                            // A record with empty media still adds a group, which then stays
                            // empty.
                            if (!TextUtils.isEmpty(entities.get(i)
                                    .getMediaContent())) {
                                String[] content = entities.get(i)
                                        .getMediaContent()
                                        .split(",");
                                for (String aContent : content) {
                                    BabyMainIndexEntity.ArticlesEntity
                                            .LatestListEntity newEntity
                                            = entities.get(i)
                                            .clone();
                                    newEntity.setMediaContent(aContent);
                                    entityList.add(newEntity);
                                }
                            }

                            groupedEntities.add(entityList);
                        }
                    }
                    // The second argument is true for every page but the first, and loadRecords
                    // always asks for page 1.
                    view.showData(groupedEntities, currentPage != 1);
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(int what, int errorCode) {
            view.showMessage(errorCode);
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so refreshing is always hidden and the flags
            // are always delivered.
            view.hideRefreshing();
            view.setLoadMoreResult(emptyResult, hasMore);
        }

    };

    AlbumDetailPresenter(BabyAlbumDetailContract.View view) {
        this.view = view;
        this.requestManager = new RequestManager();
        entities = new ArrayList<>();
        groupedEntities = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>>
    getGroupedEntities() {
        return groupedEntities;
    }

    List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> getEntities() {
        return entities;
    }

    /**
     * Always asks for page 1 with 20 records per page, under request id 1. Month and year are sent
     * only when they are not -1, so passing -1 leaves that filter out.
     */
    public void loadRecords(String userId, int sort, int month, int year) {
        ParcelableRequest<BabyRecordDetailEntity> request = new ParcelableRequest<>(
                BabyApi.cloudsListUrl,
                RequestMethod.GET,
                BabyRecordDetailEntity.class);
        request.add("baby_user_id", userId);
        request.add("sort", sort);
        if (month != -1) request.add("month", month);
        if (year != -1) request.add("year", year);
        request.add("page", 1);
        request.add("perpage", 20);
        requestManager.enqueue(1,
                view.getContext(),
                request,
                pageCallback,
                false);
    }
}
