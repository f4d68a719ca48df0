/*
 * Declares the two sides of the publish-record screen: the view callbacks that the presenter
 * drives, and a presenter type that adds nothing to BasePresenter.
 */
package com.teltefen.mama.baby.features.baby.publish;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;

import java.util.List;

final class PublishRecordContract {

    interface PublishRecordView extends BaseView {
        void showBabyList(List<BabyMainIndexEntity.BabysEntity> babysEntities);
        void showSubmitResult(BabyCommonResponseEntity entity);

        /**
         * Receives the first entry of a loaded article.
         */
        void showArticleDetail(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity);
    }

    interface BabyPublishPresenter extends BasePresenter {

    }
}
