/*
 * Declares the permission screen's view, which adds toggleRole to BaseView, and a presenter type
 * with nothing beyond BasePresenter.
 */
package com.teltefen.mama.baby.features.relatives.info.permission;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

/**
 * Description  :亲友权限.
 */

public final class BabyPermissionContract {

    interface PermissionView extends BaseView {
        void toggleRole();
    }

    interface PermissionPresenter extends BasePresenter {}

}
