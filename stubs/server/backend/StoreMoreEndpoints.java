/*
 * Part of the backend stand-in: the paths of part store beside StoreEndpoints. The stores near a
 * place that offer coupons or promotions, a store's questions and asking one, and service cards
 * (goods of type 30 in store_items) with their contents and the ratings of their comments.
 * Seeded from resources/backend/store_more.json; a question asked is in the list that follows.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class StoreMoreEndpoints implements Endpoints {

    private static final String V1 = "/api/v1/";

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("store_more");

        router.on("GET", V1 + "shop/discount/{kind}", this::discounts);
        router.on("GET", V1 + "shop/question", call -> {
            List<JSONObject> questions = store.where("store_questions", q -> q.getString("shop_id").equals(call.param("shop_id", "")));
            questions.sort(Comparator.comparingLong((JSONObject q) -> q.getLongValue("created_at")).reversed());
            return Reply.ok(Store.page(questions, call));
        });
        router.on("POST", V1 + "shop/question", this::ask);
        router.on("GET", V1 + "card/rating/{id}", call -> Reply.ok(rating(store.where("store_comments",
                c -> call.var("id").equals(c.getString("content_id"))))));
        router.on("GET", V1 + "card/{id}", this::card);
    }

    /** Open stores near lat and lng, nearest first: with coupons ("coupon"), or with a promotion. */
    private Reply discounts(Call call) {
        double lat = Double.parseDouble(call.param("lat", "0"));
        double lng = Double.parseDouble(call.param("lng", "0"));
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject shop : store.where("store_shops", s -> s.getIntValue("status") == 10)) {
            List<String> coupons = new ArrayList<>();
            for (JSONObject coupon : store.where("store_coupons", c -> c.getString("shop_id").equals(shop.getString("id"))
                    && c.getLongValue("end_time") >= now)) coupons.add(coupon.getString("name"));
            JSONObject gift = shop.getJSONObject("gift");
            boolean promoted = gift != null && gift.getIntValue("is_gift") + gift.getIntValue("is_mjj") + gift.getIntValue("is_mjz") > 0;
            if ("coupon".equals(call.var("kind")) ? coupons.isEmpty() : !promoted) continue;
            JSONObject discount = new JSONObject(true);
            for (String key : new String[]{"id", "shop_name", "pic_url", "area_name", "address", "gift"}) discount.put(key, shop.get(key));
            discount.put("coupons_name", String.join(" ", coupons));
            discount.put("distance", StoreEndpoints.km(shop, lat, lng));
            found.add(discount);
        }
        found.sort(Comparator.comparingDouble(d -> d.getDoubleValue("distance")));
        return Reply.ok(Store.page(found, call));
    }

    /** A question from the signed-in user to a store that is not their own. */
    private Reply ask(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        String text = call.param("question", "").trim();
        if (text.isEmpty()) return Reply.invalid("question", "请输入你的问题");
        JSONObject shop = store.find("store_shops", call.param("shop_id", ""));
        if (shop == null) return Reply.refuse("店铺不存在");
        if (me.getString("id").equals(shop.getString("user_id"))) return Reply.refuse("不能向自己的店铺提问");
        JSONObject question = new JSONObject(true);
        question.put("shop_id", shop.getString("id"));
        question.put("user_id", me.getString("id"));
        question.put("question", text);
        question.put("user_name", me.getString("nickname"));
        question.put("user_avatar", me.getString("avatar"));
        question.put("created_at", System.currentTimeMillis() / 1000);
        question.put("reply", "");
        question.put("reply_at", 0);
        question.put("shop_avatar", shop.getString("icon"));
        store.insert("store_questions", question);
        return Reply.ok("");
    }

    /** A service card with its contents, each rated by its comments, and the card's own rating. */
    private Reply card(Call call) {
        JSONObject card = store.find("store_items", call.var("id"));
        if (card == null || card.getIntValue("type") != 30) return Reply.notFound();
        JSONObject view = (JSONObject) card.clone();
        JSONArray contents = new JSONArray();
        for (Object o : card.getJSONArray("contents")) {
            JSONObject content = (JSONObject) ((JSONObject) o).clone();
            JSONObject rating = rating(store.where("store_comments", c -> content.getString("id").equals(c.getString("content_id"))));
            content.put("score", rating.get("avg_score"));
            content.put("comment_count", rating.get("total_count"));
            contents.add(content);
        }
        view.put("contents", contents);
        view.put("commentStat", rating(store.where("store_comments", c -> "item".equals(c.getString("type"))
                && card.getString("id").equals(c.getString("target_id")))));
        JSONObject me = call.user();
        view.put("is_collected", me != null && store.first("store_item_collects", c -> c.getString("item_id").equals(card.getString("id"))
                && c.getString("user_id").equals(me.getString("id"))) != null ? 1 : 0);
        return Reply.ok(view);
    }

    /** How many comments gave each score, their count and their average, as CardRating reads them. */
    private static JSONObject rating(List<JSONObject> comments) {
        int[] counts = new int[6];
        for (JSONObject comment : comments) counts[Math.max(1, Math.min(5, Math.round(comment.getFloatValue("score"))))]++;
        JSONObject rating = new JSONObject(true);
        double sum = 0;
        for (int score = 1; score <= 5; score++) {
            rating.put("score" + score + "_count", counts[score]);
            sum += score * counts[score];
        }
        rating.put("total_count", comments.size());
        rating.put("avg_score", comments.isEmpty() ? 0 : sum / comments.size());
        return rating;
    }
}
