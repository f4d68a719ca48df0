/*
 * Hosts the screen where a new baby entry is started by placing one BabyAddChooseFragment in
 * R.id.frame_content. It closes itself when a BabyAddBabyEvent reaches its @Subscribe method. The
 * activity is handed to EventBus in onCreate and again in onDestroy, so those two calls bracket
 * its EventBus use.
 */
package com.teltefen.mama.baby.features.baby.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.event.BabyAddBabyEvent;
import com.teltefen.mama.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择怀孕或已出生的页面。
 */
public class BabyAddChooseActivity extends BaseActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_add_choose);

        unbinder = ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // This runs only on a first launch. After recreation the fragment manager restores the
        // earlier fragment, and adding another would stack a duplicate in the same container.
        if (savedInstanceState == null) {
            addChooseFragment();
        }
    }

    /**
     * BabyAddBornActivity builds this event type in onAddSuccess just before finishing itself, so
     * this screen can close in the same step.
     */
    @Subscribe
    public void onBabyAddSuccessEvent(BabyAddBabyEvent babyAddBabyEvent) {
        // 添加成功，关闭此界面
        finish();
    }

    private void addChooseFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        BabyAddChooseFragment addChooseFragment = new BabyAddChooseFragment();

        Bundle args = new Bundle();
        args.putInt("parameter_key", 2);
        addChooseFragment.setArguments(args);

        // The tag is the fragment's simple class name. commitAllowingStateLoss goes ahead even if
        // the activity state was already saved, instead of throwing.
        transaction.add(R.id.frame_content, addChooseFragment, addChooseFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
