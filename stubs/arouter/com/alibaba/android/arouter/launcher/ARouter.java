/*
 * Stand-in for ARouter 1.5.2's facade class com.alibaba.android.arouter.launcher.ARouter, in place
 * of the served one, with the served class's own member names. It hands every call on to the served
 * library's _ARouter, LogisticsCenter and Postcard. It differs from the served class where
 * Robolectric needs it: init starts the router again for each new application and registers the
 * library's own route tables, which the served LogisticsCenter would find in the APK's dex files;
 * build gives a Postcard that takes the green channel, since the app registers no interceptors. It
 * keeps the members that the served classes call on the facade (logger, debuggable, canAutoInject,
 * getInstance, inject, navigation).
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

public final class ARouter {

    public static ILogger logger = _ARouter.logger;

    private static final ARouter instance = new ARouter();

    private static Application application;

    private ARouter() {
    }

    /**
     * Starts the router for this application, once per application: the served LogisticsCenter
     * scans the APK's dex files for route tables (there are none under Robolectric), then the
     * library's own tables are registered here and the app registers its own.
     */
    public static synchronized void init(Application app) {
        if (application == app) return;
        application = app;
        _ARouter.init(app);
        RouteTables.register(new ARouter$$Root$$arouterapi());
        RouteTables.register(new ARouter$$Providers$$arouterapi());
    }

    public static ARouter getInstance() {
        return instance;
    }

    public static boolean debuggable() {
        return _ARouter.debuggable();
    }

    public static boolean canAutoInject() {
        return _ARouter.canAutoInject();
    }

    /**
     * Fills target's @Autowired fields through the served AutowiredService, which runs the
     * target's X$$ARouter$$Autowired class.
     */
    public void inject(Object target) {
        AutowiredService service = (AutowiredService) build("/arouter/service/autowired").navigation();
        if (service != null) service.autowire(target);
    }

    public Postcard build(String path) {
        return _ARouter.getInstance().build(path).greenChannel();
    }

    public <T> T navigation(Class<? extends T> service) {
        return _ARouter.getInstance().navigation(service);
    }

    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        return _ARouter.getInstance().navigation(context, postcard, requestCode, callback);
    }

    /** Adds a route table: every path in it must belong to one group. */
    public boolean addRouteGroup(IRouteGroup group) {
        return _ARouter.getInstance().addRouteGroup(group);
    }
}
