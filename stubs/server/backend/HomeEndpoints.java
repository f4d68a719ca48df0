/*
 * Part of the backend stand-in: the paths of part home: the home index (its modules are the CMS's
 * configuration, resources/backend/home.json; the hot posts are the community's best posts as they
 * stand) and the search of goods and stores.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class HomeEndpoints implements Endpoints {

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("home");
        router.on("GET", "/api/cms/v1/app/index", this::index);
    }

    private Reply index(Call call) {
        JSONArray modules = new JSONArray();
        for (Object o : store.list("home_modules")) {
            JSONObject module = new JSONObject(true);
            module.putAll((JSONObject) o);
            if ("app_hot_post".equals(module.getString("type"))) {
                // The first page of best posts; the app asks the post path for the next ones.
                JSONObject posts = bestPosts(call);
                module.put("items", posts == null ? Collections.emptyList() : Collections.singletonList(posts));
            }
            modules.add(module);
        }
        return Reply.ok(modules);
    }

    /** The community's own post list (part topic's path), asked with the caller's token. */
    private static JSONObject bestPosts(Call call) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(Backend.HOST_PROPERTY)
                    + "/api/forum/v1/post?best=1&page=1&per-page=10").openConnection();
            if (call.header("Authorization") != null) connection.setRequestProperty("Authorization", call.header("Authorization"));
            try (InputStream in = connection.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
            }
        } catch (IOException e) {
            return null;
        }
    }
}
