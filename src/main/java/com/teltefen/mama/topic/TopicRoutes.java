/*
 * Registers the topic screens listed here with ARouter. When the router loads this group it calls
 * loadInto, which puts one RouteMeta per path into the given atlas map. Each route goes through
 * route, which fixes the type as an activity and the group as "topic", and passes the same
 * priority and extra values for every path. It also goes through extras, which turns name and
 * TypeKind pairs into the name-to-ordinal map ARouter uses for a route's typed parameters. Routes
 * without parameters pass null instead of a map.
 */
package com.teltefen.mama.topic;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.topic.module.activity.detail.ActivityDetailActivity;
import com.teltefen.mama.topic.module.activity.myactivity.MyActivityListActivity;
import com.teltefen.mama.topic.module.activity.signup.SignupActivity;
import com.teltefen.mama.topic.module.activity.signup.SignupSuccessActivity;
import com.teltefen.mama.topic.module.category.TopicCategoryActivity;
import com.teltefen.mama.topic.module.category.select.TopicSelectActivity;
import com.teltefen.mama.topic.module.comment.detail.CommentDetailActivity;
import com.teltefen.mama.topic.module.comment.message.CommentMessageActivity;
import com.teltefen.mama.topic.module.focustopic.FocusedTopicActivity;
import com.teltefen.mama.topic.module.medal.MedalWallActivity;
import com.teltefen.mama.topic.module.person.PersonActivity;
import com.teltefen.mama.topic.module.person.focus.PersonFocusActivity;
import com.teltefen.mama.topic.module.person.list.PersonPostListActivity;
import com.teltefen.mama.topic.module.person.star.StarActivity;
import com.teltefen.mama.topic.module.post.EditPostArtActivity;
import com.teltefen.mama.topic.module.post.PostArtActivity;
import com.teltefen.mama.topic.module.post.tag.AddTagActivity;
import com.teltefen.mama.topic.module.postdetail.PostDetailActivity;
import com.teltefen.mama.topic.module.report.ReportActivity;
import com.teltefen.mama.topic.module.search.SearchActivity;
import com.teltefen.mama.topic.module.search.SearchPostActivity;
import com.teltefen.mama.topic.module.tag.TagDetailActivity;
import com.teltefen.mama.topic.module.topicdetail.TopicDetailActivity;
import com.teltefen.mama.topic.module.zanlist.ZanListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The topic part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class TopicRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Paths must be unique, because atlas.put replaces an earlier entry with the same path and
        // only the last activity for it would stay reachable.
        route(atlas, "/topic/activity/comment/message", CommentMessageActivity.class, extras("KEY_INPUT_INTEGER", TypeKind.INT, "user_id", TypeKind.STRING, "comment_id", TypeKind.STRING));
        route(atlas, "/topic/activity/detail", ActivityDetailActivity.class, extras("activity_id", TypeKind.STRING));
        route(atlas, "/topic/activity/medalwall", MedalWallActivity.class, extras("user_id", TypeKind.STRING));
        // Passing null instead of calling extras means this route declares no typed parameters.
        route(atlas, "/topic/activity/myactivity", MyActivityListActivity.class, null);
        route(atlas, "/topic/activity/signup", SignupActivity.class, extras("activity_id", TypeKind.STRING));
        // key_value_one is registered as PARCELABLE here and as STRING on the tag routes. Each
        // kind applies only within its own route's map.
        route(atlas, "/topic/activity/signup/success", SignupSuccessActivity.class, extras("key_value_one", TypeKind.PARCELABLE));
        route(atlas, "/topic/category/select", TopicSelectActivity.class, null);
        route(atlas, "/topic/category/topiccategory", TopicCategoryActivity.class, extras("topic_category_id", TypeKind.STRING));
        route(atlas, "/topic/comment/detail", CommentDetailActivity.class, extras("key_value_one", TypeKind.PARCELABLE, "comment_id", TypeKind.STRING));
        route(atlas, "/topic/person/detail", PersonActivity.class, extras("user_id", TypeKind.STRING));
        route(atlas, "/topic/person/focus", PersonFocusActivity.class, extras("key_topic_focus_type", TypeKind.INT));
        route(atlas, "/topic/person/star", StarActivity.class, null);
        route(atlas, "/topic/post/art", PostArtActivity.class, extras("topic_id", TypeKind.STRING));
        route(atlas, "/topic/post/art/edit", EditPostArtActivity.class, extras("post_entity", TypeKind.PARCELABLE));
        route(atlas, "/topic/post/detail", PostDetailActivity.class, extras("post_id", TypeKind.STRING));
        route(atlas, "/topic/post/tag/add", AddTagActivity.class, extras("key_value_one", TypeKind.STRING, "topic_id", TypeKind.STRING));
        route(atlas, "/topic/post/userlist", PersonPostListActivity.class, null);
        route(atlas, "/topic/report", ReportActivity.class, extras("type", TypeKind.INT, "report_id", TypeKind.STRING));
        route(atlas, "/topic/search/main", SearchActivity.class, null);
        route(atlas, "/topic/search/post", SearchPostActivity.class, extras("topic_id", TypeKind.STRING));
        route(atlas, "/topic/store/focustopic", FocusedTopicActivity.class, null);
        route(atlas, "/topic/tag/detail", TagDetailActivity.class, extras("key_value_one", TypeKind.STRING));
        route(atlas, "/topic/topic/detail", TopicDetailActivity.class, extras("topic_id", TypeKind.STRING));
        // For example, extras("zan_id", STRING, "type", INT, "zan_num", STRING) loops with i at 0,
        // 2 and 4 and yields three entries, each mapping a name to its TypeKind's ordinal.
        route(atlas, "/topic/zan/list", ZanListActivity.class, extras("zan_id", TypeKind.STRING, "type", TypeKind.INT, "zan_num", TypeKind.STRING));
    }

    private static void route(Map<String, RouteMeta> atlas, String path, Class<?> activity, Map<String, Integer> extras) {
        // Every path here starts with /topic/, matching the group "topic" passed here. ARouter
        // picks a group by a path's first segment, so a path with a different first segment would
        // not be found through this group.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "topic", extras, -1, Integer.MIN_VALUE));
    }

    /** Names and TypeKinds, in pairs. */
    private static Map<String, Integer> extras(Object... pairs) {
        // A fresh HashMap is built per call, so no two routes share a parameter map.
        Map<String, Integer> extras = new HashMap<>();
        // Arguments must alternate a String name and a TypeKind. An odd count throws
        // ArrayIndexOutOfBoundsException at the last name, a wrong type throws ClassCastException,
        // and a repeated name keeps only its last kind.
        for (int i = 0; i < pairs.length; i += 2) extras.put((String) pairs[i], ((TypeKind) pairs[i + 1]).ordinal());
        return extras;
    }
}
