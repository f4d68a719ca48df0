/*
 * Shows a WelBanner image with a five-second circular countdown, then opens the launcher route.
 * onCreate reads the "banner" extra, styles and starts the countdown, and loads the banner picture
 * into the image view. Three listeners all lead to openNextPage: skip and countdown end pass no
 * action, and a tap on the image passes the banner's link URL. openNextPage is the only exit from
 * this screen.
 */
package com.teltefen.mama.splash;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.splash.entity.WelBanner;
import com.teltefen.mama.widget.CircleTextProgressbar;

/**
 * Splash End
 */

public class BannerActivity extends BaseActivity {

    @BindView(R.id.tv_skip)         CircleTextProgressbar mTvSkip;

    @BindView(R.id.iv_banner)       ImageView mIvBanner;

    /**
     * Parcelable extra that WelcomeActivity puts under the key "banner"; it is read once in
     * onCreate.
     */
    private WelBanner banner;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_wel_banner);
        // Binding must come right after setContentView, because the next lines use mTvSkip and
        // mIvBanner.
        unbinder = ButterKnife.bind(this);

        banner = getIntent().getParcelableExtra("banner");

        mTvSkip.setOutLineColor(ContextCompat.getColor(this, R.color.gray));
        mTvSkip.setInCircleColor(ContextCompat.getColor(this, R.color.gray));
        mTvSkip.setProgressColor(ContextCompat.getColor(this, R.color.white));
        mTvSkip.setProgressLineWidth(5);
        mTvSkip.setOnClickListener(skipClickListener);
        // The 0 comes back as the what argument of onProgress, and countdownListener ignores it.
        mTvSkip.setProgressListener(0, countdownListener);
        // 5 * 1000 = 5000 milliseconds pass before progress reaches 0 and the listener leaves the
        // screen.
        mTvSkip.setTimeMillis(5 * 1000);
        mTvSkip.start();

        mIvBanner.setOnClickListener(bannerClickListener);
        Glide.with(this).load(banner.getPicUrl())
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(new ColorDrawable(Color.WHITE))
            .into(mIvBanner);
    }

    @Override
    public void onBackPressed() {

    }

    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openNextPage(null);
        }
    };

    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String actionUrl = null;
            if (banner != null) {
                actionUrl = banner.getLinkUrl();
            }
            openNextPage(actionUrl);
        }
    };

    private CircleTextProgressbar.ProgressListener countdownListener = new CircleTextProgressbar.ProgressListener() {
        @Override
        public void onProgress(int what, int progress) {
            // The countdown has run out.
            if (progress == 0) {
                openNextPage(null);
            }
        }
    };

    private void openNextPage(String action) {
        String message = getIntent().getStringExtra("KEY_PUSH_MESSAGE");
        // actionType is "wel_banner_url" only when action is non-empty. For example, skip passes
        // null, so actionType and action are both sent as null and the launcher gets only the push
        // message.
        ARouter.getInstance().build("/app/launcher")
            .withString("actionType", TextUtils.isEmpty(action) ? null : "wel_banner_url")
            .withString("action", action)
            .withString("KEY_PUSH_MESSAGE", message)
            .navigation();
        // Removes this screen so that going back from the launcher does not return to the banner.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
