/*
 * Binds the six row views of a CardItemAdapter.ViewHolder from the row view by resource id, and
 * clears them again in unbind. Calling unbind a second time throws, because the target reference
 * is already gone.
 */
package com.teltefen.mama.goods.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CardItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CardItemAdapter.ViewHolder target;

    @UiThread
    public CardItemAdapter$ViewHolder_ViewBinding(CardItemAdapter.ViewHolder target, View view) {
        this.target = target;
        // The ids match the @BindView annotations on ViewHolder; note that tv_comment feeds the
        // field named mTvRating.
        target.mIvImage = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mTvRating = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'mTvRating'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'mTvDes'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardItemAdapter.ViewHolder target = this.target;
        // The first call clears the target, so any later call stops here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mRatingBar = null;
        target.mTvRating = null;
        target.mTvDes = null;
    }
}
