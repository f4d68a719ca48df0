/*
 * Holds the view bindings that ButterKnife.bind creates for BabyAddRecordActivity in onCreate. It
 * fills the three measurement inputs, the date row, the date label and the delete button from the
 * content view, and is returned as the Unbinder that onDestroy calls. Unbinding clears every
 * field, so no view may be used after onDestroy.
 */
package com.teltefen.mama.baby.features.baby.grow.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyAddRecordActivity_ViewBinding implements Unbinder {
    private BabyAddRecordActivity target;

    @UiThread
    public BabyAddRecordActivity_ViewBinding(BabyAddRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type.
        // The activity never has a null view field between bind and unbind.
        target.mEditHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'mEditHeight'", TextInputEditText.class);
        target.mEditWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'mEditWeight'", TextInputEditText.class);
        target.mEditHeadSize = Utils.findRequiredViewAsType(source, R.id.edit_head_size, "field 'mEditHeadSize'", TextInputEditText.class);
        target.mLinearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'mLinearDate'", LinearLayout.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyAddRecordActivity target = this.target;
        // The first unbind clears target, so a second call throws instead of silently clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so the date picker's callback and the
        // presenter's callbacks must not fire after onDestroy.
        target.mEditHeight = null;
        target.mEditWeight = null;
        target.mEditHeadSize = null;
        target.mLinearDate = null;
        target.mTvDate = null;
        target.mBtnDelete = null;
    }
}
