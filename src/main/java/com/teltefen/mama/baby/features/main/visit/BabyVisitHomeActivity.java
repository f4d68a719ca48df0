/*
 * Hosts a BabyMainFragment in R.id.frame_content for the baby id carried by the launching Intent.
 * onCreate lets ARouter fill babyId from the "id_key" extra, then passes that same id on under
 * "id_key" in the fragment's arguments. The fragment is added only on a fresh start, because the
 * framework re-creates it after a restore.
 */
package com.teltefen.mama.baby.features.main.visit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.features.main.BabyMainFragment;
import com.teltefen.mama.base.BaseActivity;

public class BabyVisitHomeActivity extends BaseActivity {

    String babyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_visit_home);
        com.yanzhenjie.sofia.a_2.n(this);
        // Must run before addMainFragment, otherwise babyId is still null when it is copied into
        // the fragment arguments.
        ARouter.getInstance().inject(this);
        // Skipped when state is restored, so a second BabyMainFragment is not stacked on the
        // re-created one.
        if (savedInstanceState == null) {
            addMainFragment();
        }
    }

    private void addMainFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        BabyMainFragment mainFragment = new BabyMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id_key", babyId);
        mainFragment.setArguments(bundle);
        transaction.add(R.id.frame_content, mainFragment, mainFragment.getClass().getSimpleName());

        // Unlike commit, this does not throw if the activity state was already saved, but the add
        // may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
