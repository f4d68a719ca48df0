/*
 * Part of the backend stand-in: a store's comments as part store writes them. A signed-in
 * user's comment with its score and uploaded photos joins the store's comments that
 * StoreEndpoints lists; a store's owner can't comment on it. Seeded from
 * resources/backend/store_comment.json (the stores' owners and commenters).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

public final class StoreCommentEndpoints implements Endpoints {

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("store_comment");
        router.on("POST", "/api/v1/comment/shop", this::comment);
    }

    private Reply comment(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        JSONObject shop = store.find("store_shops", call.param("shop_id", ""));
        if (shop == null) return Reply.refuse("店铺不存在");
        if (me.getString("id").equals(shop.getString("user_id"))) return Reply.refuse("不能评论自己的店铺");
        String content = call.param("content", "").trim();
        if (content.isEmpty()) return Reply.invalid("content", "评论内容不能为空");
        int score = call.intParam("score", 0);
        if (score < 1 || score > 5) return Reply.invalid("score", "评分不正确");
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(store.nextId()));
        comment.put("type", "shop");
        comment.put("target_id", shop.getString("id"));
        comment.put("shop_id", shop.getString("id"));
        comment.put("user_id", me.getString("id"));
        comment.put("user_name", me.getString("nickname"));
        comment.put("user_avatar", me.getString("avatar") == null ? "" : me.getString("avatar"));
        comment.put("content", content);
        comment.put("score", score);
        comment.put("created_at", System.currentTimeMillis() / 1000);
        comment.put("zan_count", 0);
        comment.put("photo_urls", call.param("photo_urls", ""));
        store.insert("store_comments", comment);
        return Reply.ok(comment);
    }
}
