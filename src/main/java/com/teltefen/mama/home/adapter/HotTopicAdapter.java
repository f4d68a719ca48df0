/*
 * Feeds a vlayout section with hot-topic rows, each showing the author, the topic's text, time,
 * counts and images, plus a follow button. The adapter hands each position's HotTopic to
 * HotTopicViewHolder, which fills every view in bindHotTopic and routes taps: the avatar or name
 * opens the author's page, and the rest of the row opens the post. Following is delegated to the
 * FollowListener the holder received when it was created. The listener answers through a
 * FollowCallback, after which the holder redraws the button from the topic's isFans value and
 * shows a toast.
 */
package com.teltefen.mama.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.EndImageTextView;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.R2;
import com.teltefen.mama.home.entity.HotTopic;
import com.teltefen.mama.topic.entity.UserInfo;

import java.util.List;

public class HotTopicAdapter extends BaseHomeAdapter {

    private LinearLayoutHelper layoutHelper;
    private List<HotTopic> hotTopics;
    private FollowListener listener;

    public HotTopicAdapter(Context context, List<HotTopic> hostTopics) {
        super(context);
        this.hotTopics = hostTopics;
        // The layout helper is given the item count at this moment, with a divider height of 0
        // between rows.
        layoutHelper = new LinearLayoutHelper(0, getItemCount());
    }

    /**
     * 获取布局帮助类。
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public HotTopicViewHolder createHotTopicViewHolder(ViewGroup parent, int viewType) {
        HotTopicViewHolder holder = new HotTopicViewHolder(getLayoutInflater().inflate(R.layout.home_hot_topic_item, parent, false));
        // The listener is copied into the holder here, so a listener set after a holder was
        // created never reaches that holder.
        holder.listener = listener;
        return holder;
    }

    public void bindHotTopicViewHolder(HotTopicViewHolder holder, int position) {
        holder.bindHotTopic(hotTopics.get(position));
    }

    static class HotTopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.iv_user_avatar)
        ImageView mIvUserAvatar;
        @BindView(R2.id.iv_user_level)
        ImageView mIvUserLevel;
        @BindView(R2.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R2.id.iv_image)
        ImageView mIvLeft;
        @BindView(R2.id.tv_hot_title)
        EndImageTextView mTvTitle;
        @BindView(R2.id.tv_hot_content)
        TextView mTvContent;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.tv_see_count)
        TextView mTvSeeCount;
        @BindView(R2.id.tv_comment_count)
        TextView mTvCommentCunt;
        @BindView(R2.id.tv_like_count)
        TextView mTvLikeCount;
        @BindView(R2.id.layout_image_root)
        View mImageRoot;
        @BindView(R2.id.iv_one)
        ImageView mIvOne;
        @BindView(R2.id.iv_two)
        ImageView mIvTwo;
        @BindView(R2.id.iv_three)
        ImageView mIvThree;
        @BindView(R2.id.btn_follow_status)
        Button mBtnFollowStatus;
        @BindView(R2.id.viewcontainer_medals)
        LinearLayout mContainerMedals;

        /**
         * Last bound topic, read later by the click handlers; it is null when the row is hidden.
         */
        private HotTopic hotTopic;
        private FollowListener listener;
        private LayoutInflater mLayoutInflater;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.setScaledSize(mIvUserAvatar, 90, 90, 1080);
            mLayoutInflater = LayoutInflater.from(itemView.getContext());
            // 三张图片均分屏幕宽度减去 40dp 后的空间
            int itemWidth = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40f)) / 3;
            // The single image uses the same square size as the grid cells.
            ViewUtil.setSize(mIvLeft, itemWidth, itemWidth);
            ViewUtil.setSize(mIvOne, itemWidth, itemWidth);
            ViewUtil.setSize(mIvTwo, itemWidth, itemWidth);
            ViewUtil.setSize(mIvThree, itemWidth, itemWidth);

            // The holder listens to three views; onClick tells the avatar and name apart from the
            // row by view id.
            itemView.setOnClickListener(this);
            mIvUserAvatar.setOnClickListener(this);
            mTvUserName.setOnClickListener(this);
        }

        public void bindHotTopic(HotTopic hotTopic) {
            this.hotTopic = hotTopic;
            // A null topic hides the row and returns, so the old content stays in the views but is
            // not visible.
            if (this.hotTopic == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // The avatar is circle-cropped and falls back to the default avatar drawable while
            // loading or on error.
            Glide.with(mIvUserAvatar.getContext())
                    .load(this.hotTopic.getUserInfo().getAvatar())
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                    .into(mIvUserAvatar);
            mTvUserName.setText(this.hotTopic.getUserInfo().getNickName());
            UserLevel userLevel = this.hotTopic.getUserInfo().getUserLevel();
            // The level badge shows only when there is a level with a non-empty icon URL.
            // Otherwise its bitmap is cleared, so a recycled row does not keep another user's
            // badge.
            if (userLevel != null && !TextUtils.isEmpty(userLevel.getIcon())) {
                mIvUserLevel.setVisibility(View.VISIBLE);
                Glide.with(mIvUserLevel.getContext()).load(userLevel.getIcon()).into(mIvUserLevel);
            } else {
                mIvUserLevel.setVisibility(View.GONE);
                mIvUserLevel.setImageBitmap(null);
            }

            List<String> imageList = this.hotTopic.getImageList();
            // The layout depends on the image count: none hides both image areas, one shows the
            // single left image, and two or more show the grid. For example, with two URLs, slots
            // one and two load and slot three stays cleared.
            if (imageList != null && imageList.size() != 0) {
                if (imageList.size() > 1) {
                    mIvLeft.setVisibility(View.GONE);
                    mIvLeft.setImageBitmap(null);
                    mImageRoot.setVisibility(View.VISIBLE);
                    // Clearing all three slots first makes any slot without a URL for this topic
                    // show nothing rather than a recycled image.
                    mIvOne.setImageBitmap(null);
                    mIvTwo.setImageBitmap(null);
                    mIvThree.setImageBitmap(null);
                    if (imageList.size() > 2) {
                        loadImage(mIvThree, imageList.get(2));
                    }
                    if (imageList.size() > 1) {
                        loadImage(mIvTwo, imageList.get(1));
                    }
                    if (imageList.size() > 0) {
                        loadImage(mIvOne, imageList.get(0));
                    }
                } else {
                    mIvLeft.setVisibility(View.VISIBLE);
                    loadImage(mIvLeft, imageList.get(0));
                    mImageRoot.setVisibility(View.GONE);
                    mIvOne.setImageBitmap(null);
                    mIvTwo.setImageBitmap(null);
                    mIvThree.setImageBitmap(null);
                }
            } else {
                mIvLeft.setVisibility(View.GONE);
                mIvLeft.setImageBitmap(null);
                mImageRoot.setVisibility(View.GONE);
                mIvOne.setImageBitmap(null);
                mIvTwo.setImageBitmap(null);
                mIvThree.setImageBitmap(null);
            }

            // The title's two end images are turned on only when getHighLight() and getIsVideo()
            // equal 1, respectively.
            mTvTitle.setShowImageOne(this.hotTopic.getHighLight() == 1)
                    .setShowImageTwo(this.hotTopic.getIsVideo() == 1)
                    .setTextString(this.hotTopic.getTitle());
            mTvContent.setText(this.hotTopic.getDescription());
            mTvTime.setText(this.hotTopic.getDate());

            // Counts are shown through FormatUtil.formatCount with the row's context rather than
            // as raw numbers.
            mTvSeeCount.setText(FormatUtil.formatCount(itemView.getContext(), this.hotTopic.getPvCount()));
            mTvCommentCunt.setText(FormatUtil.formatCount(itemView.getContext(), this.hotTopic.getCommentsCount()));
            mTvLikeCount.setText(FormatUtil.formatCount(itemView.getContext(), this.hotTopic.getLikeCount()));

            // Follow state, the follow click handler and the medals are bound last, and all three
            // receive the same topic.
            bindFollowStatus(hotTopic);
            bindFollowClick(hotTopic);
            bindMedals(hotTopic);
        }

        private void bindMedals(HotTopic hotTopic) {
            // Old medal views are removed first because the holder is reused across topics; a null
            // medal list leaves the container empty.
            mContainerMedals.removeAllViews();
            if (hotTopic.getUserMedal() == null) {
                return;
            }
            for (String medal : hotTopic.getUserMedal()) {
                ImageView targetImage;
                // One ImageView is inflated per medal URL, so the number of icons equals the size
                // of the list.
                targetImage = (ImageView) mLayoutInflater.inflate(R.layout.home_item_topic_user_medal, mContainerMedals, false);
                Glide.with(itemView.getContext())
                        .load(medal)
                        .bitmapTransform(new CircleCropTransformation(itemView.getContext()))
                        .into(targetImage);
                mContainerMedals.addView(targetImage);
            }
        }

        private void bindFollowStatus(HotTopic hotTopic) {
            // The button is hidden when no user is logged in or when the logged-in user wrote the
            // topic; isFans is read only when neither is true.
            if (!AccountManager.getInstance().isLoggedIn() || isOwnTopic(hotTopic)) {
                mBtnFollowStatus.setVisibility(View.GONE);
                return;
            }

            mBtnFollowStatus.setVisibility(View.VISIBLE);
            // isFans 0 shows the not-following text with the button selected and the marked
            // colour. Values 1 and 2 show the following and mutual texts, unselected and in gray.
            // Any other value leaves the text and state from the previous bind.
            switch (this.hotTopic.getIsFans()) {
                case 0:
                    mBtnFollowStatus.setText(R.string.home_fans_no);
                    mBtnFollowStatus.setSelected(true);
                    mBtnFollowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorMarked));
                    break;
                case 1:
                    mBtnFollowStatus.setText(R.string.home_fans_yes);
                    mBtnFollowStatus.setSelected(false);
                    mBtnFollowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorGrayPrimary));
                    break;
                case 2:
                    mBtnFollowStatus.setText(R.string.home_fans_each_other);
                    mBtnFollowStatus.setSelected(false);
                    mBtnFollowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorGrayPrimary));
                    break;
            }
        }

        private void bindFollowClick(final HotTopic hotTopic) {
            // The action is chosen at click time from the topic's current isFans: 0 follows, 1 or
            // 2 unfollows, and other values do nothing.
            mBtnFollowStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (hotTopic.getIsFans()) {
                        case 0:
                            followUser(hotTopic);
                            break;
                        case 1:
                        case 2:
                            unfollowUser(hotTopic);
                            break;
                    }
                }
            });
        }

        private void unfollowUser(final HotTopic hotTopic) {
            // Relies on setListener having been called before this holder was created; the result
            // arrives later through the callback.
            listener.unfollow(hotTopic, new FollowCallback() {
                @Override
                public void onFollowSuccess() {
                    // Redrawing re-reads getIsFans(), so the new state appears only if the
                    // listener has changed it on the topic.
                    bindFollowStatus(hotTopic);
                    ToastUtils.showToast(mBtnFollowStatus, mBtnFollowStatus.getContext().getString(R.string.home_unfocus_success));
                }

                @Override
                public void onFollowFailure() {
                    ToastUtils.showToast(mBtnFollowStatus, mBtnFollowStatus.getContext().getString(R.string.home_unfocus_failed));
                }
            });
        }

        private void followUser(final HotTopic hotTopic) {
            // Same flow as unfollowUser, but with the follow success and failure messages.
            listener.follow(hotTopic, new FollowCallback() {
                @Override
                public void onFollowSuccess() {
                    bindFollowStatus(hotTopic);
                    ToastUtils.showToast(mBtnFollowStatus, mBtnFollowStatus.getContext().getString(R.string.home_focus_success));
                }

                @Override
                public void onFollowFailure() {
                    ToastUtils.showToast(mBtnFollowStatus, mBtnFollowStatus.getContext().getString(R.string.home_focus_failed));
                }
            });
        }

        /**
         * Logged out always counts as not own. Otherwise the logged-in user id is compared by
         * equals with the topic's author id.
         */
        private boolean isOwnTopic(HotTopic hotTopic) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                return false;
            }
            return AccountManager.getInstance().getUserToken().getUserId().equals(hotTopic.getUserId());
        }

        private void loadImage(ImageView targetImage, String url) {
            // Grid and single images are center-cropped into their square views without animation,
            // with the default failed image as both placeholder and error drawable.
            Glide.with(targetImage.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .centerCrop()
                    .into(targetImage);
        }

        @Override
        public void onClick(View v) {
            // The avatar and the name open the author's page, but only when the topic has user
            // info with a non-empty user id.
            if (v.getId() == R.id.iv_user_avatar || v.getId() == R.id.tv_user_name) {
                UserInfo userInfo = hotTopic.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    return;
                }
                ARouter.getInstance()
                        .build("/topic/person/detail")
                        .withString("user_id", userInfo.getUserId())
                        .navigation();
            } else {
                // Any other click, meaning the row itself, opens the post detail for a result with
                // request code 301. This requires the row's context to be an Activity.
                ARouter.getInstance()
                        .build("/topic/post/detail")
                        .withString("post_id", hotTopic.getId())
                        .navigation((Activity) itemView.getContext(), 301);
            }
        }
    }

    /**
     * Reports the outcome of a follow or unfollow request back to the holder that started it.
     */
    public interface FollowCallback {
        void onFollowSuccess();

        void onFollowFailure();
    }

    /**
     * Carries out the follow or unfollow request for a topic. The holder reacts only when one of
     * the callback's methods is called.
     */
    public interface FollowListener {
        void follow(HotTopic hotTopic, FollowCallback callback);

        void unfollow(HotTopic hotTopic, FollowCallback callback);
    }

    /**
     * Must be called before rows are created; see createHotTopicViewHolder.
     */
    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return hotTopics == null ? 0 : hotTopics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type for every position, so onCreateViewHolder ignores viewType and
        // always builds a HotTopicViewHolder.
        return 13;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only ever creates HotTopicViewHolder.
        bindHotTopicViewHolder((HotTopicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotTopicViewHolder(parent, viewType);
    }
}
