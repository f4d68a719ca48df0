/*
 * The view receives onRelationUpdated after the relation save and onSaveSuccess after the titles
 * save.
 */
package com.teltefen.mama.baby.features.relatives.firstin;

import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

public final class FirstInContract {

    interface View2 extends BaseView {
        void onSaveSuccess();
        void onRelationUpdated();
    }

    interface Presenter extends BasePresenter {
    }
}
