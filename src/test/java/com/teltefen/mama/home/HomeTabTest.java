/*
 * Starts LauncherActivity against Backend and reads the home tab's RecyclerView as flat lists of
 * texts, found by walking each view tree. openHomeTab waits until the last section of the index
 * has rendered, so the tests can assert on everything above it. The class runs on a screen 4000dp
 * tall, so rows far down the list are laid out as children that rowShowing can search.
 */
package com.teltefen.mama.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.launcher.MainFragment;
import com.teltefen.mama.topic.module.postdetail.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTabTest {

    /**
     * Set by openHomeTab and read by the helpers, so openHomeTab must run first in each test.
     */
    private RecyclerView list;

    @Before
    public void startBackend() throws Exception {
        Backend.start(0);
    }

    /** The launcher opens on the home tab. */
    private LauncherActivity openHomeTab() {
        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The home tab is a MainFragment added under its simple class name as its tag.
        list = host.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()).getView()
                .findViewById(R.id.recycler_view);
        // The index's last section is the community's best posts.
        Waits.until(() -> texts(list).contains("孕12周第一次产检"));
        return host;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A post title ends in the spaces that hold its best and video marks.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private View rowShowing(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently laid out are children of the list, so a row that has not been
            // laid out would not be found.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void homeTabShowsTheIndexModulesAndATapOpensTheScreenThatAModuleNames() {
        LauncherActivity host = openHomeTab();
        List<String> shown = texts(list);
        assertTrue(shown.contains("新店开业，全场八折"));
        assertTrue(shown.contains("辅食添加"));
        assertTrue(shown.contains("优秀门店"));
        assertTrue(shown.contains("月子中心探店"));

        // The notice "post|1" names a post of the community.
        rowShowing("社区精华帖：第一次产检").performClick();
        // The started intent is read from the shadow, without the post screen actually being
        // built.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("post_id"));
    }

    /** A banner image whose size the index leaves out still shows, with the modules after it. */
    @Test
    public void aBannerWithoutItsSizeStillShows() {
        // Searches Backend's modules for the banner module, keeping the last match, and takes the
        // first image of its items.
        JSONObject image = null;
        for (Object module : Backend.store().list("home_modules")) {
            if ("app_banner".equals(((JSONObject) module).getString("type"))) {
                image = ((JSONObject) module).getJSONArray("items").getJSONObject(0);
            }
        }
        // The width is removed from the live data and restored in finally. The test passes if the
        // tab still reaches its last section with the width missing.
        Object width = image.remove("width");
        try {
            openHomeTab().finish();
        } finally {
            image.put("width", width);
        }
    }
}
