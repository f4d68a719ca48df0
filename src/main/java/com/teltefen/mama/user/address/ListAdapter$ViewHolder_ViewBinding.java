/*
 * Wires a ListAdapter.ViewHolder to its row views: the constructor looks up the name, phone and
 * address text views and the default switch by id and stores them in the holder's fields, failing
 * if a required view is missing or of the wrong type. unbind clears those fields and may run only
 * once per binding.
 */
package com.teltefen.mama.user.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListAdapter.ViewHolder mHolder;

    @UiThread
    public ListAdapter$ViewHolder_ViewBinding(ListAdapter.ViewHolder holder, View view) {
        this.mHolder = holder;
        holder.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field \'mTvName\'", TextView.class);
        holder.mTvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field \'mTvPhone\'", TextView.class);
        holder.mTvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field \'mTvAddress\'", TextView.class);
        holder.mSwitch = Utils.findRequiredViewAsType(view, R.id.switch_default, "field \'mSwitch\'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListAdapter.ViewHolder viewHolder = this.mHolder;
        // A second unbind finds mHolder already null and throws instead of passing silently.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mHolder = null;
        viewHolder.mTvName = null;
        viewHolder.mTvPhone = null;
        viewHolder.mTvAddress = null;
        viewHolder.mSwitch = null;
    }
}
