/*
 * Robolectric tests that drive the baby-record publish screens through their ARouter routes, then
 * check the results both in the backend store that the app's requests reach and on the screens.
 * Before each test, user 201 signs in, and that id is passed as admin_user_id_key on every route.
 * After each test, every screen is closed. The diary and photo tests keep the baby tab open
 * underneath so it can be polled for the new record. They also remove the articles they created,
 * so the next test sees only the seeded timeline.
 */
package com.teltefen.mama.baby;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;
import com.teltefen.mama.baby.features.baby.publish.choose.BabyPublishChooseActivity;
import com.teltefen.mama.baby.features.baby.publish.range.BabyVisualRangeActivity;
import com.teltefen.mama.baby.entity.BabyRelativesListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The same tall 360x1000dp screen as the record tests, so that the timeline rows are laid out and
 * can be found by their text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PublishTest {

    @After
    public void closeScreens() {
        // Activities opened by one test must not stay around for the next test's started-screen
        // lookups.
        BabyScreens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        BabyScreens.signIn(201);
    }

    /** A diary published from the baby tab goes through the publish queue and appears in the tab's timeline. */
    @Test
    public void publishedDiaryAppearsInTheTimeline() {
        // Waiting for the seeded record proves the timeline has loaded before publishing. The tab
        // is polled again later for the new diary.
        BabyTabTest.HostActivity tab = BabyScreens.setUp(Robolectric.buildActivity(BabyTabTest.HostActivity.class));
        Waits.until(() -> BabyScreens.shows(tab, "小米今天会翻身了"));
        // A text-only diary: media_type_key is 1 and no parameter_key is given. The photo route
        // below passes 2 together with a file list.
        ARouter.getInstance().build("/baby/features/baby/publish/").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").withInt("media_type_key", 1).withBoolean("baby_is_born", true).navigation();
        BabyPublishRecordActivity screen = BabyScreens.started(BabyPublishRecordActivity.class);
        // The baby's name appears once the screen has loaded its data, so the text is typed into a
        // ready screen.
        Waits.until(() -> BabyScreens.shows(screen, "小米"));
        ((EditText) screen.findViewById(R.id.edit_record_info)).setText("第一次叫妈妈");
        Menus.tap(screen, R.id.menu_publish);

        // Publishing goes through a queue, so the store is polled rather than asserted at once.
        Waits.until(() -> backend.Backend.store().first("baby_articles", a -> "第一次叫妈妈".equals(a.getString("plain_text"))) != null);
        // The article carries the baby id handed to the route as baby_user_id_key.
        assertEquals("b1", backend.Backend.store().first("baby_articles", a -> "第一次叫妈妈".equals(a.getString("plain_text"))).getString("baby_user_ids"));
        Waits.until(() -> BabyScreens.shows(tab, "第一次叫妈妈"));
        // The store's list is a raw JSONArray, so each element is cast before its text is
        // compared.
        backend.Backend.store().list("baby_articles").removeIf(a -> "第一次叫妈妈".equals(((JSONObject) a).getString("plain_text")));
    }

    /** The publish chooser, opened from the tab and turned (made anew) before its rows rise in, rises in without a crash. */
    @Test
    public void publishChooserTurnedAtOnceRisesIn() {
        BabyTabTest.HostActivity tab = BabyScreens.setUp(Robolectric.buildActivity(BabyTabTest.HostActivity.class));
        Waits.until(() -> BabyScreens.shows(tab, "小米今天会翻身了"));
        // Robolectric records the intent of the started chooser but does not start it, so the
        // chooser is built from that intent.
        tab.findViewById(R.id.fa_btn_publish).performClick();
        ActivityController<BabyPublishChooseActivity> chooser = Robolectric.buildActivity(BabyPublishChooseActivity.class,
                shadowOf(tab.getApplication()).getNextStartedActivity());
        BabyScreens.setUp(chooser);
        // The chooser is rebuilt right after it is set up, while its rows' entering motion is
        // still pending. Then one second of main-looper time lets the posted frames run.
        chooser.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isShown is true only if the content and every parent above it are visible.
        assertTrue(chooser.get().findViewById(R.id.linear_content).isShown());
    }

    /** The relatives handed to the visibility screen show as choices, and confirm returns the one ticked. */
    @Test
    public void visibilityScreenOffersTheRelativesItIsGiven() {
        // The relatives are passed as lenient fastjson text, with single quotes and unquoted keys.
        // The screen parses it itself.
        ARouter.getInstance().build("/baby/features/baby/publish/range").withInt("type_key", 2).withString("admin_user_id_key", "201")
                .withString("list_key", "[{relation_id:'3',titles:'爷爷'},{relation_id:'4',titles:'奶奶'}]").navigation();
        BabyVisualRangeActivity range = BabyScreens.started(BabyVisualRangeActivity.class);
        Waits.until(() -> BabyScreens.shows(range, "奶奶"));
        // Ticking 奶奶 selects the entry whose relation_id is "4".
        BabyScreens.row(range, R.id.rv_relatives_list, "奶奶").findViewById(R.id.checkbox_select).performClick();
        Menus.tap(range, R.id.menu_confirm);
        // The confirmed choice comes back in the result intent under the same list_key.
        List<BabyRelativesListEntity> chosen = shadowOf(range).getResultIntent().getParcelableArrayListExtra("list_key");
        assertEquals("4", chosen.get(0).getRelationId());
        // Only the ticked relative is returned, not the whole list that was passed in.
        assertEquals(1, chosen.size());
    }

    /**
     * Writes a 40x30 PNG into the temp folder. nanoTime keeps the name distinct from earlier runs.
     */
    private static File photo() throws Exception {
        File photo = new File(System.getProperty("java.io.tmpdir"), "baby-photo-" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF8FAB);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The publish screen as the chooser opens it with a photo picked from the album. */
    private static void publishPhoto(File photo, String text) {
        // The chooser's hand-off is a JSON array with one entry holding the photo's path and
        // mediaType 1. The screen itself opens with media_type_key 2.
        JSONObject file = new JSONObject();
        file.put("path", photo.getAbsolutePath());
        file.put("mediaType", 1);
        JSONArray files = new JSONArray();
        files.add(file);
        ARouter.getInstance().build("/baby/features/baby/publish/").withString("parameter_key", files.toJSONString())
                .withString("baby_user_id_key", "b1").withString("admin_user_id_key", "201").withInt("media_type_key", 2)
                .withBoolean("baby_is_born", true).navigation();
        BabyPublishRecordActivity screen = BabyScreens.started(BabyPublishRecordActivity.class);
        Waits.until(() -> BabyScreens.shows(screen, "小米"));
        ((EditText) screen.findViewById(R.id.edit_record_info)).setText(text);
        Menus.tap(screen, R.id.menu_publish);
    }

    /**
     * Returns null until the queue has created the article, which the waits below rely on.
     */
    private static JSONObject article(String text) {
        return backend.Backend.store().first("baby_articles", a -> text.equals(a.getString("plain_text")));
    }

    /** A photo record's photo goes up through the upload storage, and the record shows in the timeline. */
    @Test
    public void publishedPhotoIsUploadedAndShownInTheTimeline() throws Exception {
        BabyTabTest.HostActivity tab = BabyScreens.setUp(Robolectric.buildActivity(BabyTabTest.HostActivity.class));
        Waits.until(() -> BabyScreens.shows(tab, "小米今天会翻身了"));
        File photo = photo();
        publishPhoto(photo, "一张照片");

        Waits.until(() -> article("一张照片") != null);
        // A photo record is stored with article_type 1.
        assertEquals(1, article("一张照片").getIntValue("article_type"));
        String url = article("一张照片").getString("media_content");
        // The media content must be a URL under the host's /oss/ path, not the local file path.
        // The message argument prints the actual URL on failure.
        assertTrue(url, url.startsWith(System.getProperty("mama.host") + "/oss/"));
        Waits.until(() -> BabyScreens.shows(tab, "一张照片"));
        backend.Backend.store().remove("baby_articles", article("一张照片").get("id"));
        // The compressed copy that the publish queue keeps under the app's root folder, and the
        // image cache that the timeline filled: both last beyond the test.
        new File(AccountManager.getInstance().rootPath, com.yanzhenjie.nohttp.h.d.cH(photo.getPath()) + ".png").delete();
        // Glide refuses to clear its disk cache on the main thread, so the clearing runs on a
        // worker, and join holds the test until it ends.
        Thread clear = new Thread(() -> Glide.get(tab).clearDiskCache());
        clear.start();
        clear.join();
    }
}
