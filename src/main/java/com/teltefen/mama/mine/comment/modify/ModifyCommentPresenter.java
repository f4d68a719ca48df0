/*
 * Holds the edit screen's photo list and sends the comment update. Photos come from the comment's
 * existing URLs and from album picks, which the view crops and passes back for upload; only
 * uploaded results join the list. submit sends the id, the text, the rounded score and the
 * comma-joined photos as a PUT. setCommentId must be called before submit.
 */
package com.teltefen.mama.mine.comment.modify;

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

import java.util.ArrayList;
import java.util.List;

public class ModifyCommentPresenter implements ModifyCommentContract.Presenter {

    private ModifyCommentContract.View2 mView;

    private RequestManager mRequestManager;

    private String commentId;
    /**
     * Shared with the adapter by reference through showImages, so every change is made here and
     * then signalled to the view.
     */
    private List<String> mImageList;

    public ModifyCommentPresenter(ModifyCommentContract.View2 view) {
        mView = view;
        mRequestManager = new RequestManager();
        mImageList = new ArrayList<>();
    }

    @Override
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void addImages(List<String> imageList) {
        mImageList.addAll(imageList);
        // showImages points the adapter at this same list again and triggers a full redraw.
        mView.showImages(mImageList);
    }

    @Override
    public void onImageClick(int index) {
    }

    @Override
    public void submit(String comment, float point) {
        // Empty or null text is rejected before any request is made. The score is not checked
        // here; the view's listener keeps user changes at 1 or more.
        if (TextUtils.isEmpty(comment)) {
            mView.showErrorRes(R.string.app_modify_comment_content_not_null);
            return;
        }

        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_UPDATE, RequestMethod.PUT);
        // The comment id goes into both the path and the body.
        request.path(commentId)
                .add("id", commentId)
                .add("content", comment)
                .add("score", Math.round(point));

        // With no photos the field is left out rather than sent empty; two URLs a and b are sent
        // as "a,b".
        if (mImageList.size() > 0) {
            request.add("pic_urls", TextUtils.join(",", mImageList));
        }

        mRequestManager.enqueue(mView.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    mView.onSubmitSuccess();
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                mView.showErrorRes(messageRes);
            }
        });
    }

    @Override
    public void openAlbum() {
        // Picked files are turned into their paths and passed to the view for cropping; nothing is
        // added to the list here.
        Album.image(mView.getContext())
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(mView.getContext()))
                .selectCount(3 - mImageList.size())
                .columnCount(2)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> albums) {
                        ArrayList<String> imageList = new ArrayList<>();
                        for (AlbumFile albumFile : albums) {
                            // Paths keep the order of the selection.
                            imageList.add(albumFile.getPath());
                        }
                        mView.openImageCropper(imageList);
                    }
                })
                .start();
    }

    @Override
    public void uploadImages(List<String> imagePathList) {
        UploadManager.getInstance()
                .uploadFiles(mView.getContext(), imagePathList, new UploadManager.EmptyCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> imagePaths) {
                        // Uploaded results go after the current photos.
                        mImageList.addAll(imagePaths);
                        mView.showImages(mImageList);
                    }

                    @Override
                    public void onError() {
                        // On failure nothing is added and the list keeps its current photos.
                        mView.showErrorRes(R.string.app_store_comment_upload_error);
                    }
                });
    }

    @Override
    public void removeImage(int position) {
        // Removing by index shifts later images down one place; the view then redraws the grid.
        mImageList.remove(position);
        mView.onImageRemoved(position);
    }

    @Override
    public void onDestroy() {
        mRequestManager.release();
    }
}
