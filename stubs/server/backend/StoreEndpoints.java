/*
 * Part of the backend stand-in: the paths of part store. Stores by place, category and district,
 * their categories and the areas of a city, a store's details, goods with their SKUs, comments
 * and their likes, coupons, questions, albums and reports, collecting, and the cart. Seeded from
 * resources/backend/store.json; what one request changes, the next one sees (goods put into the
 * cart are in the cart list, a taken coupon is taken, a question asked is in the list).
 * Distances are in kilometres, prices in cents, times in seconds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public final class StoreEndpoints implements Endpoints {

    private static final String V1 = "/api/v1/";

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("store");

        router.on("GET", V1 + "shop-category", this::shopCategories);
        router.on("GET", V1 + "base/area", call -> Reply.ok(page(store.where("areas",
                a -> a.getString("parent_id").equals(call.param("parent_id", ""))), call)));
        router.on("GET", V1 + "shop/nearby", call -> Reply.ok(Store.page(shops(call), call)));
        router.on("GET", V1 + "shop", call -> Reply.ok(Store.page(shops(call), call)));
    }

    // ---- stores ----

    /**
     * With "sort" (the nearby tab) one page of the top categories; without (the store list's
     * filter) the whole tree, each top category with its children.
     */
    private Reply shopCategories(Call call) {
        List<JSONObject> tops = new ArrayList<>();
        for (JSONObject top : store.where("shop_categories", c -> "0".equals(c.getString("parent_id")))) {
            JSONObject view = (JSONObject) top.clone();
            List<JSONObject> children = store.where("shop_categories", c -> top.getString("id").equals(c.getString("parent_id")));
            view.put("children", children);
            view.put("is_parent", children.isEmpty() ? 0 : 1);
            tops.add(view);
        }
        if (call.param("sort") == null) return Reply.ok(tops);
        tops.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("sort_order")).reversed());
        return Reply.ok(Store.page(tops, call));
    }

    /**
     * The stores that a list asks for: within "distance" km of lat and lng (when given), of a
     * category or its children, in a district, nearest first or by score.
     */
    private List<JSONObject> shops(Call call) {
        String lat = call.param("lat");
        String lng = call.param("lng");
        double limit = Double.parseDouble(call.param("distance", "10"));
        String category = call.param("cat_id", "");
        String district = call.param("district", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject shop : store.where("shops", s -> s.getIntValue("status") == 1)) {
            JSONObject view = shopView(shop, call);
            if (lat != null && lng != null) {
                double km = km(shop, Double.parseDouble(lat), Double.parseDouble(lng));
                if (km > limit) continue;
                view.put("distance", km);
            }
            if (!category.isEmpty() && !inCategory(shop, category)) continue;
            if (!district.isEmpty() && !district.equals(shop.getString("area_name"))) continue;
            found.add(view);
        }
        if ("score".equals(call.param("sort"))) {
            found.sort(Comparator.comparingDouble((JSONObject s) -> s.getDoubleValue("score")).reversed());
        } else {
            found.sort(Comparator.comparingDouble(s -> s.getDoubleValue("distance")));
        }
        return found;
    }

    private boolean inCategory(JSONObject shop, String category) {
        String id = shop.getString("cat_id");
        JSONObject own = store.find("shop_categories", id);
        return category.equals(id) || own != null && category.equals(own.getString("parent_id"));
    }

    /** A store as the app reads it, with whether the caller collected it and whether it has coupons. */
    private JSONObject shopView(JSONObject shop, Call call) {
        JSONObject view = (JSONObject) shop.clone();
        JSONObject me = call.user();
        view.put("is_collected", me != null && store.first("shop_collects", c -> c.getString("shop_id").equals(shop.getString("id"))
                && c.getString("user_id").equals(me.getString("id"))) != null ? 1 : 0);
        view.put("has_coupons", store.first("coupons", c -> c.getString("shop_id").equals(shop.getString("id"))) != null ? 1 : 0);
        return view;
    }

    private static double km(JSONObject place, double lat, double lng) {
        double dLat = Math.toRadians(place.getDoubleValue("lat") - lat);
        double dLng = Math.toRadians(place.getDoubleValue("lng") - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(place.getDoubleValue("lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 1000) / 1000.0;
    }

    private static JSONObject page(List<JSONObject> all, Call call) {
        return Store.page(all, call);
    }
}
