/*
 * Drives HomePresenter against Backend through a HomeContract.View whose methods append short
 * strings to heard, so each test asserts on what the view was told and in what order. The tests
 * cover three cases: reading the last index from the cache after a refresh, an empty module list
 * from the server, and a follow attempted after the session has been cleared. Backend's stored
 * data is changed in place for a test and restored in a finally block, so later tests see the
 * original data.
 */
package com.teltefen.mama.home;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.home.adapter.HotTopicAdapter;
import com.teltefen.mama.home.entity.HotTopic;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home presenter's cache, its empty index and a follow without a session, heard through its view. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Filled by the view and read by the asserts; presenter calls answer asynchronously, so the
     * tests poll it with Waits.until.
     */
    private final List<String> heard = new ArrayList<>();

    private final HomeContract.View view = new HomeContract.View() {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showModules(List<Module> modules, Page page) {
            // The page number is appended only when a page is given, for example "modules 8 page
            // 1".
            heard.add("modules " + modules.size() + (page == null ? "" : " page " + page.getCurrentPage()));
        }

        @Override
        public void showPage(Page page) {
        }

        @Override
        public void onNoMoreData() {
        }

        @Override
        public void hideLoading() {
            // hideLoading marks the end of a request, so the tests wait for "done" before
            // asserting.
            heard.add("done");
        }

        @Override
        public void showMessage(int code) {
            heard.add("message " + code);
        }

        @Override
        public void showErrorMessage(String message) {
            heard.add("error " + message);
        }

        @Override
        public void showEmpty() {
            heard.add("empty");
        }
    };

    @Before
    public void startBackend() throws Exception {
        Backend.start(0);
    }

    @Test
    public void theLastIndexIsReadFromTheCacheWithoutAsking() {
        // The refresh stores its answer. The second presenter is new, so the index it shows can
        // come only from storage, not from presenter state.
        new HomePresenter(view).refresh();
        Waits.until(() -> heard.contains("done"));
        heard.clear();
        new HomePresenter(view).loadCache();
        Waits.until(() -> !heard.isEmpty());
        // The first thing heard must be the modules, with no "done" from a network request before
        // them.
        assertEquals("modules 8 page 1", heard.get(0));
    }

    @Test
    public void anEmptyIndexShowsTheEmptyPage() {
        // list returns the live array, so clearing it empties what Backend serves, and kept holds
        // a copy for the restore.
        JSONArray modules = Backend.store().list("home_modules");
        List<Object> kept = new ArrayList<>(modules);
        modules.clear();
        try {
            new HomePresenter(view).refresh();
            Waits.until(() -> heard.contains("done"));
            assertTrue(heard.contains("empty"));
            // An empty index both shows the empty page and reports the server-error message.
            assertTrue(heard.contains("message " + R.string.error_http_data_server));
        } finally {
            modules.addAll(kept);
        }
    }

    /** The server refuses a follow without a session; the app asks for the login instead. */
    @Test
    public void aFollowSignedOutOpensTheLogin() {
        // A null token and a null account clear any session that an earlier test left behind.
        AccountManager.getInstance().saveUserSession(null, null);
        HotTopic author = new HotTopic();
        author.setUserId("101");
        new HomePresenter(view).follow(author, new HotTopicAdapter.FollowCallback() {
            @Override
            public void onFollowSuccess() {
                heard.add("followed");
            }

            @Override
            public void onFollowFailure() {
                heard.add("refused");
            }
        });
        // The login screen is started from the application context, so the application's shadow,
        // not an activity's, records the start.
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_login_not_login), ShadowToast.getTextOfLatestToast());
        // Neither follow callback runs, and the author's fan flag stays 0.
        assertTrue(heard.isEmpty());
        assertEquals(0, author.getIsFans());
    }
}
