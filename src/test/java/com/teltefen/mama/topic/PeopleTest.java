package com.teltefen.mama.topic;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.launcher.mine.MineFragment;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.UserInfo;
import com.teltefen.mama.topic.module.focustopic.FocusedTopicActivity;
import com.teltefen.mama.topic.module.medal.MedalWallActivity;
import com.teltefen.mama.topic.module.person.PersonActivity;
import com.teltefen.mama.topic.module.person.focus.PersonFocusActivity;
import com.teltefen.mama.topic.module.person.list.PersonPostListActivity;
import com.teltefen.mama.topic.module.search.SearchActivity;
import com.teltefen.mama.topic.module.search.SearchPostActivity;
import com.teltefen.mama.topic.module.topicdetail.TopicDetailActivity;
import com.teltefen.mama.topic.util.SearchHistoryStore;
import com.yanzhenjie.nohttp.RequestMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PeopleTest {

    @After
    public void closeScreens() {
        Community.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        Community.member(1);
    }

    private static boolean follows() {
        return Backend.store().first("focuses", f -> f.getIntValue("type") == 30 && "101".equals(f.getString("focus_id"))) != null;
    }

    private static PersonActivity person() {
        PersonActivity screen = Community.open("/topic/person/detail", PersonActivity.class, "user_id", "101");
        Waits.until(() -> "豆豆妈".contentEquals(((TextView) screen.findViewById(R.id.tv_user_name)).getText()));
        return screen;
    }

    /** A person's page shows them; following and unfollowing change their fans. */
    @Test
    public void followAndUnfollowChangeTheFans() {
        PersonActivity screen = person();
        screen.findViewById(R.id.tv_followings).performClick();
        Waits.until(PeopleTest::follows);
        assertTrue(((TextView) person().findViewById(R.id.tv_fans_other)).getText().toString().contains("1"));

        screen.findViewById(R.id.tv_followings).performClick();
        Waits.until(() -> !follows());
        assertTrue(((TextView) person().findViewById(R.id.tv_fans_other)).getText().toString().contains("0"));
    }

    /** The follow button does nothing while the person's profile has not loaded (here it never does). */
    @Test
    public void followOnAnUnloadedPageDoesNothing() {
        PersonActivity screen = Community.open("/topic/person/detail", PersonActivity.class, "user_id", "999");
        screen.findViewById(R.id.tv_followings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.store().where("focuses", f -> "999".equals(f.getString("focus_id"))).isEmpty());
    }

    /** A person's level, as their page asks for it (it shows no name of it), is the one their experience reaches. */
    @Test
    public void personsLevelFollowsTheirExperience() {
        JSONObject person = Backend.store().find("users", 101);
        Object exp = person.get("exp");
        person.put("exp", 150);
        List<UserInfo> answers = new ArrayList<>();
        ParcelableRequest<UserInfo> request = new ParcelableRequest<>(TopicApi.home, RequestMethod.GET, UserInfo.class);
        request.add("user_id", "101");
        new RequestManager().enqueue(App.getContext(), request, new SimpleResultCallback<UserInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<UserInfo> response) {
                answers.add(response.get());
            }
        });
        Waits.until(() -> !answers.isEmpty());
        assertEquals("达人妈妈", answers.get(0).getUserLevel().getName());
        person.put("exp", exp);
    }

    /** The mine tab's posts entry lists the posts I wrote. */
    @Test
    public void mineTabListsMyPosts() {
        JSONObject mine = JSON.parseObject("{\"topic_id\": 2, \"post_user\": 1, \"post_title\": \"南瓜泥做法\", \"post_desc\": \"蒸熟压泥\", "
                + "\"post_content\": \"<p>蒸熟压泥</p>\", \"thumb\": [], \"tag_name\": [], \"highlight\": 0, \"timeline\": 2, \"is_video\": 0}");
        Backend.store().insert("posts", mine);
        Community.Host host = Community.host(new MineFragment());
        host.findViewById(R.id.layout_article).performClick();
        PersonPostListActivity posts = Community.started(PersonPostListActivity.class);
        Waits.until(() -> Community.text(posts).contains("南瓜泥做法"));
        Backend.store().remove("posts", mine.get("id"));
    }

    /** My posts, my follows and my focused topics, turned, still show one list each. */
    @Test
    public void turnedListScreensKeepOneList() {
        for (Class<? extends Activity> type : Arrays.asList(PersonPostListActivity.class, PersonFocusActivity.class, FocusedTopicActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup().recreate();
            assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.rl_content)).getChildCount());
            screen.pause().stop().destroy();
        }
    }

    /** The field of the search view in the screen's toolbar, where a person types. */
    private static EditText searchField(Activity screen, int item) {
        Toolbar bar = screen.findViewById(R.id.toolbar);
        Waits.until(() -> bar.getMenu().findItem(item) != null);
        return bar.getMenu().findItem(item).getActionView().findViewById(android.support.v7.appcompat.R.id.search_src_text);
    }

    /** Types the word and presses the keyboard's search key. */
    private static void search(EditText field, String word) {
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A search finds the posts that match, suggests hot words and keeps the word; its other tabs find topics and people. */
    @Test
    public void searchFindsMatchingPostsAndKeepsTheWord() {
        SearchActivity screen = Community.open("/topic/search/main", SearchActivity.class);
        Waits.until(() -> Community.text(screen).contains("产检"));
        EditText field = searchField(screen, R.id.menu_action_search);
        search(field, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SearchHistoryStore.getWords().contains(""));
        assertTrue(screen.findViewById(R.id.search_auto_container).isShown());

        search(field, "米粉");
        Waits.until(() -> Community.text(screen).contains("第一次吃米粉"));
        assertTrue(!Community.text(screen).contains("孕12周第一次产检"));
        assertEquals("米粉", SearchHistoryStore.getWords().get(0));

        // A tab searches the word when it is turned to.
        ViewPager tabs = screen.findViewById(R.id.viewpager);
        search(field, "辅食");
        tabs.setCurrentItem(1);
        Waits.until(() -> Community.text(screen).contains("宝宝辅食做法和经验"));
        search(field, "豆豆");
        tabs.setCurrentItem(2);
        Waits.until(() -> Community.text(screen).contains("哄睡小技巧"));
    }

    /** Once the screen is recreated, as on turning the phone, a search still shows its posts. */
    @Test
    public void searchStillShowsPostsOnceTheScreenIsRecreated() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup().recreate();
        SearchActivity screen = controller.get();
        search(searchField(screen, R.id.menu_action_search), "米粉");
        Waits.until(() -> Community.text(screen).contains("第一次吃米粉"));
        controller.pause().stop().destroy();
    }

    /** The search on a topic's page finds the topic's posts with the typed word. */
    @Test
    public void topicSearchFindsItsPosts() {
        TopicDetailActivity topic = Community.open("/topic/topic/detail", TopicDetailActivity.class, "topic_id", "1");
        topic.findViewById(R.id.view_search).performClick();
        SearchPostActivity screen = Community.started(SearchPostActivity.class);
        search(searchField(screen, R.id.menu_action_post_search), "产检");
        Waits.until(() -> Community.text(screen).contains("孕12周第一次产检"));
    }

    /** The medal wall shows the medals with their icons, the lit one of an earned medal and the unlit one of another. */
    @Test
    public void medalWallShowsEarnedMedals() {
        // The image cache's folder, which the welcome screen sets up.
        ((App) App.getContext()).initializeMust();
        MedalWallActivity screen = Community.open("/topic/activity/medalwall", MedalWallActivity.class, "user_id", "101");
        Waits.until(() -> Community.text(screen).contains("孕期日记新星"));
        for (String medal : new String[]{"孕期日记新星", "辅食小能手"}) {
            ImageView icon = Community.showing(screen, medal, R.id.layout_item_medals).findViewById(R.id.iv_medals_cover);
            Waits.until(() -> icon.getDrawable() != null && icon.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        }
    }
}
