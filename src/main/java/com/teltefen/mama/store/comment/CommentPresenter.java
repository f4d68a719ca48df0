/*
 * Drives the add-comment screen for one store. It loads the store's picture and name, lets the
 * user pick photos from the album, uploads them and keeps the returned URLs. It then submits the
 * text, the rounded score and those URLs. Submission is two requests in sequence: the store's
 * user_id is fetched first, and the comment is posted only when it differs from the current user's
 * id. The imageUrls list is the one record of uploaded photos, shared by picking, removal and
 * posting.
 */
package com.teltefen.mama.store.comment;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter implements CommentContract.AddCommentPresenter {
    private RequestManager requestManager;

    private String storeId;
    private CommentContract.AddCommentView view;

    /**
     * URLs of uploaded photos in upload order; new picks are limited to three minus its size.
     */
    private ArrayList<String> imageUrls;

    public CommentPresenter(CommentContract.AddCommentView view) {
        this.view = view;
        this.requestManager = new RequestManager();
        this.imageUrls = new ArrayList<>();
    }

    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void loadStoreInfo() {
        RawTextRequest request = new RawTextRequest(ApiUrls.SHOP_DETAIL, RequestMethod.GET);
        // The store id goes both into the path and into a parameter, and only three fields are
        // requested.
        request.path(storeId).add("id", storeId).add("fields", "id,pic_url,shop_name");

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // A parse error shows the fallback picture; a server error leaves the view
                    // unchanged.
                    try {
                        JSONObject dataObject = JSON.parseObject(response.get());
                        view.showStorePic(dataObject.getString("pic_url"));
                        view.setStoreName(dataObject.getString("shop_name"));
                    } catch (Exception e) {
                        view.showStorePic(null);
                    }
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                view.showStorePic(null);
            }
        });
    }

    @Override
    public void submitComment(final String content, final float score) {
        // The rating is rounded to the nearest whole number, so 3.5 becomes 4 and 3.4 becomes 3.
        final int _score = Math.round(score);
        if (TextUtils.isEmpty(content)) {
            view.showContentEmpty();// 评论内容不能为空
            return;
        }
        // Fetches the store's user_id before posting, so the comment can be refused when it
        // matches the current user.
        RawTextRequest request = new RawTextRequest(ApiUrls.SHOP_DETAIL, RequestMethod.GET);
        request.path(storeId).add("id", storeId).add("fields", "user_id,id");
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    JSONObject dataObject = JSON.parseObject(response.get());
                    String userId = dataObject.getString("user_id");
                    // Equal ids stop the submission with a message instead of posting.
                    if (userId.equals(AccountManager.getInstance().getUserToken().getUserId())) {
                        view.showMessageRes(R.string.app_store_comment_seller_not);
                    } else {
                        postComment(content, _score);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                view.showMessageRes(errorMessage);
            }
        });
    }

    private void postComment(String content, int score) {
        RawTextRequest request = new RawTextRequest(ApiUrls.SHOP_COMMENT, RequestMethod.POST);
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("shop_id", storeId)
                .add("content", content)
                .add("score", score);
        // photo_urls is sent only when at least one upload finished, as one comma-joined string;
        // for example, URLs a and b are sent as a,b.
        if (imageUrls.size() > 0) {
            request.add("photo_urls", TextUtils.join(",", imageUrls));
        }

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onCommentSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                view.showMessageRes(errorMessage);
            }
        });
    }

    @Override
    public void pickImages() {
        Album.image(view.getContext())
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .selectCount(3 - imageUrls.size())
                .columnCount(2)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        // The album result is cast to a list of AlbumFile, and only local paths
                        // reach the view. URLs enter imageUrls later, through uploadImages.
                        onAlbumResult((ArrayList<AlbumFile>) o);
                    }

                    public void onAlbumResult(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> resultList = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            resultList.add(albumFile.getPath());
                        }
                        view.showSelectedImages(resultList);
                    }
                }).start();
    }

    @Override
    public void uploadImages(ArrayList<String> images) {
        UploadManager.getInstance().uploadFiles(view.getContext(), images, new UploadManager.EmptyCallback() {
            @Override
            public void onSuccess(Object response) {
                handleUploaded((List<String>) response);
            }

            public void handleUploaded(final List<String> response) {
                // Uploaded URLs are appended after the earlier ones, and the whole list is shown
                // again.
                imageUrls.addAll(response);
                view.showUploadedImages(imageUrls);
            }

            @Override
            public void onError() {
                view.showMessageRes(R.string.app_store_comment_upload_error);
            }
        });
    }

    @Override
    public void removeImage(int position) {
        // Removing by index from imageUrls means the next submission and the pick limit no longer
        // count that photo.
        imageUrls.remove(position);
        view.onImageRemoved(position);
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void onItemClick(int position) {
    }
}
