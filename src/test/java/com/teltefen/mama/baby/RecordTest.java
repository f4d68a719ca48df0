package com.teltefen.mama.baby;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.main.detail.BabyRecordDetailActivity;
import com.teltefen.mama.baby.features.main.visit.BabyVisitHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A tall screen, so that the timeline under the header is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RecordTest {

    @After
    public void closeScreens() {
        BabyScreens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        BabyScreens.signIn(1);
    }

    private static JSONObject seededRecord() {
        return backend.Backend.store().find("baby_articles", "a1");
    }

    /** J57: a record's details; a like toggles and a comment is added under it. */
    @Test
    public void likeTogglesAndCommentIsAdded() {
        ARouter.getInstance().build("/baby/features/main/detail").withString("article_id_key", "a1")
                .withString("baby_user_id_key", "b1").withString("admin_user_id_key", "201").navigation();
        BabyRecordDetailActivity screen = BabyScreens.started(BabyRecordDetailActivity.class);
        Waits.until(() -> BabyScreens.shows(screen, "小米今天会翻身了"));
        TextView love = screen.findViewById(R.id.btn_love);
        String liked = screen.getString(R.string.baby_have_love_record), notLiked = screen.getString(R.string.baby_love_record);
        boolean wasLiked = liked.contentEquals(love.getText());
        int likes = seededRecord().getJSONArray("like_list").size();

        screen.findViewById(R.id.linear_love).performClick();
        Waits.until(() -> seededRecord().getJSONArray("like_list").size() == likes + (wasLiked ? -1 : 1));
        assertEquals(wasLiked ? notLiked : liked, love.getText().toString());
        screen.findViewById(R.id.linear_love).performClick();
        Waits.until(() -> seededRecord().getJSONArray("like_list").size() == likes);
        assertEquals(wasLiked ? liked : notLiked, love.getText().toString());

        int comments = seededRecord().getJSONArray("comment_list").size();
        screen.findViewById(R.id.btn_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etd_comment)).setText("真棒");
        dialog.findViewById(R.id.btn_send).performClick();
        Waits.until(() -> BabyScreens.shows(screen, "Lily：真棒"));
        assertEquals(comments + 1, seededRecord().getJSONArray("comment_list").size());
    }

    /** J64: another family's baby home, visited by its admin's id. */
    @Test
    public void visitedHomeShowsTheOtherFamilysBaby() {
        ARouter.getInstance().build("/baby/features/main/visit").withString("id_key", "201").navigation();
        BabyVisitHomeActivity screen = BabyScreens.started(BabyVisitHomeActivity.class);
        Waits.until(() -> BabyScreens.shows(screen, "小米今天会翻身了"));
    }
}
