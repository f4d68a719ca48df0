package com.teltefen.mama.baby;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import android.support.v7.widget.SearchView;

import com.teltefen.mama.baby.features.baby.album.BabyCloudAlbumActivity;
import com.teltefen.mama.baby.features.baby.album.detail.BabyAlbumDetailActivity;
import com.teltefen.mama.baby.features.baby.album.preview.BabyAlbumPreviewActivity;
import com.teltefen.mama.baby.features.baby.album.search.BabySearchAlbumActivity;
import com.teltefen.mama.baby.features.baby.champion.BabyChampionBabyActivity;
import com.teltefen.mama.baby.features.baby.first.BabyFirstTimeActivity;
import com.teltefen.mama.baby.features.baby.first.add.BabyAddFirstTimeActivity;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;
import com.teltefen.mama.baby.features.baby.grow.BabyGrowRecordActivity;
import com.teltefen.mama.baby.features.baby.vaccination.BabyVaccinationRecordActivity;
import com.teltefen.mama.baby.features.baby.vaccination.detail.BabyVaccineDetailActivity;
import com.teltefen.mama.baby.features.baby.vaccination.remind.BabyVaccineRemindActivity;
import com.teltefen.mama.baby.features.main.detail.BabyRecordDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The diary's record screens, each opened by its path as the baby page opens it, on the seeded baby 小米 (b1). */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreensTest {

    @After
    public void closeScreens() {
        BabyScreens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        BabyScreens.signIn(201);
    }

    private static void shows(Activity screen, String text) {
        Waits.until(() -> BabyScreens.shows(screen, text));
    }

    /** The baby tab, once its page is the baby's: its header shows the baby's age. */
    private static BabyTabTest.HostActivity openTab() {
        BabyTabTest.HostActivity tab = BabyScreens.setUp(Robolectric.buildActivity(BabyTabTest.HostActivity.class));
        Waits.until(() -> tab.findViewById(R.id.tv_birth_day) != null && ((TextView) tab.findViewById(R.id.tv_birth_day)).length() > 0);
        return tab;
    }

    /** The growth records list shows what was recorded. */
    @Test
    public void growthListShowsRecords() {
        JSONObject record = new JSONObject();
        record.put("baby_user_id", "b1");
        record.put("height", 62.5);
        record.put("weight", 0);
        record.put("headsize", 0);
        record.put("write_time", System.currentTimeMillis() / 1000);
        backend.Backend.store().insert("baby_auxographs", record);
        ARouter.getInstance().build("/baby/features/baby/grow").withString("id_key", "b1")
                .withLong("baby_birth_time", 1735689600L).withBoolean("current_is_admin", true).navigation();
        shows(BabyScreens.started(BabyGrowRecordActivity.class), "62.5cm");
    }

    private static BabyVaccinationRecordActivity openVaccinations() {
        ARouter.getInstance().build("/baby/features/baby/vaccination").withString("id_key", "b1")
                .withLong("baby_birth_time", 1735689600L).withBoolean("current_is_admin", true).navigation();
        BabyVaccinationRecordActivity screen = BabyScreens.started(BabyVaccinationRecordActivity.class);
        shows(screen, "乙肝疫苗 第1针");
        return screen;
    }

    private static DatePickerDialog pickVaccineDate(BabyVaccinationRecordActivity screen, int year, int month, int day) {
        BabyScreens.row(screen, R.id.rv_list, "乙肝疫苗 第1针").findViewById(R.id.relative_complete).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static JSONObject vaccineRecord() {
        return backend.Backend.store().first("baby_vaccine_records", v -> "v1".equals(v.getString("vaccine_id")));
    }

    /** A vaccination of the baby marked done on a day, its details and the reminder. */
    @Test
    public void vaccinationDoneOnADayAndItsDetails() {
        BabyVaccinationRecordActivity screen = openVaccinations();
        pickVaccineDate(screen, 2025, Calendar.JANUARY, 2);
        Waits.until(() -> vaccineRecord() != null);
        assertEquals(1, vaccineRecord().getIntValue("is_completed"));
        shows(screen, "2025-01-02");

        BabyScreens.row(screen, R.id.rv_list, "乙肝疫苗 第1针").performClick();
        assertEquals("乙肝疫苗 第1针", BabyScreens.started(BabyVaccineDetailActivity.class).getTitle().toString());
        screen.findViewById(R.id.btn_remind).performClick();
        BabyScreens.started(BabyVaccineRemindActivity.class);
        backend.Backend.store().list("baby_vaccine_records").remove(vaccineRecord());
    }

    @Test
    public void vaccinationBeforeTheBirthIsRefused() {
        BabyVaccinationRecordActivity screen = openVaccinations();
        pickVaccineDate(screen, 2024, Calendar.DECEMBER, 30);
        assertEquals(screen.getString(R.string.baby_after_birth_time_warning), ShadowToast.getTextOfLatestToast());
        assertNull(vaccineRecord());
    }

    /**
     * The cloud album, opened from the baby tab, groups the baby's photos by month; a month's
     * photo opens in the preview, whose record edited without one photo leaves the album and the
     * month with one.
     */
    @Test
    public void cloudAlbumShowsPhotosByMonth() {
        JSONObject article = (JSONObject) backend.Backend.store().find("baby_articles", "a1").clone();
        article.remove("id");
        article.put("media_type", 2);
        String host = System.getProperty("mama.host");
        article.put("media_content", host + "/p1.jpg," + host + "/p2.jpg");
        article.put("write_time", 1738000000L);
        backend.Backend.store().insert("baby_articles", article);
        BabyTabTest.HostActivity tab = openTab();
        tab.findViewById(R.id.linear_cloud_album).performClick();
        BabyCloudAlbumActivity album = BabyScreens.started(BabyCloudAlbumActivity.class);
        shows(album, "2张照片 0个视频");
        // The header lies across the list with its entries' words, and 全部照片 opens the baby's photos.
        int width = album.findViewById(R.id.rv_list).getWidth();
        for (String entry : new String[] {"搜索", "最近上传", "全部照片"}) {
            assertEquals(entry, width, BabyScreens.row(album, R.id.rv_list, entry).getWidth());
        }
        album.findViewById(R.id.linear_all_photo).performClick();
        BabyAlbumDetailActivity all = BabyScreens.started(BabyAlbumDetailActivity.class);
        assertEquals("全部照片", all.getTitle().toString());
        Waits.until(() -> ((ViewGroup) all.findViewById(R.id.rv_album_list)).findViewById(R.id.iv_nine) != null);

        BabyScreens.row(album, R.id.rv_list, "2张照片 0个视频").performClick();
        BabyAlbumDetailActivity month = BabyScreens.started(BabyAlbumDetailActivity.class);
        Waits.until(() -> ((ViewGroup) month.findViewById(R.id.rv_album_list)).findViewById(R.id.iv_nine) != null);
        ((ViewGroup) month.findViewById(R.id.rv_album_list).findViewById(R.id.iv_nine)).getChildAt(1).performClick();
        BabyAlbumPreviewActivity preview = BabyScreens.started(BabyAlbumPreviewActivity.class);
        assertEquals(preview.getString(R.string.baby_photo_index_with_holder, 2, 2), preview.getTitle().toString());
        shows(preview, "小米今天会翻身了");

        Menus.tap(preview, R.id.menu_comment);
        BabyRecordDetailActivity detail = BabyScreens.started(BabyRecordDetailActivity.class);
        shows(detail, "小米今天会翻身了");
        detail.findViewById(R.id.btn_more).performClick();
        BabyPublishRecordActivity edit = BabyScreens.edit();
        ViewGroup photos = edit.findViewById(R.id.rv_record_list);
        Waits.until(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Menus.tap(edit, R.id.menu_confirm);
        shows(album, "1张照片 0个视频");
        Waits.until(() -> ((ViewGroup) month.findViewById(R.id.rv_album_list).findViewById(R.id.iv_nine)).getChildCount() == 1);
        backend.Backend.store().remove("baby_articles", article.get("id"));
    }

    /** The first times to come. */
    @Test
    public void firstTimesAreListed() {
        ARouter.getInstance().build("/baby/features/baby/first").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").navigation();
        shows(BabyScreens.started(BabyFirstTimeActivity.class), "第一次翻身");
    }

    /** Publishes, from the add screen that the first times' screen opens, the first time that its grid's cell shows. */
    private static JSONObject publishFirstTime(BabyFirstTimeActivity firstTimes, String cell, String name, String text) {
        Menus.tap(firstTimes, R.id.menu_add);
        BabyAddFirstTimeActivity add = BabyScreens.started(BabyAddFirstTimeActivity.class);
        shows(add, cell);
        BabyScreens.row(add, R.id.rv_list, cell).performClick();
        if (name != null) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edt_prompt)).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        BabyPublishRecordActivity publish = BabyScreens.started(BabyPublishRecordActivity.class);
        ((EditText) publish.findViewById(R.id.edit_record_info)).setText(text);
        Menus.tap(publish, R.id.menu_publish);
        Waits.until(() -> backend.Backend.store().first("baby_articles", a -> text.equals(a.getString("plain_text"))) != null);
        return backend.Backend.store().first("baby_articles", a -> text.equals(a.getString("plain_text")));
    }

    /**
     * A first time added from the first times' screen is saved as the event that was chosen,
     * the catalog's last (走路) as well, and the add screen's last cell (自定义) one of the user's
     * own under the name typed, which the list then shows done under 全部 and 已完成 and opens to
     * its record, where an edit changes that record (on a screen tall enough for the timeline to
     * show both first times, which may be written in the same second). The screen is opened from
     * the baby tab, whose page starts the publish queue, as in the app.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void addedFirstTimeIsSavedAsTheChosenEvent() {
        BabyTabTest.HostActivity tab = openTab();
        tab.findViewById(R.id.linear_first_time).performClick();
        BabyFirstTimeActivity firstTimes = BabyScreens.started(BabyFirstTimeActivity.class);

        JSONObject walk = publishFirstTime(firstTimes, "走路", null, "小米会走路了");
        assertEquals("e4", walk.getString("first_event_id"));
        assertEquals("走路", walk.getString("first_event_name"));
        JSONObject own = publishFirstTime(firstTimes, "自定义", "叫妈妈", "小米会叫妈妈了");
        assertEquals("", own.getString("first_event_id"));
        assertEquals("叫妈妈", own.getString("first_event_name"));
        ((TabLayout) firstTimes.findViewById(R.id.tab_layout_title)).getTabAt(1).select();
        ViewPager pages = firstTimes.findViewById(R.id.view_pager_first_time);
        for (int i = 0; i < 2; i++) {
            View page = pages.getChildAt(i);
            Waits.until(() -> BabyScreens.row(page, R.id.rv_list, "第一次叫妈妈") != null);
        }
        BabyScreens.row(pages.getChildAt(1), R.id.rv_list, "第一次叫妈妈").performClick();
        BabyPublishRecordActivity record = BabyScreens.started(BabyPublishRecordActivity.class);
        EditText text = record.findViewById(R.id.edit_record_info);
        Waits.until(() -> "小米会叫妈妈了".contentEquals(text.getText()));
        // Edited there, it stays its one record, which the timeline shows with the new text only.
        text.setText("小米叫了一声妈妈");
        Menus.tap(record, R.id.menu_confirm);
        Waits.until(() -> BabyScreens.shows(tab, "小米叫了一声妈妈"));
        assertFalse(BabyScreens.shows(tab, "小米会叫妈妈了"));
        assertEquals(1, backend.Backend.store().where("baby_articles", a -> "叫妈妈".equals(a.getString("first_event_name"))).size());
        backend.Backend.store().list("baby_articles").removeIf(a -> Arrays.asList("走路", "叫妈妈").contains(((JSONObject) a).getString("first_event_name")));
    }

    /** The champion babies, ranked by their records: another family's baby with more ranks above 小米. */
    @Test
    public void championBabiesAreRanked() {
        JSONObject baby = JSONObject.parseObject("{id:'b62',user_id:'202',nickname:'豆包',avatar:'',gender:2,birth:1735689600,"
                + "due_date:0,is_fetal:0,level:1,level_icon:'',sort:0,status:1}");
        backend.Backend.store().insert("baby_babies", baby);
        long now = System.currentTimeMillis() / 1000;
        JSONObject crawls = BabyScreens.record("b62", "豆包会爬了", now), stands = BabyScreens.record("b62", "豆包会站了", now);
        ViewGroup list = BabyScreens.open("/baby/features/baby/champion", BabyChampionBabyActivity.class).findViewById(R.id.rv_baby_list);
        Waits.until(() -> list.getChildCount() >= 2);
        assertTrue(BabyScreens.shows(list.getChildAt(0), "豆包"));
        assertTrue(BabyScreens.shows(list.getChildAt(1), "小米"));
        backend.Backend.store().remove("baby_articles", crawls.get("id"));
        backend.Backend.store().remove("baby_articles", stands.get("id"));
        backend.Backend.store().remove("baby_babies", "b62");
    }

    /** The album's search finds the records whose text holds the keyword, and no other. */
    @Test
    public void albumSearchFindsRecordsByText() {
        JSONObject other = BabyScreens.record("b1", "小米今天吃了米粉", System.currentTimeMillis() / 1000);
        ARouter.getInstance().build("/baby/features/baby/album/search").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").withBoolean("baby_is_born", true).navigation();
        BabySearchAlbumActivity screen = BabyScreens.started(BabySearchAlbumActivity.class);
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("翻身", true);
        shows(screen, "小米今天会翻身了");
        assertFalse(BabyScreens.shows(screen, "小米今天吃了米粉"));
        backend.Backend.store().remove("baby_articles", other.get("id"));
    }
}
