/*
 * Stand-in for the arouter-register build plugin of ARouter 1.5.2: it puts route roots and provider
 * tables into the served library's Warehouse, as the plugin's register calls do, since under
 * Robolectric there are no dex files for LogisticsCenter to find them in.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

public final class RouteTables {

    private RouteTables() {
    }

    public static synchronized void register(IRouteRoot root) {
        root.loadInto(Warehouse.groupsIndex);
    }

    public static synchronized void register(IProviderGroup providers) {
        providers.loadInto(Warehouse.providersIndex);
    }
}
