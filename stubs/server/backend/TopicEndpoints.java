/*
 * Part of the backend stand-in: the paths of part topic (the community): topics and their
 * categories, posts, comments, likes, collects and follows, people, search, activities and medals.
 * Seeded from resources/backend/topic.json; what one request changes, the next one sees (a new
 * post is in its topic's list, a follow changes both users' counts, a like or collect toggles).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class TopicEndpoints implements Endpoints {

    private static final String F = "/api/forum/v1/";

    /* What the focus-store, zan-like and comment types name. */
    private static final int TOPIC = 10, POST = 20, USER = 30;
    private static final int ON_POST = 10, ON_ACTIVITY = 20, ON_COMMENT = 30;

    /* The acts of a trend ("moment"), as the trends list shows them. */
    private static final int ACT_FOLLOW = 10, ACT_COLLECT = 30, ACT_LIKE = 40, ACT_COMMENT = 50;

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("topic");
        // Community members who write the seeded posts; they live beside the app's users.
        for (Object member : store.list("forum_users")) {
            JSONObject user = (JSONObject) member;
            if (store.find("users", user.get("id")) == null) store.list("users").add(user);
        }

        router.on("GET", F + "topic-category", call -> Reply.ok(Store.page(store.list("topic_categories"), call)));
        router.on("GET", F + "topic", this::topics);
        router.on("GET", F + "topic/{id}", call -> {
            JSONObject topic = store.find("topics", call.var("id"));
            return topic == null ? Reply.refuse("话题不存在") : Reply.ok(topicView(topic, meId(call)));
        });
        router.on("GET", F + "focus", call -> focusedTopics(call));
        router.on("GET", F + "focus-more", call -> focusedTopics(call));
        router.on("GET", F + "topic-star-user", call -> Reply.ok(Store.page(stars(call, p -> String.valueOf(p.get("topic_id")).equals(call.param("topic_id"))), call)));
        router.on("GET", F + "star-user", call -> Reply.ok(Store.page(stars(call, p -> true), call)));
        router.on("GET", F + "topic-tag", call -> Reply.ok(Store.page(store.where("topic_tags",
                t -> call.param("topic_id") == null || call.param("topic_id").isEmpty() || call.param("topic_id").equals(String.valueOf(t.get("topic_id")))), call)));
        router.on("GET", F + "topic-activity", call -> Reply.ok(Store.page(activities(call, a -> String.valueOf(a.get("topic_id")).equals(call.param("topic_id"))), call)));

        router.on("GET", F + "post", this::posts);
        router.on("GET", F + "post-list", this::postList);
        router.on("GET", F + "tag-post", call -> Reply.ok(Store.page(postViews(call, p -> listOf(p, "tag_name").contains(call.param("tag_name"))), call)));
        router.on("GET", F + "post/{id}", call -> {
            JSONObject post = store.find("posts", call.var("id"));
            // A deleted post is answered as a post without an id, which the app shows as deleted.
            if (post == null) return Reply.ok(new JSONObject());
            post.put("total_pv", String.valueOf(post.getIntValue("total_pv") + 1));
            return Reply.ok(postView(post, meId(call)));
        });
        router.on("POST", F + "post", this::publish);
        router.on("PUT", F + "post/{id}", this::updatePost);
        router.on("DELETE", F + "post/{id}", call -> {
            JSONObject post = store.find("posts", call.var("id"));
            JSONObject me = call.user();
            if (me == null) return Reply.unauthorized();
            if (post == null || !String.valueOf(me.get("id")).equals(String.valueOf(post.get("post_user")))) return Reply.refuse("不能删除别人的帖子");
            store.remove("posts", post.get("id"));
            JSONObject topic = store.find("topics", post.get("topic_id"));
            if (topic != null) topic.put("total_post", topic.getIntValue("total_post") - 1);
            return Reply.ok("");
        });
        router.on("PUT", F + "post/mask/{id}", call -> {
            JSONObject post = store.find("posts", call.var("id"));
            if (post == null) return Reply.refuse("帖子已被删除");
            JSONObject forbid = new JSONObject(true);
            forbid.put("user_id", post.get("post_user"));
            store.insert("forbids", forbid);
            return Reply.ok("");
        });
        router.on("GET", F + "topic-user/forbid/{id}", call -> {
            JSONObject forbid = new JSONObject(true);
            forbid.put("forbid", store.first("forbids", f -> String.valueOf(f.get("user_id")).equals(call.var("id"))) == null ? 0 : 1);
            return Reply.ok(forbid);
        });
        router.on("GET", F + "post-store", this::collectedPosts);
        router.on("POST", F + "visit", call -> {
            JSONObject visit = new JSONObject(true);
            visit.put("user_id", call.param("user_id"));
            visit.put("visit_id", call.param("visit_id"));
            visit.put("type", call.intParam("type", ON_POST));
            return Reply.ok(store.insert("visits", visit));
        });

        router.on("GET", F + "comment", this::comments);
        router.on("POST", F + "comment", this::comment);
        router.on("DELETE", F + "comment/{id}", call -> {
            JSONObject comment = store.find("comments", call.var("id"));
            JSONObject me = call.user();
            if (me == null) return Reply.unauthorized();
            if (comment == null || !String.valueOf(me.get("id")).equals(String.valueOf(comment.get("user_id")))) return Reply.refuse("不能删除这条评论");
            store.remove("comments", comment.get("id"));
            JSONObject target = target(comment.getIntValue("type"), comment.getString("comment_id"));
            if (target != null) target.put("comments", target.getIntValue("comments") - 1);
            return Reply.ok("");
        });
        router.on("GET", F + "comment/message-view/{id}", this::commentMessage);
        router.on("GET", F + "zan", call -> Reply.ok(Store.page(likers(call), call)));
        router.on("GET", F + "zan-like", this::toggleLike);
        router.on("GET", F + "focus-store", this::toggleFocus);
        router.on("POST", F + "report", call -> {
            if (call.user() == null) return Reply.unauthorized();
            if (call.param("reason", "").isEmpty()) return Reply.invalid("reason", "请填写举报原因");
            JSONObject report = new JSONObject(true);
            report.put("type", call.intParam("type", 0));
            report.put("reported_id", call.param("reported_id"));
            report.put("reason", call.param("reason"));
            report.put("user_id", call.user().get("id"));
            store.insert("reports", report);
            return Reply.ok("");
        });

        router.on("GET", F + "home", call -> {
            JSONObject user = store.find("users", call.param("user_id"));
            return user == null ? Reply.refuse("用户不存在") : Reply.ok(userInfo(user.get("id"), meId(call)));
        });
        router.on("GET", F + "user-follows", call -> Reply.ok(Store.page(follows(call, true), call)));
        router.on("GET", F + "user-fans", call -> Reply.ok(Store.page(follows(call, false), call)));
        router.on("GET", F + "buddy-trends", this::buddyTrends);
        router.on("GET", F + "moments", this::moments);
        router.on("GET", F + "timeline", call -> Reply.ok(Store.page(store.list("timelines"), call)));
        router.on("GET", "/api/cms/v1/app/topic-banner", call -> {
            // The discover banners' pictures are pictures of the site, named by their path.
            List<JSONObject> banners = new ArrayList<>();
            for (JSONObject banner : banners("topic")) {
                JSONObject item = new JSONObject(true);
                item.putAll(banner);
                item.put("pic_url", System.getProperty(Backend.HOST_PROPERTY) + banner.getString("pic_url"));
                banners.add(item);
            }
            return Reply.ok(Store.page(banners, call));
        });
        router.on("GET", "/api/cms/v1/app/post-detail-banner", call -> Reply.ok(first(banners("post"))));
        router.on("GET", "/api/cms/v1/app/activity-detail-banner", call -> Reply.ok(first(banners("activity"))));

        router.on("GET", F + "search-words", call -> {
            int category = call.intParam("category", 1);
            if (category == 3) return Reply.ok(Store.page(stars(call, p -> true), call));
            return Reply.ok(Store.page(store.where("search_words", w -> w.getIntValue("category") == category), call));
        });
        router.on("GET", F + "search-user", this::searchUsers);

        router.on("GET", F + "activity", call -> Reply.ok(Store.page(activities(call, a -> true), call)));
        router.on("GET", F + "activity/{id}", call -> {
            JSONObject activity = store.find("activities", call.var("id"));
            if (activity == null) return Reply.refuse("活动不存在");
            activity.put("total_pv", String.valueOf(activity.getIntValue("total_pv") + 1));
            return Reply.ok(activityView(activity, meId(call)));
        });
        router.on("POST", F + "activity-join", this::joinActivity);
        router.on("GET", F + "user-join", call -> {
            JSONObject me = call.user();
            if (me == null) return Reply.unauthorized();
            List<JSONObject> joined = new ArrayList<>();
            for (JSONObject join : store.where("activity_joins", j -> same(j.get("user_id"), me.get("id")) && !j.getBooleanValue("deleted"))) {
                JSONObject view = new JSONObject(true);
                view.put("id", join.get("id"));
                view.put("created_at", join.get("created_at"));
                view.put("activityInfo", activityView(store.find("activities", join.get("activity_id")), me.getString("id")));
                view.put("user_info", userInfo(me.get("id"), me.getString("id")));
                joined.add(view);
            }
            Collections.reverse(joined);
            return Reply.ok(Store.page(joined, call));
        });
        router.on("PUT", F + "activity-delete/{id}", call -> {
            JSONObject join = store.find("activity_joins", call.var("id"));
            if (call.user() == null) return Reply.unauthorized();
            if (join == null || !same(join.get("user_id"), call.user().get("id"))) return Reply.refuse("报名记录不存在");
            join.put("deleted", true);
            return Reply.ok("");
        });

        router.on("GET", F + "user-medal", call -> Reply.ok(medalGroups(call.param("user_id"))));
        router.on("GET", F + "user-off-medal", call -> {
            List<JSONObject> off = new ArrayList<>();
            for (JSONObject item : medalItems(call.param("user_id"))) if (!item.getBooleanValue("if_has")) off.add(item);
            return Reply.ok(off);
        });
    }

    // ---- people ----

    private static String meId(Call call) {
        JSONObject me = call.user();
        return me == null ? "0" : me.getString("id");
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private boolean focused(Object userId, int type, Object id) {
        return store.first("focuses", f -> same(f.get("user_id"), userId) && f.getIntValue("type") == type && same(f.get("focus_id"), id)) != null;
    }

    /** 0: not followed, 1: followed, 2: following each other. */
    private int relation(Object meId, Object userId) {
        if (!focused(meId, USER, userId)) return 0;
        return focused(userId, USER, meId) ? 2 : 1;
    }

    private JSONObject userInfo(Object userId, String meId) {
        JSONObject user = store.find("users", userId);
        JSONObject info = new JSONObject(true);
        info.put("user_id", String.valueOf(userId));
        info.put("nick_name", user == null ? "" : user.getString("nickname"));
        info.put("avatar", user == null ? "" : user.getString("avatar"));
        info.put("address", user == null ? "" : user.getString("address"));
        info.put("fans_count", store.where("focuses", f -> f.getIntValue("type") == USER && same(f.get("focus_id"), userId)).size());
        info.put("focus_count", store.where("focuses", f -> f.getIntValue("type") == USER && same(f.get("user_id"), userId)).size());
        info.put("posts_count", store.where("posts", p -> same(p.get("post_user"), userId)).size());
        info.put("is_focus", relation(meId, userId));
        info.put("user_level", MineEndpoints.level(store, user == null ? new JSONObject() : user));
        JSONObject medal = new JSONObject(true);
        List<String> icons = new ArrayList<>();
        for (JSONObject item : medalItems(String.valueOf(userId))) if (item.getBooleanValue("if_has")) icons.add(item.getString("light_icon"));
        medal.put("count", icons.size());
        medal.put("medal_list", icons);
        info.put("user_medal", medal);
        return info;
    }

    private JSONObject star(Object userId, String meId, JSONObject post) {
        JSONObject star = new JSONObject(true);
        star.put("user_id", String.valueOf(userId));
        star.put("user_info", userInfo(userId, meId));
        star.put("created_at", post == null ? "" : post.getString("created_date"));
        star.put("post_title", post == null ? "" : post.getString("post_title"));
        star.put("is_focus", relation(meId, userId));
        return star;
    }

    /** The authors of the posts that pass the test, most posts first, each with their latest post. */
    private List<JSONObject> stars(Call call, Predicate<JSONObject> test) {
        String meId = meId(call);
        List<String> authors = new ArrayList<>();
        List<JSONObject> posts = store.where("posts", test);
        for (JSONObject post : posts) if (!authors.contains(post.getString("post_user"))) authors.add(post.getString("post_user"));
        authors.sort((a, b) -> count(posts, b) - count(posts, a));
        List<JSONObject> stars = new ArrayList<>();
        for (String author : authors) stars.add(star(author, meId, latestPost(author)));
        return stars;
    }

    private static int count(List<JSONObject> posts, String author) {
        int n = 0;
        for (JSONObject post : posts) if (same(post.get("post_user"), author)) n++;
        return n;
    }

    private JSONObject latestPost(Object userId) {
        List<JSONObject> posts = store.where("posts", p -> same(p.get("post_user"), userId));
        return posts.isEmpty() ? null : posts.get(posts.size() - 1);
    }

    private List<JSONObject> follows(Call call, boolean following) {
        String userId = call.param("user_id", meId(call));
        String meId = meId(call);
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject focus : store.where("focuses", f -> f.getIntValue("type") == USER
                && same(following ? f.get("user_id") : f.get("focus_id"), userId))) {
            Object other = following ? focus.get("focus_id") : focus.get("user_id");
            users.add(focusedUser(other, meId, focus.get("id")));
        }
        return users;
    }

    private JSONObject focusedUser(Object userId, String meId, Object focusId) {
        JSONObject user = new JSONObject(true);
        user.put("focus_id", String.valueOf(focusId));
        user.put("focus_status", relation(meId, userId));
        user.put("is_focus", relation(meId, userId));
        user.put("user_info", userInfo(userId, meId));
        JSONObject latest = latestPost(userId);
        user.put("post_info", latest == null ? new JSONObject() : postView(latest, meId));
        return user;
    }

    /** The people the user follows, with their latest post; all authors when nobody is followed. */
    private Reply buddyTrends(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        String meId = me.getString("id");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject focus : store.where("focuses", f -> f.getIntValue("type") == USER && same(f.get("user_id"), meId))) {
            if (latestPost(focus.get("focus_id")) != null) users.add(focusedUser(focus.get("focus_id"), meId, focus.get("id")));
        }
        return Reply.ok(Store.page(users, call));
    }

    private Reply searchUsers(Call call) {
        String name = call.param("user_name", "");
        String meId = meId(call);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : store.where("users", u -> u.getString("nickname") != null && u.getString("nickname").contains(name))) {
            JSONObject info = userInfo(user.get("id"), meId);
            JSONObject result = new JSONObject(true);
            for (String key : Arrays.asList("user_id", "nick_name", "avatar", "user_level", "is_focus")) result.put(key, info.get(key));
            JSONObject latest = latestPost(user.get("id"));
            result.put("post_info", latest == null ? null : postView(latest, meId));
            found.add(result);
        }
        return Reply.ok(Store.page(found, call));
    }

    // ---- topics ----

    private JSONObject topicView(JSONObject topic, String meId) {
        JSONObject view = new JSONObject(true);
        view.putAll(topic);
        view.put("total_focus", store.where("focuses", f -> f.getIntValue("type") == TOPIC && same(f.get("focus_id"), topic.get("id"))).size());
        view.put("total_post", store.where("posts", p -> same(p.get("topic_id"), topic.get("id"))).size());
        view.put("is_collect", focused(meId, TOPIC, topic.get("id")) ? 1 : 0);
        return view;
    }

    /** Topics of a category, the recommended ones, or those whose title holds topic_title. */
    private Reply topics(Call call) {
        String meId = meId(call);
        String category = call.param("category");
        String title = call.param("topic_title");
        boolean recommended = call.intParam("recomd", 0) == 1;
        List<JSONObject> topics = new ArrayList<>();
        for (JSONObject topic : store.where("topics", t -> (category == null || category.isEmpty() || same(t.get("category"), category))
                && (title == null || t.getString("topic_title").contains(title))
                && (!recommended || t.getIntValue("recomd") == 1))) {
            topics.add(topicView(topic, meId));
        }
        return Reply.ok(Store.page(topics, call));
    }

    private Reply focusedTopics(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        List<JSONObject> topics = new ArrayList<>();
        for (JSONObject focus : store.where("focuses", f -> f.getIntValue("type") == TOPIC && same(f.get("user_id"), me.get("id")))) {
            JSONObject topic = store.find("topics", focus.get("focus_id"));
            if (topic == null) continue;
            JSONObject item = new JSONObject(true);
            item.put("focus_id", String.valueOf(focus.get("id")));
            item.put("topic_info", topicView(topic, me.getString("id")));
            item.put("topic_more_info", topicView(topic, me.getString("id")));
            topics.add(item);
        }
        return Reply.ok(Store.page(topics, call));
    }

    // ---- posts ----

    private static List<String> listOf(JSONObject o, String key) {
        JSONArray array = o.getJSONArray(key);
        return array == null ? new ArrayList<>() : array.toJavaList(String.class);
    }

    private JSONObject postView(JSONObject post, String meId) {
        JSONObject view = new JSONObject(true);
        view.putAll(post);
        view.put("id", String.valueOf(post.get("id")));
        view.put("total_zan", String.valueOf(store.where("zans", z -> z.getIntValue("type") == ON_POST && same(z.get("zan_id"), post.get("id"))).size()));
        view.put("total_pv", String.valueOf(post.getIntValue("total_pv")));
        view.put("comments", store.where("comments", c -> c.getIntValue("type") == ON_POST && same(c.get("comment_id"), post.get("id"))).size());
        view.put("is_zan", liked(meId, ON_POST, post.get("id")) ? 1 : 0);
        view.put("is_collect", focused(meId, POST, post.get("id")) ? 1 : 0);
        view.put("is_focus", relation(meId, post.get("post_user")));
        view.put("can_delete", same(meId, post.get("post_user")) ? 1 : 0);
        JSONObject info = userInfo(post.get("post_user"), meId);
        view.put("user_info", info);
        view.put("user_medal", info.getJSONObject("user_medal").get("medal_list"));
        JSONObject topic = store.find("topics", post.get("topic_id"));
        view.put("leader_id", topic == null ? "" : topic.getString("leader_id"));
        return view;
    }

    private List<JSONObject> postViews(Call call, Predicate<JSONObject> test) {
        String meId = meId(call);
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject post : store.where("posts", test)) views.add(postView(post, meId));
        Collections.reverse(views);
        return views;
    }

    /** Posts filtered by topic, best, author, timeline and title; newest first, or by highlight. */
    private Reply posts(Call call) {
        String topic = call.param("topic");
        String userId = call.param("user_id");
        String title = call.param("post_title");
        String timeline = call.param("timeline");
        boolean best = call.intParam("best", 0) == 1;
        List<JSONObject> posts = postViews(call, p -> (topic == null || topic.isEmpty() || same(p.get("topic_id"), topic))
                && (userId == null || userId.isEmpty() || same(p.get("post_user"), userId))
                && (title == null || p.getString("post_title").contains(title) || p.getString("post_content").contains(title))
                && (timeline == null || timeline.isEmpty() || timeline.equals("0") || timeline.equals("-1") || same(p.get("timeline"), timeline))
                && (!best || p.getIntValue("highlight") == 1));
        if ("highlight".equals(call.param("order"))) posts.sort((a, b) -> b.getIntValue("highlight") - a.getIntValue("highlight"));
        return Reply.ok(Store.page(posts, call));
    }

    /** A topic's posts, its best ones apart on the first page. */
    private Reply postList(Call call) {
        String topic = call.param("topic");
        JSONObject page = Store.page(postViews(call, p -> same(p.get("topic_id"), topic) && p.getIntValue("highlight") != 1), call);
        page.put("digest_list", call.intParam("page", 1) == 1
                ? postViews(call, p -> same(p.get("topic_id"), topic) && p.getIntValue("highlight") == 1) : new ArrayList<>());
        return Reply.ok(page);
    }

    private Reply publish(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        if (store.first("forbids", f -> same(f.get("user_id"), me.get("id"))) != null) return Reply.refuse("你已被禁言");
        JSONObject topic = store.find("topics", call.param("topic_id"));
        if (topic == null) return Reply.invalid("topic_id", "请选择话题");
        if (call.param("post_title", "").isEmpty()) return Reply.invalid("post_title", "请输入标题");
        if (call.param("post_content", "").isEmpty()) return Reply.invalid("post_content", "请输入内容");
        JSONObject post = new JSONObject(true);
        post.put("id", store.nextId());
        post.put("topic_id", topic.get("id"));
        post.put("post_user", me.get("id"));
        post.put("timeline", topic.get("timeline"));
        post.put("created_date", "刚刚");
        post.put("created_at", "刚刚");
        post.put("total_pv", 0);
        post.put("highlight", 0);
        post.put("is_video", 0);
        fill(post, call);
        store.insert("posts", post);
        // A post earns its writer experience, which their level follows.
        int earned = 5;
        me.put("exp", me.getIntValue("exp") + earned);
        JSONObject exp = new JSONObject(true);
        exp.put("id", String.valueOf(post.get("id")));
        exp.put("exp", earned);
        return Reply.ok(exp);
    }

    private Reply updatePost(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        JSONObject post = store.find("posts", call.var("id"));
        if (post == null || !same(post.get("post_user"), me.get("id"))) return Reply.refuse("不能编辑这篇帖子");
        if (call.param("post_title", "").isEmpty()) return Reply.invalid("post_title", "请输入标题");
        fill(post, call);
        return Reply.ok("");
    }

    /** Title, content, place and tags of a post as the editor sends them. */
    private void fill(JSONObject post, Call call) {
        String content = call.param("post_content", "");
        post.put("post_title", call.param("post_title"));
        post.put("post_content", content);
        post.put("post_desc", content.replaceAll("<[^>]*>", ""));
        post.put("address", call.param("address", ""));
        List<String> images = new ArrayList<>();
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(content);
        while (img.find()) images.add(img.group(1));
        post.put("thumb", images);
        String tagIds = call.param("tag_id", "");
        post.put("tag_id", tagIds);
        List<String> names = new ArrayList<>();
        for (String tagId : tagIds.split(",")) {
            JSONObject tag = store.find("topic_tags", tagId.trim());
            if (tag != null) names.add(tag.getString("name"));
        }
        post.put("tag_name", names);
    }

    private Reply collectedPosts(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject focus : store.where("focuses", f -> f.getIntValue("type") == POST && same(f.get("user_id"), me.get("id")))) {
            JSONObject post = store.find("posts", focus.get("focus_id"));
            if (post == null) continue;
            JSONObject item = new JSONObject(true);
            item.put("focus_id", String.valueOf(focus.get("id")));
            item.put("postInfo", postView(post, me.getString("id")));
            item.put("focus_user", userInfo(post.get("post_user"), me.getString("id")));
            items.add(item);
        }
        Collections.reverse(items);
        return Reply.ok(Store.page(items, call));
    }

    // ---- comments, likes, follows and collects ----

    /** The post (10), activity (20) or comment (30) a comment or like is about. */
    private JSONObject target(int type, Object id) {
        return store.find(type == ON_POST ? "posts" : type == ON_ACTIVITY ? "activities" : "comments", id);
    }

    private boolean liked(Object userId, int type, Object id) {
        return store.first("zans", z -> same(z.get("user_id"), userId) && z.getIntValue("type") == type && same(z.get("zan_id"), id)) != null;
    }

    private JSONObject commentView(JSONObject comment, String meId) {
        JSONObject view = new JSONObject(true);
        view.putAll(comment);
        view.put("id", String.valueOf(comment.get("id")));
        JSONObject info = userInfo(comment.get("user_id"), meId);
        view.put("user_info", info);
        view.put("avatar", info.get("avatar"));
        view.put("nick_name", info.get("nick_name"));
        view.put("user_nick", info.get("nick_name"));
        if (comment.get("usered_id") != null) view.put("usered_info", userInfo(comment.get("usered_id"), meId));
        view.put("zan_num", store.where("zans", z -> z.getIntValue("type") == ON_COMMENT && same(z.get("zan_id"), comment.get("id"))).size());
        view.put("is_zan", liked(meId, ON_COMMENT, comment.get("id")) ? 1 : 0);
        view.put("can_delete", same(meId, comment.get("user_id")) ? 1 : 0);
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject child : store.where("comments", c -> c.getIntValue("type") == ON_COMMENT && same(c.get("comment_id"), comment.get("id")))) {
            children.add(commentView(child, meId));
        }
        view.put("childComment", children);
        return view;
    }

    /** The comments on a post or activity; for a comment (30), the comment itself and its replies. */
    private Reply comments(Call call) {
        int type = call.intParam("type", ON_POST);
        String id = call.param("comment_id");
        String meId = meId(call);
        List<JSONObject> views = new ArrayList<>();
        if (type == ON_COMMENT && store.find("comments", id) == null) return Reply.refuse("评论已被删除");
        for (JSONObject comment : store.where("comments", c -> c.getIntValue("type") == type && same(c.get("comment_id"), id))) {
            views.add(commentView(comment, meId));
        }
        return Reply.ok(Store.page(views, call));
    }

    private Reply comment(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        int type = call.intParam("type", ON_POST);
        if (call.param("content", "").trim().isEmpty()) return Reply.invalid("content", "请输入评论内容");
        JSONObject target = target(type, call.param("comment_id"));
        if (target == null) return Reply.refuse("评论的内容已被删除");
        JSONObject comment = new JSONObject(true);
        comment.put("type", type);
        comment.put("comment_id", call.param("comment_id"));
        comment.put("user_id", me.get("id"));
        comment.put("content", call.param("content"));
        comment.put("created_date", "刚刚");
        comment.put("created_at", System.currentTimeMillis() / 1000);
        if (type == ON_COMMENT) comment.put("usered_id", call.param("usered_id", target.getString("user_id")));
        store.insert("comments", comment);
        if (type != ON_COMMENT) target.put("comments", target.getIntValue("comments") + 1);
        Object owner = type == ON_POST ? target.get("post_user") : type == ON_COMMENT ? target.get("user_id") : null;
        if (type == ON_POST) moment(ACT_COMMENT, me.get("id"), owner, target.get("id"));
        return Reply.ok("");
    }

    private Reply toggleLike(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        int type = call.intParam("type", ON_POST);
        String id = call.param("zan_id");
        JSONObject target = target(type, id);
        if (target == null) return Reply.refuse("内容已被删除");
        JSONObject zan = store.first("zans", z -> same(z.get("user_id"), me.get("id")) && z.getIntValue("type") == type && same(z.get("zan_id"), id));
        if (zan != null) {
            store.list("zans").remove(zan);
        } else {
            zan = new JSONObject(true);
            zan.put("type", type);
            zan.put("zan_id", id);
            zan.put("user_id", me.get("id"));
            store.insert("zans", zan);
            if (type == ON_POST) moment(ACT_LIKE, me.get("id"), target.get("post_user"), id);
        }
        return Reply.ok("");
    }

    private List<JSONObject> likers(Call call) {
        int type = call.intParam("type", ON_POST);
        String id = call.param("zan_id");
        String meId = meId(call);
        List<JSONObject> likers = new ArrayList<>();
        for (JSONObject zan : store.where("zans", z -> z.getIntValue("type") == type && same(z.get("zan_id"), id))) {
            likers.add(star(zan.get("user_id"), meId, latestPost(zan.get("user_id"))));
        }
        return likers;
    }

    /**
     * Collects a topic (10) or post (20), or follows a user (30); the same call again undoes it.
     * A follow answers the new relation, everything else plain text.
     */
    private Reply toggleFocus(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        int type = call.intParam("type", USER);
        String id = call.param("focus_id");
        String collection = type == TOPIC ? "topics" : type == POST ? "posts" : "users";
        if (id == null || store.find(collection, id) == null) return Reply.refuse("内容不存在");
        if (type == USER && same(id, me.get("id"))) return Reply.refuse("不能关注自己");
        JSONObject focus = store.first("focuses", f -> same(f.get("user_id"), me.get("id")) && f.getIntValue("type") == type && same(f.get("focus_id"), id));
        if (focus != null) {
            store.list("focuses").remove(focus);
            return Reply.ok("");
        }
        focus = new JSONObject(true);
        focus.put("type", type);
        focus.put("focus_id", id);
        focus.put("user_id", me.get("id"));
        store.insert("focuses", focus);
        if (type == USER) {
            moment(ACT_FOLLOW, me.get("id"), id, null);
            JSONObject followed = new JSONObject(true);
            followed.put("focus_id", String.valueOf(focus.get("id")));
            followed.put("focus_status", relation(me.get("id"), id));
            followed.put("is_focus", relation(me.get("id"), id));
            return Reply.ok(followed);
        }
        if (type == POST) moment(ACT_COLLECT, me.get("id"), store.find("posts", id).get("post_user"), id);
        return Reply.ok("");
    }

    // ---- trends and messages ----

    private void moment(int act, Object from, Object to, Object postId) {
        if (to == null || same(from, to)) return;
        JSONObject moment = new JSONObject(true);
        moment.put("act", act);
        moment.put("user_id", String.valueOf(from));
        moment.put("to_user", String.valueOf(to));
        moment.put("post_id", postId);
        moment.put("created_date", "刚刚");
        store.insert("moments", moment);
    }

    /** What others did to the user: follows, collects, likes and comments, newest first. */
    private Reply moments(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        List<JSONObject> messages = new ArrayList<>();
        for (JSONObject moment : store.where("moments", m -> same(m.get("to_user"), me.get("id")))) {
            JSONObject message = new JSONObject(true);
            message.putAll(moment);
            message.put("user_info", userInfo(moment.get("user_id"), me.getString("id")));
            JSONObject post = moment.get("post_id") == null ? null : store.find("posts", moment.get("post_id"));
            message.put("post_info", post == null ? null : postView(post, me.getString("id")));
            messages.add(message);
        }
        Collections.reverse(messages);
        return Reply.ok(Store.page(messages, call));
    }

    /** A reply to or like of the user's comment, with what it is about. */
    private Reply commentMessage(Call call) {
        JSONObject comment = store.find("comments", call.var("id"));
        if (comment == null) return Reply.refuse("评论已被删除");
        JSONObject parent = comment.getIntValue("type") == ON_COMMENT ? store.find("comments", comment.get("comment_id")) : null;
        JSONObject root = parent != null ? parent : comment;
        JSONObject subject = target(root.getIntValue("type"), root.get("comment_id"));
        JSONObject info = new JSONObject(true);
        JSONObject subjectInfo = new JSONObject(true);
        boolean isPost = root.getIntValue("type") == ON_POST;
        Object author = subject == null ? null : isPost ? subject.get("post_user") : subject.get("user_id");
        subjectInfo.put("id", subject == null ? "" : String.valueOf(subject.get("id")));
        subjectInfo.put("type", isPost ? 10 : 20);
        subjectInfo.put("title", subject == null ? "" : subject.getString(isPost ? "post_title" : "activity_name"));
        subjectInfo.put("desc", subject == null ? "" : subject.getString(isPost ? "post_desc" : "recommend"));
        subjectInfo.put("thumb", subject == null ? "" : isPost ? String.join("", listOf(subject, "thumb").subList(0, Math.min(1, listOf(subject, "thumb").size()))) : subject.getString("photo"));
        JSONObject person = userInfo(author, "0");
        subjectInfo.put("person_info", person);
        subjectInfo.put("user_medal", person.getJSONObject("user_medal").get("medal_list"));
        info.put("subject_info", subjectInfo);
        JSONObject writer = userInfo(comment.get("user_id"), "0");
        JSONObject sub = new JSONObject(true);
        sub.put("comment_id", String.valueOf(parent != null ? parent.get("id") : comment.get("id")));
        sub.put("usered_id", String.valueOf(comment.get("user_id")));
        sub.put("user_nick", writer.get("nick_name"));
        sub.put("user_avatar", writer.get("avatar"));
        sub.put("content", comment.get("content"));
        sub.put("created_at", comment.getLongValue("created_at"));
        sub.put("user_level", writer.get("user_level"));
        sub.put("user_medal", writer.getJSONObject("user_medal").get("medal_list"));
        info.put("sub_info", sub);
        JSONObject liker = store.first("zans", z -> z.getIntValue("type") == ON_COMMENT && same(z.get("zan_id"), comment.get("id")));
        if (liker != null) {
            JSONObject likerInfo = userInfo(liker.get("user_id"), "0");
            JSONObject likeUser = new JSONObject(true);
            likeUser.put("user_nick", likerInfo.get("nick_name"));
            likeUser.put("user_avatar", likerInfo.get("avatar"));
            likeUser.put("user_level", likerInfo.get("user_level"));
            likeUser.put("user_medal", likerInfo.getJSONObject("user_medal").get("medal_list"));
            info.put("like_user", likeUser);
        }
        if (parent != null) {
            JSONObject parentInfo = new JSONObject(true);
            parentInfo.put("user_nick", userInfo(parent.get("user_id"), "0").get("nick_name"));
            parentInfo.put("content", parent.get("content"));
            info.put("parent_info", parentInfo);
        }
        return Reply.ok(info);
    }

    private List<JSONObject> banners(String place) {
        return store.where("banners", b -> place.equals(b.getString("place")));
    }

    private static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- activities ----

    private JSONObject activityView(JSONObject activity, String meId) {
        if (activity == null) return null;
        JSONObject view = new JSONObject(true);
        view.putAll(activity);
        view.put("id", String.valueOf(activity.get("id")));
        int joined = store.where("activity_joins", j -> same(j.get("activity_id"), activity.get("id")) && !j.getBooleanValue("deleted")).size();
        view.put("total_join", String.valueOf(joined));
        view.put("total_pv", String.valueOf(activity.getIntValue("total_pv")));
        view.put("total_zan", String.valueOf(store.where("zans", z -> z.getIntValue("type") == ON_ACTIVITY && same(z.get("zan_id"), activity.get("id"))).size()));
        view.put("comments", store.where("comments", c -> c.getIntValue("type") == ON_ACTIVITY && same(c.get("comment_id"), activity.get("id"))).size());
        view.put("is_zan", liked(meId, ON_ACTIVITY, activity.get("id")) ? 1 : 0);
        view.put("is_focus", relation(meId, activity.get("post_user")));
        view.put("user_info", userInfo(activity.get("post_user"), meId));
        if (activity.getIntValue("status") == 1 && activity.getIntValue("join_limit") > 0 && joined >= activity.getIntValue("join_limit")) view.put("status", 2);
        return view;
    }

    private List<JSONObject> activities(Call call, Predicate<JSONObject> test) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject activity : store.where("activities", test)) views.add(activityView(activity, meId(call)));
        return views;
    }

    private Reply joinActivity(Call call) {
        JSONObject me = call.user();
        if (me == null) return Reply.unauthorized();
        JSONObject activity = store.find("activities", call.param("activity_id"));
        if (activity == null) return Reply.refuse("活动不存在");
        if (call.param("real_name", "").isEmpty()) return Reply.invalid("real_name", "请输入姓名");
        if (!call.param("mobile", "").matches("1\\d{10}")) return Reply.invalid("mobile", "手机号码格式不正确");
        if (activityView(activity, me.getString("id")).getIntValue("status") != 1) return Reply.refuse("活动已不能报名");
        if (store.first("activity_joins", j -> same(j.get("activity_id"), activity.get("id")) && same(j.get("user_id"), me.get("id")) && !j.getBooleanValue("deleted")) != null) {
            return Reply.refuse("你已报名该活动");
        }
        JSONObject join = new JSONObject(true);
        join.put("activity_id", activity.get("id"));
        join.put("user_id", me.get("id"));
        join.put("created_at", System.currentTimeMillis() / 1000);
        for (String key : Arrays.asList("real_name", "sex", "mobile", "wchat_number", "remark")) join.put(key, call.param(key));
        store.insert("activity_joins", join);
        return Reply.ok(activityView(activity, me.getString("id")));
    }

    // ---- medals ----

    /** Every medal with if_has set when the user has posted in its topic at least its count. */
    private List<JSONObject> medalItems(String userId) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject medal : store.list("medals").toJavaList(JSONObject.class)) {
            JSONObject item = new JSONObject(true);
            item.putAll(medal);
            // The icons are pictures of the site, named by their path.
            for (String icon : new String[]{"light_icon", "dark_icon"}) item.put(icon, System.getProperty(Backend.HOST_PROPERTY) + medal.getString(icon));
            int posts = store.where("posts", p -> same(p.get("post_user"), userId) && same(p.get("topic_id"), medal.get("topic_id"))).size();
            item.put("if_has", posts >= medal.getIntValue("count"));
            JSONObject value = new JSONObject(true);
            JSONObject topic = store.find("topics", medal.get("topic_id"));
            value.put("topic_title", topic == null ? "" : topic.getString("topic_title"));
            value.put("topic_id", String.valueOf(medal.get("topic_id")));
            value.put("value", medal.getIntValue("count"));
            value.put("count", posts);
            JSONObject rule = new JSONObject(true);
            rule.put("key", "topicPost");
            rule.put("value", Collections.singletonList(value));
            item.put("rules_config", Collections.singletonList(rule.toJSONString()));
            items.add(item);
        }
        return items;
    }

    private List<JSONObject> medalGroups(String userId) {
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject item : medalItems(userId)) {
            JSONObject group = null;
            for (JSONObject g : groups) if (same(g.get("group_id"), item.get("medal_group_id"))) group = g;
            if (group == null) {
                group = new JSONObject(true);
                group.put("group_id", item.get("medal_group_id"));
                group.put("total_count", 0);
                group.put("light_count", 0);
                group.put("list", new ArrayList<JSONObject>());
                groups.add(group);
            }
            group.put("total_count", group.getIntValue("total_count") + 1);
            if (item.getBooleanValue("if_has")) group.put("light_count", group.getIntValue("light_count") + 1);
            group.getJSONArray("list").add(item);
        }
        return groups;
    }
}
