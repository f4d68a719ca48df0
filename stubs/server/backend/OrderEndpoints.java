/*
 * Part of the backend stand-in: the paths of part order. Goods orders are confirmed (priced from
 * the store part's "items" and "shops", with the user's coupons taken from the shop that the goods
 * reach and the user's default address from "addresses"), submitted (one order a shop, status 10:
 * waiting for pay; the chosen coupon is used, the cart rows ordered are gone), listed by status,
 * read, cancelled (50) and received (40), with their logistics. A
 * received order's goods are commented (the order becomes 120): the comments join the store part's
 * comments of the goods ("store_comments", liked through its /comment/zan), and are listed by order.
 * A card's order is kept apart (CardOrderEndpoints).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class OrderEndpoints implements Endpoints {

    private static final String V1 = "/api/v1/";
    /** Postage of an order whose goods cost less than FREE_POSTAGE (cents). */
    private static final int POSTAGE = 1000;
    private static final int FREE_POSTAGE = 9900;

    private final CardOrderEndpoints cards = new CardOrderEndpoints();
    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("order");
        cards.register(router);

        router.on("POST", V1 + "order/confirm", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            Map<String, List<JSONObject>> byShop = goodsByShop(call.param("items", "[]"));
            if (byShop.isEmpty()) return Reply.invalid("items", "请选择商品");
            JSONArray orders = new JSONArray();
            int settle = 0;
            int count = 0;
            for (Map.Entry<String, List<JSONObject>> entry : byShop.entrySet()) {
                JSONObject order = confirmOrder(user, entry.getKey(), entry.getValue(), call.intParam("is_virtual", 0) == 1);
                settle += order.getJSONObject("charge").getIntValue("total_fee");
                count += order.getJSONObject("charge").getIntValue("item_count");
                orders.add(order);
            }
            JSONObject info = new JSONObject(true);
            info.put("address", defaultAddress(user));
            info.put("contact", user.getString("mobile"));
            info.put("order", orders);
            info.put("order_settle_fee", settle);
            info.put("total_item_count", count);
            return Reply.ok(info);
        });

        router.on("GET", V1 + "order/post-price", call -> {
            if (shop(call.param("shop_id")) == null) return Reply.refuse("店铺不存在");
            int amount = call.intParam("order_amount", 0);
            JSONObject price = new JSONObject(true);
            price.put("post_fee", amount >= FREE_POSTAGE ? 0 : POSTAGE);
            price.put("post_remark", amount >= FREE_POSTAGE ? "满99元包邮" : "运费10元，满99元包邮");
            return Reply.ok(price);
        });

        // One order a shop; the answer is the JSON array of the new orders' ids.
        router.on("POST", V1 + "order", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            boolean virtual = call.intParam("is_virtual", 0) == 1;
            JSONObject address = store.find("addresses", call.param("address_id"));
            if (virtual && call.param("contact", "").isEmpty()) return Reply.invalid("contact", "请输入手机号");
            if (!virtual && address == null) return Reply.invalid("address_id", "收货地址不存在");
            Map<String, List<JSONObject>> byShop = goodsByShop(call.param("items", "[]"));
            if (byShop.isEmpty()) return Reply.invalid("items", "请选择商品");
            Map<String, JSONObject> charges = byStore(call.param("charges", "[]"));
            Map<String, JSONObject> shipping = byStore(call.param("shipping_types", "[]"));
            Map<String, JSONObject> invoices = byStore(call.param("invoices", "[]"));
            Map<String, JSONObject> messages = byStore(call.param("messages", "[]"));
            Map<String, JSONObject> promotions = byStore(call.param("promotions", "[]"));
            JSONArray ids = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> entry : byShop.entrySet()) {
                String shopId = entry.getKey();
                JSONObject confirmed = confirmOrder(user, shopId, entry.getValue(), virtual);
                JSONObject charge = charges.get(shopId);
                if (charge == null || !virtual && !shipping.containsKey(shopId)) return Reply.invalid("charges", "订单信息不完整");
                if (promotions.containsKey(shopId)) {
                    JSONObject taken = offered(confirmed, promotions.get(shopId).getString("coupon_id"));
                    if (taken == null) return Reply.refuse("优惠券不可用");
                    taken.put("status", 30);
                }
                JSONObject card = item(entry.getValue().get(0).getString("item_id"));
                if (virtual && card.getIntValue("consume_times") > 0) {
                    ids.add(cards.create(user, card, shop(shopId), entry.getValue().get(0).getIntValue("quantity"),
                            call.param("contact"), charge.getIntValue("total_fee")).getString("id"));
                    continue;
                }
                JSONObject order = new JSONObject(true);
                order.put("id", String.valueOf(store.nextId()));
                order.put("user_id", user.get("id"));
                order.put("shop_id", shopId);
                order.put("shop_name", confirmed.getString("shop_name"));
                order.put("status", 10);
                order.put("total_fee", charge.getIntValue("total_fee"));
                order.put("total_adjust_fee", 0);
                order.put("total_discount_fee", charge.getIntValue("discount_fee"));
                order.put("post_fee", charge.getIntValue("postage"));
                order.put("created_at", System.currentTimeMillis() / 1000);
                order.put("pay_time", 0);
                order.put("shipping_time", 0);
                order.put("timeout_handle_time", 24 * 3600);
                order.put("type", virtual ? 40 : 10);
                order.put("shipping_type", virtual ? 0 : shipping.get(shopId).getIntValue("shipping_type"));
                order.put("need_invoice", invoices.containsKey(shopId) ? invoices.get(shopId).getIntValue("need_invoice") : 0);
                order.put("buyer_message", messages.containsKey(shopId) ? messages.get(shopId).getString("message") : "");
                order.put("items", orderGoods(order.getString("id"), confirmed.getJSONArray("items")));
                if (virtual) {
                    JSONObject coupon = new JSONObject(true);
                    coupon.put("contact", call.param("contact"));
                    coupon.put("coupon_code", String.format("%012d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 1000000000000L));
                    coupon.put("use_time", "");
                    order.put("virtual_coupon", coupon);
                } else {
                    JSONObject receiver = new JSONObject(true);
                    receiver.put("receiver_name", address.getString("consignee"));
                    receiver.put("receiver_mobile", call.param("contact", address.getString("mobile")));
                    receiver.put("receiver_area_name", address.getString("area_name"));
                    receiver.put("receiver_address", address.getString("address"));
                    order.put("address", receiver);
                }
                store.insert("orders", order);
                ids.add(order.getString("id"));
            }
            for (String cartId : call.param("cart_ids", "").split(",")) {
                JSONObject row = store.find("store_cart", cartId);
                if (row != null && user.getString("id").equals(row.getString("user_id"))) store.remove("store_cart", cartId);
            }
            return Reply.ok(ids);
        });

        router.on("GET", V1 + "order", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            String status = call.param("status", "");
            int type = call.intParam("type", 10);
            List<JSONObject> mine = store.where("orders", o -> user.get("id").equals(o.get("user_id"))
                    && (o.containsKey("type") ? o.getIntValue("type") : 10) == type
                    && (status.isEmpty() || status.equals(o.getString("status"))
                    || "20".equals(status) && o.getIntValue("status") == 25));
            List<JSONObject> newest = new ArrayList<>(mine);
            java.util.Collections.reverse(newest);
            return Reply.ok(Store.page(newest, call));
        });

        router.on("POST", V1 + "order/comment", this::comment);
        router.on("GET", V1 + "order/comment/{id}", this::comments);

        // A voucher order not used yet is refunded whole (70).
        router.on("POST", V1 + "order/refund", call -> {
            JSONObject user = call.user();
            if (user == null) return Reply.unauthorized();
            String lineId = call.param("order_item_id", "");
            JSONObject order = store.first("orders", o -> user.get("id").equals(o.get("user_id")) && line(o, lineId) != null);
            if (order == null) return Reply.notFound();
            if (order.getIntValue("status") != 80) return Reply.refuse("该订单不能退款");
            setStatus(order, 70);
            line(order, lineId).put("refund_status", 60);
            return Reply.ok("");
        });
        router.on("GET", V1 + "base/qrcode", call -> {
            String text = call.param("qrcode", "");
            if (text.isEmpty()) return Reply.invalid("qrcode", "二维码内容为空");
            JSONObject code = new JSONObject(true);
            java.util.regex.Matcher own = java.util.regex.Pattern.compile("mama://(item|shop|topic|post|activity)/(\\w+)").matcher(text);
            if (own.matches()) {
                code.put("cmd", own.group(1));
                code.put("content", own.group(2));
            } else {
                code.put("cmd", text.startsWith("http://") || text.startsWith("https://") ? "url" : "text");
                code.put("content", text);
            }
            return Reply.ok(code);
        });
        router.on("POST", V1 + "refund/{id}", this::applyRefund);
        router.on("PUT", V1 + "refund/{id}", this::modifyRefund);
        router.on("GET", V1 + "refund/{id}", call -> {
            JSONObject refund = ownRefund(call);
            return refund == null ? Reply.notFound() : Reply.ok(refund);
        });
        router.on("GET", V1 + "refund/message/{id}", call -> {
            JSONObject refund = ownRefund(call);
            if (refund == null) return Reply.notFound();
            return Reply.ok(Store.page(store.where("refund_messages", m -> refund.getString("id").equals(m.getString("refund_id"))), call));
        });
        router.on("PUT", V1 + "refund/cancel/{id}", call -> {
            JSONObject refund = ownRefund(call);
            if (refund == null) return Reply.notFound();
            if (refund.getIntValue("status") == 60 || refund.getIntValue("status") == 50) return Reply.refuse("退款已结束");
            setRefundStatus(refund, 50, call.user(), "买家撤销退款申请", "退款关闭");
            return Reply.ok("");
        });
        router.on("POST", V1 + "refund/platform/{id}", call -> {
            JSONObject refund = ownRefund(call);
            if (refund == null) return Reply.notFound();
            if (call.param("contact", "").isEmpty()) return Reply.invalid("contact", "请填写联系电话");
            if (call.param("description", "").isEmpty()) return Reply.invalid("description", "请描述问题");
            if (refund.getIntValue("status") == 60 || refund.getIntValue("status") == 50) return Reply.refuse("退款已结束");
            refund.put("contact", call.param("contact"));
            setRefundStatus(refund, 30, call.user(), call.param("description"), "申请平台介入");
            return Reply.ok("");
        });

        router.on("GET", V1 + "order/{id}", call -> {
            JSONObject order = ownOrder(call);
            return order == null ? Reply.notFound() : Reply.ok(order);
        });

        router.on("PUT", V1 + "order/cancel/{id}", call -> {
            JSONObject order = ownOrder(call);
            if (order == null) return Reply.notFound();
            if (order.getIntValue("status") != 10) return Reply.refuse("订单已支付，不能取消");
            setStatus(order, 50);
            return Reply.ok("");
        });

        router.on("PUT", V1 + "order/receipt/{id}", call -> {
            JSONObject order = ownOrder(call);
            if (order == null) return Reply.notFound();
            if (order.getIntValue("status") != 30) return Reply.refuse("订单尚未发货");
            setStatus(order, 40);
            return Reply.ok("");
        });

        router.on("GET", V1 + "order/logistics/{id}", call -> {
            JSONObject order = ownOrder(call);
            if (order == null) return Reply.notFound();
            JSONObject logistics = store.first("logistics", l -> order.getString("id").equals(l.getString("order_id")));
            if (logistics == null) return Reply.refuse("暂无物流信息");
            return Reply.ok(logistics);
        });
    }

    /** One comment a goods line of a received order, each with its text; the order is commented then. */
    private Reply comment(Call call) {
        JSONObject user = call.user();
        if (user == null) return Reply.unauthorized();
        JSONObject order = store.find("orders", call.param("order_id"));
        if (order == null || !user.get("id").equals(order.get("user_id"))) return Reply.notFound();
        int status = order.getIntValue("status");
        if (status != 40 && status != 110) return Reply.refuse("该订单不能评价");
        JSONArray comments = JSON.parseArray(call.param("comments", "[]"));
        for (Object o : comments) {
            if (((JSONObject) o).getString("content") == null || ((JSONObject) o).getString("content").trim().isEmpty()) {
                return Reply.invalid("content", "请填写评价内容");
            }
        }
        for (Object o : comments) {
            JSONObject posted = (JSONObject) o;
            JSONObject comment = new JSONObject(true);
            comment.put("order_id", order.getString("id"));
            comment.put("order_item_id", posted.getString("order_item_id"));
            comment.put("type", "item");
            JSONObject line = line(order, String.valueOf(posted.getString("order_item_id")));
            comment.put("target_id", line == null ? "" : line.getString("item_id"));
            comment.put("shop_id", order.getString("shop_id"));
            comment.put("user_id", user.getString("id"));
            comment.put("user_name", user.getString("nickname"));
            comment.put("user_avatar", user.getString("avatar"));
            comment.put("score", Math.max(1, Math.min(5, posted.getIntValue("score"))));
            comment.put("content", posted.getString("content"));
            comment.put("pic_urls", posted.getString("pic_urls") == null ? "" : posted.getString("pic_urls"));
            comment.put("photo_urls", comment.getString("pic_urls"));
            comment.put("created_at", System.currentTimeMillis() / 1000);
            comment.put("zan_count", 0);
            comment.put("status", 10);
            store.insert("store_comments", comment);
        }
        setStatus(order, 120);
        return Reply.ok("");
    }

    /** The comments of an order, each with the goods line it is on and the order. */
    private Reply comments(Call call) {
        JSONObject user = call.user();
        JSONObject order = store.find("orders", call.var("id"));
        if (user == null || order == null || !user.get("id").equals(order.get("user_id"))) return Reply.notFound();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stored : store.where("store_comments", c -> order.getString("id").equals(c.getString("order_id")))) {
            JSONObject comment = (JSONObject) stored.clone();
            comment.put("is_zan", store.first("store_zans", z -> stored.getString("id").equals(z.getString("comment_id"))
                    && user.getString("id").equals(z.getString("user_id"))) != null ? 1 : 0);
            JSONObject line = null;
            for (Object g : order.getJSONArray("items")) {
                if (((JSONObject) g).getString("id").equals(comment.getString("order_item_id"))) line = (JSONObject) g;
            }
            if (line == null) continue;
            JSONObject row = new JSONObject(true);
            row.put("id", comment.get("id"));
            row.put("item_id", line.getString("item_id"));
            row.put("sku_id", line.getString("sku_id"));
            row.put("quantity", line.getIntValue("quantity"));
            row.put("item_name", line.getString("item_name"));
            row.put("pic_url", line.getString("pic_url"));
            row.put("sku_props_str", line.getString("sku_props_str"));
            row.put("comment", comment);
            row.put("order", order);
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, call));
    }

    /** A refund of a paid order's goods line that has none going: the amount at most what the line cost. */
    private Reply applyRefund(Call call) {
        JSONObject user = call.user();
        if (user == null) return Reply.unauthorized();
        String lineId = call.var("id");
        JSONObject order = store.first("orders", o -> user.get("id").equals(o.get("user_id")) && line(o, lineId) != null);
        if (order == null) return Reply.notFound();
        int status = order.getIntValue("status");
        if (status != 20 && status != 25 && status != 30) return Reply.refuse("该订单不能退款");
        JSONObject line = line(order, lineId);
        int going = line.getIntValue("refund_status");
        if (going == 10 || going == 20 || going == 30 || going == 60) return Reply.refuse("退款已在处理中");
        Reply invalid = checkRefund(call, line);
        if (invalid != null) return invalid;
        JSONObject refund = new JSONObject(true);
        refund.put("id", String.valueOf(store.nextId()));
        refund.put("order_id", order.getString("id"));
        refund.put("order_item_id", lineId);
        refund.put("timeout_handle_time", 7 * 24 * 3600);
        store.insert("refunds", refund);
        line.put("refund_id", refund.getString("id"));
        fillRefund(refund, call, line);
        setRefundStatus(refund, 10, user, refundText(call), "买家申请退款");
        return Reply.ok("");
    }

    private Reply modifyRefund(Call call) {
        JSONObject refund = ownRefund(call);
        if (refund == null) return Reply.notFound();
        if (refund.getIntValue("status") != 10 && refund.getIntValue("status") != 40) return Reply.refuse("退款不能修改");
        JSONObject line = line(store.find("orders", refund.getString("order_id")), refund.getString("order_item_id"));
        Reply invalid = checkRefund(call, line);
        if (invalid != null) return invalid;
        fillRefund(refund, call, line);
        setRefundStatus(refund, 10, call.user(), refundText(call), "买家修改退款申请");
        return Reply.ok("");
    }

    private static Reply checkRefund(Call call, JSONObject line) {
        if (call.param("reason", "").isEmpty()) return Reply.invalid("reason", "请选择退款原因");
        int fee = call.intParam("refund_fee", 0);
        if (fee <= 0 || fee > line.getIntValue("divide_order_fee")) return Reply.invalid("refund_fee", "退款金额不正确");
        return null;
    }

    private static void fillRefund(JSONObject refund, Call call, JSONObject line) {
        refund.put("reason", call.param("reason"));
        refund.put("refund_fee", call.intParam("refund_fee", 0));
        refund.put("description", call.param("description", ""));
        line.put("refund_fee", refund.getIntValue("refund_fee"));
    }

    private static String refundText(Call call) {
        String description = call.param("description", "");
        return "退款原因：" + call.param("reason") + (description.isEmpty() ? "" : "\n" + description)
                + "\n退款金额：" + String.format("%.2f", call.intParam("refund_fee", 0) / 100.0);
    }

    /** The refund and its goods line take the status; the buyer's message tells the step. */
    private void setRefundStatus(JSONObject refund, int status, JSONObject user, String text, String phase) {
        refund.put("status", status);
        line(store.find("orders", refund.getString("order_id")), refund.getString("order_item_id")).put("refund_status", status);
        JSONObject message = new JSONObject(true);
        message.put("refund_id", refund.getString("id"));
        message.put("owner_name", user.getString("nickname"));
        message.put("owner_role", 1);
        message.put("refund_phase", phase);
        message.put("content", text);
        message.put("created_at", System.currentTimeMillis() / 1000);
        store.insert("refund_messages", message);
    }

    private JSONObject ownRefund(Call call) {
        JSONObject user = call.user();
        JSONObject refund = store.find("refunds", call.var("id"));
        if (user == null || refund == null) return null;
        JSONObject order = store.find("orders", refund.getString("order_id"));
        return order == null || !user.get("id").equals(order.get("user_id")) ? null : refund;
    }

    private static JSONObject line(JSONObject order, String lineId) {
        for (Object g : order.getJSONArray("items")) {
            if (((JSONObject) g).getString("id").equals(lineId)) return (JSONObject) g;
        }
        return null;
    }

    /** An order and its goods lines take the status. */
    private static void setStatus(JSONObject order, int status) {
        order.put("status", status);
        for (Object g : order.getJSONArray("items")) ((JSONObject) g).put("status", status);
    }

    private JSONObject ownOrder(Call call) {
        JSONObject user = call.user();
        JSONObject order = store.find("orders", call.var("id"));
        return user == null || order == null || !user.get("id").equals(order.get("user_id")) ? null : order;
    }

    /** The goods lines that exist, grouped by their shop in the order given. */
    private Map<String, List<JSONObject>> goodsByShop(String items) {
        Map<String, List<JSONObject>> byShop = new LinkedHashMap<>();
        for (Object o : JSON.parseArray(items)) {
            JSONObject line = (JSONObject) o;
            JSONObject item = item(line.getString("item_id"));
            if (item == null || line.getIntValue("quantity") <= 0) continue;
            byShop.computeIfAbsent(item.getString("shop_id"), k -> new ArrayList<>()).add(line);
        }
        return byShop;
    }

    private static Map<String, JSONObject> byStore(String list) {
        Map<String, JSONObject> map = new LinkedHashMap<>();
        for (Object o : JSON.parseArray(list)) map.put(((JSONObject) o).getString("shop_id"), (JSONObject) o);
        return map;
    }

    /** A shop's part of an order: its goods at their SKU's price, charge, the user's coupons and shipping (none for vouchers and cards). */
    private JSONObject confirmOrder(JSONObject user, String shopId, List<JSONObject> lines, boolean virtual) {
        JSONObject shop = shop(shopId);
        JSONArray goods = new JSONArray();
        int fee = 0;
        int count = 0;
        for (JSONObject line : lines) {
            JSONObject item = item(line.getString("item_id"));
            JSONObject sku = null;
            for (Object s : item.getJSONArray("skus") == null ? new JSONArray() : item.getJSONArray("skus")) {
                if (((JSONObject) s).getString("sku_id").equals(line.getString("sku_id"))) sku = (JSONObject) s;
            }
            JSONObject row = new JSONObject(true);
            row.put("item_id", item.getString("id"));
            row.put("sku_id", line.getString("sku_id"));
            row.put("item_name", item.getString("name"));
            row.put("pic_url", item.getString("pic_url"));
            row.put("sku_props_str", sku == null ? "" : sku.getString("props_str"));
            row.put("price", sku == null ? item.getIntValue("price") : sku.getIntValue("price"));
            row.put("market_price", item.getIntValue("market_price"));
            row.put("quantity", line.getIntValue("quantity"));
            row.put("use_start_time", item.getLongValue("use_start_time"));
            row.put("use_end_time", item.getLongValue("use_end_time"));
            goods.add(row);
            fee += row.getIntValue("price") * row.getIntValue("quantity");
            count += row.getIntValue("quantity");
        }
        int postage = virtual || fee >= FREE_POSTAGE ? 0 : POSTAGE;
        JSONObject charge = new JSONObject(true);
        charge.put("tax_fee", 0);
        charge.put("postage", postage);
        charge.put("total_item_fee", fee);
        charge.put("total_fee", fee + postage);
        charge.put("item_count", count);
        JSONArray coupons = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        // The coupons of the shop that the user took (on goods details or the cart), not used nor past their end.
        for (JSONObject taken : store.where("store_received_coupons", r -> user.getString("id").equals(r.getString("user_id"))
                && r.getIntValue("status") != 30)) {
            JSONObject coupon = store.find("store_coupons", taken.getString("coupon_id"));
            if (coupon == null || !shopId.equals(coupon.getString("shop_id")) || coupon.getIntValue("limit_amount") > fee
                    || (taken.containsKey("end_time") ? taken.getLongValue("end_time") : coupon.getLongValue("end_time")) < now) continue;
            JSONObject offer = new JSONObject(true);
            offer.put("coupon_id", taken.getString("id"));
            offer.put("coupon_name", coupon.getString("name"));
            offer.put("discount", coupon.getIntValue("amount"));
            offer.put("limit_amount", coupon.getIntValue("limit_amount"));
            coupons.add(offer);
        }
        JSONObject promotion = new JSONObject(true);
        promotion.put("order", new JSONArray());
        promotion.put("coupon", coupons);
        JSONObject shipping = new JSONObject(true);
        shipping.put("express", 1);
        shipping.put("one_self", 1);
        shipping.put("deliver_home", 1);
        JSONObject order = new JSONObject(true);
        order.put("shop_id", shopId);
        order.put("shop_name", shop == null ? "" : shop.getString("shop_name"));
        order.put("has_invoice", 1);
        order.put("items", goods);
        order.put("charge", charge);
        order.put("promotion", promotion);
        order.put("shipping_type", shipping);
        order.put("post_remart", postage == 0 ? "满99元包邮" : "运费10元，满99元包邮");
        return order;
    }

    /** The user's taken coupon that the confirmed shop's order offers under the id, else null. */
    private JSONObject offered(JSONObject confirmed, String couponId) {
        for (Object o : confirmed.getJSONObject("promotion").getJSONArray("coupon")) {
            if (((JSONObject) o).getString("coupon_id").equals(couponId)) return store.find("store_received_coupons", couponId);
        }
        return null;
    }

    /** The goods of a new order as its details list them. */
    private JSONArray orderGoods(String orderId, JSONArray confirmed) {
        JSONArray goods = new JSONArray();
        for (Object o : confirmed) {
            JSONObject row = (JSONObject) o;
            JSONObject line = new JSONObject(true);
            line.put("id", String.valueOf(store.nextId()));
            line.put("order_id", orderId);
            line.put("item_id", row.getString("item_id"));
            line.put("sku_id", row.getString("sku_id"));
            line.put("item_name", row.getString("item_name"));
            line.put("pic_url", row.getString("pic_url"));
            line.put("sku_props_str", row.getString("sku_props_str"));
            line.put("price", row.getIntValue("price"));
            line.put("market_price", row.getIntValue("market_price"));
            line.put("quantity", row.getIntValue("quantity"));
            line.put("start_time", row.getLongValue("use_start_time"));
            line.put("end_time", row.getLongValue("use_end_time"));
            line.put("total_fee", row.getIntValue("price") * row.getIntValue("quantity"));
            line.put("divide_order_fee", row.getIntValue("price") * row.getIntValue("quantity"));
            line.put("status", 10);
            goods.add(line);
        }
        return goods;
    }

    /** Goods of the store part, or of this part's own seeds. */
    private JSONObject item(String id) {
        JSONObject item = store.find("store_items", id);
        return item != null ? item : store.find("items", id);
    }

    private JSONObject shop(String id) {
        JSONObject shop = store.find("store_shops", id);
        return shop != null ? shop : store.find("shops", id);
    }

    /** The user's default address, else the first one, else null. */
    private JSONObject defaultAddress(JSONObject user) {
        List<JSONObject> addresses = store.where("addresses", a -> String.valueOf(user.get("id")).equals(a.getString("user_id")));
        for (JSONObject address : addresses) if (address.getBooleanValue("is_default")) return address;
        return addresses.isEmpty() ? null : addresses.get(0);
    }
}
