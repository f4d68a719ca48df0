/*
 * Connects CardOrderDetailsActivity to its layout. The constructor looks up every required view
 * under source, stores each one in the activity's fields, and gives five of them a click listener
 * that forwards to the activity's onViewClick. The views that carry a listener are also kept in
 * this object's own fields, because unbind needs them again to detach those listeners after it has
 * cleared the activity's fields. The constructor runs on the UI thread once the layout exists, and
 * unbind may run only once per instance.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CardOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind knows the bindings
     * are already gone.
     */
    private CardOrderDetailsActivity target;

    /**
     * These five fields hold tv_store_name, btn_secondary, btn_primary, layout_goods_root and
     * tv_itm_more only so that unbind can remove the click listeners set on them.
     */
    private View viewStoreName;

    private View viewSecondary;

    private View viewPrimary;

    private View viewGoodsRoot;

    private View viewItemMore;

    @UiThread
    public CardOrderDetailsActivity_ViewBinding(final CardOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted description when the
        // id is absent under source, so a layout without tv_store_name stops binding here;
        // castView fails in the same way if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'mTvStore' and method 'onViewClick'");
        target.mTvStore = Utils.castView(view, R.id.tv_store_name, "field 'mTvStore'", TextView.class);
        viewStoreName = view;
        // All five listeners call the same onViewClick with the clicked view, so the activity must
        // tell them apart by the view's id. DebouncingOnClickListener ignores a click that arrives
        // before its posted re-enable step has run, and that flag is shared by all such listeners,
        // so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoods'", TextView.class);
        target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'mTvUseCount'", TextView.class);
        target.mTvReserveCode = Utils.findRequiredViewAsType(source, R.id.tv_reserve_code, "field 'mTvReserveCode'", TextView.class);
        target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
        // mLayoutLastUse and mLayoutCodeInfo are bound as plain View without a cast, so any view
        // type under these ids is accepted.
        target.mLayoutLastUse = Utils.findRequiredView(source, R.id.layout_last_use, "field 'mLayoutLastUse'");
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_item_goods, "field 'mIvImage'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'mTvName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_status, "field 'mTvStatus'", TextView.class);
        target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'mTvReserveTime'", TextView.class);
        target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
        target.mTvInfoCode = Utils.findRequiredViewAsType(source, R.id.tv_info_code, "field 'mTvInfoCode'", TextView.class);
        target.mTvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'mTvInfoPhone'", TextView.class);
        target.mTvInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_price, "field 'mTvInfoPrice'", TextView.class);
        target.mTvInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_info_count, "field 'mTvInfoCount'", TextView.class);
        target.mTvInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_price_total, "field 'mTvInfoTotalPrice'", TextView.class);
        target.mTvInfoOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_info_order_time, "field 'mTvInfoOrderTime'", TextView.class);
        target.mTvInfoPayTime = Utils.findRequiredViewAsType(source, R.id.tv_info_pay_time, "field 'mTvInfoPayTime'", TextView.class);
        target.mLayoutCodeInfo = Utils.findRequiredView(source, R.id.layout_code_info, "field 'mLayoutCodeInfo'");
        view = Utils.findRequiredView(source, R.id.btn_secondary, "field 'mBtnSecondary' and method 'onViewClick'");
        target.mBtnSecondary = Utils.castView(view, R.id.btn_secondary, "field 'mBtnSecondary'", Button.class);
        viewSecondary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_primary, "field 'mBtnPrimary' and method 'onViewClick'");
        target.mBtnPrimary = Utils.castView(view, R.id.btn_primary, "field 'mBtnPrimary'", Button.class);
        viewPrimary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // layout_goods_root and tv_itm_more get a click handler but no activity field; only this
        // object holds them.
        view = Utils.findRequiredView(source, R.id.layout_goods_root, "method 'onViewClick'");
        viewGoodsRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_itm_more, "method 'onViewClick'");
        viewItemMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardOrderDetailsActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references into the view tree.
        target.mTvStore = null;
        target.mIvGoods = null;
        target.mTvGoods = null;
        target.mTvGoodsStatus = null;
        target.mTvGoodsPrice = null;
        target.mTvUseCount = null;
        target.mTvReserveCode = null;
        target.mTvValidity = null;
        target.mLayoutLastUse = null;
        target.mIvImage = null;
        target.mTvName = null;
        target.mTvStatus = null;
        target.mTvReserveTime = null;
        target.mTvUseTime = null;
        target.mTvInfoCode = null;
        target.mTvInfoPhone = null;
        target.mTvInfoPrice = null;
        target.mTvInfoCount = null;
        target.mTvInfoTotalPrice = null;
        target.mTvInfoOrderTime = null;
        target.mTvInfoPayTime = null;
        target.mLayoutCodeInfo = null;
        target.mBtnSecondary = null;
        target.mBtnPrimary = null;

        // The anonymous listeners capture the activity through the final target parameter, so
        // detaching them stops these views from reaching the activity; the fields are nulled
        // afterwards because this object no longer needs them.
        viewStoreName.setOnClickListener(null);
        viewStoreName = null;
        viewSecondary.setOnClickListener(null);
        viewSecondary = null;
        viewPrimary.setOnClickListener(null);
        viewPrimary = null;
        viewGoodsRoot.setOnClickListener(null);
        viewGoodsRoot = null;
        viewItemMore.setOnClickListener(null);
        viewItemMore = null;
    }
}
