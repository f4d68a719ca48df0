/*
 * Shows a three-page swipeable guide, then opens the launcher route. onCreate binds the views,
 * lets ARouter fill actionType and action from the intent, builds one full-screen ImageView for
 * each guide drawable, and swaps the skip and open buttons when the last page is reached. Both
 * buttons call openLauncher, which stores KEY_GUIDE_INTERCEPT as true. WelcomeActivity reads that
 * flag to send later starts to the launcher instead of here and to start fetching a banner.
 */
package com.teltefen.mama.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Package-private so that GuideActivity$$ARouter$$Autowired, in the same package, can set it
     * directly from the "actionType" extra.
     */
    String actionType;

    String action;

    @BindView(R.id.viewpager)               ViewPager mViewPager;

    @BindView(R.id.btn_open)                Button mBtnOpen;
    @BindView(R.id.btn_jump)                Button mBtnJump;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_guide);
        unbinder = ButterKnife.bind(this);
        // Must run before openLauncher reads actionType and action; it copies both from the intent
        // extras.
        ARouter.getInstance().inject(this);

        final List<ImageView> pages = new ArrayList<>();
        int[] guideImages = new int[] {
            R.drawable.app_guide_first,
            R.drawable.app_guide_second,
            R.drawable.app_guide_third
        };
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImages[i]);
            pages.add(imageView);
        }
        mViewPager.setAdapter(new GuidePagerAdapter(pages));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the last index is 2. Selecting index 2 hides btn_jump and shows
                // btn_open; any other index does the reverse.
                if (position == pages.size() - 1) {
                    mBtnJump.setVisibility(View.GONE);
                    mBtnOpen.setVisibility(View.VISIBLE);
                } else {
                    mBtnJump.setVisibility(View.VISIBLE);
                    mBtnOpen.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(value = {R.id.btn_open, R.id.btn_jump})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open:
            case R.id.btn_jump: {
                openLauncher();
                break;
            }
        }
    }

    private void openLauncher() {
        String message = getIntent().getStringExtra("KEY_PUSH_MESSAGE");
        // Set by either button, so skipping early counts the same as finishing the guide.
        AccountManager.getInstance().putBoolean("KEY_GUIDE_INTERCEPT", true);
        ARouter.getInstance().build("/app/launcher")
                .withString("actionType", actionType)
                .withString("action", action)
                .withString("KEY_PUSH_MESSAGE", message)
                .navigation();
        // Removes the guide from the back stack once the launcher has been started.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
