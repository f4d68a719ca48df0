/*
 * Tests the baby tab end to end under Robolectric on a tall 360x1000 dp screen. HostActivity puts
 * BabyFragment in frame_content as the launcher does, and every test signs a seeded user in
 * against the backend that startBackend starts. Tests then drive views and wait with Waits.until
 * for the answers to show. Tests change the backend's shared store (articles, babies, growth
 * records) and remove or put back what they changed, so later tests see the seed as it was.
 * closeTab lets pending messages run out and destroys every screen set up through BabyScreens, so
 * no page keeps listening on the event bus into the next test.
 */
package com.teltefen.mama.baby;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.baby.features.baby.add.pregnancy.BabyAddPregnancyActivity;
import com.teltefen.mama.baby.features.baby.first.BabyFirstTimeActivity;
import com.teltefen.mama.baby.features.baby.first.BabyFirstTimeFragment;
import com.teltefen.mama.baby.features.baby.grow.BabyGrowRecordActivity;
import com.teltefen.mama.baby.features.baby.home.BabyMyHomeActivity;
import com.teltefen.mama.baby.features.baby.grow.curve.BabyGrowCurveFragment;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;
import com.teltefen.mama.baby.features.baby.info.born.BabyBornInfoActivity;
import com.teltefen.mama.baby.features.baby.info.pregnancy.BabyPregnancyInfoActivity;
import com.teltefen.mama.baby.features.baby.info.toggle.BabyTogglePatternActivity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.launcher.BabyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.RealLine;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The baby tab as the launcher shows it: BabyFragment in the launcher's frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BabyTabTest {

    /**
     * Gives BabyFragment the container id R.id.frame_content, because the fragment is added into
     * that view by id.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_content);
            setContentView(frame);
            // Only on a fresh start: after recreation the fragment manager restores the fragment
            // itself, and adding it again would put two tabs in the frame.
            if (savedInstanceState == null) {
                // commitNow attaches the fragment before onCreate returns, instead of on a later
                // pass of the looper.
                getSupportFragmentManager().beginTransaction().add(R.id.frame_content, new BabyFragment()).commitNow();
            }
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend.Backend.start(0);
    }

    /** The tab's pages listen on the event bus until their screen is gone. */
    @After
    public void closeTab() {
        BabyScreens.closeAll();
    }

    private HostActivity openTab() {
        // Built through BabyScreens so that closeAll pauses, stops and destroys this screen after
        // the test.
        return BabyScreens.setUp(Robolectric.buildActivity(HostActivity.class));
    }

    /** The tab shows the family's baby and its timeline, whose add row tells the baby's age. */
    @Test
    public void babyTabShowsTheBabyAndItsTimeline() throws Exception {
        BabyScreens.signIn(201);
        HostActivity host = openTab();
        // Waits first for the seeded timeline record's text, which shows the timeline's answer has
        // arrived, and then for the baby's name.
        Waits.until(() -> BabyScreens.shows(host, "小米今天会翻身了"));
        Waits.until(() -> BabyScreens.shows(host, "小米"));
        // Loaded once: the page stops refreshing rather than making itself anew.
        Waits.until(() -> !((SwipeRefreshLayout) host.findViewById(R.id.refresh_layout)).isRefreshing());
        // The store keeps birth in epoch seconds and babyAgeTextNow takes milliseconds, hence the
        // factor of 1000. The expected line is built through the same string resource the screen
        // uses.
        long birth = backend.Backend.store().find("baby_babies", "b1").getLongValue("birth");
        assertTrue(BabyScreens.shows(host, host.getString(R.string.baby_what_to_do_with_holder, DateUtils.babyAgeTextNow(birth * 1000))));
    }

    /** On the day that the baby is a month old, the tab says so. */
    @Test
    public void monthOldBabyIsToldSo() throws Exception {
        BabyScreens.signIn(201);
        JSONObject baby = backend.Backend.store().find("baby_babies", "b1");
        long birth = baby.getLongValue("birth");
        // Sets birth to noon of the local date 29 days before today, in epoch seconds like the
        // store's other times.
        baby.put("birth", LocalDate.now().minusDays(29).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        try {
            HostActivity host = openTab();
            Waits.until(() -> BabyScreens.shows(host, "今天满1个月哦"));
        } finally {
            baby.put("birth", birth);
        }
    }

    /** The summary rows (a month's or a year's records) that the timeline shows. */
    private static List<View> summaries(RecyclerView circle) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < circle.getChildCount(); i++) {
            // A row counts as a summary when it holds a text_count view.
            if (circle.getChildAt(i).findViewById(R.id.text_count) != null) rows.add(circle.getChildAt(i));
        }
        return rows;
    }

    /**
     * Past its newest records the timeline sums up the older ones, by month in this year and
     * by year before; a sum opens the list of its month's or its year's records.
     */
    @Test
    public void olderRecordsAreSummedUpByMonthAndYear() throws Exception {
        BabyScreens.signIn(201);
        // now is in seconds. yearAgo is 400 days back, more than any year's length, so it always
        // falls in an earlier calendar year than now.
        long now = System.currentTimeMillis() / 1000, yearAgo = now - 400 * 86400L;
        List<JSONObject> added = new ArrayList<>();
        // Adds 21 records dated now, now - 1, down to now - 20 seconds, so record 0 is the newest
        // and record 20 the oldest of this month's batch.
        for (int i = 0; i <= 20; i++) added.add(BabyScreens.record("b1", "新记录" + i, now - i));
        added.add(BabyScreens.record("b1", "旧记录", yearAgo));
        try {
            HostActivity host = openTab();
            Waits.until(() -> BabyScreens.shows(host, "新记录0"));
            RecyclerView circle = host.findViewById(R.id.rv_baby_circle);
            // Scrolling to the last adapter position brings the summaries, which come after the
            // newest records, into view.
            circle.scrollToPosition(circle.getAdapter().getItemCount() - 1);
            // Runs a simulated second so that the scroll's layout passes and any delayed loading
            // take place before the rows are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Waits.until(() -> summaries(circle).size() >= 2);
            // The oldest of the 21 records is not listed as its own row. The first summary, this
            // month's, counts the one record left out; the second summary is the older year's.
            assertFalse(BabyScreens.shows(circle, "新记录20"));
            assertTrue(BabyScreens.shows(summaries(circle).get(0), "1条记录"));

            Calendar thisMonth = Calendar.getInstance(), past = Calendar.getInstance();
            past.setTimeInMillis(yearAgo * 1000);
            // Each click starts a screen. getNextStartedActivity takes the intent off the queue,
            // so the second call sees only the year summary's intent.
            summaries(circle).get(0).performClick();
            Intent month = shadowOf(host).getNextStartedActivity();
            summaries(circle).get(1).performClick();
            Intent year = shadowOf(host).getNextStartedActivity();
            // The month summary's intent carries type 2 and a 1-based month (Calendar.MONTH is
            // 0-based, hence the + 1); the year summary's intent carries type 3 and the year of
            // yearAgo.
            assertEquals(2, month.getIntExtra("type_key", 0));
            assertEquals(thisMonth.get(Calendar.MONTH) + 1, month.getIntExtra("baby_month", 0));
            assertEquals(3, year.getIntExtra("type_key", 0));
            assertEquals(past.get(Calendar.YEAR), year.getIntExtra("baby_year", 0));
        } finally {
            // Removes the records by the ids the store gave them on insert, so the seeded articles
            // stay.
            for (JSONObject record : added) backend.Backend.store().remove("baby_articles", record.get("id"));
        }
    }

    /** With no baby yet the tab guides to adding one; an expected baby added there appears on the tab. */
    @Test
    public void addedExpectedBabyAppearsOnTheTab() throws Exception {
        // User 1 has no baby in the seed, so the tab shows the pregnancy entry that is waited for
        // next.
        BabyScreens.signIn(1);
        HostActivity host = openTab();
        Waits.until(() -> host.findViewById(R.id.linear_pregnancy) != null);
        host.findViewById(R.id.linear_pregnancy).performClick();
        BabyAddPregnancyActivity add = BabyScreens.started(BabyAddPregnancyActivity.class);

        // Next is tapped three times: with nothing filled in; after the due date is set 30 days
        // ahead, when the missing nickname is reported on its input and the screen stays open; and
        // after the nickname is set, when the screen finishes.
        Menus.tap(add, R.id.menu_next);
        ((TextView) add.findViewById(R.id.tv_pre_production_date))
                .setText(DateUtils.formatMillisAsDate(System.currentTimeMillis() + 30 * 86400000L));
        Menus.tap(add, R.id.menu_next);
        assertEquals(add.getString(R.string.baby_input_baby_nick_name_empty_warning),
                String.valueOf(((TextInputLayout) add.findViewById(R.id.text_input_layout_nick_name)).getError()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edit_nick_name)).setText("豆豆");
        Menus.tap(add, R.id.menu_next);
        Waits.until(add::isFinishing);
        Waits.until(() -> BabyScreens.shows(host, "豆豆"));
        // is_fetal 1 on the stored baby shows it was saved as an expected baby, not a born one.
        assertTrue(backend.Backend.store().first("baby_babies", b -> "豆豆".equals(b.getString("nickname"))).getIntValue("is_fetal") == 1);
    }

    /** The baby's pet name edited on its info page, opened from the tab, shows on the tab. */
    @Test
    public void editedPetNameShowsOnTheTab() throws Exception {
        BabyScreens.signIn(201);
        HostActivity host = openTab();
        Waits.until(() -> BabyScreens.shows(host, "小米今天会翻身了"));
        // Tapping the baby's name on the tab opens its born-baby info screen.
        host.findViewById(R.id.tv_baby_name).performClick();
        BabyBornInfoActivity info = BabyScreens.started(BabyBornInfoActivity.class);
        Waits.until(() -> BabyScreens.shows(info, "小米"));

        info.findViewById(R.id.linear_pet_name).performClick();
        // The pet-name prompt is the latest dialog, and its positive button sends the new name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_prompt)).setText("米米");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject baby = backend.Backend.store().find("baby_babies", "b1");
        // Waits on the store and then on the tab, so the name is shown to have gone through the
        // backend and back to the tab, not only typed.
        Waits.until(() -> "米米".equals(baby.getString("nickname")));
        Waits.until(() -> BabyScreens.shows(host, "米米"));
        // Puts the seeded nickname back for the tests that look for it.
        baby.put("nickname", "小米");
    }

    /** 糖糖 (b202), the baby of user 202, in place of one that an earlier test left. */
    private static JSONObject baby202(String fields) {
        // Removing first lets the insert go ahead even when an earlier test left b202 in the
        // store.
        backend.Backend.store().remove("baby_babies", "b202");
        // fields supplies birth, is_fetal and due_date, the values that differ between tests; the
        // rest, including created_at in epoch seconds, is the same for every caller.
        return backend.Backend.store().insert("baby_babies", JSONObject.parseObject("{id:'b202',user_id:'202',nickname:'糖糖',avatar:'',"
                + "banner:'',gender:1,level:1,level_icon:'',sort:0,status:1,relation_id:'2',created_at:1735689600," + fields + "}"));
    }

    /** An expected baby's info, opened by a relative of its family, shows the baby but no relation row to change. */
    @Test
    public void expectedBabysInfoShowsARelativeNoRelation() throws Exception {
        BabyScreens.signIn(201);
        // Due in 30 days (in seconds), with birth 0 and is_fetal 1: an expected baby of user 202,
        // opened while user 201 is signed in.
        baby202("birth:0,is_fetal:1,due_date:" + (System.currentTimeMillis() / 1000 + 30 * 86400));
        // Opened by route path with the baby's id and its owner's id as extras, as the app's own
        // navigation opens it.
        ARouter.getInstance().build("/baby/features/baby/info/pregnancy").withString("id_key", "b202").withString("parameter_key", "202").navigation();
        BabyPregnancyInfoActivity info = BabyScreens.started(BabyPregnancyInfoActivity.class);
        Waits.until(() -> BabyScreens.shows(info, "糖糖"));
        // isShown is false when the row or any of its ancestors is hidden.
        assertFalse(info.findViewById(R.id.linear_relation).isShown());
        backend.Backend.store().remove("baby_babies", "b202");
    }

    /** Near its due date an expected baby is switched to born from the tab's tip; a birth day is asked for first. */
    @Test
    public void expectedBabySwitchedToBornShowsAsBorn() throws Exception {
        BabyScreens.signIn(202);
        JSONObject baby = baby202("birth:0,is_fetal:1,due_date:" + (System.currentTimeMillis() / 1000 + 30 * 86400));
        HostActivity host = openTab();
        // All of this is in one condition: the tip is clicked only once it is shown, and the wait
        // ends only when that click has started a screen. peek leaves the intent for
        // BabyScreens.started to take.
        Waits.until(() -> BabyScreens.shows(host, "糖糖") && host.findViewById(R.id.linear_status_toggle_tips).isShown()
                && host.findViewById(R.id.linear_status_toggle_tips).performClick()
                && shadowOf(host.getApplication()).peekNextStartedActivity() != null);
        BabyTogglePatternActivity toggle = BabyScreens.started(BabyTogglePatternActivity.class);

        toggle.findViewById(R.id.btn_toggle_pattern).performClick();
        // Kept: the second confirmation clicks this same dialog's button instead of looking up a
        // new dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_open).performClick();
        // A confirmation made before a birth day is chosen is refused with a toast, and the toggle
        // screen stays open.
        assertEquals(toggle.getString(R.string.baby_birthday_empty_warning), ShadowToast.getTextOfLatestToast());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        toggle.findViewById(R.id.linear_birth_day).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based like the date picker's, so the values pass through
        // unchanged.
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date dialog's posted work run before the time picker is opened.
        shadowOf(Looper.getMainLooper()).idle();
        toggle.findViewById(R.id.linear_birth_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8:30 in the morning, given in 24-hour values.
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        toggle.findViewById(R.id.btn_toggle_pattern).performClick();
        confirm.findViewById(R.id.btn_open).performClick();

        Waits.until(toggle::isFinishing);
        // The stored baby is now born (is_fetal 0), and the tab switches to content for a born
        // baby, where the vaccination row is shown.
        assertEquals(0, baby.getIntValue("is_fetal"));
        Waits.until(() -> host.findViewById(R.id.linear_vaccinate) != null && host.findViewById(R.id.linear_vaccinate).isShown());
        backend.Backend.store().remove("baby_babies", "b202");
    }

    /** The names that my home's list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads child views top to bottom, so only rows that are laid out count.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        return names;
    }

    /**
     * On my home, opened from the tab, 糖糖 dragged one row down (a long press, then down past
     * 豆豆) stays below 豆豆 when the list is loaded again.
     */
    @Test
    public void babyDraggedDownStaysBelowTheOneItPassed() throws Exception {
        BabyScreens.signIn(202);
        // A sort of 0 puts b202 first, ahead of b203 at 10000 and b204 at 20000, which the first
        // wait on the list checks.
        baby202("birth:1735689600,is_fetal:0,due_date:0");
        for (String baby : new String[] {"{id:'b203',nickname:'豆豆',sort:10000}", "{id:'b204',nickname:'果果',sort:20000}"}) {
            JSONObject other = JSONObject.parseObject(baby);
            backend.Backend.store().remove("baby_babies", other.get("id"));
            backend.Backend.store().insert("baby_babies", other.fluentPut("user_id", "202")
                    .fluentPut("avatar", "").fluentPut("gender", 1).fluentPut("birth", 1735689600).fluentPut("is_fetal", 0).fluentPut("status", 1));
        }
        HostActivity host = openTab();
        Waits.until(() -> BabyScreens.shows(host, "糖糖"));
        Menus.tap(host, R.id.menu_baby_add);
        RecyclerView list = BabyScreens.started(BabyMyHomeActivity.class).findViewById(R.id.rv_baby_list);
        Waits.until(() -> names(list).equals(Arrays.asList("糖糖", "豆豆", "果果")));

        // step is 1.3 row heights split over five moves, so the finger ends 1.3 rows below the
        // first row's centre. That is past the second row's centre at 1 row, but short of the
        // third row's at 2.
        float x = 10, y = list.getChildAt(0).getHeight() / 2f, step = list.getChildAt(0).getHeight() * 1.3f / 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding at the down point for one simulated second lets the long-press timeout fire,
        // which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * i, 0));
            // 50 ms between moves lets the drag's posted work and scrolling run after every step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + step * 5, 0));
        // The drop has been written back once b202's sort is no longer 0.
        Waits.until(() -> backend.Backend.store().find("baby_babies", "b202").getIntValue("sort") != 0);

        // A new screen loads the order from the store, so the result does not come from the
        // dragged list's own state.
        RecyclerView reloaded = BabyScreens.setUp(Robolectric.buildActivity(BabyMyHomeActivity.class)).findViewById(R.id.rv_baby_list);
        Waits.until(() -> reloaded.getChildCount() == 3);
        assertEquals(Arrays.asList("豆豆", "糖糖", "果果"), names(reloaded));
        for (String id : new String[] {"b202", "b203", "b204"}) backend.Backend.store().remove("baby_babies", id);
    }

    /**
     * Collects the screen's fragments of one type, in the fragment manager's order; fragments
     * nested inside other fragments are not included.
     */
    private static <T extends Fragment> List<T> pages(BaseActivity screen, Class<T> type) {
        List<T> pages = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) pages.add(type.cast(page));
        }
        return pages;
    }

    private static JSONObject growthRecord(long writeTime) {
        // Every growth record here belongs to b202 with height, weight and head size set;
        // write_time is in epoch seconds, like birth.
        return backend.Backend.store().insert("baby_auxographs", JSONObject.parseObject("{baby_user_id:'b202',height:60,weight:6,headsize:40}")
                .fluentPut("write_time", writeTime));
    }

    /**
     * Growth records of two days sit on each curve at the baby's age in months then; the header counts the days since the newer.
     * A record of the weight alone is a point on the weight curve only.
     */
    @Test
    public void growthRecordsSitOnTheCurvesAtTheirMonths() throws Exception {
        BabyScreens.signIn(202);
        long birth = baby202("birth:1735689600,is_fetal:0,due_date:0").getLongValue("birth");
        // These are 61 and 183 days after birth, about 2 and 6 months, the x values checked at the
        // two ends of every curve. The weight-only record at 122 days, about 4 months, falls
        // between them.
        JSONObject older = growthRecord(birth + 61 * 86400L), newer = growthRecord(birth + 183 * 86400L);
        // Zeroes height and head size, which leaves a record of the weight alone.
        JSONObject weightOnly = growthRecord(birth + 122 * 86400L).fluentPut("height", 0).fluentPut("headsize", 0);
        HostActivity host = openTab();
        // The page shows the baby's age once its index (not a cached one) is in.
        Waits.until(() -> host.findViewById(R.id.tv_birth_day) != null
                && DateUtils.babyAgeTextNow(birth * 1000).contentEquals(((TextView) host.findViewById(R.id.tv_birth_day)).getText()));
        host.findViewById(R.id.linear_grow_record).performClick();
        BabyGrowRecordActivity grow = BabyScreens.started(BabyGrowRecordActivity.class);

        // Counts days from the newer record's local date to today, the number every curve's header
        // is expected to show.
        long days = ChronoUnit.DAYS.between(Instant.ofEpochSecond(newer.getLongValue("write_time")).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
        // The curves' pages are added once the records' import in the background is done.
        Waits.until(() -> pages(grow, BabyGrowCurveFragment.class).size() == 3);
        List<BabyGrowCurveFragment> curves = pages(grow, BabyGrowCurveFragment.class);
        assertEquals(3, curves.size());
        for (BabyGrowCurveFragment curve : curves) {
            // The header is checked on every page, with a wait because each page fills its header
            // after loading.
            Waits.until(() -> grow.getString(R.string.baby_growth_add_several_day, days).contentEquals(
                    ((TextView) curve.getView().findViewById(R.id.tv_time)).getText()));
            List<RealLine> lines = ((LineChartView) curve.getView().findViewById(R.id.line_chart_view)).getLineChartData().getLines();
            // The chart's last line is taken as the baby's own. Its first point is the 2-month
            // record and its last the 6-month one.
            List<PointValue> points = lines.get(lines.size() - 1).getValues();
            // The weight curve, the second page, has all three points; the other two pages have no
            // point for the weight-only record.
            assertEquals(curve == curves.get(1) ? 3 : 2, points.size());
            assertEquals(2f, points.get(0).getX(), 0.1f);
            assertEquals(6f, points.get(points.size() - 1).getX(), 0.1f);
        }
        // Removes the three records from the store's list directly, then the baby they belong to.
        backend.Backend.store().list("baby_auxographs").removeAll(Arrays.asList(older, newer, weightOnly));
        backend.Backend.store().remove("baby_babies", "b202");
    }

    /** A catalog first time published from the first times' list shows done in the list and under 已完成. */
    @Test
    public void catalogFirstTimePublishedFromTheListShowsDone() throws Exception {
        BabyScreens.signIn(201);
        HostActivity host = openTab();
        Waits.until(() -> BabyScreens.shows(host, "小米今天会翻身了"));
        host.findViewById(R.id.linear_first_time).performClick();
        BabyFirstTimeActivity list = BabyScreens.started(BabyFirstTimeActivity.class);
        Waits.until(() -> BabyScreens.row(list, R.id.rv_list, "第一次爬") != null);
        // Tapping the catalog's first-time row opens a publish screen for that entry.
        BabyScreens.row(list, R.id.rv_list, "第一次爬").performClick();
        BabyPublishRecordActivity publish = BabyScreens.started(BabyPublishRecordActivity.class);
        ((EditText) publish.findViewById(R.id.edit_record_info)).setText("小米会爬了");
        Menus.tap(publish, R.id.menu_publish);
        // Publishing sets a result on the publish screen; handing it back to the list screen is
        // what makes the list finish, as the next line checks.
        BabyScreens.returnResult(list, publish);
        assertTrue(list.isFinishing());
        // The store gains an article tied to first event e3, the entry that was published.
        Waits.until(() -> backend.Backend.store().first("baby_articles", a -> "e3".equals(a.getString("first_event_id"))) != null);

        host.findViewById(R.id.linear_first_time).performClick();
        BabyFirstTimeActivity again = BabyScreens.started(BabyFirstTimeActivity.class);
        ((TabLayout) again.findViewById(R.id.tab_layout_title)).getTabAt(1).select();
        List<BabyFirstTimeFragment> pages = pages(again, BabyFirstTimeFragment.class);
        assertEquals(2, pages.size());
        for (BabyFirstTimeFragment page : pages) {
            Waits.until(() -> BabyScreens.row(page.getView(), R.id.rv_list, "第一次爬") != null);
            // A time view on the row marks the entry as done on both pages.
            assertNotNull(BabyScreens.row(page.getView(), R.id.rv_list, "第一次爬").findViewById(R.id.tv_time));
        }
        // Removes the published article so the catalog entry is open again for other tests.
        backend.Backend.store().list("baby_articles").remove(backend.Backend.store().first("baby_articles", a -> "e3".equals(a.getString("first_event_id"))));
    }
}
