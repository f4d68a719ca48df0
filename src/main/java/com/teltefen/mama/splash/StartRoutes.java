/*
 * Registers five activities with the router. Each goes under its path in group "app", with a map
 * from each extra's name to the ordinal of its TypeKind, which tells the router the type of that
 * extra. Each put replaces any entry already stored under the same path. All routes here use the
 * same priority and extra values.
 */
package com.teltefen.mama.splash;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.browse.BrowseActivity;
import com.teltefen.mama.launcher.LauncherActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The start part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class StartRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and path keep a trailing slash, so a lookup must use "/app/wel/" exactly;
        // "/app/wel" is a different key in this map.
        atlas.put("/app/wel/", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/app/wel/", "app",
                new HashMap<String, Integer>() {{ put("KEY_PUSH_MESSAGE", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/app/guide", "app",
                new HashMap<String, Integer>() {{
                    put("actionType", TypeKind.STRING.ordinal());
                    put("action", TypeKind.STRING.ordinal());
                    put("KEY_PUSH_MESSAGE", TypeKind.STRING.ordinal());
                }}, -1, Integer.MIN_VALUE));
        // The banner extra is typed PARCELABLE, so the object passed under that key must implement
        // Parcelable.
        atlas.put("/app/banner", RouteMeta.build(RouteType.ACTIVITY, BannerActivity.class, "/app/banner", "app",
                new HashMap<String, Integer>() {{
                    put("banner", TypeKind.PARCELABLE.ordinal());
                    put("KEY_PUSH_MESSAGE", TypeKind.STRING.ordinal());
                }}, -1, Integer.MIN_VALUE));
        // Takes the same three string extras as the guide route, plus the launcher command.
        atlas.put("/app/launcher", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/app/launcher", "app",
                new HashMap<String, Integer>() {{
                    put("actionType", TypeKind.STRING.ordinal());
                    put("action", TypeKind.STRING.ordinal());
                    put("KEY_PUSH_MESSAGE", TypeKind.STRING.ordinal());
                    put("KEY_INPUT_LAUNCHER_CMD", TypeKind.STRING.ordinal());
                }}, -1, Integer.MIN_VALUE));
        atlas.put("/app/browse", RouteMeta.build(RouteType.ACTIVITY, BrowseActivity.class, "/app/browse", "app",
                new HashMap<String, Integer>() {{
                    put("KEY_BROWSE_TARGET_URL", TypeKind.STRING.ordinal());
                    put("KEY_INPUT_BOOLEAN", TypeKind.BOOLEAN.ordinal());
                }}, -1, Integer.MIN_VALUE));
    }
}
