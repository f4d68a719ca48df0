/*
 * Finds the root layout and the inner RecyclerView of HeaderAdapter.HeaderViewHolder in an
 * inflated header and stores them in the holder. Each required lookup throws with the field's name
 * when the view is missing. unbind clears both fields and its holder reference; a second call
 * throws because the reference is already null.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public final class HeaderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private HeaderAdapter.HeaderViewHolder holder;

    @UiThread
    public HeaderAdapter$HeaderViewHolder_ViewBinding(HeaderAdapter.HeaderViewHolder holder,
            View source) {
        this.holder = holder;
        holder.mRootView = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
        holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        final HeaderAdapter.HeaderViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mRootView = null;
            holder.mRecyclerView = null;
        }
    }
}
