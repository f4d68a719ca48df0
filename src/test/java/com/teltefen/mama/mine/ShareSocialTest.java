package com.teltefen.mama.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.social.SocialActivity;
import com.teltefen.mama.user.account.AccountActivity;
import com.teltefen.mama.user.account.ProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shared from the mine tab, and the social binding and avatar, through their stand-ins and the album. */
@RunWith(RobolectricTestRunner.class)
public class ShareSocialTest {

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    /** The share screen that the app started, run as the device runs it: it gets the focus. */
    private static SocialActivity social() {
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SocialActivity> controller = Robolectric.buildActivity(SocialActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** The share gift row shares the app to the chosen platforms; the share stand-in closes its board. */
    @Test
    public void shareGiftOpensTheShareBoard() throws Exception {
        Backend.start(0);
        ActivityController<MineTabTest.HostActivity> tab = Robolectric.buildActivity(MineTabTest.HostActivity.class).setup();
        ShadowLooper.idleMainLooper();
        tab.get().findViewById(R.id.layout_share_gift).performClick();
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertArrayEquals(new int[]{10, 11, 20, 22, 30},
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntArrayExtra("KEY_INPUT_SHARE_TYPE"));
        SocialActivity board = social();
        Waits.until(board::isFinishing);
        tab.pause().stop().destroy();
    }

    /** Binding Weibo asks the sign-in stand-in, which cancels: the switch goes back off and nothing is bound. */
    @Test
    public void cancelledSocialSignInBindsNothing() throws Exception {
        long user = MineScreens.newUser("13700000050", "social50");
        MineScreens.signIn(user);
        AccountActivity account = MineRows.open(R.id.layout_account_safe, AccountActivity.class);
        SwitchCompat weibo = account.findViewById(R.id.switch_weibo);
        Waits.until(() -> "137****0050".contentEquals(((android.widget.TextView) account.findViewById(R.id.tv_phone_content)).getText()));
        ShadowLooper.idleMainLooper();
        weibo.performClick();
        assertTrue(weibo.isChecked());
        social();
        Waits.until(() -> !weibo.isChecked());
        assertFalse(Backend.store().find("users", user).containsKey("social"));
    }

    /** A photo picked in the album and cropped is uploaded and becomes the avatar. */
    @Test
    public void avatarIsUploadedFromTheAlbum() throws Exception {
        long user = MineScreens.newUser("13700000051", "avatar51");
        MineScreens.signIn(user);
        ProfileActivity profile = MineRows.open(R.id.layout_user_info, ProfileActivity.class);
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.layout_avatar_root).performClick();
        MineRows.pick(MineRows.image("face.png"));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;

        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(MineRows.image("face-cropped.png").getPath());
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        Waits.until(() -> Backend.store().find("users", user).getString("avatar").startsWith("http"));
    }
}
