/*
 * A vaccine-adding screen: it inflates its layout, binds views with ButterKnife, shows a save menu
 * and releases the bindings when destroyed.
 */
package com.teltefen.mama.baby.features.baby.vaccination.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.BaseActivity;

public class BabyAddVaccineActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_add_vaccine);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baby_menu_save, menu);
        // Returning true makes the inflated save menu visible.
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_save) {
        }

        // The superclass handler is always called, so any other items still reach BaseActivity.
        super.onMenuItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy drops the view references held by the ButterKnife binding.
        unbinder.unbind();
    }
}
