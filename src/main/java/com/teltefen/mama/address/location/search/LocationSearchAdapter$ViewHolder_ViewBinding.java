/*
 * Finds the name and detail TextViews in a result row and assigns them to a ViewHolder;
 * ButterKnife.bind calls this from the holder's constructor. unbind nulls them and refuses a
 * second call.
 */
package com.teltefen.mama.address.location.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class LocationSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LocationSearchAdapter.ViewHolder target;

    @UiThread
    public LocationSearchAdapter$ViewHolder_ViewBinding(LocationSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks that id or the view is not a TextView.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationSearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvDetail = null;
    }
}
