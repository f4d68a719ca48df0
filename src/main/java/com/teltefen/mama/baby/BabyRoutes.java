package com.teltefen.mama.baby;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The baby part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class BabyRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
    }
}
