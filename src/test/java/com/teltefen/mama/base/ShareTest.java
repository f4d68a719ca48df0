/*
 * Checks the share flow end to end. ShareMaster, bound to an activity, asks Backend for share data
 * of type 40 with an article id. It then starts SocialActivity with the chosen platform codes and
 * the share content as extras. The test waits for that start and reads the content back through a
 * Parcel.
 */
package com.teltefen.mama.base;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.teltefen.mama.Waits;
import com.teltefen.mama.base.task.ShareMaster;
import com.teltefen.mama.social.SocialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start(0);
    }

    /** The server's share data for a baby article opens the share board with its link. */
    @Test
    public void sharedContentOpensTheShareBoardWithTheServersLink() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivityTest.TabsActivity.class).setup().get();
        // The codes passed to setPlatforms must reach the intent unchanged, as the int array
        // checked below.
        ShareMaster.of(activity).setPlatforms(10, 20).shareContent(40, Collections.<String, Object>singletonMap("article_id", "7"));

        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), board.getComponent().getClassName());
        assertArrayEquals(new int[]{10, 20}, board.getIntArrayExtra("KEY_INPUT_SHARE_TYPE"));
        Parcel parcel = Parcel.obtain();
        // The Parcelable is written out and read back string by string, so this check depends on
        // its write order: the link is the fourth string.
        board.<Parcelable>getParcelableExtra("KEY_INPUT_SHARE_CONTENT").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Skips the three strings written before the link.
        parcel.readString();
        parcel.readString();
        parcel.readString();
        assertTrue(parcel.readString().contains("article_id=7"));
    }
}
