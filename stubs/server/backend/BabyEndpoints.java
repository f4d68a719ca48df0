/*
 * Part of the backend stand-in: the paths of part baby (the baby diary, /api/mengbao/v1): the
 * babies of a family and their index, records with comments and likes, the cloud album, growth
 * records, vaccinations, first times, relatives with their applications, invitation codes and
 * visits to a family's home, and the champion ranking. Seeded from resources/backend/baby.json;
 * what one request changes, the next one sees (a published record is in the timeline, an added
 * baby on the main page, a like toggles).
 * A family is named by its admin's user id; relatives are members of it. Times are in seconds;
 * a record's media_type is 1 for text, 2 for photos, 3 for a video.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public final class BabyEndpoints implements Endpoints {

    private static final String B = "/api/mengbao/v1/";

    /** The records that the circle shows in full, as many as a page of the app's lists. */
    private static final int LATEST = 20;

    private Store store;

    @Override
    public void register(Router router) {
        store = router.store();
        store.seed("baby");
        // The grandma whose family the seed holds lives beside the app's users.
        for (Object o : store.list("baby_users")) {
            if (store.find("users", ((JSONObject) o).get("id")) == null) store.list("users").add(o);
        }

        router.on("GET", B + "home", this::home);
        router.on("GET", B + "user/list", call -> signedIn(call, me -> {
            List<JSONObject> babies = new ArrayList<>();
            for (JSONObject baby : babiesOf(id(me))) babies.add(babyInfo(baby, id(me)));
            return Reply.ok(babies);
        }));
        router.on("GET", B + "user/info", call -> signedIn(call, me -> {
            JSONObject baby = store.find("baby_babies", call.param("baby_user_id"));
            return baby == null ? Reply.refuse("宝宝不存在") : Reply.ok(babyInfo(baby, id(me)));
        }));
        router.on("POST", B + "user/saveUserInfo", this::saveBaby);
        router.on("GET", B + "user/rankings", this::rankings);

        router.on("POST", B + "articles/save", call -> signedIn(call, me -> saveArticle(call, me, null)));
        router.on("POST", B + "firstEvents/save", call -> signedIn(call, me -> saveArticle(call, me, call.param("event_id", ""))));
        router.on("GET", B + "articles/detail", call -> signedIn(call, me -> {
            JSONObject article = store.find("baby_articles", call.param("article_id"));
            return article == null ? Reply.refuse("记录已被删除") : Reply.ok(page(list(view(article)), call));
        }));
        router.on("POST", B + "articles/delete", call -> signedIn(call, me -> {
            JSONObject article = store.find("baby_articles", call.param("article_id"));
            if (article == null) return Reply.refuse("记录已被删除");
            store.remove("baby_articles", article.get("id"));
            return Reply.ok(object("article_id", article.getString("id")));
        }));
        router.on("POST", B + "comments/save", this::comment);
        router.on("POST", B + "comments/delete", this::deleteComment);
        router.on("POST", B + "likes/save", this::like);

        router.on("GET", B + "clouds/home", this::cloudHome);
        router.on("GET", B + "clouds/list", call -> signedIn(call, me -> Reply.ok(page(cloudList(call, me), call))));
        router.on("GET", B + "clouds/query", call -> signedIn(call, me -> Reply.ok(page(articles(call.param("baby_user_id"), id(me),
                a -> a.getString("plain_text").contains(call.param("keyword", ""))), call))));

        router.on("GET", B + "auxograph/list", call -> signedIn(call, me -> Reply.ok(page(sorted(
                store.where("baby_auxographs", g -> g.getString("baby_user_id").equals(call.param("baby_user_id"))), "write_time"), call))));
        router.on("POST", B + "auxograph/save", this::saveGrowth);
        router.on("POST", B + "auxograph/delete", call -> signedIn(call, me -> {
            store.remove("baby_auxographs", call.param("auxograph_id"));
            return Reply.ok(object("article_id", ""));
        }));

        router.on("GET", B + "vaccine/list", this::vaccines);
        router.on("POST", B + "vaccine/save", this::saveVaccine);
        router.on("GET", B + "firstEvents/list", this::firstEvents);

        router.on("GET", B + "friends/home", this::friendHome);
        router.on("GET", B + "friends/auditList", call -> signedIn(call, me -> {
            List<JSONObject> applies = new ArrayList<>();
            for (JSONObject apply : store.where("baby_applies", a -> a.getString("admin_user_id").equals(id(me)))) {
                JSONObject user = user(apply.getString("friend_user_id"));
                JSONObject view = object("friend_user_id", apply.getString("friend_user_id"));
                view.put("nickname", user.getString("nickname"));
                view.put("avatar", user.getString("avatar"));
                view.put("apply_type", apply.get("apply_type"));
                view.put("apply_status", apply.get("apply_status"));
                applies.add(view);
            }
            return Reply.ok(page(applies, call));
        }));
        router.on("POST", B + "friends/audit", this::audit);
        router.on("GET", B + "friends/info", this::friendInfo);
        router.on("GET", B + "friends/relations", call -> Reply.ok(store.list("baby_relations")));
        router.on("POST", B + "friends/saveRelation", call -> saveMember(call, "relation_id"));
        router.on("POST", B + "friends/saveTitles", call -> saveMember(call, "titles"));
        router.on("POST", B + "friends/saveRole", call -> saveMember(call, "role_id"));

        router.on("GET", B + "invites/home", call -> signedIn(call, me -> Reply.ok(object("invite_code", invite(id(me), false)))));
        router.on("POST", B + "invites/regenerateCode", call -> signedIn(call, me -> Reply.ok(object("invite_code", invite(id(me), true)))));
        router.on("POST", B + "invites/verify", this::verify);
        router.on("POST", B + "invites/interview", this::interview);
    }

    // ---- babies and the index ----

    private Reply home(Call call) {
        return signedIn(call, me -> {
            String friend = call.param("friend_user_id", "");
            String admin = friend.isEmpty() ? id(me) : friend;
            List<JSONObject> babies = new ArrayList<>();
            for (JSONObject baby : babiesOf(admin)) {
                if (baby.getIntValue("status") == 1) babies.add(babyView(baby));
            }
            JSONObject index = new JSONObject(true);
            index.put("babys", babies);
            index.put("current_user_id", id(me));
            index.put("have_friends", friends(id(me)).isEmpty() ? 0 : 1);
            JSONObject member = member(admin, id(me));
            index.put("role_id", admin.equals(id(me)) ? 0 : member == null ? 3 : member.getIntValue("role_id"));
            // Another family's home opened (its index asked without a baby; its baby pages then ask
            // for theirs) is a visit of the user's.
            if (!admin.equals(id(me)) && call.param("baby_user_id") == null) {
                JSONObject visit = object("admin_user_id", admin);
                visit.put("user_id", id(me));
                visit.put("visit_time", now());
                store.insert("baby_visits", visit);
            }
            String babyId = call.param("baby_user_id", babies.isEmpty() ? "" : babies.get(0).getString("id"));
            index.put("articles", timeline(babyId.isEmpty() ? new ArrayList<>() : articles(babyId, id(me), a -> true)));
            return Reply.ok(index);
        });
    }

    /**
     * The circle's timeline: the newest records (a page of the app's lists) in full, the older ones
     * summed up by month in this year (a month's list opens in this year) and by year before it.
     */
    private static JSONObject timeline(List<JSONObject> records) {
        int latest = Math.min(LATEST, records.size());
        int thisYear = calendar(now()).get(Calendar.YEAR);
        List<JSONObject> monthly = new ArrayList<>(), yearly = new ArrayList<>();
        for (JSONObject record : records.subList(latest, records.size())) {
            Calendar time = calendar(record.getLongValue("write_time"));
            int year = time.get(Calendar.YEAR), month = time.get(Calendar.MONTH) + 1;
            List<JSONObject> sums = year == thisYear ? monthly : yearly;
            JSONObject sum = sums.isEmpty() ? null : sums.get(sums.size() - 1);
            // Newest first, so a month's or a year's records come together.
            if (sum == null || sum.getIntValue("year") != year || sums == monthly && sum.getIntValue("month") != month) {
                sum = object("year", year);
                if (sums == monthly) sum.put("month", month);
                sum.put("birth_text", record.getString("birth_text"));
                sum.put("article_total_num", 0);
                sum.put("preview_media_content", new JSONArray());
                sums.add(sum);
            }
            sum.put("article_total_num", sum.getIntValue("article_total_num") + 1);
            if (!record.getString("media_content").isEmpty()) sum.getJSONArray("preview_media_content").add(record.getString("media_content"));
        }
        JSONObject timeline = new JSONObject(true);
        timeline.put("latest_list", new ArrayList<>(records.subList(0, latest)));
        timeline.put("monthly_list", monthly);
        timeline.put("yearly_list", yearly);
        return timeline;
    }

    private Reply saveBaby(Call call) {
        return signedIn(call, me -> {
            String babyId = call.param("baby_user_id", "");
            JSONObject baby;
            if (babyId.isEmpty()) {
                if (call.param("nickname", "").isEmpty()) return Reply.invalid("nickname", "请输入宝宝小名");
                baby = new JSONObject(true);
                baby.put("id", "b" + store.nextId());
                baby.put("user_id", id(me));
                baby.put("level", 1);
                baby.put("level_icon", "");
                baby.put("status", 1);
                baby.put("sort", babiesOf(id(me)).size() * 10000);
                baby.put("avatar", "");
                baby.put("banner", "");
                baby.put("birth", 0);
                baby.put("due_date", 0);
                baby.put("created_at", now());
                store.insert("baby_babies", baby);
            } else {
                baby = store.find("baby_babies", babyId);
                if (baby == null) return Reply.refuse("宝宝不存在");
            }
            // -1 and empty values leave a field as it is.
            for (String key : new String[]{"nickname", "avatar", "banner", "relation_id"}) {
                String value = call.param(key, "");
                if (!value.isEmpty() && !value.equals("-1")) baby.put(key, value);
            }
            for (String key : new String[]{"gender", "is_fetal", "birth", "due_date", "sort", "status"}) {
                String value = call.param(key, "");
                if (!value.isEmpty() && !value.equals("-1")) baby.put(key, Long.parseLong(value));
            }
            JSONObject relation = store.find("baby_relations", baby.getString("relation_id"));
            if (relation != null) baby.put("relation_name", relation.getString("relation_name"));
            JSONObject result = object("user_id", id(me));
            result.put("baby_user_id", baby.getString("id"));
            return Reply.ok(result);
        });
    }

    private List<JSONObject> babiesOf(String admin) {
        return sortedUp(store.where("baby_babies", b -> b.getString("user_id").equals(admin)), "sort");
    }

    private JSONObject babyView(JSONObject baby) {
        JSONObject view = (JSONObject) baby.clone();
        view.put("topics", store.list("baby_topics"));
        if (baby.getIntValue("is_fetal") == 1) {
            JSONObject tips = new JSONObject(true);
            long days = Math.max(0, (baby.getLongValue("due_date") - now()) / 86400);
            tips.put("img", "");
            tips.put("height", "");
            tips.put("weight", "");
            tips.put("birth_text", "孕" + Math.max(0, 40 - days / 7) + "周");
            tips.put("due_date_text", "距预产期还有" + days + "天");
            tips.put("note", "");
            view.put("fetus_tips", tips);
        }
        return view;
    }

    private JSONObject babyInfo(JSONObject baby, String me) {
        JSONObject info = (JSONObject) baby.clone();
        info.put("baby_user_id", baby.getString("id"));
        info.put("is_admin", baby.getString("user_id").equals(me) ? 1 : 0);
        return info;
    }

    private Reply rankings(Call call) {
        return signedIn(call, me -> {
            List<JSONObject> ranks = new ArrayList<>();
            for (Object o : store.list("baby_babies")) {
                JSONObject baby = (JSONObject) o;
                String admin = baby.getString("user_id");
                JSONObject rank = object("baby_user_id", baby.getString("id"));
                rank.put("admin_user_id", admin);
                rank.put("total_articles_num", articles(baby.getString("id"), admin, a -> true).size());
                for (String key : new String[]{"nickname", "level", "level_icon", "avatar", "gender", "is_fetal", "due_date"}) {
                    rank.put(key, baby.get(key));
                }
                rank.put("birthday", baby.get("birth"));
                JSONObject apply = store.first("baby_applies", a -> a.getString("admin_user_id").equals(admin)
                        && a.getString("friend_user_id").equals(id(me)));
                // 1 not applied, 2 may enter the home, 4 applying.
                rank.put("attention_progress", admin.equals(id(me)) || member(admin, id(me)) != null ? 2
                        : apply == null || apply.getIntValue("apply_status") == 0 ? 1 : apply.getIntValue("apply_status") == 2 ? 2 : 4);
                ranks.add(rank);
            }
            ranks.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("total_articles_num")).reversed());
            for (int i = 0; i < ranks.size(); i++) ranks.get(i).put("rank", i + 1);
            return Reply.ok(ranks);
        });
    }

    // ---- records, comments, likes ----

    private Reply saveArticle(Call call, JSONObject me, String eventId) {
        String babyIds = call.param("baby_user_ids", call.param("baby_user_id", ""));
        if (babyIds.isEmpty()) return Reply.invalid("baby_user_ids", "请选择宝宝");
        String articleId = call.param("article_id", "");
        JSONObject article = articleId.isEmpty() ? null : store.find("baby_articles", articleId);
        if (article == null) {
            article = new JSONObject(true);
            article.put("id", "a" + store.nextId());
            article.put("author_user_id", id(me));
            article.put("comment_list", new JSONArray());
            article.put("like_list", new JSONArray());
            article.put("article_type", 1);
            store.insert("baby_articles", article);
        }
        article.put("baby_user_ids", babyIds);
        article.put("media_type", call.intParam("media_type", 1));
        for (String key : new String[]{"media_content", "plain_text", "viewing_limits", "location"}) {
            article.put(key, call.param(key, ""));
        }
        article.put("lat", Double.parseDouble(call.param("lat", "0")));
        article.put("lng", Double.parseDouble(call.param("lng", "0")));
        if (call.param("article_type") != null) article.put("article_type", call.intParam("article_type", 1));
        long writeTime = Long.parseLong(call.param("write_time", "0"));
        article.put("write_time", writeTime > 0 ? writeTime : now());
        article.put("updated_at", now());
        // A first time names its catalog event, or only its own name (one of the user's own).
        if (eventId != null) {
            article.put("article_type", 2);
            JSONObject event = eventId.isEmpty() ? null : store.find("baby_first_events", eventId);
            article.put("first_event_id", eventId);
            article.put("first_event_name", event != null ? event.getString("name") : call.param("name", ""));
            article.put("first_event_pic_url", event != null ? event.getString("img") : "");
        }
        return Reply.ok(object("article_id", article.getString("id")));
    }

    private Reply comment(Call call) {
        return signedIn(call, me -> {
            JSONObject article = store.find("baby_articles", call.param("article_id"));
            if (article == null) return Reply.refuse("记录已被删除");
            if (call.param("content", "").trim().isEmpty()) return Reply.invalid("content", "评论不能为空");
            JSONObject comment = object("article_id", article.getString("id"));
            comment.put("comment_id", "c" + store.nextId());
            comment.put("comment_user_id", id(me));
            comment.put("comment_user_titles", me.getString("nickname"));
            comment.put("content", call.param("content"));
            article.getJSONArray("comment_list").add(comment);
            return Reply.ok(comment);
        });
    }

    private Reply deleteComment(Call call) {
        return signedIn(call, me -> {
            for (Object o : store.list("baby_articles")) {
                JSONArray comments = ((JSONObject) o).getJSONArray("comment_list");
                for (int i = 0; i < comments.size(); i++) {
                    JSONObject comment = comments.getJSONObject(i);
                    if (comment.getString("comment_id").equals(call.param("comment_id"))) {
                        comments.remove(i);
                        return Reply.ok(comment);
                    }
                }
            }
            return Reply.refuse("评论已被删除");
        });
    }

    /** Likes a record, or takes the like back; the reply names the like either way. */
    private Reply like(Call call) {
        return signedIn(call, me -> {
            JSONObject article = store.find("baby_articles", call.param("article_id"));
            if (article == null) return Reply.refuse("记录已被删除");
            JSONArray likes = article.getJSONArray("like_list");
            JSONObject like = object("like_user_id", id(me));
            like.put("like_user_titles", me.getString("nickname"));
            boolean taken = likes.removeIf(l -> ((JSONObject) l).getString("like_user_id").equals(id(me)));
            if (!taken) likes.add(like);
            return Reply.ok(like);
        });
    }

    /** The records of a baby that the user may see, newest first. */
    private List<JSONObject> articles(String babyId, String me, Predicate<JSONObject> test) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject article : sorted(store.where("baby_articles", a ->
                list(a.getString("baby_user_ids").split(",")).contains(babyId)), "write_time")) {
            if (article.getString("viewing_limits").contains("ONLYSELF") && !article.getString("author_user_id").equals(me)) continue;
            if (test.test(article)) result.add(view(article));
        }
        return result;
    }

    /** A record as the app reads it: its id as article_id, its author's name and the baby's age then. */
    private JSONObject view(JSONObject article) {
        JSONObject view = (JSONObject) article.clone();
        view.put("article_id", article.getString("id"));
        view.put("user_titles", user(article.getString("author_user_id")).getString("nickname"));
        view.put("birth_text", birthText(store.find("baby_babies", article.getString("baby_user_ids").split(",")[0]),
                article.getLongValue("write_time")));
        return view;
    }

    private String birthText(JSONObject baby, long time) {
        if (baby == null || baby.getIntValue("is_fetal") == 1 || time < baby.getLongValue("birth")) return "孕育期";
        long months = (time - baby.getLongValue("birth")) / (30L * 86400);
        return months == 0 ? "未满月" : months + "个月";
    }

    // ---- cloud album ----

    private Reply cloudHome(Call call) {
        return signedIn(call, me -> {
            JSONObject baby = store.find("baby_babies", call.param("baby_user_id"));
            if (baby == null) return Reply.refuse("宝宝不存在");
            List<JSONObject> media = articles(baby.getString("id"), id(me), a -> !a.getString("media_content").isEmpty());
            JSONObject album = new JSONObject(true);
            album.put("baby", baby);
            album.put("latest", object("media_preview", first(media, a -> true)));
            album.put("photo", object("media_preview", first(media, a -> a.getIntValue("media_type") == 2)));
            album.put("video", object("media_preview", first(media, a -> a.getIntValue("media_type") == 3)));
            List<JSONObject> months = new ArrayList<>();
            for (JSONObject article : media) {
                Calendar time = calendar(article.getLongValue("write_time"));
                int year = time.get(Calendar.YEAR), month = time.get(Calendar.MONTH) + 1;
                JSONObject entry = null;
                for (JSONObject m : months) if (m.getIntValue("year") == year && m.getIntValue("month") == month) entry = m;
                if (entry == null) {
                    entry = object("year", year);
                    entry.put("month", month);
                    entry.put("pic_total_num", 0);
                    entry.put("video_total_num", 0);
                    entry.put("preview_media", article.getString("media_content").split(",")[0]);
                    months.add(entry);
                }
                String count = article.getIntValue("media_type") == 3 ? "video_total_num" : "pic_total_num";
                entry.put(count, entry.getIntValue(count) + article.getString("media_content").split(",").length);
            }
            album.put("year", months);
            return Reply.ok(album);
        });
    }

    /**
     * Sort 1 the latest records, 2 photos, 3 videos, 4 a month, 5 a year; the record list asks for
     * a month or a year with sort 2 or 3 and the month and year given.
     */
    private List<JSONObject> cloudList(Call call, JSONObject me) {
        int sort = call.intParam("sort", 1), month = call.intParam("month", -1), year = call.intParam("year", -1);
        return articles(call.param("baby_user_id"), id(me), a -> {
            Calendar time = calendar(a.getLongValue("write_time"));
            if (month > 0 && year > 1000) return time.get(Calendar.MONTH) + 1 == month && time.get(Calendar.YEAR) == year;
            if (year > 1000) return time.get(Calendar.YEAR) == year;
            if (sort == 2) return a.getIntValue("media_type") == 2;
            if (sort == 3) return a.getIntValue("media_type") == 3;
            return true;
        });
    }

    // ---- growth, vaccinations, first times ----

    private Reply saveGrowth(Call call) {
        return signedIn(call, me -> {
            String id = call.param("auxograph_id", "");
            JSONObject record = id.isEmpty() ? null : store.find("baby_auxographs", id);
            if (record == null) {
                record = object("baby_user_id", call.param("baby_user_id"));
                record.put("id", "g" + store.nextId());
                store.insert("baby_auxographs", record);
            }
            record.put("auxograph_id", record.getString("id"));
            for (String key : new String[]{"height", "weight", "headsize"}) {
                float value = Float.parseFloat(call.param(key, "-1"));
                record.put(key, value < 0 ? 0 : value);
            }
            record.put("write_time", Long.parseLong(call.param("write_time", String.valueOf(now()))));
            return Reply.ok(object("article_id", ""));
        });
    }

    private Reply vaccines(Call call) {
        return signedIn(call, me -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.list("baby_vaccines")) {
                JSONObject vaccine = (JSONObject) ((JSONObject) o).clone();
                JSONObject state = vaccineState(call.param("baby_user_id"), vaccine.getString("vaccine_id"));
                vaccine.put("baby_user_id", call.param("baby_user_id"));
                vaccine.put("inoculate_date", state == null ? 0 : state.getLongValue("inoculate_date"));
                vaccine.put("is_completed", state == null ? 0 : state.getIntValue("is_completed"));
                vaccine.put("article_id", state == null ? "" : state.getString("article_id"));
                list.add(vaccine);
            }
            return Reply.ok(page(list, call));
        });
    }

    private Reply saveVaccine(Call call) {
        return signedIn(call, me -> {
            String babyId = call.param("baby_user_id"), vaccineId = call.param("vaccine_id");
            if (store.find("baby_vaccines", vaccineId) == null) return Reply.refuse("疫苗不存在");
            JSONObject state = vaccineState(babyId, vaccineId);
            boolean added = state == null;
            if (added) {
                state = object("baby_user_id", babyId);
                state.put("vaccine_id", vaccineId);
                state.put("article_id", "");
            }
            state.put("inoculate_date", Long.parseLong(call.param("inoculate_date", "0")));
            state.put("is_completed", call.intParam("is_completed", 0));
            // A new record is stored whole, so that no reader sees it without its date and state.
            if (added) store.insert("baby_vaccine_records", state);
            JSONObject result = object("article_id", state.getString("article_id"));
            result.put("vaccine_id", vaccineId);
            return Reply.ok(result);
        });
    }

    private JSONObject vaccineState(String babyId, String vaccineId) {
        return store.first("baby_vaccine_records", v -> v.getString("baby_user_id").equals(babyId)
                && v.getString("vaccine_id").equals(vaccineId));
    }

    /**
     * Type 1 the first times done, 2 those still to come and, last, the entry for one of the
     * user's own (the add screen's), any other all of them; types 0 and 1 end with the user's own
     * first times that were published, each done.
     */
    private Reply firstEvents(Call call) {
        return signedIn(call, me -> {
            int type = call.intParam("type", 0);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.list("baby_first_events")) {
                JSONObject event = (JSONObject) ((JSONObject) o).clone();
                JSONObject done = first(articles(call.param("baby_user_id"), id(me), a -> event.getString("id").equals(a.getString("first_event_id"))));
                event.put("is_completed", done == null ? 0 : 1);
                event.put("completed_time", done == null ? 0 : done.getLongValue("write_time"));
                event.put("article_id", done == null ? "" : done.getString("article_id"));
                if (type == 1 && done == null || type == 2 && done != null) continue;
                list.add(event);
            }
            if (type == 2) {
                list.add(object("id", "0").fluentPut("name", "自定义").fluentPut("img", "").fluentPut("is_default", 0));
            } else {
                for (JSONObject own : articles(call.param("baby_user_id"), id(me), a -> "".equals(a.getString("first_event_id")))) {
                    list.add(object("name", own.getString("first_event_name")).fluentPut("img", own.getString("first_event_pic_url"))
                            .fluentPut("is_default", 0).fluentPut("is_completed", 1).fluentPut("completed_time", own.getLongValue("write_time"))
                            .fluentPut("article_id", own.getString("article_id")));
                }
            }
            return Reply.ok(page(list, call));
        });
    }

    // ---- relatives, applications, invitation codes ----

    private Reply friendHome(Call call) {
        return signedIn(call, me -> {
            JSONObject home = new JSONObject(true);
            List<JSONObject> waiting = store.where("baby_applies", a -> a.getString("admin_user_id").equals(id(me))
                    && a.getIntValue("apply_status") == 1);
            List<String> avatars = new ArrayList<>();
            for (JSONObject apply : waiting) avatars.add(user(apply.getString("friend_user_id")).getString("avatar"));
            JSONObject audit = object("total", waiting.size());
            audit.put("avatars", avatars);
            home.put("audit_list", audit);
            List<JSONObject> friends = new ArrayList<>();
            for (String friendId : friends(id(me))) {
                JSONObject user = user(friendId);
                JSONObject member = member(id(me), friendId);
                if (member == null) member = member(friendId, id(me));
                JSONObject friend = object("friend_user_id", friendId);
                friend.put("nickname", user.getString("nickname"));
                friend.put("avatar", user.getString("avatar"));
                friend.put("relation_id", member == null ? "" : member.getString("relation_id"));
                friend.put("titles", member == null ? "" : member.getString("titles"));
                // Their likes and visits in the user's home; the records of theirs that are new
                // since the user last looked at their home.
                int likes = 0;
                for (JSONObject record : familyRecords(id(me), friendId)) {
                    for (Object like : record.getJSONArray("like_list")) if (((JSONObject) like).getString("like_user_id").equals(friendId)) likes++;
                }
                List<JSONObject> visits = visits(id(me), friendId), looks = visits(friendId, id(me));
                long seen = looks.isEmpty() ? 0 : looks.get(looks.size() - 1).getLongValue("visit_time");
                int fresh = 0;
                for (JSONObject record : familyRecords(friendId, id(me))) {
                    if (!record.getString("author_user_id").equals(id(me)) && record.getLongValue("updated_at") > seen) fresh++;
                }
                friend.put("total_likes_num", likes);
                friend.put("total_visit_num", visits.size());
                friend.put("latest_visit_time", visits.isEmpty() ? 0 : visits.get(visits.size() - 1).getLongValue("visit_time"));
                friend.put("latest_publish_total", fresh);
                List<String> names = new ArrayList<>();
                for (JSONObject baby : babiesOf(friendId)) names.add(baby.getString("nickname"));
                friend.put("baby_names", names);
                friends.add(friend);
            }
            home.put("friend_list", friends);
            return Reply.ok(home);
        });
    }

    /** Status 2 agrees to an application, 0 rejects it; remove_msg 1 deletes it, or with 3 the relative. */
    private Reply audit(Call call) {
        return signedIn(call, me -> {
            String friendId = call.param("friend_user_id", "");
            int status = call.intParam("apply_status", 1);
            Predicate<JSONObject> theirs = a -> a.getString("admin_user_id").equals(id(me)) && a.getString("friend_user_id").equals(friendId);
            if (call.intParam("remove_msg", 0) == 1) {
                store.list("baby_applies").removeIf(a -> theirs.test((JSONObject) a));
                if (status == 3) store.list("baby_members").removeIf(m -> ((JSONObject) m).getString("admin_user_id").equals(id(me))
                        && ((JSONObject) m).getString("user_id").equals(friendId));
                return Reply.ok(null);
            }
            JSONObject apply = store.first("baby_applies", theirs);
            if (apply == null) return Reply.refuse("申请不存在");
            apply.put("apply_status", status);
            if (status == 2 && member(id(me), friendId) == null) join(id(me), friendId);
            return Reply.ok(null);
        });
    }

    private Reply friendInfo(Call call) {
        return signedIn(call, me -> {
            String friendId = call.param("friend_user_id", "");
            JSONObject user = store.find("users", friendId);
            if (user == null) return Reply.refuse("亲友不存在");
            JSONObject member = member(id(me), friendId);
            if (member == null) member = member(friendId, id(me));
            JSONObject info = object("nickname", user.getString("nickname"));
            info.put("avatar", user.getString("avatar"));
            int gender = user.getIntValue("gender");
            info.put("gender", gender == 1 ? "男" : gender == 2 ? "女" : "");
            // The level that their experience reaches, counted from 1; past the last one, the last.
            JSONObject level = MineEndpoints.level(store, user);
            info.put("level", level == null ? store.list("user_levels").size() : store.list("user_levels").indexOf(level) + 1);
            info.put("level_icon", level == null ? "" : level.getString("icon"));
            info.put("area_name", user.getString("area_name") == null ? "" : user.getString("area_name"));
            info.put("role_id", member == null ? 2 : member.getIntValue("role_id"));
            info.put("titles", member == null ? "" : member.getString("titles"));
            info.put("relation_id", member == null ? "" : member.getString("relation_id"));
            info.put("relation_name", member == null ? "" : member.getString("relation_name"));
            return Reply.ok(info);
        });
    }

    /**
     * Sets a field of a membership: current_user_id's (by default the current user's) in the family
     * of friend_user_id, else the relative friend_user_id's in the current user's family.
     */
    private Reply saveMember(Call call, String key) {
        return signedIn(call, me -> {
            String friendId = call.param("friend_user_id", "");
            JSONObject member = member(friendId, call.param("current_user_id", id(me)));
            if (member == null) member = member(id(me), friendId);
            if (member == null) return Reply.refuse("不是亲友");
            String value = call.param(key, "");
            if (key.equals("titles") && value.trim().isEmpty()) return Reply.invalid(key, "请输入日常称呼");
            member.put(key, key.equals("role_id") ? Integer.valueOf(call.intParam(key, 2)) : value);
            JSONObject relation = store.find("baby_relations", member.getString("relation_id"));
            if (relation != null) member.put("relation_name", relation.getString("relation_name"));
            return Reply.ok(null);
        });
    }

    private String invite(String admin, boolean renew) {
        JSONObject invite = store.first("baby_invites", i -> i.getString("admin_user_id").equals(admin));
        if (invite == null) {
            invite = object("admin_user_id", admin);
            store.insert("baby_invites", invite);
            renew = true;
        }
        if (renew) invite.put("invite_code", String.format("%06d", new Random().nextInt(1000000)));
        return invite.getString("invite_code");
    }

    /** A relative enters the family's code and joins it. */
    private Reply verify(Call call) {
        return signedIn(call, me -> {
            String code = call.param("invite_code", "").trim();
            if (code.isEmpty()) return Reply.invalid("invite_code", "请输入邀请码");
            JSONObject invite = store.first("baby_invites", i -> i.getString("invite_code").equals(code));
            if (invite == null) return Reply.refuse("邀请码无效");
            String admin = invite.getString("admin_user_id");
            if (admin.equals(id(me))) return Reply.refuse("不能使用自己的邀请码");
            if (member(admin, id(me)) == null) join(admin, id(me));
            return Reply.ok(null);
        });
    }

    /** Asks to look at a champion baby's home. */
    private Reply interview(Call call) {
        return signedIn(call, me -> {
            String admin = call.param("admin_user_id", "");
            if (store.find("users", admin) == null) return Reply.refuse("用户不存在");
            JSONObject apply = store.first("baby_applies", a -> a.getString("admin_user_id").equals(admin)
                    && a.getString("friend_user_id").equals(id(me)));
            if (apply == null) {
                apply = object("admin_user_id", admin);
                apply.put("friend_user_id", id(me));
                apply.put("apply_type", 1);
                store.insert("baby_applies", apply);
            }
            apply.put("apply_status", 1);
            return Reply.ok(null);
        });
    }

    private void join(String admin, String userId) {
        JSONObject member = object("admin_user_id", admin);
        member.put("user_id", userId);
        member.put("relation_id", "");
        member.put("relation_name", "");
        member.put("titles", "");
        member.put("role_id", 2);
        store.insert("baby_members", member);
    }

    /** A user's visits to a family's home, oldest first. */
    private List<JSONObject> visits(String admin, String userId) {
        return store.where("baby_visits", v -> v.getString("admin_user_id").equals(admin) && v.getString("user_id").equals(userId));
    }

    /** The records of a family's babies that the user may see, each once. */
    private List<JSONObject> familyRecords(String admin, String viewer) {
        Map<String, JSONObject> records = new LinkedHashMap<>();
        for (JSONObject baby : babiesOf(admin)) {
            for (JSONObject record : articles(baby.getString("id"), viewer, a -> true)) records.put(record.getString("article_id"), record);
        }
        return new ArrayList<>(records.values());
    }

    private JSONObject member(String admin, String userId) {
        return store.first("baby_members", m -> m.getString("admin_user_id").equals(admin) && m.getString("user_id").equals(userId));
    }

    /** The relatives of the user's family and the admins of the families the user belongs to. */
    private List<String> friends(String me) {
        List<String> ids = new ArrayList<>();
        for (Object o : store.list("baby_members")) {
            JSONObject m = (JSONObject) o;
            String other = m.getString("admin_user_id").equals(me) ? m.getString("user_id")
                    : m.getString("user_id").equals(me) ? m.getString("admin_user_id") : null;
            if (other != null && !ids.contains(other)) ids.add(other);
        }
        return ids;
    }

    // ---- helpers ----

    private interface SignedIn {
        Reply reply(JSONObject me);
    }

    private static Reply signedIn(Call call, SignedIn handler) {
        JSONObject me = call.user();
        return me == null ? Reply.unauthorized() : handler.reply(me);
    }

    private static String id(JSONObject user) {
        return user.getString("id");
    }

    private JSONObject user(String id) {
        JSONObject user = store.find("users", id);
        return user != null ? user : object("nickname", "");
    }

    /** The {page, data} shape of the baby diary's lists, from the "page" and "perpage" params. */
    private static JSONObject page(List<JSONObject> all, Call call) {
        int perPage = Math.max(1, call.intParam("perpage", 20));
        int current = Math.max(1, call.intParam("page", 1));
        int from = Math.min(all.size(), (current - 1) * perPage);
        JSONObject page = new JSONObject(true);
        page.put("totalCount", all.size());
        page.put("pageCount", Math.max(1, (all.size() + perPage - 1) / perPage));
        page.put("currentPage", current);
        page.put("perPage", perPage);
        JSONObject result = new JSONObject(true);
        result.put("page", page);
        result.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage))));
        return result;
    }

    private static List<JSONObject> sorted(List<JSONObject> list, String key) {
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(key)).reversed());
        return list;
    }

    private static List<JSONObject> sortedUp(List<JSONObject> list, String key) {
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(key)));
        return list;
    }

    private static String first(List<JSONObject> media, Predicate<JSONObject> test) {
        for (JSONObject article : media) if (test.test(article)) return article.getString("media_content").split(",")[0];
        return "";
    }

    private static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        List<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        return list;
    }

    private static JSONObject object(String key, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(key, value);
        return object;
    }

    private static Calendar calendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
