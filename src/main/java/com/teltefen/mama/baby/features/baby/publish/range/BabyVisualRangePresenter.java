/*
 * Keeps the relatives list passed in from the activity, which hands it to the list adapter, and
 * owns a RequestManager, which it releases on destroy. setEntities replaces the list reference
 * rather than copying it, and onDestroy must be called when the activity ends.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import com.teltefen.mama.baby.entity.BabyRelativesListEntity;
import com.teltefen.mama.base.RequestManager;

import java.util.ArrayList;
import java.util.List;

class BabyVisualRangePresenter implements BabyVisualRangeContract.Presenter
{
    private BabyVisualRangeContract.View2 view;
    private RequestManager manager;
    private List<BabyRelativesListEntity> entities;

    BabyVisualRangePresenter(BabyVisualRangeContract.View2 view)
    {
        this.view = view;
        this.manager = new RequestManager();
        this.entities = new ArrayList<>();
    }

    void setEntities(List<BabyRelativesListEntity> entities)
    {
        this.entities = entities;
    }

    List<BabyRelativesListEntity> getEntities()
    {
        return entities;
    }

    @Override
    public void onDestroy()
    {
        manager.release();
    }
}
