/*
 * Drives the review screen for one card-order item. The view picks photos, their uploaded URLs
 * collect in picUrls, and submitComment posts the text, the rounded score and those URLs. init
 * must run before submitComment, which reads the stored item. A successful post broadcasts
 * OrderCommentedEvent on the default EventBus before telling the view, and onDestroy releases the
 * request manager.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.order.card.entity.CardOrderItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理卡订单商品评价的Presenter
 */
public class CardCommentPresenterImpl implements CardOrderContract.CardCommentPresenter {

    private CardOrderContract.CardCommentView view;

    private RequestManager requestManager;

    // 待评论的商品
    private CardOrderItem orderItem;

    private String itemId;

    private String orderId;

    /**
     * Remote URLs returned by uploads, in upload order; positions passed to removeImage index into
     * this list.
     */
    private ArrayList<String> picUrls;

    public CardCommentPresenterImpl(CardOrderContract.CardCommentView view) {
        this.view = view;
        this.requestManager = new RequestManager();
        this.picUrls = new ArrayList<>();
    }

    @Override
    public void init(CardOrderItem orderItem, String itemId, String orderId) {
        this.orderItem = orderItem;
        this.itemId = itemId;
        this.orderId = orderId;
    }

    @Override
    public void onImageClick(int position) {

    }

    @Override
    public void submitComment(String content, float score) {
        if (TextUtils.isEmpty(content)) {
            view.showEmptyContent();
            return;
        }
        // The rating is sent as a whole number: 3.5 rounds to 4, 4.4 to 4.
        int s = Math.round(score);

        String id = orderItem.getId();

        RawTextRequest request = new RawTextRequest(ApiUrls.CARD_ORDER_COMMENT, RequestMethod.POST);
        // The item id goes both into the URL path and into the form field id.
        request.path(id);
        request.add("id", id);
        request.add("item_id", itemId);
        request.add("content", content);
        request.add("score", s);
        // Uploaded URLs are sent as one comma-joined string, e.g. two URLs as "u1,u2"; with none
        // the field is left out.
        if (picUrls.size() > 0) {
            request.add("pic_urls", TextUtils.join(",", picUrls));
        }
        String contentId = orderItem.getContentId();
        // content_id is only sent when the item carries one.
        if (!TextUtils.isEmpty(contentId)) {
            request.add("content_id", contentId);
        }

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // Posting the event lets subscribers such as the card order list reload before
                    // the view reacts to success.
                    EventBus.getDefault().post(new OrderCommentedEvent());
                    view.onCommentSuccess();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
            }
        });
    }

    @Override
    public void removeImage(int position) {
        // Dropping the URL here means it is no longer sent with the comment.
        picUrls.remove(position);
        view.notifyImageRemoved(position);
    }

    @Override
    public void pickImages() {
        // The picker limit is 3 minus the uploaded count, so with two URLs stored only one more
        // image can be chosen; picked paths are only handed to the view, not stored, until
        // uploadImages adds their URLs.
        Album.image(view.getContext())
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .selectCount(3 - picUrls.size())
                .columnCount(2)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> images = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            images.add(albumFile.getPath());
                        }
                        view.showSelectedImages(images);
                    }
                })
                .start();
    }

    @Override
    public void uploadImages(ArrayList<String> images) {
        UploadManager.getInstance().uploadFiles(view.getContext(), images, new UploadManager.EmptyCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                // New URLs are appended, and the view gets the whole accumulated list rather than
                // just this batch.
                picUrls.addAll(urls);
                view.showUploadedImages(picUrls);
            }

            @Override
            public void onError() {
                view.showErrorRes(R.string.app_store_comment_upload_error);
            }
        });
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
