/*
 * Robolectric tests for the store report list. One test reaches the list from the home tab's
 * report title and opens a report; the other routes straight to a module that has no reports. The
 * tall screen set in @Config lets the home recycler lay out all its rows, so the title row exists
 * to be tapped.
 */
package com.teltefen.mama.store;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.launcher.MainFragment;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.store.report.ReportListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A screen tall enough to show the whole home index. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class StoreReportTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }


    /** From the home tab's store reports title: the module's reports, a tapped one opened as the site's page. */
    @Test
    public void reportsOfTheHomeModule() {
        LauncherActivity launcher = StoreScreens.open(Robolectric.buildActivity(LauncherActivity.class));
        // The home fragment is looked up by a tag equal to its class's simple name.
        RecyclerView home = launcher.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()).getView()
                .findViewById(R.id.recycler_view);
        Waits.until(() -> StoreScreens.shows(home, "探店报告"));
        StoreScreens.rowShowing(home, "探店报告").performClick();
        // started builds the list screen from the intent the tap recorded, so the module's extras
        // reach it.
        ReportListActivity reports = StoreScreens.started(ReportListActivity.class);
        RecyclerView list = reports.findViewById(R.id.recycler_view);
        Waits.until(() -> StoreScreens.shows(list, "月子中心探店") && StoreScreens.shows(list, "亲子游泳馆体验"));

        // Drains the main looper so the rows are laid out before one of them is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        StoreScreens.rowShowing(list, "亲子游泳馆体验").performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The report opens through the browse screen's target URL extra. That URL is the mama.host
        // system property plus the report-detail path with the report's id.
        assertEquals(System.getProperty("mama.host") + "/site/mobile/report-detail?id=42", page.getStringExtra("KEY_BROWSE_TARGET_URL"));
    }

    /** A module with no reports says so. */
    @Test
    public void moduleWithoutReports() {
        // The module id goes as a string extra under KEY_INPUT_STRING, and module 9 is one with no
        // reports.
        ARouter.getInstance().build("/app/store/report/list").withString("KEY_INPUT_STRING", "9").navigation();
        ReportListActivity reports = StoreScreens.started(ReportListActivity.class);
        Waits.until(() -> StoreScreens.shows(reports, reports.getString(R.string.app_store_report_null)));
    }
}
