/*
 * Robolectric tests for family membership, with admin 201's family as the example. They cover
 * joining by invitation code, the admin agreeing to an application, a relative's first entry, the
 * admin changing a relative's permission and relation, the level badge, and the counts on the
 * relatives' rows. Memberships are rows in the baby_members store list. The membership, grandpa
 * and joinAsGrandpa helpers find or seed them for user 1 and user 203. Each test signs in as user
 * 1 first, and after each test user 1's membership in 201's family is dropped. Tests that sign in
 * as other users do so after seeding the store, so the screens read the seeded state.
 */
package com.teltefen.mama.baby;

import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.entity.BabyRelativesInfoEntity;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.features.main.visit.BabyVisitHomeActivity;
import com.teltefen.mama.baby.features.relatives.BabyRelativesActivity;
import com.teltefen.mama.baby.features.relatives.apply.BabyNewRelativesActivity;
import com.teltefen.mama.baby.features.relatives.code.BabyInputCodeActivity;
import com.teltefen.mama.baby.features.relatives.firstin.BabyFirstInActivity;
import com.teltefen.mama.baby.features.relatives.info.BabyRelativesInfoActivity;
import com.teltefen.mama.baby.features.relatives.info.permission.BabyPermissionActivity;
import com.teltefen.mama.baby.features.relatives.info.relation.BabyRelationActivity;
import com.teltefen.mama.baby.features.relatives.invite.BabySendInvitationActivity;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.yanzhenjie.nohttp.RequestMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No screen qualifiers: these screens are checked by text and views, not by a laid-out timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativesTest {

    /** User 1 leaves the family that a test made them join: the baby tab's tests take them as new, with none. */
    @After
    public void closeScreens() {
        BabyScreens.closeAll();
        // Removing the store's own object takes user 1's membership out of the list that later
        // tests read.
        backend.Backend.store().list("baby_members").remove(membership());
    }

    @Before
    public void signIn() throws Exception {
        // User 1 starts outside 201's family, so joining can be observed.
        BabyScreens.signIn(1);
    }

    /**
     * Null while user 1 has no membership in 201's family.
     */
    private static JSONObject membership() {
        return backend.Backend.store().first("baby_members",
                m -> "201".equals(m.getString("admin_user_id")) && "1".equals(m.getString("user_id")));
    }

    /** The family's invitation code entered by another user makes them a relative. */
    @Test
    public void enteredInvitationCodeJoinsTheFamily() {
        BabyInputCodeActivity screen = BabyScreens.open("/baby/features/relatives/code", BabyInputCodeActivity.class);
        ((TextInputEditText) screen.findViewById(R.id.edit_invitation_code)).setText("246810");
        screen.findViewById(R.id.btn_verify).performClick();

        // A valid code closes the screen once the join has gone through.
        Waits.until(screen::isFinishing);
        assertNotNull(membership());
    }

    @Test
    public void emptyCodeIsRefusedOnTheFieldAndWrongCodeByTheServer() {
        BabyInputCodeActivity screen = BabyScreens.open("/baby/features/relatives/code", BabyInputCodeActivity.class);
        Button verify = screen.findViewById(R.id.btn_verify);
        // With the field empty, the error is set on the input layout, and nothing joins.
        verify.performClick();
        TextInputLayout field = screen.findViewById(R.id.text_input_layout_invitation_code);
        assertEquals(screen.getString(R.string.baby_input_code_empty_warning), String.valueOf(field.getError()));

        ((TextInputEditText) screen.findViewById(R.id.edit_invitation_code)).setText("000000");
        verify.performClick();
        // A wrong code is refused by the server, whose message shows while the screen stays open.
        Waits.until(() -> BabyScreens.shows(screen, "邀请码无效"));
        assertFalse(screen.isFinishing());
        assertNull(membership());
    }

    /** The family's admin sees the code to send; an application to look at the home, once agreed, makes a relative. */
    @Test
    public void adminSendsTheCodeAndAgreesToAnApplication() throws Exception {
        // Seeds an application from user 1 to 201's family with status 1. Agreeing turns the same
        // stored object's status to 2.
        JSONObject apply = new JSONObject();
        apply.put("admin_user_id", "201");
        apply.put("friend_user_id", "1");
        apply.put("apply_type", 1);
        apply.put("apply_status", 1);
        backend.Backend.store().insert("baby_applies", apply);
        BabyScreens.signIn(201);

        BabySendInvitationActivity invite = BabyScreens.open("/baby/features/relatives/invite", BabySendInvitationActivity.class);
        Waits.until(() -> BabyScreens.shows(invite, "246810"));

        BabyNewRelativesActivity applications = BabyScreens.open("/baby/features/relatives/apply", BabyNewRelativesActivity.class);
        // The agree button exists only once the applications' list has loaded a row.
        Waits.until(() -> applications.findViewById(R.id.btn_agree) != null);
        applications.findViewById(R.id.btn_agree).performClick();
        Waits.until(() -> membership() != null);
        assertEquals(2, apply.getIntValue("apply_status"));
        backend.Backend.store().remove("baby_applies", apply.get("id"));
    }

    private static JSONObject grandpa() {
        return backend.Backend.store().first("baby_members",
                m -> "201".equals(m.getString("admin_user_id")) && "203".equals(m.getString("user_id")));
    }

    /**
     * Drops any earlier membership of user 203 first, so each test starts from one row. The row
     * returned is the stored object, so later changes by the app can be read from it.
     */
    private static JSONObject joinAsGrandpa(String relationId, String titles) {
        backend.Backend.store().list("baby_members").remove(grandpa());
        // role_id 2 is the role that shows the add-record permission on the info screen.
        JSONObject member = JSONObject.parseObject("{admin_user_id:'201',user_id:'203',relation_name:'',role_id:2}");
        member.put("relation_id", relationId);
        member.put("titles", titles);
        return backend.Backend.store().insert("baby_members", member);
    }

    /** Taps a relative in the relatives' list, as the baby tab's button opens it. */
    private static void openRelative(String nickname) {
        // The row is found by the nickname shown in the list and then tapped.
        BabyRelativesActivity relatives = BabyScreens.open("/baby/features/relatives", BabyRelativesActivity.class);
        Waits.until(() -> BabyScreens.row(relatives, R.id.rv_relatives_list, nickname) != null);
        BabyScreens.row(relatives, R.id.rv_relatives_list, nickname).performClick();
    }

    private static void choose(BabyRelationActivity relation, String name) {
        Waits.until(() -> BabyScreens.row(relation, R.id.rv_relation_list, name) != null);
        // The click goes to the relation's text view inside the row, not to the row itself.
        BabyScreens.row(relation, R.id.rv_relation_list, name).findViewById(R.id.tv_relation).performClick();
    }

    /** A relative's first entry into a family: the relation chosen and the daily call kept, then the home opens. */
    @Test
    public void firstEntryKeepsTheRelationAndOpensTheHome() throws Exception {
        // An empty relation makes the list open the first-entry screen for user 203.
        JSONObject member = joinAsGrandpa("", "");
        BabyScreens.signIn(203);
        openRelative("王奶奶");
        BabyFirstInActivity firstIn = BabyScreens.started(BabyFirstInActivity.class);

        firstIn.findViewById(R.id.btn_enter_small_home).performClick();
        // Entering without a relation is refused with a toast, and the screen stays.
        assertEquals(firstIn.getString(R.string.baby_choose_relation_empty_warning), ShadowToast.getTextOfLatestToast());
        firstIn.findViewById(R.id.relative_relation).performClick();
        BabyRelationActivity relation = BabyScreens.started(BabyRelationActivity.class);
        choose(relation, "爷爷");
        // Hands the relation screen's result back to the first-entry screen, which fills the daily
        // call from it.
        BabyScreens.returnResult(firstIn, relation);
        assertEquals("爷爷", ((TextView) firstIn.findViewById(R.id.edit_dairy_call)).getText().toString());
        firstIn.findViewById(R.id.btn_enter_small_home).performClick();

        Waits.until(firstIn::isFinishing);
        // Choosing 爷爷 stores relation_id "4" and the chosen title on the membership row.
        assertEquals("4", member.getString("relation_id"));
        assertEquals("爷爷", member.getString("titles"));
        BabyScreens.started(BabyVisitHomeActivity.class);
    }

    /** The family's admin opens a relative's info, and changes the relative's permission and relation. */
    @Test
    public void adminChangesARelativesPermissionAndRelation() throws Exception {
        JSONObject member = joinAsGrandpa("4", "老王");
        // Extra profile fields are put on user 203's stored user and removed again at the end.
        JSONObject grandpa = backend.Backend.store().find("users", 203);
        grandpa.put("gender", 1);
        grandpa.put("area_name", "浙江省 杭州市");
        grandpa.put("exp", 150);
        BabyScreens.signIn(201);
        openRelative("王爷爷");
        BabyRelativesInfoActivity info = BabyScreens.started(BabyRelativesInfoActivity.class);
        Waits.until(() -> BabyScreens.shows(info, "老王"));
        assertTrue(BabyScreens.shows(info, "男"));
        assertTrue(BabyScreens.shows(info, "浙江省 杭州市"));
        // With exp 150 the server reports level 2. This is read through the request because the
        // screen shows only the level's icon.
        assertEquals(2, relativesInfo("203").getLevel());
        assertTrue(BabyScreens.shows(info, info.getString(R.string.baby_add_record)));

        info.findViewById(R.id.linear_baby_permission).performClick();
        BabyPermissionActivity permission = BabyScreens.started(BabyPermissionActivity.class);
        assertTrue(BabyScreens.shows(permission.findViewById(R.id.linear_add_record), info.getString(R.string.baby_add_record)));
        assertTrue(BabyScreens.shows(permission.findViewById(R.id.linear_check), info.getString(R.string.baby_check)));
        permission.findViewById(R.id.linear_check).performClick();
        // Tapping the check permission sets role_id 1 on the membership row. The radio button
        // follows once the request returns.
        Waits.until(() -> member.getIntValue("role_id") == 1);
        Waits.until(() -> permission.<CompoundButton>findViewById(R.id.radio_btn_check).isChecked());
        BabyScreens.returnResult(info, permission);
        assertTrue(BabyScreens.shows(info, info.getString(R.string.baby_check)));

        info.findViewById(R.id.linear_call_name).performClick();
        BabyRelationActivity relation = BabyScreens.started(BabyRelationActivity.class);
        choose(relation, "外公");
        Waits.until(relation::isFinishing);
        // Choosing 外公 stores relation_id "6".
        assertEquals("6", member.getString("relation_id"));
        BabyScreens.returnResult(info, relation);
        assertTrue(BabyScreens.shows(info, "外公"));
        // The shared user 203 gets back the profile it had before this test.
        for (String key : new String[]{"gender", "area_name", "exp"}) grandpa.remove(key);
    }

    /** A relative's info shows their level's icon on the level badge, not the fallback badge. */
    @Test
    public void relativesInfoShowsTheLevelIcon() throws Exception {
        joinAsGrandpa("4", "老王");
        // Glide's disk cache lives in the folders that the app's start sets up.
        AccountManager.getInstance().initDirs();
        // An 8x8 PNG in the app's cache folder becomes the first level's icon.
        File icon = new File(App.getContext().getCacheDir(), "level.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", icon);
        JSONObject level = backend.Backend.store().list("user_levels").getJSONObject(0);
        level.put("icon", icon.getAbsolutePath());
        // The finally block resets the icon even when the wait fails, so other tests do not load
        // this file.
        try {
            BabyScreens.signIn(201);
            openRelative("王爷爷");
            ImageView badge = BabyScreens.started(BabyRelativesInfoActivity.class).findViewById(R.id.iv_user_level);
            // The badge must hold a bitmap that was not made from the fallback level_0 drawable.
            Waits.until(() -> badge.getDrawable() instanceof BitmapDrawable
                    && shadowOf(((BitmapDrawable) badge.getDrawable()).getBitmap()).getCreatedFromResId() != R.drawable.baby_level_0);
        } finally {
            level.put("icon", "");
        }
    }

    /** A relative's info as the info screen asks for it (the screen shows the level's icon, not its number). */
    private static BabyRelativesInfoEntity relativesInfo(String friendId) {
        // The callback cannot assign a local variable, so the answer is collected in a list, and
        // the wait ends once it holds one.
        List<BabyRelativesInfoEntity> answers = new ArrayList<>();
        ParcelableRequest<BabyRelativesInfoEntity> request = new ParcelableRequest<>(BabyApi.friendInfoUrl, RequestMethod.GET, BabyRelativesInfoEntity.class);
        request.add("friend_user_id", friendId);
        new RequestManager().enqueue(App.getContext(), request, new SimpleResultCallback<BabyRelativesInfoEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyRelativesInfoEntity> response) {
                answers.add(response.get());
            }
        });
        Waits.until(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /**
     * A relative's row counts their likes and visits in the family's home, with the last
     * visit; the family admin's row counts the records new since one's own last visit.
     */
    @Test
    public void relativesRowsCountLikesVisitsAndNewRecords() throws Exception {
        joinAsGrandpa("4", "老王");
        // Clearing visits makes the counts start from zero, so the visit below gives exactly 1.
        backend.Backend.store().list("baby_visits").clear();
        BabyScreens.signIn(203);
        ARouter.getInstance().build("/baby/features/main/visit").withString("id_key", "201").navigation();
        BabyVisitHomeActivity home = BabyScreens.started(BabyVisitHomeActivity.class);
        Waits.until(() -> BabyScreens.shows(home, "小米"));
        // A record published after the visit, which the relative then likes.
        JSONObject record = BabyScreens.record("b1", "小米会走路了", System.currentTimeMillis() / 1000);
        // The record is written now, after the visit, and updated one second later. It therefore
        // counts as new since that visit.
        record.put("updated_at", record.getLongValue("write_time") + 1);
        record.getJSONArray("like_list").add(JSONObject.parseObject("{like_user_id:'203',like_user_titles:'王爷爷'}"));

        BabyRelativesActivity families = BabyScreens.open("/baby/features/relatives", BabyRelativesActivity.class);
        Waits.until(() -> BabyScreens.row(families, R.id.rv_relatives_list, "王奶奶") != null);
        // As user 203 the family appears under the nickname 王奶奶. Its badge counts the one record
        // newer than the last visit.
        TextView fresh = BabyScreens.row(families, R.id.rv_relatives_list, "王奶奶").findViewById(R.id.tv_new_record_num);
        assertTrue(fresh.isShown());
        assertEquals("1", fresh.getText().toString());

        BabyScreens.signIn(201);
        BabyRelativesActivity relatives = BabyScreens.open("/baby/features/relatives", BabyRelativesActivity.class);
        Waits.until(() -> BabyScreens.row(relatives, R.id.rv_relatives_list, "王爷爷") != null);
        View row = BabyScreens.row(relatives, R.id.rv_relatives_list, "王爷爷");
        // The admin sees one like and one visit from user 203, with a last-visit time.
        assertTrue(BabyScreens.shows(row, "赞 1 · 访问 1"));
        assertTrue(row.findViewById(R.id.tv_recent_visit_time).isShown());
        // Only the record is removed. The visit and the membership stay until joinAsGrandpa or the
        // next clear.
        backend.Backend.store().remove("baby_articles", record.get("id"));
    }
}
