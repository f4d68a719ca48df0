package com.teltefen.mama.libcore;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The routes that the app's start registers with ARouter, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Before
    public void startBackend() throws Exception {
        backend.Backend.start(0);
    }

    /** The $$ARouter$$Autowired classes ask for the serialization service by both its names. */
    @Test
    public void startRegistersTheJsonServiceUnderBothNames() {
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertSame(service, com.alibaba.android.arouter.e.a_2.as().m(e.class));
        JSONObject object = service.json2Object("{\"id\":7}", JSONObject.class);
        assertEquals(7, object.getIntValue("id"));
        assertEquals("{\"id\":7}", service.object2Json(object));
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
