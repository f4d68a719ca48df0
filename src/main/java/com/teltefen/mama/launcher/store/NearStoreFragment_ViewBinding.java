/*
 * Butter Knife binding for NearStoreFragment. The constructor looks up each required view in
 * source, assigns it into the fragment's fields and wires two clickable views to the fragment's
 * onViewClick through debouncing listeners. unbind reverses this by clearing the fields and
 * removing the listeners. It can run only once per binding, because the second call throws.
 */
package com.teltefen.mama.launcher.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;

public class NearStoreFragment_ViewBinding implements Unbinder
{
    private NearStoreFragment         target;
    /**
     * These references to the clickable views are kept so that unbind can detach their listeners
     * later.
     */
    private View                      fabLocationView;
    private View                      toolbarSearchView;

    @UiThread
    public NearStoreFragment_ViewBinding(final NearStoreFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
        target.mIvTitleSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'mIvTitleSearch'", ImageView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mIvCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
        // Bound as a plain View without a type cast.
        target.mRootVp = Utils.findRequiredView(source, R.id.root_vp, "field 'mRootVp'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_title, "field 'mTabLayout'", TabLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.fab_location, "method 'onViewClick'");
        fabLocationView = view;
        // The debouncing listener suppresses rapid repeated clicks. Both views call the same
        // onViewClick, which has to tell them apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_toolbar_search, "method 'onViewClick'");
        toolbarSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        NearStoreFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so a repeated unbind fails the null check above instead of
        // touching already-cleared fields.
        this.target = null;

        target.mStatusView = null;
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvTitleSearch = null;
        target.mMapView = null;
        target.mIvCenter = null;
        target.mRootVp = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners.
        fabLocationView.setOnClickListener(null);
        fabLocationView = null;
        toolbarSearchView.setOnClickListener(null);
        toolbarSearchView = null;
    }
}
