package com.teltefen.mama.store;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The nearby stores tab of the app's launcher, as a person reaches a store from it. */
final class StoreTab {

    private StoreTab() {
    }

    /** The launcher on its nearby stores tab, located, with the stores near the fix in its pager. */
    static Fragment open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity launcher = StoreScreens.open(Robolectric.buildActivity(LauncherActivity.class));
        ((ViewGroup) launcher.findViewById(R.id.navigation)).getChildAt(1).performClick();
        Waits.until(() -> {
            Fragment tab = launcher.getSupportFragmentManager().findFragmentByTag("NearStoreFragment");
            return tab != null && tab.getView() != null;
        });
        Fragment tab = launcher.getSupportFragmentManager().findFragmentByTag("NearStoreFragment");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.fab_location).performClick();
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return tab;
    }

    /** Taps the named store's card in the tab's pager and opens the details that the app starts. */
    static StoreDetailsActivity openStore(String name) {
        ViewPager pager = open().getView().findViewById(R.id.view_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View card = pager.getChildAt(i);
                if (name.contentEquals(((TextView) card.findViewById(R.id.tv_store_name)).getText())) {
                    card.performClick();
                    return StoreScreens.started(StoreDetailsActivity.class);
                }
            }
        }
        throw new AssertionError(name + " is not near");
    }
}
