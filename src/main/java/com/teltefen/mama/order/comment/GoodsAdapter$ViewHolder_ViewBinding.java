/*
 * Fills the five view fields of GoodsAdapter.ViewHolder by looking up their ids in an item view,
 * and sets them to null again on unbind. Construction must happen before the holder's views are
 * used, and unbind can happen only once.
 */
package com.teltefen.mama.order.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the holder's fields; it is null once unbound.
     */
    private GoodsAdapter.ViewHolder target;

    @UiThread
    public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted name goes into that error.
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoods = null;
        target.mTvGoods = null;
        target.mRatingBar = null;
        target.mEdtContent = null;
        target.mRecyclerView = null;
    }
}
