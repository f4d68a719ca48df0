/*
 * Holds the draft state of the record-publishing screen and runs its network requests. Callers
 * write the draft and read it back through the accessor pairs, covering photos, time range, create
 * time, location, selected baby ids, labels and step. loadBabyList, loadArticleDetail and
 * submitArticle enqueue requests on a single RequestManager and report through the
 * PublishRecordView callbacks. Each request shows the server's message when a reply is not
 * successful and a string resource when the call itself fails. onDestroy releases the
 * RequestManager.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyArticleDetailEntity;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRelativesListEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;

class PublishRecordPresenter implements PublishRecordContract.BabyPublishPresenter {

    /**
     * Receives every result and message from the requests below.
     */
    private PublishRecordContract.PublishRecordView view;

    private RequestManager requestManager;
    private List<BabyRelativesListEntity> relatives;

    /**
     * Stored and returned only; the presenter itself never branches on it.
     */
    private int currentStep;

    /**
     * Both start at -1 and are only stored and returned here, so -1 is what the getters give
     * before the setters run.
     */
    private long startTime = -1;
    private long endTime = -1;

    /**
     * Like the time range, it starts at -1 and is only stored and returned.
     */
    private long mCreateTime = -1;

    private int maxCount;

    private MMLatLng location = new MMLatLng();

    /**
     * Both labels default to the same text and are only held here for callers to read and change.
     */
    private String cancelLabel = "cancel";
    private String dismissLabel = "cancel";

    /**
     * Starts as an empty list; setSelectedPhotos replaces the reference, so addPhotos then appends
     * into the list the caller passed.
     */
    private ArrayList<AlbumFile> photos = new ArrayList<>();

    private String babyUserIds;

    private String extraInfo;

    private String sourceTitle;

    PublishRecordPresenter(PublishRecordContract.PublishRecordView view) {
        this.view = view;

        requestManager = new RequestManager();
        relatives = new ArrayList<>();
    }

    String getCancelLabel() {
        return cancelLabel;
    }

    void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    String getDismissLabel() {
        return dismissLabel;
    }

    void setDismissLabel(String dismissLabel) {
        this.dismissLabel = dismissLabel;
    }

    String getBabyUserIds() {
        return babyUserIds;
    }

    void setBabyUserIds(String babyUserIds) {
        this.babyUserIds = babyUserIds;
    }

    String getExtraInfo() {
        return extraInfo;
    }

    void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    ArrayList<AlbumFile> getPhotos() {
        // Each access to the photo list logs it as JSON, so every read, write and append shows up
        // in the log.
        Logger.i("获取：" + JSON.toJSONString(photos));
        return photos;
    }

    public void setSelectedPhotos(ArrayList<AlbumFile> photos) {
        Logger.i("设置：" + JSON.toJSONString(photos));
        this.photos = photos;
    }

    void addPhotos(List<AlbumFile> photos) {
        Logger.i("添加：" + JSON.toJSONString(photos));
        this.photos.addAll(photos);
    }

    /**
     * Returns true at the first photo whose path is an http or https URL; an empty list gives
     * false.
     */
    public boolean hasNetworkPhoto() {
        int photoCount = photos.size();
        if (photoCount > 0) {
            for (AlbumFile albumFile : photos) {
                if (URLUtil.isNetworkUrl(albumFile.getPath())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Collects, in list order, the photos whose path is a network URL; the result is a new list,
     * so changing it leaves photos as they were.
     */
    public ArrayList<AlbumFile> getNetworkPhotoList() {
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (AlbumFile albumFile : photos) {
            if (URLUtil.isNetworkUrl(albumFile.getPath())) {
                files.add(albumFile);
            }
        }

        return files;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    MMLatLng getLocation() {
        return location;
    }

    void setLocation(MMLatLng location) {
        this.location = location;
    }

    long getEndTime() {
        return endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    int getMaxCount() {
        return maxCount;
    }

    void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    int getCurrentStep() {
        return currentStep;
    }

    void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    List<BabyRelativesListEntity> getRelatives() {
        return relatives;
    }

    void setRelatives(List<BabyRelativesListEntity> relatives) {
        this.relatives = relatives;
    }

    @Override
    public void onDestroy() {
        // Releases the one RequestManager shared by all three requests.
        requestManager.release();
    }

    /**
     * Asks for page 1 of an article's detail with sort 1 and up to 20 entries, and shows only the
     * first entry; an empty or missing data list shows nothing and no message.
     */
    public void loadArticleDetail(String babyUserId, String articleId) {
        ParcelableRequest<BabyArticleDetailEntity> request =
                new ParcelableRequest<>(BabyApi.articleDetailUrl, RequestMethod.GET, BabyArticleDetailEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("sort", 1);
        request.add("article_id", articleId);
        request.add("page", 1);
        request.add("perpage", 20);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyArticleDetailEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyArticleDetailEntity> response) {
                if (response.isSucceed()) {
                    BabyArticleDetailEntity entity = response.get();
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        view.showArticleDetail(entity.getData().get(0));
                    }
                } else {
                    // A reply that arrived but did not succeed shows the server's message, while
                    // onFailure shows a string resource.
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int stringRes) {
                view.showMessage(stringRes);
            }
        });

    }

    /**
     * Posts the baby and article ids to BabyApi.articleDeleteUrl and hands the parsed reply to
     * showSubmitResult; no local state changes.
     */
    public void submitArticle(String babyUserId, String articleId) {
        ParcelableRequest<BabyCommonResponseEntity> request =
                new ParcelableRequest<>(BabyApi.articleDeleteUrl, RequestMethod.POST, BabyCommonResponseEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("article_id", articleId);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyCommonResponseEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyCommonResponseEntity> response) {
                if (response.isSucceed()) {
                    BabyCommonResponseEntity entity = response.get();
                    view.showSubmitResult(entity);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int stringRes) {
                view.showMessage(stringRes);
            }
        });

    }

    /**
     * Loads the home data for the given baby or friend, adding only the ids that are non-empty,
     * then marks the babies whose id equals babyUserId as selected before showing the list.
     */
    public void loadBabyList(final String babyUserId, String friendUserId) {
        ParcelableRequest<BabyMainIndexEntity> request =
                new ParcelableRequest<>(BabyApi.homeUrl, RequestMethod.GET, BabyMainIndexEntity.class);
        if (!TextUtils.isEmpty(babyUserId)) {
            request.add("baby_user_id", babyUserId);
        }

        if (!TextUtils.isEmpty(friendUserId)) {
            request.add("friend_user_id", friendUserId);
        }

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyMainIndexEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity entity = response.get();
                    // A successful reply with no body shows nothing and no message.
                    if (entity != null) {
                        List<BabyMainIndexEntity.BabysEntity> babys = entity.getBabys();

                        for (BabyMainIndexEntity.BabysEntity babysEntity : babys) {
                            // TextUtils.equals compares by value and allows null on either side;
                            // selection is only ever set to true here, so flags the server already
                            // sent as selected stay selected.
                            if (TextUtils.equals(babyUserId, babysEntity.getId())) {
                                babysEntity.setSelect(true);
                            }
                        }


                        view.showBabyList(babys);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int stringRes) {
                view.showMessage(stringRes);
            }
        });
    }
}
