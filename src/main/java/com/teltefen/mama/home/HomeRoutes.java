package com.teltefen.mama.home;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The home part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class HomeRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
    }
}
