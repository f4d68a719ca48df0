/*
 * Fills the publish button and prompt text fields of a BabyAddCircleViewHolder from its row view,
 * and clears them again on unbind. The constructor fails if either id is missing or holds the
 * wrong widget type. unbind may run once; a second call throws IllegalStateException.
 */
package com.teltefen.mama.baby.features.main.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRecordListAdapter$BabyAddCircleViewHolder_ViewBinding implements Unbinder {
    private BabyRecordListAdapter.BabyAddCircleViewHolder target;

    @UiThread
    public BabyRecordListAdapter$BabyAddCircleViewHolder_ViewBinding(BabyRecordListAdapter.BabyAddCircleViewHolder target, View source) {
        this.target = target;

        target.mIvPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field \'mIvPublish\'", ImageView.class);
        target.mTvAddCircle = Utils.findRequiredViewAsType(source, R.id.tv_add_circle, "field \'mTvAddCircle\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyRecordListAdapter.BabyAddCircleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, which is what makes a repeated
        // unbind throw.
        this.target = null;

        target.mIvPublish = null;
        target.mTvAddCircle = null;
    }
}
