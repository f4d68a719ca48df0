/*
 * Fills the lower part of the activity detail header. It shows a row of circular avatars of users
 * who liked the activity, the like and comment counts, and a banner image. Views are bound by
 * ButterKnife in the constructor, and each show, set or bind method updates its own part
 * independently. The like row and the banner also act as entry points: tapping the row asks the
 * hosting ActivityDetailActivity to open the like list, and tapping the banner routes to
 * "/app/browse" with the banner's link.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.activity.detail.ActivityDetailActivity;

import java.util.List;

public class ActivityHeaderBottomViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R2.id.view_zan_user_container)
    LinearLayout mZanUserContainer;
    @BindView(R2.id.view_zaninfo_layout)
    View mViewZaninfoLayout;
    @BindView(R2.id.view_go_more)
    View viewGomoreArrow;
    @BindView(R2.id.tv_topic_indicator_name)
    TextView mTvIndicatorComment;
    @BindView(R2.id.iv_post_banner)
    ImageView mBannerPager;
    @BindView(R2.id.view_post_split_line)
    View mViewBannerLine;

    public ActivityHeaderBottomViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The "go more" arrow is hidden at construction, and nothing in this class shows it again.
        viewGomoreArrow.setVisibility(View.GONE);
    }

    /**
     * 点赞用户
     */
    public void showZanUsers(List<Star> stars) {
        // The container is cleared first, so calling this again replaces the avatars instead of
        // adding to them.
        mZanUserContainer.removeAllViews();

        // An empty list hides the whole like section. A non-empty one shows it and adds one avatar
        // per star, in list order.
        if (stars.isEmpty()) {
            mViewZaninfoLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < stars.size(); i++) {
                mViewZaninfoLayout.setVisibility(View.VISIBLE);
                final Star star = stars.get(i);
                ImageView imageView = (ImageView) LayoutInflater.from(mZanUserContainer.getContext()).inflate(R.layout.topic_post_zanuser_item, mZanUserContainer, false);
                ViewUtil.setScaledSize(imageView, 104, 104, 1080);
                // Each avatar is circle-cropped, loads without animation, and falls back to the
                // default avatar both while loading and on error.
                Glide.with(mZanUserContainer.getContext())
                        .load(star.getUserInfo().getAvatar()).dontAnimate()
                        .bitmapTransform(new CircleCropTransformation(mZanUserContainer.getContext()))
                        .placeholder(R.drawable.default_failed_avatar)
                        .error(R.drawable.default_failed_avatar)
                        .into(imageView);
                mZanUserContainer.addView(imageView);
            }

            // The click handler is only attached when there is at least one star.
            mViewZaninfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like list only opens when the row's context is an
                    // ActivityDetailActivity; under any other host a tap does nothing.
                    if (mViewZaninfoLayout.getContext() instanceof ActivityDetailActivity) {
                        ((ActivityDetailActivity) mViewZaninfoLayout.getContext()).openLikeList();
                    }
                }
            });
        }
    }

    public void setCommentCount(int commentCount) {
        // The integer count is placed into the topic_comment_format string resource.
        mTvIndicatorComment.setText(String.format(mTvIndicatorComment.getContext().getString(R.string.topic_comment_format), commentCount));
    }

    /**
     * Unlike the comment count, the like count arrives as a String and is formatted as given.
     */
    public void setLikeCount(String count) {
        mTvLikeNum.setText(String.format(mTvLikeNum.getContext().getString(R.string.topic_zan_format), count));
    }

    public void bindBanner(final Banner banner) {
        // The image is loaded into a SimpleTarget, so the split line becomes visible only once a
        // drawable has actually arrived.
        Glide.with(mBannerPager.getContext())
                .load(banner.getPicUrl())
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mBannerPager.setImageDrawable(resource);
                        mViewBannerLine.setVisibility(View.VISIBLE);
                    }
                });

        // The click handler is attached immediately, so the banner is clickable even before its
        // image loads. It reads banner.getLinkUrl() at click time.
        mBannerPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/browse").withString("KEY_BROWSE_TARGET_URL", banner.getLinkUrl()).navigation();
            }
        });
    }
}
