/*
 * Declares the view and presenter roles for the baby circle screen: View2 exposes callbacks that
 * render like records, comments, index data and baby info and that clear an upload status, while
 * Presenter adds nothing to BasePresenter.
 */
package com.teltefen.mama.baby.features.main.circle;

import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

public final class BabyCircleContract {
    interface View2 extends BaseView {
        void showLikeRecord(BabyLikeRecordEntity likeRecordEntity, String headUrl);

        void showComment(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity commentListEntity, int layerNum);

        void showIndex(BabyMainIndexEntity babyMainIndexEntity);

        void showBabyInfo(BabyMainIndexEntity babyInfoEntity);

        void dismissUploadStatus();
    }

    interface Presenter extends BasePresenter {
    }
}
