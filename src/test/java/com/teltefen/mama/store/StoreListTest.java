package com.teltefen.mama.store;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.store.list.StoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A screen tall enough to show every store of the city at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StoreListTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    /** The names of the stores that the list shows, in order. */
    private static List<String> names(StoreListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The choices of the panel that the list shows last, at a level (0 the first). */
    private static ListView choices(int level) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) return null;
        return (ListView) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(level);
    }

    /**
     * Taps a condition of the list until its panel shows (its choices arrive with the list) and,
     * in the panel, the named choices in turn.
     */
    private static void choose(StoreListActivity list, int condition, String... choices) {
        Waits.until(() -> {
            list.findViewById(condition).performClick();
            ListView first = choices(0);
            for (int i = 0; first != null && i < first.getAdapter().getCount(); i++) {
                if (choices[0].equals(first.getAdapter().getItem(i))) return true;
            }
            return false;
        });
        for (int level = 0; level < choices.length; level++) {
            ListView choicesList = choices(level);
            for (int i = 0; i < choicesList.getAdapter().getCount(); i++) {
                if (choices[level].equals(choicesList.getAdapter().getItem(i))) choicesList.performItemClick(null, i, i);
            }
        }
    }

    private static StoreListActivity openList(String category) {
        ARouter.getInstance().build("/app/store/list").withString("KEY_STORE_LIST_CATEGORY", category).navigation();
        StoreListActivity list = StoreScreens.started(StoreListActivity.class);
        Waits.until(() -> !names(list).isEmpty());
        return list;
    }

    /** From the nearby stores tab's list menu: the stores of the city near the fix, nearest first, narrowed to an area. */
    @Test
    public void storesNearByArea() {
        Toolbar toolbar = StoreTab.open().getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_store_list, 0);
        StoreListActivity list = StoreScreens.started(StoreListActivity.class);
        Waits.until(() -> names(list).size() == 4);
        assertEquals("贝贝母婴店", names(list).get(0));
        assertEquals("浙江省杭州市拱墅区武林广场", list.getSupportActionBar().getTitle().toString());

        choose(list, R.id.layout_district_root, "上城区");
        Waits.until(() -> names(list).size() == 1);
        assertEquals("湖滨童装", names(list).get(0));
    }

    /** By score the best rated comes first; within 1 km only the two nearest stay; a category with none in an area shows that none were found. */
    @Test
    public void sortDistanceAndNoneFound() {
        StoreListActivity list = openList(null);
        choose(list, R.id.layout_sort_root, "服务评分");
        Waits.until(() -> "滨江早教".equals(names(list).get(0)));

        choose(list, R.id.layout_sort_root, "智能排序");
        choose(list, R.id.layout_district_root, "附近", "1千米");
        Waits.until(() -> names(list).size() == 2);
        assertEquals("[贝贝母婴店, 宝宝游泳馆]", names(list).toString());

        StoreListActivity clothes = openList("12");
        Waits.until(() -> "童装童鞋".equals(((TextView) clothes.findViewById(R.id.tv_store_category)).getText().toString()));
        choose(clothes, R.id.layout_district_root, "拱墅区");
        Waits.until(() -> StoreScreens.shows(clothes, clothes.getString(R.string.app_store_list_null)));
    }
}
