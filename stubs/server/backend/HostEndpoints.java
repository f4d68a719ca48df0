/*
 * Part of the backend stand-in: the paths of part host. The place data that the AMap search
 * stand-in asks (/amap/regeo, /amap/poi), the upload token of the app's server
 * (/api/v1/upload/sts-token) and the object storage that the OSS replacement writes to and reads
 * from (/oss/{bucket}/{key...}), which accepts only the security tokens that it issued, and the
 * pay parameters of orders (/api/v1/pay/params) that the pay stand-ins take (and leave unpaid).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class HostEndpoints implements Endpoints {

    private static final String BUCKET = "mama";
    private static final long TOKEN_LIFETIME = 3600_000L;

    /** Stored objects and unfinished resumable uploads, by bucket/key. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> pending = new ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        Store store = router.store();
        store.seed("host");

        router.on("GET", "/amap/regeo", call -> {
            double lat = Double.parseDouble(call.param("latitude", "0"));
            double lng = Double.parseDouble(call.param("longitude", "0"));
            List<JSONObject> places = new ArrayList<>(store.where("places", p -> true));
            if (places.isEmpty()) return Reply.refuse("no place");
            // Answers with the stored place nearest to the point, however far it is, where AMap's
            // reverse geocoding describes the point itself.
            JSONObject place = places.stream().min(Comparator.comparingDouble(p -> distance(p, lat, lng))).get();
            JSONObject address = new JSONObject(true);
            address.put("city", place.getString("city"));
            address.put("formatAddress", place.getString("province") + place.getString("city")
                    + place.getString("district") + place.getString("street") + place.getString("name"));
            return Reply.ok(address);
        });

        router.on("GET", "/amap/poi", call -> {
            String keywords = call.param("keywords", "");
            String city = call.param("city", "");
            boolean cityLimit = Boolean.parseBoolean(call.param("cityLimit", "false"));
            List<JSONObject> found = store.where("places", p ->
                    (p.getString("name").contains(keywords) || p.getString("address").contains(keywords))
                            && (!cityLimit || city.isEmpty() || p.getString("city").startsWith(city)
                            || city.startsWith(p.getString("city"))));
            return Reply.ok(Store.page(found, call).get("items"));
        });

        router.on("GET", "/api/v1/pay/params", call -> {
            String orders = call.param("orders", "");
            if (orders.isEmpty()) return Reply.invalid("orders", "订单不能为空");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            JSONObject params = new JSONObject(true);
            if ("WXPAY".equals(call.param("channel"))) {
                params.put("appid", "wx-mama");
                params.put("partnerid", "1900000109");
                params.put("prepayid", "wx" + nonce.substring(0, 16));
                params.put("package", "Sign=WXPay");
                params.put("noncestr", nonce);
                params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            }
            // The sign is the parameters written out as plain text rather than an RSA2 signature
            // computed over them.
            params.put("sign", "biz_content={\"orders\":" + orders + "}&nonce=" + nonce + "&sign_type=RSA2");
            return Reply.ok(params);
        });

        router.on("GET", "/api/v1/upload/sts-token", call -> {
            String host = call.header("Host");
            JSONObject token = new JSONObject(true);
            token.put("bucket", BUCKET);
            token.put("endpoint", "http://" + host + "/oss");
            token.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            token.put("accessKeySecret", UUID.randomUUID().toString());
            token.put("securityToken", UUID.randomUUID().toString());
            SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            token.put("expiration", gmt.format(new Date(System.currentTimeMillis() + TOKEN_LIFETIME)));
            JSONObject issued = new JSONObject();
            issued.put("securityToken", token.get("securityToken"));
            issued.put("expiresAt", System.currentTimeMillis() + TOKEN_LIFETIME);
            store.insert("uploadTokens", issued);
            return Reply.ok(token);
        });

        // Reading is public; "meta" answers whether the object exists and its size.
        router.on("GET", "/oss/{bucket}/.+", call -> {
            byte[] bytes = objects.get(objectName(call));
            if (call.param("meta") != null) {
                ByteArrayOutputStream part = pending.get(objectName(call));
                JSONObject meta = new JSONObject(true);
                meta.put("exists", bytes != null);
                meta.put("size", bytes != null ? bytes.length : 0);
                meta.put("pendingSize", part == null ? 0 : part.size());
                return Reply.ok(meta);
            }
            // Every object comes back as application/octet-stream, whereas OSS returns the content
            // type the object was stored with.
            return bytes == null ? Reply.notFound() : Reply.raw("application/octet-stream", bytes);
        });

        // A whole object, or with "position" a part of a resumable upload that must start where
        // the received bytes end; "complete" stores what was received.
        router.on("POST", "/oss/{bucket}/.+", call -> {
            // Only the security token is checked; unlike OSS, the request signature made with the
            // access key secret is not verified.
            if (!authorized(store, call)) return Reply.fail(403, "InvalidSecurityToken");
            String name = objectName(call);
            byte[] data = call.files.get("file");
            if (call.param("complete") != null) {
                ByteArrayOutputStream part = pending.remove(name);
                if (part == null) return Reply.fail(404, "NoSuchUpload");
                // Appended bytes become readable only here, whereas OSS makes an appended object
                // readable after each append.
                objects.put(name, part.toByteArray());
            } else if (call.param("position") != null) {
                ByteArrayOutputStream part = pending.computeIfAbsent(name, k -> new ByteArrayOutputStream());
                synchronized (part) {
                    if (call.intParam("position", -1) != part.size() || data == null) {
                        return Reply.fail(409, "PositionNotEqualToLength");
                    }
                    part.write(data, 0, data.length);
                }
            } else {
                if (data == null) return Reply.fail(400, "no file");
                objects.put(name, data);
            }
            return Reply.ok(null);
        });
    }

    private static String objectName(Call call) {
        return call.path.substring("/oss/".length());
    }

    private static boolean authorized(Store store, Call call) {
        String token = call.header("x-oss-security-token");
        return token != null && store.first("uploadTokens", t -> token.equals(t.getString("securityToken"))
                && t.getLongValue("expiresAt") > System.currentTimeMillis()) != null;
    }

    private static double distance(JSONObject place, double lat, double lng) {
        double dLat = place.getDoubleValue("latitude") - lat;
        double dLng = (place.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
