/*
 * Edits an existing comment and its attached images. setComment must run first: it stores the
 * comment and seeds picUrls from the comment's comma-separated list. pickImages lets the user
 * choose album images and only hands their paths to the view. uploadImages sends given paths and
 * appends the returned URLs to picUrls, and removeImage drops one entry. submitComment sends the
 * content, rounded score and joined URLs with a PUT, and on success copies them into the comment.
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
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计次商品评论
 */

public class CommentEditPresenter implements CardOrderContract.CommentEditPresenter {

    private CardOrderContract.CommentEditView view;

    private Comment comment;

    private RequestManager requestManager;

    /**
     * Image URLs attached to the comment, in the same positions as the images shown by the view;
     * grown by setComment and uploadImages and shrunk by removeImage.
     */
    private ArrayList<String> picUrls;

    public CommentEditPresenter(CardOrderContract.CommentEditView view) {
        this.view = view;
        this.requestManager = new RequestManager();
        this.picUrls = new ArrayList<>();
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
        // Appends to any entries already present rather than replacing them.
        this.picUrls.addAll(ShopUtils.splitCommaList(comment.getPicUrls()));
        view.showUploadedImages(picUrls);
    }

    @Override
    public void submitComment(String content, float rating) {
        // Null or empty text is rejected before any request is built.
        if (TextUtils.isEmpty(content)) {
            view.showEmptyError();
            return;
        }
        // Math.round turns a rating of 3.5 into 4 and 2.4 into 2.
        final int score = Math.round(rating);

        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_DETAIL, RequestMethod.PUT);
        request.path(comment.getId())
                .add("id", comment.getId())
                .add("content", content)
                .add("score", score);
        // The list is joined with commas, so two URLs "a" and "b" are sent as "a,b"; with no
        // images pic_urls is left out.
        if (picUrls.size() > 0) {
            request.add("pic_urls", TextUtils.join(",", picUrls));
        }

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    comment.setContent(content);
                    comment.setScore(score);
                    // Joined from picUrls when the response arrives; an empty list stores an empty
                    // string.
                    comment.setPicUrls(TextUtils.join(",", picUrls));
                    view.showComment(comment);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
            }
        });
    }

    @Override
    public void onImageClick(int position) {
    }

    @Override
    public void pickImages() {
        Album.image(view.getContext())
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .selectCount(3 - picUrls.size())
                .columnCount(2)
                .onResult(new Action<ArrayList<AlbumFile>>() {

                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        handleAlbumFiles(result);
                    }

                    public void handleAlbumFiles(@NonNull ArrayList<AlbumFile> result) {
                        final ArrayList<String> paths = new ArrayList<>();

                        for (AlbumFile albumFile : result) {
                            paths.add(albumFile.getPath());
                        }

                        // Nothing is uploaded here; the selected paths only go to the view.
                        view.showSelectedImages(paths);
                    }
                }).start();
    }

    @Override
    public void uploadImages(ArrayList<String> paths) {

        // The paths are local files, and on success the server's list of results replaces nothing
        // but is appended to picUrls.
        UploadManager.getInstance().uploadFiles(view.getContext(), paths, new UploadManager.EmptyCallback<List<String>>() {

            @Override
            public void onSuccess(List<String> result) {
                addUploadedPaths(result);
            }

            public void addUploadedPaths(List<String> resultPaths) {
                picUrls.addAll(resultPaths);
                view.showUploadedImages(picUrls);
            }

            @Override
            public void onError() {
                // On an upload error picUrls is left unchanged.
                view.showMessageRes(R.string.app_store_comment_upload_error);
            }
        });
    }

    @Override
    public void removeImage(int position) {
        // ArrayList.remove shifts later entries down one place, and an index outside the list
        // throws IndexOutOfBoundsException.
        picUrls.remove(position);
        view.notifyImageRemoved(position);
    }

    @Override
    public void onDestroy() {
        // Cancels or drops the requests this presenter started.
        requestManager.release();
    }
}
