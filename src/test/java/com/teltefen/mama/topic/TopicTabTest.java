package com.teltefen.mama.topic;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.launcher.TopicFragment;
import com.teltefen.mama.topic.module.category.TopicCategoryActivity;
import com.teltefen.mama.topic.module.focustopic.FocusedTopicActivity;
import com.teltefen.mama.topic.module.person.star.StarActivity;
import com.teltefen.mama.topic.module.postdetail.PostDetailActivity;
import com.teltefen.mama.topic.module.tag.TagDetailActivity;
import com.teltefen.mama.topic.module.topicdetail.TopicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TopicTabTest {

    @After
    public void closeScreens() {
        Community.closeAll();
    }

    /** The topic tab opens on discover, which shows its banner, the current stage's posts and hot topics; another stage shows its own posts. */
    @Test
    public void discoverShowsPostsAndHotTopics() throws Exception {
        Community.member(0);
        Community.Host host = Community.host(new TopicFragment());
        Waits.until(() -> Community.text(host).contains("孕12周第一次产检") && Community.text(host).contains("孕期日记"));
        // The banner's pager has room for its picture: the stage band over it measures the blank row and the banner.
        View banner = host.findViewById(R.id.view_header_banner_container);
        assertTrue(banner.isShown() && banner.getHeight() - banner.getPaddingBottom() > 0);

        ((View) Community.showing(host, "0-12月", R.id.tv_time).getParent()).performClick();
        Waits.until(() -> Community.text(host).contains("第一次吃米粉") && !Community.text(host).contains("孕12周第一次产检"));
        // The stage chosen is kept for the next start; the next test starts from the current one.
        AccountManager.getInstance().saveInt("recent_timeline", -1);
    }

    /** A collected topic is among the focused topics; a tag lists the posts that carry it. */
    @Test
    public void collectedTopicIsFocusedAndTagListsItsPosts() throws Exception {
        Community.member(1);
        TopicDetailActivity topic = Community.open("/topic/topic/detail", TopicDetailActivity.class, "topic_id", "2");
        Waits.until(() -> "辅食添加".contentEquals(((TextView) topic.findViewById(R.id.tv_topic_title)).getText()));
        topic.findViewById(R.id.tv_collection_status).performClick();
        Waits.until(() -> Backend.store().first("focuses", f -> f.getIntValue("type") == 10 && "2".equals(f.getString("focus_id"))) != null);

        FocusedTopicActivity focused = Community.open("/topic/store/focustopic", FocusedTopicActivity.class);
        Waits.until(() -> Community.text(focused).contains("辅食添加"));

        PostDetailActivity post = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "1");
        Waits.until(() -> ((ViewGroup) post.findViewById(R.id.tags_viewcontainer)).getChildCount() > 0);
        ((ViewGroup) post.findViewById(R.id.tags_viewcontainer)).getChildAt(0).performClick();
        TagDetailActivity tag = Community.started(TagDetailActivity.class);
        Waits.until(() -> Community.text(tag).contains("孕12周第一次产检"));
    }

    /** Signed in, the focus page's friends' trends show the posts of the people followed. */
    @Test
    public void focusShowsTheFollowedPeoplesPosts() throws Exception {
        Community.member(1);
        JSONObject follow = new JSONObject();
        follow.put("type", 30);
        follow.put("focus_id", "102");
        follow.put("user_id", 1);
        Backend.store().insert("focuses", follow);
        Community.Host host = Community.host(new TopicFragment());
        ((ViewPager) host.findViewById(R.id.topic_viewpager)).setCurrentItem(0);
        Waits.until(() -> host.findViewById(R.id.view_friends_posts) != null);
        host.findViewById(R.id.view_friends_posts).performClick();
        Waits.until(() -> Community.text(host).contains("第一次吃米粉"));
        Backend.store().remove("focuses", follow.get("id"));
    }

    /** Signed in, the focus page opens on my trends: what others did to my posts, each opening its post. */
    @Test
    public void myTrendsShowWhatOthersDidToMyPosts() throws Exception {
        Community.member(1);
        // 小米爸爸 commented on a post of mine.
        JSONObject comment = JSON.parseObject("{\"act\": 50, \"user_id\": \"102\", \"to_user\": \"1\", \"post_id\": 2, \"created_date\": \"刚刚\"}");
        Backend.store().insert("moments", comment);
        Community.Host host = Community.host(new TopicFragment());
        ((ViewPager) host.findViewById(R.id.topic_viewpager)).setCurrentItem(0);
        Waits.until(() -> Community.text(host).contains("第一次吃米粉"));
        assertTrue(Community.text(host).contains(host.getString(R.string.topic_my_posts)));
        Community.showing(host, "第一次吃米粉", R.id.view_action_item).performClick();
        PostDetailActivity post = Community.started(PostDetailActivity.class);
        Waits.until(() -> Community.text(post).contains("第一次吃米粉"));
        Backend.store().remove("moments", comment.get("id"));
    }

    /** The categories page lists the categories and the topics of the chosen one. */
    @Test
    public void categoriesListTheirTopics() throws Exception {
        Community.member(0);
        TopicCategoryActivity screen = Community.open("/topic/category/topiccategory", TopicCategoryActivity.class);
        Waits.until(() -> Community.text(screen).contains("备孕怀孕") && Community.text(screen).contains("孕期日记"));
    }

    /** The categories page, turned, still shows one category column and one topic list. */
    @Test
    public void turnedCategoriesKeepOneListEach() {
        ActivityController<TopicCategoryActivity> screen = Robolectric.buildActivity(TopicCategoryActivity.class).setup().recreate();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.fl_topic_category)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.fl_topic_content)).getChildCount());
        screen.pause().stop().destroy();
    }

    /** A category with more topics than a page shows the next page at the end of its list, each topic once. */
    @Test
    @Config(qualifiers = "h640dp")
    public void categoryPagesOnThroughItsTopics() throws Exception {
        Community.member(0);
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            added.add(Backend.store().insert("topics", JSON.parseObject("{\"topic_title\": \"话题" + i + "\", \"photo\": \"\", \"category\": 2}")));
        }
        try {
            TopicCategoryActivity screen = Community.open("/topic/category/topiccategory", TopicCategoryActivity.class, "topic_category_id", "2");
            RecyclerView list = screen.findViewById(R.id.fl_topic_content).findViewById(R.id.recyclerview);
            Waits.until(() -> Community.text(screen).contains("话题0"));
            int firstPage = list.getAdapter().getItemCount();
            list.smoothScrollToPosition(firstPage - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Waits.until(() -> list.getAdapter().getItemCount() > firstPage);
            // Each topic of the category once, and the load-more footer.
            assertEquals(Backend.store().where("topics", t -> t.getIntValue("category") == 2).size() + 1, list.getAdapter().getItemCount());
        } finally {
            for (JSONObject topic : added) Backend.store().remove("topics", topic.get("id"));
        }
    }

    /** The stars' list, longer than a page, shows the next page at its end, each star once. */
    @Test
    @Config(qualifiers = "h640dp")
    public void starsPageOnEachOnce() throws Exception {
        Community.member(0);
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) added.add(Backend.store().insert("posts", JSON.parseObject("{\"post_user\": " + (500 + i) + "}")));
        try {
            StarActivity screen = Community.open("/topic/person/star", StarActivity.class);
            RecyclerView list = screen.findViewById(R.id.topic_recyclerview);
            int firstPage = Community.pageOn(list);
            long stars = Backend.store().where("posts", p -> true).stream().map(p -> p.getString("post_user")).distinct().count();
            assertEquals(firstPage + stars - 20, list.getAdapter().getItemCount());
        } finally {
            for (JSONObject post : added) Backend.store().remove("posts", post.get("id"));
        }
    }
}
