/*
 * Pairs the champion screen's view callbacks (ranking list shown, apply sent for a user, request
 * finished) with a presenter type that adds nothing to its base contract.
 */
package com.teltefen.mama.baby.features.baby.champion;

import com.teltefen.mama.baby.entity.BabyChampionEntity;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

import java.util.List;

final class ChampionContract {
    interface ChampionView extends BaseView {

        void showChampions(List<BabyChampionEntity> championEntities);

        void onApplySent(String userId);

        void onRequestFinished();

    }

    interface ChampionPresenter extends BasePresenter {


    }
}
