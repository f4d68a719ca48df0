/*
 * Part of the backend stand-in: its in-memory state, loaded from seed.json. Each top-level key
 * of the seed is a collection (a JSON array of objects with an "id"); what one request changes,
 * the next one sees.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

    private final JSONObject root;
    private long nextId = 10000;

    private Store(JSONObject root) {
        this.root = root;
    }

    static Store load() throws IOException {
        Store store = new Store(new JSONObject(true));
        store.seed("seed");
        return store;
    }

    /**
     * Adds the collections of a seed file (resources/backend/NAME.json) to the state: a part's
     * endpoints seed their own file when they register; a collection that another file seeded too
     * gets both files' items.
     */
    public synchronized void seed(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name + ".json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
            for (String key : seed.keySet()) {
                // Two parts may seed one collection: their items join.
                if (root.get(key) instanceof JSONArray && seed.get(key) instanceof JSONArray) {
                    root.getJSONArray(key).addAll(seed.getJSONArray(key));
                } else {
                    root.put(key, seed.get(key));
                }
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed file " + name + ".json", e);
        }
    }

    /** The named collection, made empty on first use. */
    public synchronized JSONArray list(String name) {
        JSONArray list = root.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            root.put(name, list);
        }
        return list;
    }

    /** A single object kept under a name (settings, an index page), or null. */
    public synchronized JSONObject object(String name) {
        return root.getJSONObject(name);
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** Adds an object to a collection, giving it a new id if it has none. */
    public synchronized JSONObject insert(String name, JSONObject item) {
        if (!item.containsKey("id")) item.put("id", nextId());
        list(name).add(item);
        return item;
    }

    public synchronized JSONObject find(String name, Object id) {
        return first(name, o -> String.valueOf(o.get("id")).equals(String.valueOf(id)));
    }

    public synchronized JSONObject first(String name, Predicate<JSONObject> test) {
        for (Object o : list(name)) if (test.test((JSONObject) o)) return (JSONObject) o;
        return null;
    }

    public synchronized List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : list(name)) if (test.test((JSONObject) o)) found.add((JSONObject) o);
        return found;
    }

    public synchronized boolean remove(String name, Object id) {
        return list(name).remove(find(name, id));
    }

    /** The user that a token was issued to, or null. */
    public synchronized JSONObject userByToken(String token) {
        JSONObject session = first("sessions", s -> token.equals(s.getString("token")));
        return session == null ? null : find("users", session.get("userId"));
    }

    /** Issues a new token for a user and keeps it. */
    public synchronized String issueToken(JSONObject user) {
        JSONObject session = new JSONObject();
        session.put("token", UUID.randomUUID().toString());
        session.put("userId", user.get("id"));
        list("sessions").add(session);
        return session.getString("token");
    }

    /** One page of a list in the shape the app's wrappers read: items and page. */
    public static JSONObject page(List<?> all, Call call) {
        int perPage = Math.max(1, call.intParam("per-page", 20));
        int current = Math.max(1, call.intParam("page", 1));
        int from = Math.min(all.size(), (current - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        JSONObject page = new JSONObject(true);
        page.put("totalCount", all.size());
        page.put("pageCount", (all.size() + perPage - 1) / perPage);
        page.put("currentPage", current);
        page.put("perPage", perPage);
        JSONObject result = new JSONObject(true);
        result.put("items", new ArrayList<>(all.subList(from, to)));
        result.put("page", page);
        return result;
    }
}
