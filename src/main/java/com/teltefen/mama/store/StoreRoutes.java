package com.teltefen.mama.store;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The store part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class StoreRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
    }
}
