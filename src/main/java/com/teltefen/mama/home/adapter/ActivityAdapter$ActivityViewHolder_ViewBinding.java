/*
 * Wires the three views of ActivityAdapter.ActivityViewHolder from an inflated item layout and
 * releases them again, following the ButterKnife Unbinder pattern. The constructor looks each view
 * up by id and stores it straight into the holder's package-private fields. unbind drops those
 * references and its own holder reference, so it can run only once.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class ActivityAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
    private ActivityAdapter.ActivityViewHolder holder;

    @UiThread
    public ActivityAdapter$ActivityViewHolder_ViewBinding(
            ActivityAdapter.ActivityViewHolder holder,
            View source) {
        this.holder = holder;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in its message, so a layout mismatch fails as soon as the holder is created.
        holder.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
                ViewPager.class);
        holder.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'",
                RadioGroup.class);
        holder.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final ActivityAdapter.ActivityViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mViewPager = null;
            holder.mRadioGroup = null;
            holder.mTvSubTitle = null;
        }
    }
}
