package com.teltefen.mama.baby;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import android.support.v7.widget.SearchView;

import com.teltefen.mama.baby.features.baby.album.BabyCloudAlbumActivity;
import com.teltefen.mama.baby.features.baby.album.search.BabySearchAlbumActivity;
import com.teltefen.mama.baby.features.baby.champion.BabyChampionBabyActivity;
import com.teltefen.mama.baby.features.baby.first.BabyFirstTimeActivity;
import com.teltefen.mama.baby.features.baby.grow.BabyGrowRecordActivity;
import com.teltefen.mama.baby.features.baby.vaccination.BabyVaccinationRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** J58: the growth records list shows what was recorded. */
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

    /** J59: the vaccinations of the baby. */
    @Test
    public void vaccinationListShowsVaccines() {
        ARouter.getInstance().build("/baby/features/baby/vaccination").withString("id_key", "b1")
                .withLong("baby_birth_time", 1735689600L).withBoolean("current_is_admin", true).navigation();
        shows(BabyScreens.started(BabyVaccinationRecordActivity.class), "乙肝疫苗 第1针");
    }

    /** J60: the cloud album groups the baby's photos by month. */
    @Test
    public void cloudAlbumShowsPhotosByMonth() {
        JSONObject article = (JSONObject) backend.Backend.store().find("baby_articles", "a1").clone();
        article.remove("id");
        article.put("media_type", 2);
        String host = System.getProperty("mama.host");
        article.put("media_content", host + "/p1.jpg," + host + "/p2.jpg");
        article.put("write_time", 1738000000L);
        backend.Backend.store().insert("baby_articles", article);
        ARouter.getInstance().build("/baby/features/baby/album").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").withBoolean("baby_is_born", true).navigation();
        shows(BabyScreens.started(BabyCloudAlbumActivity.class), "2张照片 0个视频");
        backend.Backend.store().remove("baby_articles", article.get("id"));
    }

    /** J61: the first times to come. */
    @Test
    public void firstTimesAreListed() {
        ARouter.getInstance().build("/baby/features/baby/first").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").navigation();
        shows(BabyScreens.started(BabyFirstTimeActivity.class), "第一次翻身");
    }

    /** J62: the champion babies, ranked by their records. */
    @Test
    public void championBabiesAreRanked() {
        shows(BabyScreens.open("/baby/features/baby/champion", BabyChampionBabyActivity.class), "小米");
    }

    /** J60: the album's search finds the records whose text holds the keyword. */
    @Test
    public void albumSearchFindsRecordsByText() {
        ARouter.getInstance().build("/baby/features/baby/album/search").withString("baby_user_id_key", "b1")
                .withString("admin_user_id_key", "201").withBoolean("baby_is_born", true).navigation();
        BabySearchAlbumActivity screen = BabyScreens.started(BabySearchAlbumActivity.class);
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("翻身", true);
        shows(screen, "小米今天会翻身了");
    }
}
