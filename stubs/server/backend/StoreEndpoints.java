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
        router.on("GET", V1 + "base/area", call -> Reply.ok(page(store.where("store_areas",
                a -> a.getString("parent_id").equals(call.param("parent_id", ""))), call)));
        router.on("GET", V1 + "shop/nearby", call -> Reply.ok(Store.page(shops(call), call)));
        router.on("GET", V1 + "shop", call -> Reply.ok(Store.page(shops(call), call)));
        router.on("GET", V1 + "shop/{id}", this::shopDetails);
        router.on("POST", V1 + "shop/collect", call -> collect(call, "store_shop_collects", "shop_id", true));
        router.on("DELETE", V1 + "shop/collect", call -> collect(call, "store_shop_collects", "shop_id", false));

        router.on("GET", V1 + "comment", this::comments);
        router.on("GET", V1 + "comment/shop", this::comments);
        router.on("POST", V1 + "comment/zan", call -> zan(call, true));
        router.on("DELETE", V1 + "comment/zan", call -> zan(call, false));

        router.on("GET", V1 + "item-category", call -> Reply.ok(store.where("store_item_categories",
                c -> c.getString("shop_id").equals(call.param("shop_id", "")))));
        router.on("GET", V1 + "item", call -> Reply.ok(Store.page(items(call), call)));
        router.on("GET", V1 + "item/rating", this::rating);
        router.on("POST", V1 + "item/collect", call -> collect(call, "store_item_collects", "item_id", true));
        router.on("DELETE", V1 + "item/collect", call -> collect(call, "store_item_collects", "item_id", false));
        router.on("GET", V1 + "item/{id}", call -> {
            JSONObject item = store.find("store_items", call.var("id"));
            if (item == null || item.getIntValue("status") == 3) return Reply.notFound();
            JSONObject view = (JSONObject) item.clone();
            JSONObject me = call.user();
            view.put("is_collected", me != null && store.first("store_item_collects", c -> c.getString("item_id").equals(item.getString("id"))
                    && c.getString("user_id").equals(me.getString("id"))) != null ? 1 : 0);
            return Reply.ok(view);
        });

        router.on("GET", V1 + "shop/coupon/{id}", call -> Reply.ok(coupons(call.var("id"), call.user())));
        router.on("POST", V1 + "coupon/receive/{id}", this::receiveCoupon);
        router.on("POST", V1 + "shop/consult", this::consult);

        router.on("GET", V1 + "cart", call -> signedIn(call, me -> Reply.ok(cart(me))));
        router.on("GET", V1 + "cart/count", call -> signedIn(call, me -> {
            int count = 0;
            for (JSONObject row : store.where("store_cart", r -> r.getString("user_id").equals(me.getString("id")))) count += row.getIntValue("num");
            return Reply.ok(String.valueOf(count));
        }));
        router.on("POST", V1 + "cart", this::addToCart);
        router.on("PUT", V1 + "cart/{id}", this::changeCount);
        router.on("DELETE", V1 + "cart/{id}", call -> signedIn(call, me -> {
            for (String id : call.var("id").split(",")) {
                JSONObject row = store.find("store_cart", id);
                if (row != null && row.getString("user_id").equals(me.getString("id"))) store.remove("store_cart", id);
            }
            return Reply.ok("");
        }));
        router.on("GET", V1 + "cart/coupon", call -> signedIn(call, me -> {
            List<JSONObject> coupons = coupons(call.param("shop_id", ""), me);
            JSONObject result = new JSONObject(true);
            result.put("coupon", coupons);
            result.put("receive_count", coupons.stream().filter(c -> c.getIntValue("is_received") == 1).count());
            return Reply.ok(result);
        }));
    }

    // ---- stores ----

    /**
     * With "sort" (the nearby tab) one page of the top categories; without (the store list's
     * filter) the whole tree, each top category with its children.
     */
    private Reply shopCategories(Call call) {
        List<JSONObject> tops = new ArrayList<>();
        for (JSONObject top : store.where("store_shop_categories", c -> "0".equals(c.getString("parent_id")))) {
            JSONObject view = (JSONObject) top.clone();
            List<JSONObject> children = store.where("store_shop_categories", c -> top.getString("id").equals(c.getString("parent_id")));
            view.put("children", children);
            view.put("is_parent", children.isEmpty() ? 0 : 1);
            tops.add(view);
        }
        if (call.param("sort") == null) return Reply.ok(tops);
        tops.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("sort_order")).reversed());
        return Reply.ok(Store.page(tops, call));
    }

    /**
     * The open stores (status 10) that a list asks for: within "distance" km of lat and lng (when
     * given), of a category or its children, in a district, nearest first or by score.
     */
    private List<JSONObject> shops(Call call) {
        String lat = call.param("lat");
        String lng = call.param("lng");
        double limit = Double.parseDouble(call.param("distance", "10"));
        String category = call.param("cat_id", "");
        String district = call.param("district", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject shop : store.where("store_shops", s -> s.getIntValue("status") == 10)) {
            JSONObject view = shopView(shop, call);
            if (lat != null && lng != null) {
                double km = km(shop, Double.parseDouble(lat), Double.parseDouble(lng));
                if (km > limit) continue;
                view.put("distance", km);
            }
            if (!category.isEmpty() && !inCategory(shop, category)) continue;
            if (!district.isEmpty() && !district.equals(shop.getString("area_name")) && !district.equals(shop.getString("area_id"))) continue;
            found.add(view);
        }
        if ("score".equals(call.param("sort"))) {
            found.sort(Comparator.comparingDouble((JSONObject s) -> s.getDoubleValue("score")).reversed());
        } else {
            found.sort(Comparator.comparingDouble(s -> s.getDoubleValue("distance")));
        }
        return found;
    }

    private Reply shopDetails(Call call) {
        JSONObject shop = store.find("store_shops", call.var("id"));
        if (shop == null) return Reply.notFound();
        JSONObject view = shopView(shop, call);
        if (call.param("lat") != null && call.param("lng") != null) {
            view.put("distance", km(shop, Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng"))));
        }
        List<JSONObject> comments = store.where("store_comments", c -> "shop".equals(c.getString("type")) && shop.getString("id").equals(c.getString("target_id")));
        JSONObject stat = new JSONObject(true);
        stat.put("shop_id", shop.getString("id"));
        stat.put("total_count", comments.size());
        double sum = 0;
        for (int score = 1; score <= 5; score++) {
            final int s = score;
            long count = comments.stream().filter(c -> Math.round(c.getFloatValue("score")) == s).count();
            stat.put("score" + score + "_count", count);
            sum += s * count;
        }
        stat.put("avg_score", comments.isEmpty() ? shop.getDoubleValue("score") : sum / comments.size());
        view.put("comment_rating", stat);
        return Reply.ok(view);
    }

    /** Collecting a store or goods (POST) or no longer (DELETE), for the signed-in user. */
    private Reply collect(Call call, String collection, String key, boolean on) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        String id = call.param(key, "");
        JSONObject existing = store.first(collection, c -> id.equals(c.getString(key)) && me.getString("id").equals(c.getString("user_id")));
        JSONObject target = store.find("store_shop_collects".equals(collection) ? "store_shops" : "store_items", id);
        if (target == null) return Reply.refuse("不存在");
        if (on && existing == null) {
            JSONObject collect = new JSONObject(true);
            collect.put("id", String.valueOf(store.nextId()));
            collect.put(key, id);
            collect.put("user_id", me.getString("id"));
            store.insert(collection, collect);
            target.put("collected_count", target.getIntValue("collected_count") + 1);
        } else if (!on && existing != null) {
            store.remove(collection, existing.get("id"));
            target.put("collected_count", Math.max(0, target.getIntValue("collected_count") - 1));
        }
        return Reply.ok("");
    }

    // ---- comments ----

    /** A store's (shop_id), goods' (item_id) or card content's (content_id) comments, newest first, with whether the caller liked each. */
    private Reply comments(Call call) {
        String item = call.param("item_id");
        String content = call.param("content_id");
        String type = item != null || content != null ? "item" : "shop";
        String target = item != null ? item : call.param("shop_id", "");
        boolean photos = call.intParam("has_pic", 0) == 1;
        JSONObject me = call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject comment : store.where("store_comments", c -> type.equals(c.getString("type"))
                && (content != null ? content.equals(c.getString("content_id")) : target.equals(c.getString("target_id")))
                && (!photos || !c.getString("photo_urls").isEmpty()))) {
            JSONObject view = (JSONObject) comment.clone();
            view.put("is_zan", me != null && store.first("store_zans", z -> z.getString("comment_id").equals(comment.getString("id"))
                    && z.getString("user_id").equals(me.getString("id"))) != null ? 1 : 0);
            found.add(view);
        }
        found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("created_at")).reversed());
        return Reply.ok(Store.page(found, call));
    }

    private Reply zan(Call call, boolean on) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        JSONObject comment = store.find("store_comments", call.param("comment_id", ""));
        if (comment == null) return Reply.refuse("评论不存在");
        JSONObject existing = store.first("store_zans", z -> z.getString("comment_id").equals(comment.getString("id"))
                && z.getString("user_id").equals(me.getString("id")));
        if (on && existing == null) {
            JSONObject zan = new JSONObject(true);
            zan.put("id", String.valueOf(store.nextId()));
            zan.put("comment_id", comment.getString("id"));
            zan.put("user_id", me.getString("id"));
            store.insert("store_zans", zan);
            comment.put("zan_count", comment.getIntValue("zan_count") + 1);
        } else if (!on && existing != null) {
            store.remove("store_zans", existing.get("id"));
            comment.put("zan_count", Math.max(0, comment.getIntValue("zan_count") - 1));
        }
        return Reply.ok("");
    }

    // ---- goods ----

    /** A store's goods: of a type or category, matching a keyword, in the asked order. */
    private List<JSONObject> items(Call call) {
        String shop = call.param("shop_id", "");
        String type = call.param("type", "");
        String category = call.param("seller_cid", "");
        String keyword = call.param("q", "");
        List<JSONObject> found = store.where("store_items", i -> i.getIntValue("status") == 1
                && (shop.isEmpty() || shop.equals(i.getString("shop_id")))
                && (type.isEmpty() || type.equals(i.getString("type")))
                && (category.isEmpty() || category.equals(i.getString("cat_id")))
                && i.getString("name").contains(keyword));
        String sort = call.param("sort", "");
        if (!sort.isEmpty()) {
            String field = sort.replace("-", "");
            Comparator<JSONObject> order = Comparator.comparingDouble(i -> i.getDoubleValue(field));
            found.sort(sort.startsWith("-") ? order.reversed() : order);
        }
        return found;
    }

    /** How many comments gave the goods each score, and their average. */
    private Reply rating(Call call) {
        List<JSONObject> comments = store.where("store_comments", c -> "item".equals(c.getString("type"))
                && c.getString("target_id").equals(call.param("item_id", "")));
        String[] names = {"one_count", "two_count", "three_count", "four_count", "five_count"};
        JSONObject rating = new JSONObject(true);
        double sum = 0;
        for (int score = 1; score <= 5; score++) {
            final int s = score;
            long count = comments.stream().filter(c -> Math.round(c.getFloatValue("score")) == s).count();
            rating.put(names[score - 1], count);
            sum += s * count;
        }
        rating.put("count", comments.size());
        if (!comments.isEmpty()) rating.put("score", sum / comments.size());
        return Reply.ok(rating);
    }

    // ---- coupons ----

    /** A store's coupons, each with whether the user has taken it. */
    private List<JSONObject> coupons(String shopId, JSONObject me) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject coupon : store.where("store_coupons", c -> c.getString("shop_id").equals(shopId))) {
            JSONObject view = (JSONObject) coupon.clone();
            view.put("is_received", me != null && store.first("store_received_coupons", r -> r.getString("coupon_id").equals(coupon.getString("id"))
                    && r.getString("user_id").equals(me.getString("id"))) != null ? 1 : 0);
            found.add(view);
        }
        return found;
    }

    private Reply receiveCoupon(Call call) {
        return signedIn(call, me -> {
            JSONObject coupon = store.find("store_coupons", call.var("id"));
            if (coupon == null) return Reply.refuse("优惠券不存在");
            if (coupon.getLongValue("end_time") < System.currentTimeMillis() / 1000) return Reply.refuse("优惠券已过期");
            if (store.first("store_received_coupons", r -> r.getString("coupon_id").equals(coupon.getString("id"))
                    && r.getString("user_id").equals(me.getString("id"))) != null) return Reply.refuse("你已经领过了");
            if (store.where("store_received_coupons", r -> r.getString("coupon_id").equals(coupon.getString("id"))).size()
                    >= coupon.getIntValue("total")) return Reply.refuse("优惠券已领完");
            JSONObject taken = new JSONObject(true);
            taken.put("id", String.valueOf(store.nextId()));
            taken.put("coupon_id", coupon.getString("id"));
            taken.put("user_id", me.getString("id"));
            store.insert("store_received_coupons", taken);
            return Reply.ok("");
        });
    }

    /** A phone number left with a store for its promotions; answers the user's promotions. */
    private Reply consult(Call call) {
        return signedIn(call, me -> {
            String mobile = call.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) return Reply.invalid("mobile", "手机号格式不正确");
            JSONObject shop = store.find("store_shops", call.param("shop_id", ""));
            if (shop == null) return Reply.refuse("店铺不存在");
            JSONObject promotion = new JSONObject(true);
            promotion.put("id", String.valueOf(store.nextId()));
            promotion.put("user_id", me.getString("id"));
            promotion.put("shop_id", shop.getString("id"));
            promotion.put("shop_name", shop.getString("shop_name"));
            promotion.put("mobile", mobile);
            promotion.put("content", new JSONArray());
            promotion.put("start_date", System.currentTimeMillis() / 1000);
            promotion.put("end_date", System.currentTimeMillis() / 1000 + 30 * 86400);
            store.insert("store_promotions", promotion);
            return Reply.ok(Store.page(store.where("store_promotions", p -> p.getString("user_id").equals(me.getString("id"))), call));
        });
    }

    // ---- cart ----

    /** The user's cart rows as the app reads them, with the goods' current price, stock and state. */
    private List<JSONObject> cart(JSONObject me) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.where("store_cart", r -> r.getString("user_id").equals(me.getString("id")))) {
            JSONObject item = store.find("store_items", row.getString("item_id"));
            JSONObject shop = item == null ? null : store.find("store_shops", item.getString("shop_id"));
            JSONObject sku = item == null ? null : sku(item, row.getString("sku_id"));
            JSONObject view = (JSONObject) row.clone();
            view.put("shop_id", item == null ? "" : item.getString("shop_id"));
            view.put("shop_name", shop == null ? "" : shop.getString("shop_name"));
            view.put("item_name", item == null ? "" : item.getString("name"));
            view.put("pic_url", item == null ? "" : item.getString("pic_url"));
            view.put("market_price", item == null ? 0 : item.getIntValue("market_price"));
            view.put("price", sku != null ? sku.getIntValue("price") : item == null ? 0 : item.getIntValue("price"));
            view.put("quantity", sku != null ? sku.getIntValue("quantity") : item == null ? 0 : item.getIntValue("quantity"));
            view.put("sku_props_str", sku == null ? "" : sku.getString("props_str"));
            view.put("status", item == null || item.getIntValue("status") != 1 ? 0 : 1);
            rows.add(view);
        }
        return rows;
    }

    private static JSONObject sku(JSONObject item, String skuId) {
        JSONArray skus = item.getJSONArray("skus");
        if (skuId == null || skus == null) return null;
        for (int i = 0; i < skus.size(); i++) {
            if (skuId.equals(skus.getJSONObject(i).getString("sku_id"))) return skus.getJSONObject(i);
        }
        return null;
    }

    /** Goods put into the cart: added to the row of the same goods and SKU, within the stock. */
    private Reply addToCart(Call call) {
        return signedIn(call, me -> {
            JSONObject item = store.find("store_items", call.param("item_id", ""));
            if (item == null || item.getIntValue("status") != 1) return Reply.refuse("商品已下架");
            String skuId = call.param("sku_id");
            JSONArray skus = item.getJSONArray("skus");
            JSONObject sku = sku(item, skuId);
            if (skus != null && !skus.isEmpty() && sku == null) return Reply.invalid("sku_id", "请选择规格");
            int quantity = call.intParam("quantity", 0);
            if (quantity <= 0) return Reply.invalid("quantity", "数量不正确");
            JSONObject row = store.first("store_cart", r -> r.getString("user_id").equals(me.getString("id"))
                    && r.getString("item_id").equals(item.getString("id")) && String.valueOf(skuId).equals(String.valueOf(r.getString("sku_id"))));
            int total = quantity + (row == null ? 0 : row.getIntValue("num"));
            if (total > (sku != null ? sku.getIntValue("quantity") : item.getIntValue("quantity"))) return Reply.refuse("库存不足");
            if (row == null) {
                row = new JSONObject(true);
                row.put("id", String.valueOf(store.nextId()));
                row.put("user_id", me.getString("id"));
                row.put("item_id", item.getString("id"));
                row.put("sku_id", skuId);
                store.insert("store_cart", row);
            }
            row.put("num", total);
            return Reply.ok("");
        });
    }

    private Reply changeCount(Call call) {
        return signedIn(call, me -> {
            JSONObject row = store.find("store_cart", call.var("id"));
            if (row == null || !row.getString("user_id").equals(me.getString("id"))) return Reply.notFound();
            int quantity = call.intParam("quantity", 0);
            if (quantity <= 0) return Reply.invalid("quantity", "数量不正确");
            for (JSONObject view : cart(me)) {
                if (view.getString("id").equals(row.getString("id")) && quantity > view.getIntValue("quantity")) return Reply.refuse("库存不足");
            }
            row.put("num", quantity);
            return Reply.ok("");
        });
    }

    private static Reply signedIn(Call call, Function<JSONObject, Reply> then) {
        JSONObject me = call.user();
        return me == null ? Reply.unauthorized() : then.apply(me);
    }

    private boolean inCategory(JSONObject shop, String category) {
        String id = shop.getString("cat_id");
        JSONObject own = store.find("store_shop_categories", id);
        return category.equals(id) || own != null && category.equals(own.getString("parent_id"));
    }

    /** A store as the app reads it, with whether the caller collected it and whether it has coupons. */
    private JSONObject shopView(JSONObject shop, Call call) {
        JSONObject view = (JSONObject) shop.clone();
        JSONObject me = call.user();
        view.put("is_collected", me != null && store.first("store_shop_collects", c -> c.getString("shop_id").equals(shop.getString("id"))
                && c.getString("user_id").equals(me.getString("id"))) != null ? 1 : 0);
        view.put("has_coupons", store.first("store_coupons", c -> c.getString("shop_id").equals(shop.getString("id"))) != null ? 1 : 0);
        return view;
    }

    static double km(JSONObject place, double lat, double lng) {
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
