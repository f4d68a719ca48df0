package com.teltefen.mama.store;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.store.details.AllGoodsActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailsTest {

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    /** A store opened by its id shows its header, its comments, its introduction on the second tab, and its goods from the menu. */
    @Test
    public void storeDetails() {
        ARouter.getInstance().build("/app/store/details").withString("KEY_INPUT_STORE_ID", "1").navigation();
        StoreDetailsActivity details = StoreScreens.started(StoreDetailsActivity.class);
        TextView name = details.findViewById(R.id.tv_store_name);
        Waits.until(() -> "贝贝母婴店".contentEquals(name.getText()));
        assertEquals("0571-88880001", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
        Waits.until(() -> StoreScreens.shows(details, "店员很耐心"));

        ((TabLayout) details.findViewById(R.id.layout_tab_middle)).getTabAt(1).select();
        Waits.until(() -> StoreScreens.shows(details, "专营进口奶粉与辅食。"));

        shadowOf(details).clickMenuItem(R.id.menu_store_search);
        AllGoodsActivity all = StoreScreens.started(AllGoodsActivity.class);
        Waits.until(() -> StoreScreens.shows(all, "婴儿配方奶粉 900g") && StoreScreens.shows(all, "米粉 250g"));
    }
}
