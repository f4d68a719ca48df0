/*
 * Robolectric tests of the growth record add screen for baby b1. Each test signs in as user 201,
 * opens the screen by its route and counts b1's stored growth records first, so a save is checked
 * by that count growing by one and a refusal by it staying the same. save fills the height and
 * weight fields and taps the save menu item.
 */
package com.teltefen.mama.baby;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.baby.grow.add.BabyAddRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    private BabyAddRecordActivity screen;
    /**
     * The count of b1's rows in baby_auxographs when the screen opened; the new record is then
     * read at this index.
     */
    private int before;

    @After
    public void closeScreens() {
        BabyScreens.closeAll();
    }

    @Before
    public void openAddRecord() throws Exception {
        BabyScreens.signIn(201);
        ARouter.getInstance().build("/baby/features/baby/grow/add")
                .withInt("type_key", 0).withString("id_key", "b1").withLong("baby_birth_time", 1735689600L).navigation();
        screen = BabyScreens.started(BabyAddRecordActivity.class);
        before = records().size();
    }

    private List<JSONObject> records() {
        return backend.Backend.store().where("baby_auxographs", g -> "b1".equals(g.getString("baby_user_id")));
    }

    private void save(String height, String weight) {
        ((EditText) screen.findViewById(R.id.edit_height)).setText(height);
        ((EditText) screen.findViewById(R.id.edit_weight)).setText(weight);
        Menus.tap(screen, R.id.menu_save);
    }

    /** A growth record added on its screen is saved for the baby. */
    @Test
    public void addedGrowthRecordIsSaved() {
        save("62.5", "6.8");
        // The screen finishing marks the save as done, so the store is read only after it.
        Waits.until(screen::isFinishing);
        assertEquals(before + 1, records().size());
        JSONObject added = records().get(before);
        assertEquals(62.5f, added.getFloatValue("height"), 0.01f);
        assertEquals(6.8f, added.getFloatValue("weight"), 0.01f);
    }

    @Test
    public void emptyOrOutOfRangeMeasuresAreRefused() {
        // Each refused save leaves the screen open with the same fields, so the next call
        // overwrites them and the latest toast belongs to the last save.
        save("", "");
        assertEquals(screen.getString(R.string.baby_growth_record_at_least_one_warning), ShadowToast.getTextOfLatestToast());
        // A lone "." and a height of 35 both get the height warning, not the at-least-one warning.
        save(".", "");
        assertEquals(screen.getString(R.string.baby_growth_height_normal_warning), ShadowToast.getTextOfLatestToast());
        save("35", "");
        assertEquals(screen.getString(R.string.baby_growth_height_normal_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before, records().size());
    }
}
