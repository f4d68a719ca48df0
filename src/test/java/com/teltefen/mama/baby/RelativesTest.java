package com.teltefen.mama.baby;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.relatives.code.BabyInputCodeActivity;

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
}
