/*
 * Finds the three TextViews of a ListAdapter.ViewHolder in its item view by id and assigns them to
 * the holder's fields. unbind later nulls those fields and drops the holder reference, once only.
 */
package com.teltefen.mama.mine.baodou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind checks it so a second call throws
     * IllegalStateException.
     */
    private ListAdapter.ViewHolder target;

    @UiThread
    public ListAdapter$ViewHolder_ViewBinding(ListAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_baodou_comment, "field 'mTvComment'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_baodou_time, "field 'mTvTime'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_baodou_count, "field 'mTvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ListAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvComment = null;
        target.mTvTime = null;
        target.mTvCount = null;
    }
}
