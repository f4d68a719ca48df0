/*
 * Shows the name and note of one vaccination record. ARouter fills the record from the launching
 * Intent, and the screen then sets the title and the description text from it.
 */
package com.teltefen.mama.baby.features.baby.vaccination.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyVaccinationRecordEntity;
import com.teltefen.mama.base.BaseActivity;

/**
 * 疫苗详情页面
 */
public class BabyVaccineDetailActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R2.id.tv_vaccine_des) TextView mTvVaccineDes;

    /**
     * ARouter fills this field from the Intent's Parcelable extra under "entity_key". It stays
     * null until inject runs.
     */
    @Autowired(name = "entity_key")
    BabyVaccinationRecordEntity.DataEntity entity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_vaccine_detail);
        unbinder = ButterKnife.bind(this);
        // Binding and injection must both finish before showVaccineInfo, because it reads the
        // TextView and the entity.
        ARouter.getInstance().inject(this);

        showVaccineInfo();
    }

    private void showVaccineInfo() {
        // The entity is read without a null check, so the launching Intent must carry the
        // "entity_key" extra.
        setTitle(entity.getName());
        mTvVaccineDes.setText(entity.getNote());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
