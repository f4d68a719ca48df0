/*
 * Pairs the edit screen's view and presenter interfaces. The presenter holds the photos and calls
 * showImages or onImageRemoved to redraw them, openImageCropper to hand over picked files, and
 * onSubmitSuccess once the update is accepted.
 */
package com.teltefen.mama.mine.comment.modify;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ModifyCommentContract {

    public interface View2 extends BaseView {

        void openImageCropper(ArrayList<String> imageList);

        void showImages(List<String> imageList);

        void onImageRemoved(int position);

        void onSubmitSuccess();

    }

    public interface Presenter extends BasePresenter {

        void setCommentId(String commentId);

        void addImages(List<String> imageList);

        void openAlbum();

        void uploadImages(List<String> imagePathList);

        void removeImage(int position);

        void onImageClick(int index);

        void submit(String comment, float point);

    }

}
