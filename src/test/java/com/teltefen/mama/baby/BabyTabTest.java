package com.teltefen.mama.baby;

import android.os.Bundle;
import android.widget.FrameLayout;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.baby.add.pregnancy.BabyAddPregnancyActivity;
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
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The baby tab as the launcher shows it: BabyFragment in the launcher's frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BabyTabTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_content);
            setContentView(frame);
            if (savedInstanceState == null) {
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
        return BabyScreens.setUp(Robolectric.buildActivity(HostActivity.class));
    }

    /** J54: the tab shows the family's baby and its timeline. */
    @Test
    public void babyTabShowsTheBabyAndItsTimeline() throws Exception {
        BabyScreens.signIn(201);
        HostActivity host = openTab();
        Waits.until(() -> BabyScreens.shows(host, "小米今天会翻身了"));
        Waits.until(() -> BabyScreens.shows(host, "小米"));
    }

    /** J55: with no baby yet the tab guides to adding one; an expected baby added there appears on the tab. */
    @Test
    public void addedExpectedBabyAppearsOnTheTab() throws Exception {
        BabyScreens.signIn(1);
        HostActivity host = openTab();
        Waits.until(() -> host.findViewById(R.id.linear_pregnancy) != null);
        host.findViewById(R.id.linear_pregnancy).performClick();
        BabyAddPregnancyActivity add = BabyScreens.started(BabyAddPregnancyActivity.class);

        add.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        ((TextView) add.findViewById(R.id.tv_pre_production_date))
                .setText(DateUtils.formatMillisAsDate(System.currentTimeMillis() + 30 * 86400000L));
        add.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        assertEquals(add.getString(R.string.baby_input_baby_nick_name_empty_warning),
                String.valueOf(((TextInputLayout) add.findViewById(R.id.text_input_layout_nick_name)).getError()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edit_nick_name)).setText("豆豆");
        add.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        Waits.until(add::isFinishing);
        Waits.until(() -> BabyScreens.shows(host, "豆豆"));
        assertTrue(backend.Backend.store().first("baby_babies", b -> "豆豆".equals(b.getString("nickname"))).getIntValue("is_fetal") == 1);
    }
}
