package com.teltefen.mama.topic;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.teltefen.mama.Waits;
import com.teltefen.mama.topic.module.activity.detail.ActivityDetailActivity;
import com.teltefen.mama.topic.module.activity.myactivity.MyActivityListActivity;
import com.teltefen.mama.topic.module.activity.signup.SignupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivitiesTest {

    @Before
    public void signIn() throws Exception {
        Community.member(1);
    }

    private static SignupActivity signUp(String name, String phone) {
        SignupActivity screen = Community.open("/topic/activity/signup", SignupActivity.class, "activity_id", "1");
        ((EditText) screen.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_contact_phone)).setText(phone);
        screen.findViewById(R.id.tv_confirm_signup).performClick();
        return screen;
    }

    /** J51: an activity's page shows it; signing up puts it in my activities. */
    @Test
    public void signedUpActivityIsInMyActivities() {
        ActivityDetailActivity detail = Community.open("/topic/activity/detail", ActivityDetailActivity.class, "activity_id", "1");
        Waits.until(() -> Community.text(detail).contains("孕妈瑜伽体验课"));

        signUp("李丽", "13800000001");
        Waits.until(() -> Backend.store().first("activity_joins", j -> j.getIntValue("user_id") == 1) != null);

        MyActivityListActivity mine = Community.open("/topic/activity/myactivity", MyActivityListActivity.class);
        Waits.until(() -> Community.text(mine).contains("孕妈瑜伽体验课"));
    }

    @Test
    public void wrongPhoneIsRefusedOnTheField() {
        SignupActivity screen = signUp("李丽", "12345");
        assertEquals(screen.getString(R.string.topic_error_mobile_phone_error),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.text_input_contact_phone)).getError()));
        assertNull(Backend.store().first("activity_joins", j -> "12345".equals(j.getString("mobile"))));
    }
}
