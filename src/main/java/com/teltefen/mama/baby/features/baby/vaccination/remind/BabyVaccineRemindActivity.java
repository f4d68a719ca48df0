/*
 * A vaccine-reminder screen that only sets its layout and keeps a ButterKnife binding for the
 * activity's lifetime.
 */
package com.teltefen.mama.baby.features.baby.vaccination.remind;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.BaseActivity;

public class BabyVaccineRemindActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_vaccine_remind);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding that was created in onCreate.
        unbinder.unbind();
    }
}
