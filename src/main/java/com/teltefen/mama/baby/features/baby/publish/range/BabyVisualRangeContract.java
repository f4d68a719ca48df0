/*
 * Groups the empty view and presenter interfaces that the visual-range activity and presenter
 * implement.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

public final class BabyVisualRangeContract
{
    interface View2 extends BaseView
    {
    }

    interface Presenter extends BasePresenter
    {
    }
}
