package com.teltefen.mama.baby;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PublishTest {

    @After
    public void closeScreens() {
        BabyScreens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        BabyScreens.signIn(201);
    }

    /** J56: a diary published from the baby tab goes through the publish queue and appears in the tab's timeline. */
    @Test
    public void publishedDiaryAppearsInTheTimeline() {
        BabyTabTest.HostActivity tab = BabyScreens.setUp(Robolectric.buildActivity(BabyTabTest.HostActivity.class));
        Waits.until(() -> BabyScreens.shows(tab, "小米今天会翻身了"));
        ARouter.getInstance().build("/baby/features/baby/publish/").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").withInt("media_type_key", 1).withBoolean("baby_is_born", true).navigation();
        BabyPublishRecordActivity screen = BabyScreens.started(BabyPublishRecordActivity.class);
        Waits.until(() -> BabyScreens.shows(screen, "小米"));
        ((EditText) screen.findViewById(R.id.edit_record_info)).setText("第一次叫妈妈");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_publish));

        Waits.until(() -> backend.Backend.store().first("baby_articles", a -> "第一次叫妈妈".equals(a.getString("plain_text"))) != null);
        assertEquals("b1", backend.Backend.store().first("baby_articles", a -> "第一次叫妈妈".equals(a.getString("plain_text"))).getString("baby_user_ids"));
        Waits.until(() -> BabyScreens.shows(tab, "第一次叫妈妈"));
        backend.Backend.store().list("baby_articles").removeIf(a -> "第一次叫妈妈".equals(((JSONObject) a).getString("plain_text")));
    }
}
