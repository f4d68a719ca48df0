/*
 * Part of the backend stand-in: more paths of part mine (/api/v1/user/..., /api/v1/join/...): the
 * phone number verified, changed or bound to a social account, points (baodou) and their records,
 * feedback, messages by circle, the user's promotions, and joining the platform as a store or
 * buying a BDT product. Seeded from resources/backend/mine.json with part mine's other paths.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.function.Function;

public final class MineServiceEndpoints implements Endpoints {

    private static final String U = "/api/v1/user/";
    private static final String J = "/api/v1/join/";

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();

        // The current phone is proved with the code sent to it; the answer is the token that the change needs.
        router.on("POST", U + "mobile/verify", call -> signedIn(call, me -> {
            if (!useCode(me.getString("mobile"), "verify", call.param("code"))) return Reply.refuse("验证码错误");
            me.put("mobile_token", UUID.randomUUID().toString());
            return Reply.ok(me.getString("mobile_token"));
        }));
        router.on("PUT", U + "mobile/change", call -> signedIn(call, me -> {
            String mobile = call.param("mobile", "");
            if (me.getString("mobile_token") == null || !me.getString("mobile_token").equals(call.param("token"))) {
                return Reply.refuse("请先验证原手机号");
            }
            if (!mobile.matches("1\\d{10}")) return Reply.invalid("mobile", "手机号格式不正确");
            if (store.first("users", u -> mobile.equals(u.getString("mobile"))) != null) return Reply.refuse("该手机号已被使用");
            if (!useCode(mobile, "changeMobile", call.param("code"))) return Reply.refuse("验证码错误");
            me.put("mobile", mobile);
            me.remove("mobile_token");
            return Reply.ok(null);
        }));
        // A social account bound to a phone: a new user with that phone and password, or the phone's user if the password is theirs.
        router.on("PUT", U + "mobile", call -> {
            String mobile = call.param("mobile", "");
            if (call.param("unionid", "").isEmpty()) return Reply.invalid("unionid", "缺少账号");
            if (!useCode(mobile, "bindMobile", call.param("code"))) return Reply.refuse("验证码错误");
            JSONObject user = store.first("users", u -> mobile.equals(u.getString("mobile")));
            if (user == null) {
                user = new JSONObject(true);
                user.put("id", store.nextId());
                user.put("mobile", mobile);
                user.put("password", call.param("password"));
                user.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
                user.put("avatar", "");
                store.insert("users", user);
            } else if (!user.getString("password").equals(call.param("password"))) {
                return Reply.refuse("密码错误");
            }
            if (user.getJSONObject("social") == null) user.put("social", new JSONObject());
            user.getJSONObject("social").put(call.param("type"), call.param("unionid"));
            return Reply.ok(StartEndpoints.token(call, user));
        });

        router.on("GET", U + "baodou", call -> signedIn(call, me -> {
            JSONObject info = new JSONObject(true);
            info.put("available_point", me.getIntValue("points"));
            info.put("freeze_point", me.getIntValue("freeze_points"));
            info.put("expire_point", me.getIntValue("expire_points"));
            return Reply.ok(info);
        }));
        router.on("GET", U + "baodou/record", call -> signedIn(call, me -> Reply.ok(Store.page(mine("baodou_records", me), call))));

        router.on("POST", U + "feedback", call -> {
            if (call.param("reason", "").isEmpty()) return Reply.invalid("reason", "请选择反馈类型");
            if (call.param("reason_desc", "").trim().isEmpty()) return Reply.invalid("reason_desc", "请填写反馈内容");
            JSONObject feedback = new JSONObject(true);
            feedback.put("id", store.nextId());
            feedback.put("user_id", call.user() == null ? null : call.user().getString("id"));
            for (String key : new String[]{"reason", "reason_desc", "contact_name", "contact_phone"}) feedback.put(key, call.param(key));
            feedback.put("img", call.param("img") == null ? new JSONArray() : JSON.parseArray(call.param("img")));
            store.insert("feedbacks", feedback);
            return Reply.ok(null);
        });

        // One circle's messages, newest first; those listed are read.
        router.on("GET", U + "message", call -> signedIn(call, me -> {
            List<JSONObject> messages = mine("messages", me);
            messages.removeIf(m -> !call.param("module_id", "").equals(m.getString("module_id")));
            messages.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
            JSONObject page = Store.page(messages, call);
            for (Object m : page.getJSONArray("items")) ((JSONObject) m).put("read", true);
            JSONObject data = new JSONObject(true);
            data.put("msg", page.remove("items"));
            page.put("data", data);
            return Reply.ok(page);
        }));

        router.on("GET", U + "promotion", call -> signedIn(call, me -> Reply.ok(Store.page(mine("user_promotions", me), call))));
        router.on("GET", U + "promotion/remove/{id}", call -> signedIn(call, me -> {
            JSONObject promotion = mine("user_promotions", me).stream()
                    .filter(p -> p.getString("id").equals(call.var("id"))).findFirst().orElse(null);
            if (promotion == null) return Reply.notFound();
            store.remove("user_promotions", promotion.get("id"));
            return Reply.ok(null);
        }));

        // The user's store application: none yet (haveShop 0), or its status (0 applied, 10 passed, 20 refused, 30 closed).
        router.on("GET", J + "shop/check", call -> signedIn(call, me -> {
            JSONObject shop = application(me);
            JSONObject check = new JSONObject(true);
            check.put("haveShop", shop == null ? 0 : 1);
            check.put("status", shop == null ? 0 : shop.getIntValue("status"));
            check.put("shop_id", shop == null ? null : shop.getString("shop_id"));
            return Reply.ok(check);
        }));
        router.on("POST", J + "shop", call -> signedIn(call, me -> {
            if (application(me) != null) return Reply.refuse("已提交过入驻申请");
            for (String key : new String[]{"shop_owner", "business_name", "cat_id", "lat", "lng", "mentou_pic_urls",
                    "environment_pic_urls", "license_pic_urls", "address"}) {
                if (call.param(key, "").isEmpty()) return Reply.invalid(key, "请填写" + key);
            }
            JSONObject shop = new JSONObject(true);
            shop.put("id", store.nextId());
            shop.put("user_id", me.getString("id"));
            shop.put("status", 0);
            for (String key : call.params.keySet()) shop.put(key, call.param(key));
            store.insert("shop_applications", shop);
            return Reply.ok(null);
        }));
        router.on("GET", J + "bdt/check", call -> signedIn(call, me -> {
            JSONObject check = new JSONObject(true);
            check.put("is_bdt", me.getIntValue("bdt"));
            return Reply.ok(check);
        }));
        router.on("GET", J + "bdt/products", call -> Reply.ok(store.list("bdt_products")));
        // A BDT product bought: an order to pay for, at the product's own price.
        router.on("POST", J + "bdt", call -> signedIn(call, me -> {
            JSONObject product = store.find("bdt_products", call.param("item_id"));
            if (product == null) return Reply.invalid("item_id", "没有这个产品");
            if (call.param("shop_owner", "").isEmpty()) return Reply.invalid("shop_owner", "请填写姓名");
            if (call.param("telphone", "").isEmpty()) return Reply.invalid("telphone", "请填写手机号");
            JSONObject order = new JSONObject(true);
            order.put("id", String.valueOf(store.nextId()));
            order.put("user_id", me.getString("id"));
            order.put("item_id", product.getString("id"));
            order.put("price", product.getLongValue("price"));
            order.put("shop_owner", call.param("shop_owner"));
            order.put("telphone", call.param("telphone"));
            order.put("paid", false);
            store.insert("bdt_orders", order);
            JSONObject answer = new JSONObject(true);
            answer.put("order_id", order.getString("id"));
            return Reply.ok(answer);
        }));
    }

    private JSONObject application(JSONObject me) {
        return store.first("shop_applications", s -> me.getString("id").equals(s.getString("user_id")));
    }

    private List<JSONObject> mine(String collection, JSONObject me) {
        return store.where(collection, item -> me.getString("id").equals(item.getString("user_id")));
    }

    /** True if the code is the one sent to the mobile for the operation; a used code is gone. */
    private boolean useCode(String mobile, String operation, String code) {
        JSONObject entry = store.first("codes", c -> c.getString("mobile").equals(mobile)
                && c.getString("operation").equals(operation) && c.getString("code").equals(code));
        return entry != null && store.list("codes").remove(entry);
    }

    private static Reply signedIn(Call call, Function<JSONObject, Reply> action) {
        JSONObject me = call.user();
        return me == null ? Reply.unauthorized() : action.apply(me);
    }
}
