/*
 * Binds the seven view fields of CardOrderItemAdapter.ViewHolder from a row view and is reached
 * through the ButterKnife.bind call in the holder's constructor. Each id must exist and have the
 * expected type, or the constructor throws IllegalStateException. unbind nulls all seven fields,
 * and because target is cleared first, a second call throws.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CardOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CardOrderItemAdapter.ViewHolder target;

    @UiThread
    public CardOrderItemAdapter$ViewHolder_ViewBinding(CardOrderItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // The picture, name and status come from iv_goods, tv_goods_name and tv_goods_status, so
        // those are the views ViewHolder.bind fills.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvImage'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvStatus'", TextView.class);
        target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'mTvReserveTime'", TextView.class);
        target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
        target.mBtnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_primary, "field 'mBtnPrimary'", Button.class);
        target.mBtnSecondary = Utils.findRequiredViewAsType(source, R.id.btn_secondary, "field 'mBtnSecondary'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardOrderItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mTvName = null;
        target.mTvStatus = null;
        target.mTvReserveTime = null;
        target.mTvUseTime = null;
        target.mBtnPrimary = null;
        target.mBtnSecondary = null;
    }
}
