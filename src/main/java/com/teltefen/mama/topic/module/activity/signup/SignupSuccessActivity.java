/*
 * Shows a confirmation for a completed sign-up, using the Activity passed under "key_value_one":
 * cover and WeChat code images, the user's nickname, contact, activity name, time range and
 * address. onCreate binds views and injects the Activity before showActivityDetails reads both,
 * and that order must hold. A share tap opens ShareHelper keyed by the activity's id.
 */
package com.teltefen.mama.topic.module.activity.signup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Activity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignupSuccessActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Set from the "key_value_one" parcelable extra and null if that extra is absent, in which
     * case showActivityDetails throws a NullPointerException.
     */
    Activity activity;
    @BindView(R.id.iv_activity_cover)
    ImageView mIvActivityCover;
    @BindView(R.id.iv_wchat_code)
    ImageView mIvWchatCode;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_contact)
    TextView mTvUserContact;
    @BindView(R.id.tv_activity_name)
    TextView mTvActivityName;
    @BindView(R.id.tv_activity_time)
    TextView mTvActivityTime;
    @BindView(R.id.tv_activity_location)
    TextView mTvActivityLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_singup_success);
        bindAndInject();
        showActivityDetails();
        // Runs after binding, because mIvWchatCode is null before ButterKnife.bind.
        ViewUtil.setScaledSize(mIvWchatCode, 431, 431, 1080);
    }

    private void showActivityDetails() {
        Glide.with(this).load(activity.getPhoto()).dontAnimate().placeholder(R.drawable.default_failed_image).error(R.drawable.default_failed_image).into(mIvActivityCover);
        Glide.with(this).load(activity.getWchatCode()).asBitmap().dontAnimate().placeholder(R.drawable.default_failed_image).error(R.drawable.default_failed_image).into(mIvWchatCode);
        // Throws a NullPointerException if getUserInfo() returns null.
        mTvUserName.setText(activity.getUserInfo().getNickName());
        mTvUserContact.setText(activity.getContact());
        mTvActivityName.setText(activity.getActivityName());
        // The start and end values are multiplied by 1000L to turn seconds into the milliseconds
        // Date expects, and the long literal keeps the product in long arithmetic. For example,
        // 3600 becomes Date(3600000), and both ends are shown as "MM-dd HH:mm".
        mTvActivityTime.setText(String.format(getString(R.string.topic_activity_duration_simple_format),
                DateUtil.formatDate(new Date(activity.getStartTime() * 1000L), "MM-dd HH:mm"),
                DateUtil.formatDate(new Date(activity.getEndTime() * 1000L), "MM-dd HH:mm")));
        mTvActivityLocation.setText(activity.getAddress());
    }

    private void bindAndInject() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    @OnClick({R.id.tv_share_action})
    public void doShare() {
        Map<String, Object> pams = new HashMap<>();
        // The id was stamped in by SignupActivity.onSignUpSuccess before navigating here.
        pams.put("share_id", activity.getActivityId());
        ShareHelper.of(this).setItems(20, 22, 10, 11, 30).show(80, pams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; the unbinder throws if it has already been unbound.
        unbinder.unbind();
    }
}
