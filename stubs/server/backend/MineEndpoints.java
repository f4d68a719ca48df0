/*
 * Part of the backend stand-in: the paths of part mine (/api/v1/user/...): verification codes (the
 * code that is "sent" is printed on the console), registration, social sign-in, the profile and
 * its counts, addresses, collects, comments, coupons, points, feedback, messages, promotions and
 * the join applications. Seeded from resources/backend/mine.json; what one request changes, the
 * next one sees (a registered user can log in, an added address is in the list).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;
import java.util.function.Function;

public final class MineEndpoints implements Endpoints {

    private static final String U = "/api/v1/user/";

    private final Random random = new Random();
    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("mine");

        router.on("POST", U + "sms-code", this::sendCode);
        router.on("POST", U + "register", call -> {
            String mobile = call.param("mobile");
            String password = call.param("password", "");
            if (password.length() < 6) return Reply.invalid("password", "密码至少六位");
            if (!password.equals(call.param("password_repeat"))) return Reply.invalid("password_repeat", "两次密码不一致");
            if (user("mobile", mobile) != null) return Reply.refuse("该手机号已注册");
            if (!useCode(mobile, "register", call.param("code"))) return Reply.refuse("验证码错误");
            JSONObject user = new JSONObject(true);
            user.put("id", store.nextId());
            user.put("mobile", mobile);
            user.put("password", password);
            user.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
            user.put("avatar", "");
            store.insert("users", user);
            return Reply.ok(StartEndpoints.token(call, user));
        });
        router.on("PUT", U + "reset-password", call -> {
            String mobile = call.param("mobile");
            JSONObject user = user("mobile", mobile);
            if (user == null) return Reply.refuse("该手机号未注册");
            if (call.param("password", "").length() < 6) return Reply.invalid("password", "密码至少六位");
            if (!useCode(mobile, "resetPassword", call.param("code"))) return Reply.refuse("验证码错误");
            user.put("password", call.param("password"));
            return Reply.ok(null);
        });
        router.on("PUT", U + "password", call -> signedIn(call, me -> {
            if (!me.getString("password").equals(call.param("old_password"))) return Reply.refuse("原密码错误");
            if (call.param("new_password", "").length() < 6) return Reply.invalid("new_password", "密码至少六位");
            me.put("password", call.param("new_password"));
            return Reply.ok(null);
        }));
        // A bound social account signs in; one bound to no user answers with no token.
        router.on("POST", U + "social-login", call -> {
            JSONObject user = store.first("users", u -> u.getJSONObject("social") != null
                    && call.param("unionid", "-").equals(u.getJSONObject("social").getString(call.param("type"))));
            return Reply.ok(user == null ? null : StartEndpoints.token(call, user));
        });
        router.on("GET", U + "info", call -> signedIn(call, me -> Reply.ok(info(me))));
        router.on("PUT", U + "info", call -> signedIn(call, me -> {
            for (String key : new String[]{"avatar", "gender", "birthday", "province", "city", "district", "area_name"}) {
                if (call.param(key) != null) me.put(key, call.param(key));
            }
            if (call.param("nick_name") != null) {
                if (call.param("nick_name").trim().isEmpty()) return Reply.invalid("nick_name", "昵称不能为空");
                me.put("nickname", call.param("nick_name"));
            }
            return Reply.ok(null);
        }));
        router.on("GET", U + "base", call -> signedIn(call, me -> {
            JSONObject base = new JSONObject(true);
            base.put("user_id", me.getString("id"));
            base.put("username", me.getString("nickname"));
            base.put("mobile", me.getString("mobile"));
            return Reply.ok(base);
        }));
        // Social accounts bound to the user by type: 1 WeChat, 2 QQ, 3 Weibo, each its union id.
        router.on("GET", U + "social", call -> signedIn(call, me -> {
            JSONObject social = me.getJSONObject("social") == null ? new JSONObject() : me.getJSONObject("social");
            JSONObject status = new JSONObject(true);
            status.put("wechat", social.containsKey("1") ? 1 : 0);
            status.put("qq", social.containsKey("2") ? 1 : 0);
            status.put("weibo", social.containsKey("3") ? 1 : 0);
            return Reply.ok(status);
        }));
        router.on("PUT", U + "social", call -> signedIn(call, me -> {
            if (call.param("unionid", "").isEmpty()) return Reply.invalid("unionid", "缺少账号");
            if (me.getJSONObject("social") == null) me.put("social", new JSONObject());
            me.getJSONObject("social").put(call.param("type"), call.param("unionid"));
            return Reply.ok(null);
        }));
        router.on("DELETE", U + "social", call -> signedIn(call, me -> {
            if (me.getJSONObject("social") != null) me.getJSONObject("social").remove(call.param("type"));
            return Reply.ok(null);
        }));
        router.on("GET", U + "center-count", call -> signedIn(call, me -> {
            String id = me.getString("id");
            JSONObject count = new JSONObject(true);
            count.put("post_count", store.where("posts", p -> id.equals(p.getString("post_user"))).size());
            count.put("activity_count", store.where("activities", a -> id.equals(a.getString("post_user"))).size());
            count.put("unread_count", store.where("messages", m -> id.equals(m.getString("user_id")) && !m.getBooleanValue("read")).size());
            count.put("coupon_count", store.where("user_coupons", c -> id.equals(c.getString("user_id")) && c.getIntValue("status") == 0).size());
            count.put("available_point", me.getIntValue("points"));
            return Reply.ok(count);
        }));

        router.on("GET", U + "address", call -> signedIn(call, me -> Reply.ok(Store.page(addresses(me), call))));
        router.on("GET", U + "address/default", call -> signedIn(call, me -> Reply.ok(
                addresses(me).stream().filter(a -> a.getBooleanValue("is_default")).findFirst().orElse(null))));
        router.on("POST", U + "address", call -> signedIn(call, me -> saveAddress(call, me, new JSONObject(true))));
        router.on("PUT", U + "address/{id}", call -> signedIn(call, me -> {
            JSONObject address = address(me, call.var("id"));
            return address == null ? Reply.notFound() : saveAddress(call, me, address);
        }));
        router.on("DELETE", U + "address/{id}", call -> signedIn(call, me -> {
            JSONObject address = address(me, call.var("id"));
            if (address == null) return Reply.notFound();
            store.remove("addresses", address.get("id"));
            return Reply.ok(null);
        }));
        router.on("PUT", U + "address/default/{id}", call -> signedIn(call, me -> {
            JSONObject address = address(me, call.var("id"));
            if (address == null) return Reply.notFound();
            makeDefault(me, address);
            return Reply.ok(null);
        }));
    }

    private List<JSONObject> addresses(JSONObject me) {
        return store.where("addresses", a -> me.getString("id").equals(a.getString("user_id")));
    }

    private JSONObject address(JSONObject me, String id) {
        return addresses(me).stream().filter(a -> a.getString("id").equals(id)).findFirst().orElse(null);
    }

    private void makeDefault(JSONObject me, JSONObject address) {
        for (JSONObject other : addresses(me)) other.put("is_default", false);
        address.put("is_default", true);
    }

    /** Adds or changes an address; one set as default is the user's only default. */
    private Reply saveAddress(Call call, JSONObject me, JSONObject address) {
        for (String key : new String[]{"consignee", "mobile", "address"}) {
            if (call.param(key, "").trim().isEmpty()) return Reply.invalid(key, "请填写" + key);
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "town", "area_name", "address", "zip_code"}) {
            address.put(key, call.param(key));
        }
        address.put("is_default", false);
        if (!address.containsKey("id")) {
            address.put("id", String.valueOf(store.nextId()));
            address.put("user_id", me.getString("id"));
            store.insert("addresses", address);
        }
        if ("1".equals(call.param("is_default"))) makeDefault(me, address);
        return Reply.ok(null);
    }

    /** The profile in USER_INFO's shape, with the level that the user's experience reaches. */
    private JSONObject info(JSONObject me) {
        JSONObject info = new JSONObject(true);
        info.put("avatar", me.getString("avatar"));
        info.put("nick_name", me.getString("nickname"));
        info.put("mobile", me.getString("mobile"));
        for (String key : new String[]{"gender", "birthday", "province", "city", "district", "area_name", "exp"}) {
            info.put(key, me.get(key));
        }
        info.put("user_level", level(store, me));
        return info;
    }

    /** The level that a user's experience reaches (the first whose max_value is above it), or null past the last. */
    static JSONObject level(Store store, JSONObject user) {
        return store.first("user_levels", l -> user.getIntValue("exp") < l.getIntValue("max_value"));
    }

    /** Keeps a four-digit code for the mobile and the operation and prints it, as an SMS would carry it. */
    private Reply sendCode(Call call) {
        String mobile = call.param("mobile");
        String operation = call.param("operation", "");
        if (mobile == null || !mobile.matches("1\\d{10}")) return Reply.invalid("mobile", "手机号格式不正确");
        boolean known = user("mobile", mobile) != null;
        if (operation.equals("register") && known) return Reply.refuse("该手机号已注册");
        if (operation.equals("resetPassword") && !known) return Reply.refuse("该手机号未注册");
        String code = String.valueOf(1000 + random.nextInt(9000));
        store.list("codes").removeIf(c -> mobile.equals(((JSONObject) c).getString("mobile"))
                && operation.equals(((JSONObject) c).getString("operation")));
        JSONObject entry = new JSONObject(true);
        entry.put("mobile", mobile);
        entry.put("operation", operation);
        entry.put("code", code);
        store.list("codes").add(entry);
        System.out.println("SMS to " + mobile + " (" + operation + "): " + code);
        return Reply.ok(null);
    }

    /** True if the code is the one sent to the mobile for the operation; a used code is gone. */
    private boolean useCode(String mobile, String operation, String code) {
        JSONObject entry = store.first("codes", c -> c.getString("mobile").equals(mobile)
                && c.getString("operation").equals(operation) && c.getString("code").equals(code));
        return entry != null && store.list("codes").remove(entry);
    }

    private JSONObject user(String key, String value) {
        return value == null ? null : store.first("users", u -> value.equals(u.getString(key)));
    }

    private static Reply signedIn(Call call, Function<JSONObject, Reply> action) {
        JSONObject me = call.user();
        return me == null ? Reply.unauthorized() : action.apply(me);
    }
}
