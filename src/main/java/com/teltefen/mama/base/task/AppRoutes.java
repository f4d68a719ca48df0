package com.teltefen.mama.base.task;

import android.app.Application;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.BabyRoutes;
import com.teltefen.mama.home.HomeRoutes;
import com.teltefen.mama.mine.MineRoutes;
import com.teltefen.mama.order.OrderRoutes;
import com.teltefen.mama.splash.StartRoutes;
import com.teltefen.mama.store.StoreRoutes;
import com.teltefen.mama.topic.TopicRoutes;

import java.util.Map;

/**
 * The app's route root. ARouter finds route tables by scanning the APK's dex files, which don't
 * exist under Robolectric, so App registers these when it starts: the app's services and one route
 * table a part, to which each part adds its own paths (README, "Routes").
 */
public final class AppRoutes implements IProviderGroup {

    private static final IRouteGroup[] PARTS = {new StartRoutes(), new HomeRoutes(), new StoreRoutes(),
            new OrderRoutes(), new MineRoutes(), new TopicRoutes(), new BabyRoutes()};

    private static final RouteMeta JSON_SERVICE = RouteMeta.build(RouteType.PROVIDER,
            JsonSerializationService.class, "/app/service/json", "app", null, -1, Integer.MIN_VALUE);

    /**
     * Starts ARouter for this application and registers the app's services and routes.
     */
    public static void init(Application application) {
        ARouter.init(application);
        RouteTables.register(new AppRoutes());
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(JSON_SERVICE.getPath(), JSON_SERVICE));
        for (IRouteGroup part : PARTS) {
            ARouter.getInstance().addRouteGroup(part);
        }
    }

    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put(SerializationService.class.getName(), JSON_SERVICE);
    }
}
