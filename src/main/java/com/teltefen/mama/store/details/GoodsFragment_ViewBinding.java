/*
 * Connects GoodsFragment's goods list and see-more button to views in the inflated source, and
 * sends debounced clicks on that button to the fragment's onViewClick. unbind clears both fields
 * and removes the listener. It throws if called after the binding is already cleared.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class GoodsFragment_ViewBinding implements Unbinder {
    private GoodsFragment target;

    private View viewSeeMore;

    @UiThread
    public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        // One lookup serves both the field and the click listener; the view is cast afterwards for
        // the field.
        view = Utils.findRequiredView(source, R.id.btn_see_more, "field 'mBtnSeeMore' and method 'onViewClick'");
        target.mBtnSeeMore = Utils.castView(view, R.id.btn_see_more, "field 'mBtnSeeMore'", Button.class);
        // Kept only so unbind can detach the click listener.
        viewSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsFragment target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBtnSeeMore = null;

        // Detaching the listener drops the captured fragment reference held by the button.
        viewSeeMore.setOnClickListener(null);
        viewSeeMore = null;
    }
}
