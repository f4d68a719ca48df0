/*
 * Shows the relatives home screen: a BabyRelativesFragment in R.id.frame_content under a guide
 * overlay image. onCreate binds views with ButterKnife, then adds the fragment with
 * "parameter_key" set to true, on a fresh start only. The public showGuide reveals the guide until
 * the user taps it. The tap hides it and stores KEY_GUIDE_MENGBAO_RELATIVES as true in
 * AccountManager, so later showGuide calls do nothing. onDestroy releases the bindings.
 */
package com.teltefen.mama.baby.features.relatives;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;

/**
 * 亲友团首页
 */
public class BabyRelativesActivity extends BaseActivity {

    @BindView(R.id.view_guide)
    ImageView mIvGuide;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_relatives);
        // Must precede any showGuide call, since mIvGuide is null until ButterKnife binds it.
        unbinder = ButterKnife.bind(this);
        // After a restore the fragment manager re-creates the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            addRelativesFragment();
        }
    }

    private void addRelativesFragment() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        BabyRelativesFragment relativesFragment = new BabyRelativesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("parameter_key", true);

        relativesFragment.setArguments(bundle);
        transaction.add(R.id.frame_content, relativesFragment, relativesFragment.getClass().getSimpleName());

        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides the overlay and persists the flag, so the guide shows at most until the first tap.
     */
    private final View.OnClickListener guideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mIvGuide.setVisibility(View.GONE);
            AccountManager.getInstance().putBoolean("KEY_GUIDE_MENGBAO_RELATIVES", true);
        }
    };

    /**
     * Needs the views bound, so call it after onCreate and before onDestroy.
     */
    public void showGuide() {
        boolean isShow = AccountManager.getInstance().getBoolean("KEY_GUIDE_MENGBAO_RELATIVES", false);

        // The default of false makes a first-time user see the guide; once the flag is stored
        // true, the view keeps whatever visibility the layout gives it.
        if (!isShow) {
            mIvGuide.setVisibility(View.VISIBLE);
            mIvGuide.setImageResource(R.drawable.baby_guide_relative);
            mIvGuide.setOnClickListener(guideClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mIvGuide; a second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }
}
