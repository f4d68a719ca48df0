/*
 * Part of the backend stand-in: the paths of part home: the home index (its modules are the CMS's
 * configuration, resources/backend/home.json; the hot posts are the community's best posts as they
 * stand) and the search of part store's goods and stores.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HomeEndpoints implements Endpoints {

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("home");
        router.on("GET", "/api/cms/v1/app/index", this::index);
        router.on("GET", "/api/v1/item/search", call -> Reply.ok(Store.page(found("store_items", call, "name", "sell_point"), call)));
        router.on("GET", "/api/v1/shop/search", call -> {
            List<JSONObject> shops = found("store_shops", call, "shop_name", "address", "cat_name");
            if (call.param("lat") != null && call.param("lng") != null) {
                double lat = Double.parseDouble(call.param("lat")), lng = Double.parseDouble(call.param("lng"));
                for (JSONObject shop : shops) shop.put("distance", km(shop, lat, lng));
                shops.sort(Comparator.comparingDouble(shop -> shop.getDoubleValue("distance")));
            }
            return Reply.ok(Store.page(shops, call));
        });
    }

    /** Copies of the open goods (status 1) or stores (status 10) whose named fields hold the query ("q"). */
    private List<JSONObject> found(String collection, Call call, String... fields) {
        String q = call.param("q", "");
        int open = "store_shops".equals(collection) ? 10 : 1;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : store.where(collection, o -> !o.containsKey("status") || o.getIntValue("status") == open)) {
            for (String field : fields) {
                if (o.getString(field) != null && o.getString(field).contains(q)) {
                    JSONObject copy = new JSONObject(true);
                    copy.putAll(o);
                    found.add(copy);
                    break;
                }
            }
        }
        return found;
    }

    /** Distance in km between a store and a place, rounded to 0.01. */
    private static double km(JSONObject shop, double lat, double lng) {
        double dLat = Math.toRadians(shop.getDoubleValue("lat") - lat), dLng = Math.toRadians(shop.getDoubleValue("lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(shop.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    private Reply index(Call call) {
        JSONArray modules = new JSONArray();
        for (Object o : store.list("home_modules")) {
            JSONObject module = new JSONObject(true);
            module.putAll((JSONObject) o);
            if ("app_hot_post".equals(module.getString("type"))) {
                // The first page of best posts; the app asks the post path for the next ones.
                JSONObject posts = bestPosts(call);
                module.put("items", posts == null ? Collections.emptyList() : Collections.singletonList(posts));
            }
            modules.add(module);
        }
        return Reply.ok(modules);
    }

    /** The community's own post list (part topic's path), asked with the caller's token. */
    private static JSONObject bestPosts(Call call) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(Backend.HOST_PROPERTY)
                    + "/api/forum/v1/post?best=1&page=1&per-page=10").openConnection();
            if (call.header("Authorization") != null) connection.setRequestProperty("Authorization", call.header("Authorization"));
            try (InputStream in = connection.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
            }
        } catch (IOException e) {
            return null;
        }
    }
}
