/*
 * Map view whose context-only and XML constructors apply options from
 * SystemUtil.createMapOptions(15.0F), while the AMapOptions constructor uses the caller's options.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps2d.AMapOptions;
import com.teltefen.mama.base.util.SystemUtil;

/**
 * 地图视图
 */

public class MapView extends com.amap.api.maps2d.MapView {

    public MapView(Context context) {
        this(context, SystemUtil.createMapOptions(15.0F));
    }

    public MapView(Context context, AMapOptions options) {
        super(context, options);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation from XML has no options argument, so the options are set on the delegate after
        // the parent is built.
        getMapFragmentDelegate().setOptions(SystemUtil.createMapOptions(15.0F));
    }
}
