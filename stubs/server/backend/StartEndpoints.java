/*
 * Part of the backend stand-in: the paths of part start. The latest app version and its package,
 * the welcome banner, the site's pages with their pictures, the count on the launcher's topic tab,
 * and the sign-in that the welcome screen repeats with the stored account.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class StartEndpoints implements Endpoints {

    private static final String VERSIONS = "/api/v1/base/android/app/mamac/version/";

    @Override
    public void register(Router router) {
        router.store().seed("start");
        // The enabled version with the highest code, with the address of its package.
        router.on("GET", VERSIONS + "latest", call -> {
            JSONObject latest = null;
            for (JSONObject version : call.store.where("app_versions",
                    v -> v.getString("app_name").equals(call.param("app_name", "mamac")) && v.getIntValue("enabled") == 1)) {
                if (latest == null || version.getIntValue("version_code") > latest.getIntValue("version_code")) latest = version;
            }
            if (latest == null) return Reply.ok(null);
            JSONObject data = new JSONObject(true);
            data.putAll(latest);
            data.put("url", host() + VERSIONS + latest.getIntValue("version_code") + "/package");
            return Reply.ok(data);
        });
        // The package: as many bytes as the version says it has.
        router.on("GET", VERSIONS + "{code}/package", call -> {
            JSONObject version = call.store.first("app_versions", v -> v.getString("version_code").equals(call.var("code")));
            if (version == null) return Reply.notFound();
            byte[] apk = new byte[version.getIntValue("length")];
            Arrays.fill(apk, (byte) version.getIntValue("version_code"));
            return Reply.raw("application/vnd.android.package-archive", apk);
        });
        // The first enabled welcome banner, its picture served by the site.
        router.on("GET", "/api/v1/base/banner", call -> {
            JSONObject banner = call.store.first("welcome_banners", b -> b.getIntValue("enabled") == 1);
            if (banner == null) return Reply.ok(null);
            JSONObject data = new JSONObject(true);
            data.put("pic_url", host() + "/site/images/" + banner.getString("colour") + ".png");
            data.put("link_url", banner.getString("link_url"));
            return Reply.ok(data);
        });
        router.on("GET", "/site/mobile/{page}", call -> {
            JSONObject page = call.store.find("site_pages", call.var("page"));
            if (page == null) return Reply.notFound();
            String picture = page.getString("picture").isEmpty() ? ""
                    : "<img src=\"" + host() + "/site/images/" + page.getString("picture") + ".png\">";
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title") + "</title>"
                    + "<meta name=\"description\" content=\"" + page.getString("description") + "\"></head>"
                    + "<body><h1>" + page.getString("title") + "</h1>" + picture + page.getString("body") + "</body></html>";
            return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // A picture of one colour, named by its RRGGBB.
        router.on("GET", "/site/images/{colour}.png", call -> {
            BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(Integer.parseInt(call.var("colour"), 16)).getRGB();
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                return Reply.fail(500, e.getMessage());
            }
            return Reply.raw("image/png", out.toByteArray());
        });
        // The count on the launcher's topic tab: what others did to the user in the community.
        router.on("GET", "/api/forum/v1/trends-count", call -> {
            JSONObject me = call.user();
            if (me == null) return Reply.unauthorized();
            JSONObject count = new JSONObject(true);
            count.put("number", call.store.where("moments", m -> me.getString("id").equals(m.getString("to_user"))).size());
            return Reply.ok(count);
        });
        // Sign-in by mobile, email or user name with the password.
        router.on("POST", "/api/v1/user/login", call -> {
            String password = call.param("password");
            if (password == null || password.isEmpty()) return Reply.invalid("password", "请输入密码");
            JSONObject user = call.store.first("users", u -> password.equals(u.getString("password"))
                    && (eq(u, "mobile", call.param("mobile")) || eq(u, "email", call.param("email"))
                    || eq(u, "username", call.param("username"))));
            return user == null ? Reply.refuse("账号或密码错误") : Reply.ok(token(call, user));
        });
    }

    private static boolean eq(JSONObject user, String key, String value) {
        return value != null && value.equals(user.getString(key));
    }

    static JSONObject token(Call call, JSONObject user) {
        JSONObject token = new JSONObject(true);
        token.put("access_token", call.store.issueToken(user));
        token.put("user_id", user.getString("id"));
        return token;
    }

    private static String host() {
        return System.getProperty(Backend.HOST_PROPERTY);
    }
}
