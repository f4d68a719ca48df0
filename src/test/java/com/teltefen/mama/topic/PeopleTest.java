package com.teltefen.mama.topic;

import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.launcher.mine.MineFragment;
import com.teltefen.mama.topic.module.medal.MedalWallActivity;
import com.teltefen.mama.topic.module.person.PersonActivity;
import com.teltefen.mama.topic.module.person.list.PersonPostListActivity;
import com.teltefen.mama.topic.module.search.SearchActivity;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.UserInfo;
import com.teltefen.mama.topic.util.SearchHistoryStore;
import com.yanzhenjie.nohttp.RequestMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    /** J49: a person's page shows them; following and unfollowing change their fans. */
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

    /** J49: a person's level, as their page asks for it (it shows no name of it), is the one their experience reaches. */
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

    /** J49: the mine tab's posts entry lists the posts I wrote. */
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

    /** J50: a search finds the posts that match, suggests hot words and keeps the word; its other tabs find topics and people. */
    @Test
    public void searchFindsMatchingPostsAndKeepsTheWord() {
        SearchActivity screen = Community.open("/topic/search/main", SearchActivity.class);
        Waits.until(() -> Community.text(screen).contains("产检"));
        MenuBuilder bar = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(bar);
        SearchView search = (SearchView) bar.findItem(R.id.menu_action_search).getActionView();
        search.setQuery("米粉", true);
        Waits.until(() -> Community.text(screen).contains("第一次吃米粉"));
        assertTrue(!Community.text(screen).contains("孕12周第一次产检"));
        assertEquals("米粉", SearchHistoryStore.getWords().get(0));

        // A tab searches the word when it is turned to.
        ViewPager tabs = screen.findViewById(R.id.viewpager);
        search.setQuery("辅食", true);
        tabs.setCurrentItem(1);
        Waits.until(() -> Community.text(screen).contains("宝宝辅食做法和经验"));
        search.setQuery("豆豆", true);
        tabs.setCurrentItem(2);
        Waits.until(() -> Community.text(screen).contains("哄睡小技巧"));
    }

    /** J52: the medal wall lights the medals a person earned. */
    @Test
    public void medalWallShowsEarnedMedals() {
        MedalWallActivity screen = Community.open("/topic/activity/medalwall", MedalWallActivity.class, "user_id", "101");
        Waits.until(() -> Community.text(screen).contains("孕期日记新星"));
    }
}
