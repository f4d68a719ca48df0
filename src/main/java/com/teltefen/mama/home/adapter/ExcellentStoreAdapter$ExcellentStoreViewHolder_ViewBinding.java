/*
 * Looks up the pager and dot group of ExcellentStoreAdapter.ExcellentStoreViewHolder in an
 * inflated layout and assigns them to the holder's fields. Each lookup throws with the field's
 * name if the view is absent or not of the expected type. unbind clears both fields and its own
 * holder reference, so it works once; a repeat call throws IllegalStateException.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class ExcellentStoreAdapter$ExcellentStoreViewHolder_ViewBinding implements Unbinder {
    private ExcellentStoreAdapter.ExcellentStoreViewHolder holder;

    @UiThread
    public ExcellentStoreAdapter$ExcellentStoreViewHolder_ViewBinding(
            ExcellentStoreAdapter.ExcellentStoreViewHolder holder,
            View source) {
        this.holder = holder;
        holder.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
                ViewPager.class);
        holder.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'",
                RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final ExcellentStoreAdapter.ExcellentStoreViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mViewPager = null;
            holder.mRadioGroup = null;
        }
    }
}
