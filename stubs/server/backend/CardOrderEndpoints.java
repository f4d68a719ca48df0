/*
 * Part of the backend stand-in: the card orders of part order (/api/v1/card-order). A card bought
 * through /api/v1/order (OrderEndpoints) becomes a card order with the card's times; once paid
 * (80) its contents are booked at a day's times ("card_slots": the times of a content and how
 * many each takes), each booking taking one time; a used booking (20) is commented, the comment
 * standing among the store part's comments of the card; an unused card is refunded (closed, 50),
 * a finished or closed one deleted. Card comments are read, modified and liked here too.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class CardOrderEndpoints implements Endpoints {

    private static final String V1 = "/api/v1/";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();

        router.on("GET", V1 + "card-order", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            String status = call.param("status", "");
            List<JSONObject> mine = store.where("card_orders", o -> user.getString("id").equals(o.getString("buyer_id"))
                    && (status.isEmpty() || status.equals(o.getString("status"))));
            Collections.reverse(mine);
            return Reply.ok(Store.page(mine, call));
        });
        router.on("GET", V1 + "card-order/reserve", this::ticket);
        router.on("POST", V1 + "card-order/reserve", this::reserve);
        router.on("GET", V1 + "card-order/content/{id}", this::days);
        router.on("POST", V1 + "card-order/comment/{id}", this::comment);
        router.on("PUT", V1 + "card-order/refund/{id}", call -> {
            JSONObject order = ownOrder(call);
            if (order == null) return Reply.notFound();
            if (order.getIntValue("status") != 80 || order.getIntValue("residue_times") != order.getIntValue("total_times")) {
                return Reply.refuse("该次卡已使用，不能退款");
            }
            order.put("status", 50);
            return Reply.ok("");
        });
        router.on("GET", V1 + "card-order/{id}", call -> {
            JSONObject order = ownOrder(call);
            return order == null ? Reply.notFound() : Reply.ok(order);
        });
        router.on("DELETE", V1 + "card-order/{id}", call -> {
            JSONObject order = ownOrder(call);
            if (order == null) return Reply.notFound();
            if (order.getIntValue("status") != 50 && order.getIntValue("status") != 90) return Reply.refuse("该订单不能删除");
            store.remove("card_orders", order.getString("id"));
            return Reply.ok("");
        });

        router.on("GET", V1 + "comment/card", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject comment : store.where("store_comments", c -> c.containsKey("reservation_id")
                    && user.getString("id").equals(c.getString("user_id")))) {
                mine.add(view(comment, user));
            }
            Collections.reverse(mine);
            return Reply.ok(Store.page(mine, call));
        });
        router.on("GET", V1 + "comment/{id}", call -> {
            JSONObject comment = store.find("store_comments", call.var("id"));
            return comment == null ? Reply.notFound() : Reply.ok(view(comment, call.user()));
        });
        router.on("PUT", V1 + "comment/{id}", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            JSONObject comment = store.find("store_comments", call.var("id"));
            if (comment == null || !user.getString("id").equals(comment.getString("user_id"))) return Reply.notFound();
            if (call.param("content", "").trim().isEmpty()) return Reply.invalid("content", "请填写评价内容");
            comment.put("content", call.param("content"));
            comment.put("score", Math.max(1, Math.min(5, call.intParam("score", 5))));
            comment.put("pic_urls", call.param("pic_urls", ""));
            comment.put("photo_urls", call.param("pic_urls", ""));
            return Reply.ok("");
        });
        router.on("POST", V1 + "comment/zan/{id}", call -> like(call, true));
        router.on("DELETE", V1 + "comment/zan/{id}", call -> like(call, false));
    }

    /** A paid card's order (status 10 until paid) for the buyer, with the card's times and dates. */
    JSONObject create(JSONObject user, JSONObject card, JSONObject shop, int quantity, String contact, int fee) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(store.nextId()));
        order.put("buyer_id", user.getString("id"));
        order.put("buyer_name", user.getString("nickname"));
        order.put("status", 10);
        order.put("seller_shop_id", card.getString("shop_id"));
        order.put("seller_shop_name", shop == null ? "" : shop.getString("shop_name"));
        order.put("total_fee", fee);
        order.put("payment", fee);
        order.put("pay_time", 0);
        order.put("created_at", now);
        order.put("item_id", card.getString("id"));
        order.put("item_name", card.getString("name"));
        order.put("price", card.getIntValue("price"));
        order.put("quantity", quantity);
        order.put("pic_url", card.getString("pic_url"));
        order.put("card_number", String.format("%016d", Math.abs(new Random().nextLong()) % 10000000000000000L));
        order.put("contact", contact);
        order.put("start_time", now);
        order.put("end_time", card.getIntValue("expired_type") == 1 ? now + card.getLongValue("expired_value") * 24 * 3600
                : card.getLongValue("expired_value"));
        order.put("total_times", card.getIntValue("consume_times") * quantity);
        order.put("residue_times", card.getIntValue("consume_times") * quantity);
        order.put("reservations", new JSONArray());
        return store.insert("card_orders", order);
    }

    /** The code shown to the store: a booking's (by id) or a card's without contents (by order). */
    private Reply ticket(Call call) {
        JSONObject user = call.user();
        if (user == null) return Reply.unauthorized();
        JSONObject ticket = new JSONObject(true);
        String reserveId = call.param("id", "");
        JSONObject order = reserveId.isEmpty() ? store.find("card_orders", call.param("order_id", ""))
                : store.first("card_orders", o -> reservation(o, reserveId) != null);
        if (order == null || !user.getString("id").equals(order.getString("buyer_id")) || order.getIntValue("status") != 80) {
            return Reply.notFound();
        }
        ticket.put("item_name", order.getString("item_name"));
        ticket.put("item_pic", order.getString("pic_url"));
        if (reserveId.isEmpty()) {
            if (order.getIntValue("residue_times") == 0) return Reply.notFound();
            ticket.put("ticket_code", order.getString("card_number"));
        } else {
            JSONObject booking = reservation(order, reserveId);
            if (booking.getIntValue("status") != 10) return Reply.notFound();
            ticket.put("content_name", booking.getString("content_name"));
            ticket.put("content_pic", booking.getString("content_pic"));
            ticket.put("ticket_code", booking.getString("ticket_code"));
        }
        ticket.put("qrcode_url", "");
        return Reply.ok(ticket);
    }

    /** Books a content at a time of its schedule, or moves a booking (id) there. */
    private Reply reserve(Call call) {
        JSONObject user = call.user();
        if (user == null) return Reply.unauthorized();
        JSONObject order = store.find("card_orders", call.param("order_id", ""));
        if (order == null || !user.getString("id").equals(order.getString("buyer_id"))) return Reply.notFound();
        if (order.getIntValue("status") != 80) return Reply.refuse("该次卡不能预约");
        String contentId = call.param("content_id", "");
        long time = Long.parseLong(call.param("reserve_time", "0"));
        JSONObject content = content(order.getString("item_id"), contentId);
        JSONObject slot = store.first("card_slots", s -> contentId.equals(s.getString("content_id"))
                && s.getString("time").equals(format(time, "HH:mm")));
        if (content == null || slot == null) return Reply.invalid("reserve_time", "该时间不能预约");
        if (time < System.currentTimeMillis() / 1000) return Reply.invalid("reserve_time", "该时间已过");
        if (booked(contentId, time) >= slot.getIntValue("number")) return Reply.refuse("该时间已约满");
        String id = call.param("id", "");
        JSONObject booking = id.isEmpty() ? null : reservation(order, id);
        if (!id.isEmpty() && (booking == null || booking.getIntValue("status") != 10 && booking.getIntValue("status") != 40)) {
            return Reply.refuse("该预约不能修改");
        }
        if (booking == null) {
            if (order.getIntValue("residue_times") <= 0) return Reply.refuse("次卡次数已用完");
            order.put("residue_times", order.getIntValue("residue_times") - 1);
            booking = new JSONObject(true);
            booking.put("id", String.valueOf(store.nextId()));
            booking.put("order_item_id", order.getString("id"));
            booking.put("item_id", order.getString("item_id"));
            booking.put("item_name", order.getString("item_name"));
            booking.put("ticket_code", String.format("%012d", Math.abs(new Random().nextLong()) % 1000000000000L));
            booking.put("use_time", 0);
            booking.put("comment_id", "");
            order.getJSONArray("reservations").add(0, booking);
        }
        booking.put("content_id", contentId);
        booking.put("content_name", content.getString("name"));
        booking.put("content_pic", content.getString("pic_url"));
        booking.put("reserve_time", time);
        booking.put("status", 10);
        return Reply.ok("");
    }

    /** The next seven days of a content, each with its times and how many are booked. */
    private Reply days(Call call) {
        String contentId = call.var("id");
        List<JSONObject> slots = store.where("card_slots", s -> contentId.equals(s.getString("content_id")));
        if (slots.isEmpty()) return Reply.refuse("该项目暂无可预约时间");
        JSONArray days = new JSONArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            JSONObject row = new JSONObject(true);
            row.put("year", String.valueOf(day.get(Calendar.YEAR)));
            row.put("date", format(day.getTimeInMillis() / 1000, "MM-dd"));
            row.put("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            JSONArray schedule = new JSONArray();
            for (JSONObject slot : slots) {
                JSONObject hour = new JSONObject(true);
                hour.put("time", slot.getString("time"));
                hour.put("number", slot.getIntValue("number"));
                hour.put("reserve_count", booked(contentId, at(day, slot.getString("time"))));
                schedule.add(hour);
            }
            row.put("schedule", schedule);
            days.add(row);
        }
        return Reply.ok(days);
    }

    /** A used booking's comment: it joins the card's comments and the booking is commented (30). */
    private Reply comment(Call call) {
        JSONObject user = call.user();
        if (user == null) return Reply.unauthorized();
        String id = call.var("id");
        JSONObject order = store.first("card_orders", o -> reservation(o, id) != null);
        if (order == null || !user.getString("id").equals(order.getString("buyer_id"))) return Reply.notFound();
        JSONObject booking = reservation(order, id);
        if (booking.getIntValue("status") != 20) return Reply.refuse("该预约不能评价");
        if (call.param("content", "").trim().isEmpty()) return Reply.invalid("content", "请填写评价内容");
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(store.nextId()));
        comment.put("type", "item");
        comment.put("target_id", order.getString("item_id"));
        comment.put("shop_id", order.getString("seller_shop_id"));
        comment.put("reservation_id", id);
        comment.put("user_id", user.getString("id"));
        comment.put("user_name", user.getString("nickname"));
        comment.put("user_avatar", user.getString("avatar"));
        comment.put("content", call.param("content"));
        comment.put("score", Math.max(1, Math.min(5, call.intParam("score", 5))));
        comment.put("pic_urls", call.param("pic_urls", ""));
        comment.put("photo_urls", call.param("pic_urls", ""));
        comment.put("created_at", System.currentTimeMillis() / 1000);
        comment.put("zan_count", 0);
        comment.put("goods_id", order.getString("item_id"));
        comment.put("goods_name", order.getString("item_name"));
        comment.put("goods_image", order.getString("pic_url"));
        comment.put("content_id", booking.getString("content_id"));
        comment.put("content_name", booking.getString("content_name"));
        comment.put("content_image", booking.getString("content_pic"));
        store.insert("store_comments", comment);
        booking.put("status", 30);
        booking.put("comment_id", comment.getString("id"));
        return Reply.ok("");
    }

    private Reply like(Call call, boolean on) {
        JSONObject user = call.user();
        if (user == null) return Reply.unauthorized();
        JSONObject comment = store.find("store_comments", call.var("id"));
        if (comment == null) return Reply.refuse("评论不存在");
        JSONObject zan = zan(comment, user);
        if (on && zan == null) {
            zan = new JSONObject(true);
            zan.put("comment_id", comment.getString("id"));
            zan.put("user_id", user.getString("id"));
            store.insert("store_zans", zan);
            comment.put("zan_count", comment.getIntValue("zan_count") + 1);
        } else if (!on && zan != null) {
            store.remove("store_zans", zan.get("id"));
            comment.put("zan_count", Math.max(0, comment.getIntValue("zan_count") - 1));
        }
        return Reply.ok("");
    }

    /** A comment as its reader sees it: whether they like it. */
    private JSONObject view(JSONObject comment, JSONObject user) {
        JSONObject view = (JSONObject) comment.clone();
        view.put("is_zan", user != null && zan(comment, user) != null ? 1 : 0);
        return view;
    }

    private JSONObject zan(JSONObject comment, JSONObject user) {
        return store.first("store_zans", z -> comment.getString("id").equals(z.getString("comment_id"))
                && user.getString("id").equals(z.getString("user_id")));
    }

    private int booked(String contentId, long time) {
        int count = 0;
        for (Object o : store.list("card_orders")) {
            for (Object b : ((JSONObject) o).getJSONArray("reservations")) {
                JSONObject booking = (JSONObject) b;
                if (contentId.equals(booking.getString("content_id")) && booking.getLongValue("reserve_time") == time
                        && booking.getIntValue("status") == 10) count++;
            }
        }
        return count;
    }

    /** A content of the card, from the card's "contents". */
    private JSONObject content(String cardId, String contentId) {
        JSONObject card = store.find("store_items", cardId);
        if (card == null || card.getJSONArray("contents") == null) return null;
        for (Object c : card.getJSONArray("contents")) {
            if (contentId.equals(((JSONObject) c).getString("id"))) return (JSONObject) c;
        }
        return null;
    }

    private static JSONObject reservation(JSONObject order, String id) {
        for (Object b : order.getJSONArray("reservations")) {
            if (id.equals(((JSONObject) b).getString("id"))) return (JSONObject) b;
        }
        return null;
    }

    private JSONObject ownOrder(Call call) {
        JSONObject user = call.user();
        JSONObject order = store.find("card_orders", call.var("id"));
        return user == null || order == null || !user.getString("id").equals(order.getString("buyer_id")) ? null : order;
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(seconds * 1000);
    }

    /** The seconds of a day's time "HH:mm". */
    private static long at(Calendar day, String time) {
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        at.set(Calendar.MINUTE, Integer.parseInt(time.substring(3)));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis() / 1000;
    }
}
