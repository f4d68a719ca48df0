/*
 * Pairs the screen's view and presenter interfaces. The view only receives data and results to
 * display, and the presenter receives user actions as list positions or raw text.
 */
package com.teltefen.mama.mine.feedback;

import com.yanzhenjie.album.AlbumFile;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.mine.entity.Reason;

import java.util.List;

public final class FeedbackContract {

    public interface View2 extends BaseView {

        /**
         * Receives the presenter's own Reason list, which is later updated in place.
         */
        void showReasons(List<Reason> reasons);

        void refreshReasons();

        void showImages(List<AlbumFile> images);

        void showSuccess();

    }

    public interface Presenter extends BasePresenter {

        void loadReasons();

        void selectReason(int position);

        void pickImages();

        void previewImage(int position);

        void removeImage(int position);

        /**
         * Arguments are the raw field texts; an empty description is rejected by the presenter.
         */
        void submit(String description, String personName, String phone);

    }

}
