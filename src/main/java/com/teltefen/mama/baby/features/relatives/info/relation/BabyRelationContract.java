/*
 * Declares what the relation screen must do: show the list, end a refresh and react to a completed
 * save. Its presenter is both a BasePresenter and a pull-to-refresh listener, so the activity can
 * hand it straight to the refresh layout.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import android.support.v4.widget.SwipeRefreshLayout;

import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

public final class BabyRelationContract {

    interface RelationView extends BaseView {

        void showRelations(List<BabyRelationListEntity> relations);

        void hideRefreshing();

        void onRelationSaved();

    }

    interface RelationPresenter extends SwipeRefreshLayout.OnRefreshListener, BasePresenter { }
}
