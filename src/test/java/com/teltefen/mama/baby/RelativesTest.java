package com.teltefen.mama.baby;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.relatives.apply.BabyNewRelativesActivity;
import com.teltefen.mama.baby.features.relatives.code.BabyInputCodeActivity;
import com.teltefen.mama.baby.features.relatives.invite.BabySendInvitationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RelativesTest {

    @After
    public void closeScreens() {
        BabyScreens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        BabyScreens.signIn(1);
        backend.Backend.store().list("baby_members").remove(membership());
    }

    private static JSONObject membership() {
        return backend.Backend.store().first("baby_members",
                m -> "201".equals(m.getString("admin_user_id")) && "1".equals(m.getString("user_id")));
    }

    /** J63: the family's invitation code entered by another user makes them a relative. */
    @Test
    public void enteredInvitationCodeJoinsTheFamily() {
        BabyInputCodeActivity screen = BabyScreens.open("/baby/features/relatives/code", BabyInputCodeActivity.class);
        ((TextInputEditText) screen.findViewById(R.id.edit_invitation_code)).setText("246810");
        screen.findViewById(R.id.btn_verify).performClick();

        Waits.until(screen::isFinishing);
        assertNotNull(membership());
    }

    @Test
    public void emptyCodeIsRefusedOnTheFieldAndWrongCodeByTheServer() {
        BabyInputCodeActivity screen = BabyScreens.open("/baby/features/relatives/code", BabyInputCodeActivity.class);
        Button verify = screen.findViewById(R.id.btn_verify);
        verify.performClick();
        TextInputLayout field = screen.findViewById(R.id.text_input_layout_invitation_code);
        assertEquals(screen.getString(R.string.baby_input_code_empty_warning), String.valueOf(field.getError()));

        ((TextInputEditText) screen.findViewById(R.id.edit_invitation_code)).setText("000000");
        verify.performClick();
        Waits.until(() -> BabyScreens.shows(screen, "邀请码无效"));
        assertFalse(screen.isFinishing());
        assertNull(membership());
    }

    /** J63: the family's admin sees the code to send; an application to look at the home, once agreed, makes a relative. */
    @Test
    public void adminSendsTheCodeAndAgreesToAnApplication() throws Exception {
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
        Waits.until(() -> applications.findViewById(R.id.btn_agree) != null);
        applications.findViewById(R.id.btn_agree).performClick();
        Waits.until(() -> membership() != null);
        assertEquals(2, apply.getIntValue("apply_status"));
        backend.Backend.store().remove("baby_applies", apply.get("id"));
    }
}
