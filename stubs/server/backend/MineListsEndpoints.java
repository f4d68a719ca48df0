/*
 * Part of the backend stand-in: part mine's lists of what a user collected, commented and took.
 * The stores and goods collected on the store part's screens (store_shop_collects,
 * store_item_collects), the coupons taken from stores (store_received_coupons: unused 10, used
 * 30, expired 40 once past its end), the goods comments of the user's orders (store_comments that name an order), one
 * of which can be modified, and the user's store comments (store_comments). Seeded from
 * resources/backend/mine.json with the rest of part mine; what one request changes, the next one
 * sees (a deleted coupon is gone, a modified comment shows its new text).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public final class MineListsEndpoints implements Endpoints {

    private static final String V1 = "/api/v1/";

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        router.on("GET", V1 + "user/collect/shop", call -> signedIn(call, me -> Reply.ok(Store.page(
                collected(me, "store_shop_collects", "shop_id", "store_shops"), call))));
        router.on("GET", V1 + "user/collect/item", call -> signedIn(call, me -> Reply.ok(Store.page(
                collected(me, "store_item_collects", "item_id", "store_items"), call))));
        router.on("GET", V1 + "user/coupon", call -> signedIn(call, me -> Reply.ok(Store.page(
                coupons(me, Arrays.asList(call.param("status", "10").split(","))), call))));
        router.on("DELETE", V1 + "user/coupon", call -> signedIn(call, me -> {
            JSONObject taken = store.find("store_received_coupons", call.param("id", ""));
            if (taken == null || !id(me).equals(taken.getString("user_id"))) return Reply.refuse("优惠券不存在");
            store.remove("store_received_coupons", taken.get("id"));
            return Reply.ok("");
        }));
        // A user's own comments; the comments of goods or a store are the store part's (null leaves them to it).
        router.on("GET", V1 + "comment", call -> own(call) ? Reply.ok(Store.page(goodsComments(call.param("user_id")), call)) : null);
        router.on("GET", V1 + "comment/shop", call -> own(call) ? Reply.ok(Store.page(storeComments(call), call)) : null);
        router.on("PUT", V1 + "comment/{id}", this::modify);
    }

    private static boolean own(Call call) {
        return !call.param("user_id", "").isEmpty() && call.param("item_id") == null && call.param("shop_id") == null;
    }

    /** The stores or goods that the user collected, the last collected first. */
    private List<JSONObject> collected(JSONObject me, String collects, String key, String targets) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject collect : store.where(collects, c -> id(me).equals(c.getString("user_id")))) {
            JSONObject target = store.find(targets, collect.getString(key));
            if (target != null) found.add(target);
        }
        Collections.reverse(found);
        return found;
    }

    /** The user's coupons of the given statuses, each with the store's coupon and the store's name. */
    private List<JSONObject> coupons(JSONObject me, List<String> statuses) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject taken : store.where("store_received_coupons", r -> id(me).equals(r.getString("user_id")))) {
            JSONObject coupon = store.find("store_coupons", taken.getString("coupon_id"));
            if (coupon == null) continue;
            JSONObject view = (JSONObject) coupon.clone();
            JSONObject shop = store.find("store_shops", coupon.getString("shop_id"));
            view.put("shop_name", shop == null ? "" : shop.getString("shop_name"));
            long end = taken.containsKey("end_time") ? taken.getLongValue("end_time") : coupon.getLongValue("end_time");
            int status = taken.getIntValue("status") == 30 ? 30 : end < now ? 40 : 10;
            if (!statuses.contains(String.valueOf(status))) continue;
            JSONObject row = new JSONObject(true);
            row.put("id", taken.getString("id"));
            row.put("status", status);
            row.put("start_time", coupon.getLongValue("start_time"));
            row.put("end_time", end);
            row.put("coupon", view);
            found.add(row);
        }
        return found;
    }

    /** The comments on the goods of the user's orders, as goods comments with the goods' name and picture. */
    private List<JSONObject> goodsComments(String userId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : store.where("orders", o -> userId.equals(o.getString("user_id")))) {
            for (JSONObject comment : store.where("store_comments", c -> order.getString("id").equals(c.getString("order_id")))) {
                for (Object g : order.getJSONArray("items")) {
                    JSONObject line = (JSONObject) g;
                    if (!line.getString("id").equals(comment.getString("order_item_id"))) continue;
                    JSONObject view = (JSONObject) comment.clone();
                    view.put("photo_urls", comment.getString("pic_urls"));
                    view.put("item_id", line.getString("item_id"));
                    view.put("item_name", line.getString("item_name"));
                    view.put("item_pic", line.getString("pic_url"));
                    view.put("shop_id", order.getString("shop_id"));
                    found.add(view);
                }
            }
        }
        found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("created_at")).reversed());
        return found;
    }

    /** The user's comments on stores, each with whether the caller liked it. */
    private List<JSONObject> storeComments(Call call) {
        JSONObject me = call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject comment : store.where("store_comments", c -> "shop".equals(c.getString("type"))
                && call.param("user_id").equals(c.getString("user_id")))) {
            JSONObject view = (JSONObject) comment.clone();
            view.put("is_zan", me != null && store.first("store_zans", z -> z.getString("comment_id").equals(comment.getString("id"))
                    && z.getString("user_id").equals(id(me))) != null ? 1 : 0);
            found.add(view);
        }
        found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("created_at")).reversed());
        return found;
    }

    /** A goods comment of the user's order gets new text, score and photos; other comments are another part's. */
    private Reply modify(Call call) {
        JSONObject comment = store.find("store_comments", call.var("id"));
        if (comment == null || comment.getString("order_id") == null) return null;
        JSONObject me = call.user();
        JSONObject order = store.find("orders", comment.getString("order_id"));
        if (me == null || order == null || !id(me).equals(order.getString("user_id"))) return Reply.notFound();
        if (call.param("content", "").trim().isEmpty()) return Reply.invalid("content", "请填写评价内容");
        comment.put("content", call.param("content"));
        comment.put("score", Math.max(1, Math.min(5, call.intParam("score", comment.getIntValue("score")))));
        comment.put("pic_urls", call.param("pic_urls", ""));
        comment.put("photo_urls", comment.getString("pic_urls"));
        return Reply.ok("");
    }

    private static String id(JSONObject user) {
        return user.getString("id");
    }

    private static Reply signedIn(Call call, Function<JSONObject, Reply> action) {
        JSONObject me = call.user();
        return me == null ? Reply.unauthorized() : action.apply(me);
    }
}
