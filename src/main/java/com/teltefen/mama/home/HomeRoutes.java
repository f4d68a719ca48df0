/*
 * Registers the search screen with ARouter. loadInto puts one RouteMeta into the shared atlas,
 * mapping the path to SearchActivity in the app group and declaring KEY_SEARCH_TYPE as an int
 * extra by its TypeKind ordinal.
 */
package com.teltefen.mama.home;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.launcher.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The home part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class HomeRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key in this one-entry map must equal the extra name the activity reads.
        atlas.put("/app/launcher/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/launcher/search", "app",
                new HashMap<String, Integer>() {{ put("KEY_SEARCH_TYPE", TypeKind.INT.ordinal()); }}, -1, Integer.MIN_VALUE));
    }
}
