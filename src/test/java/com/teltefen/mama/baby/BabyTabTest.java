package com.teltefen.mama.baby;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.teltefen.mama.Waits;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.launcher.BabyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The baby tab as the launcher shows it: BabyFragment in the launcher's frame. */
@RunWith(RobolectricTestRunner.class)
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

    /** J54: the tab shows the family's baby and its timeline. */
    @Test
    public void babyTabShowsTheBabyAndItsTimeline() throws Exception {
        BabyScreens.signIn(201);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Waits.until(() -> BabyScreens.shows(host, "小米今天会翻身了"));
        Waits.until(() -> BabyScreens.shows(host, "小米"));
    }
}
