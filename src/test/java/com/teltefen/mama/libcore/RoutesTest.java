package com.teltefen.mama.libcore;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.features.relatives.info.BabyRelativesInfoActivity;
import com.teltefen.mama.baby.features.relatives.info.relation.BabyRelationActivity;
import com.teltefen.mama.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The routes that the app's start registers with ARouter, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Before
    public void startBackend() throws Exception {
        backend.Backend.start(0);
    }

    /**
     * A path opens its screen with the caller's extras, which the screen's injector reads; the
     * screen's own path for a result carries its request code and the injected values on.
     */
    @Test
    public void pathOpensItsScreenWithExtrasAndForResult() {
        ARouter.getInstance().build("/baby/features/relatives/info")
                .withString("friend_user_id_key", "3").withInt("type_key", 201).navigation();
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertEquals(BabyRelativesInfoActivity.class.getName(), intent.getComponent().getClassName());
        BabyRelativesInfoActivity screen = Robolectric.buildActivity(BabyRelativesInfoActivity.class, intent).setup().get();

        screen.findViewById(R.id.linear_call_name).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        assertEquals(BabyRelationActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("3", next.intent.getStringExtra("friend_user_id_key"));
        assertEquals(1, next.intent.getIntExtra("type_key", 0));
    }

    @Test
    public void unknownPathStartsNothing() {
        assertNull(ARouter.getInstance().build("/app/nowhere").navigation());
        assertNull(shadowOf((Application) App.getContext()).getNextStartedActivity());
    }
}
