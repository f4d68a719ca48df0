/*
 * Connects StoreListActivity's fields to views in its layout and sends taps on the three filter
 * headers (type, district, sort) to the activity's onViewClick. The constructor looks up each
 * required view by id and assigns it to the target. It also keeps its own references to the
 * clickable headers so unbind can detach their listeners later. unbind clears every field and
 * listener and may run only once per instance.
 */
package com.teltefen.mama.store.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class StoreListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private StoreListActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these headers.
     */
    private View mLayoutTypeView;
    private View mLayoutDistrictView;
    private View mLayoutSortView;

    @UiThread
    public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
        this.target = target;

        // The description string names the field for the error raised if the layout has no view
        // with this id.
        target.mConditionRoot = Utils.findRequiredView(source, R.id.layout_category_root, "field 'mConditionRoot'");

        View viewType = Utils.findRequiredView(source, R.id.layout_type_root, "field 'mLayoutType' and method 'onViewClick'");
        target.mLayoutType = viewType;
        this.mLayoutTypeView = viewType;
        // All three headers call the same onViewClick, which must tell them apart by view id. The
        // debouncing listener drops rapid repeated clicks before doClick runs.
        viewType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_store_category, "field 'mTvCategory'", TextView.class);

        // The description is split across two string literals that concatenate to the usual "field
        // 'mLayoutDistrict' and method 'onViewClick'" text.
        View viewDistrict = Utils.findRequiredView(source, R.id.layout_district_root, "field '" +
                "mLayoutDistrict' and method 'onViewClick'");
        target.mLayoutDistrict = viewDistrict;
        this.mLayoutDistrictView = viewDistrict;
        viewDistrict.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_store_district, "field 'mTvDistrict'", TextView.class);

        View viewSort = Utils.findRequiredView(source, R.id.layout_sort_root, "field 'mLayoutSort' and method 'onViewClick'");
        target.mLayoutSort = viewSort;
        this.mLayoutSortView = viewSort;
        viewSort.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_store_sort, "field 'mTvSort'", TextView.class);

        target.mTvRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommendTip'", TextView.class);

        // These typed lookups also check that each view has the expected class, not just that it
        // exists.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        StoreListActivity target = this.target;
        // Calling unbind a second time fails here instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConditionRoot = null;
        target.mLayoutType = null;
        target.mTvCategory = null;
        target.mLayoutDistrict = null;
        target.mTvDistrict = null;
        target.mLayoutSort = null;
        target.mTvSort = null;
        target.mTvRecommendTip = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Listeners are removed after the fields are cleared. This works because these local
        // references are separate from the target's fields.
        this.mLayoutTypeView.setOnClickListener(null);
        this.mLayoutTypeView = null;
        this.mLayoutDistrictView.setOnClickListener(null);
        this.mLayoutDistrictView = null;
        this.mLayoutSortView.setOnClickListener(null);
        this.mLayoutSortView = null;
    }
}
