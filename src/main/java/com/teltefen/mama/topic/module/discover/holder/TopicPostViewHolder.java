/*
 * Renders one topic post card: author avatar, level icon, name and medals, a single image or a
 * strip of up to three images, a title with highlight and video markers, a description, the time,
 * view/comment/like counts, and a follow button. bind drives each sub-binder in turn, and each
 * sub-binder resets the views it owns, so a recycled holder can show a new post without leftovers.
 * The follow button shows only when the user is logged in, hideFollow is false and the post is not
 * the user's own. Follow taps go through followService, and the reply updates the post's isFans
 * value and the button text. Tapping the card opens the post detail route for a result.
 */
package com.teltefen.mama.topic.module.discover.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.EndImageTextView;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.util.HtmlUtils;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.UserInfo;

import java.util.List;

/**
 * 话题动态
 */

public class TopicPostViewHolder extends RecyclerView.ViewHolder {

    private LayoutInflater mLayoutInflater;
    private ImageView mIvUserAvatar;
    private TextView mTvUserName;
    private TextView mTvFollowStatus;
    private ImageView mIvLeft;
    private EndImageTextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvSeeCount;
    private TextView mTvCommentCount;
    private TextView mTvLikeCount;
    private View mImageRoot;
    private ImageView mIvOne;
    private ImageView mIvTwo;
    private ImageView mIvThree;
    private View mTopicViewContainer;
    private ImageView mIvUserLevel;
    private LinearLayout mContainerMedals;

    /**
     * Sends follow and unfollow requests. While it is null, as it is until setFollowService is
     * called, tapping the follow button does nothing.
     */
    private FocusedUserListener followService;
    /**
     * Set only through the two-argument constructor. When true, the follow button is hidden on
     * every bind.
     */
    private boolean hideFollow;

    public TopicPostViewHolder(View itemView) {
        super(itemView);
        this.mLayoutInflater = LayoutInflater.from(itemView.getContext());

        mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
        mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        mTvFollowStatus = (TextView) itemView.findViewById(R.id.tv_follow_status);
        mIvLeft = (ImageView) itemView.findViewById(R.id.iv_image);
        mTvTitle = (EndImageTextView) itemView.findViewById(R.id.tv_hot_title);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_hot_content);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvSeeCount = (TextView) itemView.findViewById(R.id.tv_see_count);
        mTvCommentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
        mTvLikeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
        mImageRoot = itemView.findViewById(R.id.layout_image_root);
        mIvOne = (ImageView) itemView.findViewById(R.id.iv_one);
        mIvTwo = (ImageView) itemView.findViewById(R.id.iv_two);
        mIvThree = (ImageView) itemView.findViewById(R.id.iv_three);
        mTopicViewContainer = itemView.findViewById(R.id.topic_view_container);
        mIvUserLevel = (ImageView) itemView.findViewById(R.id.iv_user_level);
        mContainerMedals = (LinearLayout) itemView.findViewById(R.id.viewcontainer_medals);

        ViewUtil.setScaledSize(mIvUserAvatar, 90, 90, 1080);

        //根据屏幕宽度，计算图片宽高
        int imageSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40)) / 3;
        // Three images share the screen width minus 40dp of margin. With a 1080px screen and
        // dp2px(40) giving 120px, each side is (1080 - 120) / 3 = 320px. The single left image
        // uses the same square size.
        ViewUtil.setSize(mIvLeft, imageSize, imageSize);
        ViewUtil.setSize(mIvOne, imageSize, imageSize);
        ViewUtil.setSize(mIvTwo, imageSize, imageSize);
        ViewUtil.setSize(mIvThree, imageSize, imageSize);
    }

    public TopicPostViewHolder(View itemView, boolean hideFollow) {
        this(itemView);
        this.hideFollow = hideFollow;
    }

    public void bind(final HotTopic topic) {
        // A null post leaves every view showing whatever the previous bind set.
        if (topic == null) {
            return;
        }

        //用户
        bindUser(topic);
        
        //图片
        bindImages(topic);
        
        //标题
        mTvTitle.setShowImageOne(topic.getHighLight() == 1
                ? true : false)                 //加精
                .setShowImageTwo(topic.getIsVideo() == 1
                        ? true : false)        //是否是视频
                .setTextString(topic.getTitle());         //标题内容
        
        //内容
        if (!TextUtils.isEmpty(topic.getDescription())) {
            mTvContent.setText(HtmlUtils.fromHtml(topic.getDescription()));
            mTvContent.setVisibility(View.VISIBLE);
        } else {
            // An empty description is hidden and its text is cleared, so a recycled card does not
            // keep the previous post's text.
            mTvContent.setVisibility(View.GONE);
            mTvContent.setText("");
        }
        
        //时间
        mTvTime.setText(topic.getDate());
        //查看数量
        mTvSeeCount.setText(HtmlUtils.formatCountString(mTvSeeCount.getContext(), topic.getPvCount()));
        //评论数量
        mTvCommentCount.setText(HtmlUtils.formatCount(mTvCommentCount.getContext(), topic.getCommentsCount()));
        //点赞数量
        mTvLikeCount.setText(HtmlUtils.formatCountString(mTvLikeCount.getContext(), topic.getLikeCount()));

        // Follow and medal state are rebound on every call because the holder may be reused for a
        // different author.
        bindFollowButton(topic);

        bindMedals(topic);

        // Navigation goes through the activity with request code 301, so itemView's context must
        // be an Activity for the cast to succeed.
        mTopicViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //跳转到【帖子详情】
                ARouter.getInstance().build("/topic/post/detail")
                        .withString("post_id", topic.getId())
                        .navigation((Activity) itemView.getContext(), 301);
            }
        });
    }

    private void bindMedals(HotTopic topic) {
        // Medals are cleared before the null check, so a post without a medal list shows none.
        mContainerMedals.removeAllViews();

        if (topic.getUserMedal() == null) {
            return;
        }

        List<String> medals = topic.getUserMedal();
        for (String medal : medals) {
            // One circular-cropped image per medal URL, added in list order.
            ImageView medalImage = (ImageView) mLayoutInflater.inflate(R.layout.topic_item_user_medal, mContainerMedals, false);
            Glide.with(itemView.getContext())
                    .load(medal)
                    .bitmapTransform(new CircleCropTransformation(itemView.getContext()))
                    .into(medalImage);
            mContainerMedals.addView(medalImage);
        }
    }

    /**
     * Checks run in order: logged out, then hideFollow, then own post. Any one of them hides the
     * button and returns before the text is updated or a new click listener is attached.
     */
    private void bindFollowButton(final HotTopic topic) {
        //如果没有登录
        if (!AccountManager.getInstance().isLoggedIn()) {
            mTvFollowStatus.setVisibility(View.GONE);
            return;
        }

        //如果需要隐藏关注状态
        if (hideFollow) {
            mTvFollowStatus.setVisibility(View.GONE);
            return;
        }

        //如果是自己的话题
        if (isOwnTopic(topic)) {
            mTvFollowStatus.setVisibility(View.GONE);
            return;
        }

        mTvFollowStatus.setVisibility(View.VISIBLE);

        updateFollowStatus(topic);

        // The listener reads isFans at tap time, so after a successful follow or unfollow the next
        // tap takes the opposite action. Values other than 0, 1 or 2 do nothing.
        mTvFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //未关注时关注，已关注或互相关注时取消关注
                switch (topic.getIsFans()) {
                    case 0:
                        follow(topic);
                        break;
                    case 1:
                    case 2:
                        unfollow(topic);
                        break;
                }
            }
        });
    }

    private void follow(final HotTopic topic) {
        if (followService != null) {
            // On success, the returned focus status becomes the new isFans and the button is
            // refreshed. A success with no body shows the toast but leaves the button unchanged.
            // On failure, the response message is shown and the state is untouched.
            followService.fetchFocusedUsers(topic.getUserId(), new SimpleResultCallback<FocusedUser>() {
                @Override
                public void onResponse(int code, ApiResponse<FocusedUser> response) {
                    if (response.isSucceed()) {
                        ToastUtils.showToast(mTvFollowStatus.getContext(),
                                mTvFollowStatus.getContext().getString(R.string.topic_focus_success));

                        if (response.get() != null) {
                            int focusStatus = response.get().getFocusStatus();

                            topic.setIsFans(focusStatus);

                            updateFollowStatus(topic);
                        }
                    } else {
                        ToastUtils.showToast(mTvFollowStatus.getContext(),
                                response.getMessage());
                    }
                }
            });
        }
    }

    private void unfollow(final HotTopic topic) {
        if (followService != null) {
            // The reply body is not read: success alone resets isFans to 0, which turns the button
            // back to its follow state.
            followService.submitAction(topic.getUserId(), new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int code, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        ToastUtils.showToast(mTvFollowStatus.getContext(),
                                mTvFollowStatus.getContext().getString(R.string.topic_unfocus_success));

                        topic.setIsFans(0);
                        updateFollowStatus(topic);
                    } else {
                        ToastUtils.showToast(mTvFollowStatus.getContext(), response.getMessage());
                    }
                }
            });
        }
    }

    private boolean isOwnTopic(HotTopic topic) {
        UserToken userToken = AccountManager.getInstance().getUserToken();
        // Returns false whenever either id is missing, so the button stays visible for posts with
        // no author id or when no token is stored.
        if (TextUtils.isEmpty(topic.getUserId())
                || userToken == null
                || TextUtils.isEmpty(userToken.getUserId())) {
            return false;
        }

        return String.valueOf(topic.getUserId()).equals(userToken.getUserId());
    }

    private void updateFollowStatus(HotTopic topic) {
        // 0 shows the topic_fans_no text with the view selected; 1 and 2 show their own texts with
        // the view unselected. Any other value leaves the text and selection from the last state.
        switch (topic.getIsFans()) {
            case 0:
                mTvFollowStatus.setText(R.string.topic_fans_no);
                mTvFollowStatus.setSelected(true);
                break;
            case 1:
                mTvFollowStatus.setText(R.string.topic_fans_yes);
                mTvFollowStatus.setSelected(false);
                break;
            case 2:
                mTvFollowStatus.setText(R.string.topic_focus_eacher_other);
                mTvFollowStatus.setSelected(false);
                break;
        }
    }

    private void bindImages(HotTopic topic) {
        List<String> images = topic.getImageList();
        // Three layouts: no images hides both image areas, exactly one image shows the left
        // square, and two or more show the strip.
        if (images == null || images.size() == 0) {
            mIvLeft.setVisibility(View.GONE);
            mIvLeft.setImageBitmap(null);
            mImageRoot.setVisibility(View.GONE);
            mIvOne.setImageBitmap(null);
            mIvTwo.setImageBitmap(null);
            mIvThree.setImageBitmap(null);
        } else if (images.size() > 1) {
            //多图模式
            mIvLeft.setVisibility(View.GONE);
            mIvLeft.setImageBitmap(null);
            mImageRoot.setVisibility(View.VISIBLE);

            // Cleared before loading so that slots without a new image do not keep a bitmap from a
            // recycled card. With 2 images the third slot stays empty, and with 5 only the first
            // three are shown.
            mIvOne.setImageBitmap(null);
            mIvTwo.setImageBitmap(null);
            mIvThree.setImageBitmap(null);

            if (images.size() > 2) {
                loadImage(mIvThree, images.get(2));
            }

            if (images.size() > 1) {
                loadImage(mIvTwo, images.get(1));
            }

            if (images.size() > 0) {
                loadImage(mIvOne, images.get(0));
            }
        } else {
            //单图模式
            mIvLeft.setVisibility(View.VISIBLE);
            // Reached only when the list has exactly one entry.
            loadImage(mIvLeft, images.get(0));
            mImageRoot.setVisibility(View.GONE);
            mIvOne.setImageBitmap(null);
            mIvTwo.setImageBitmap(null);
            mIvThree.setImageBitmap(null);
        }
    }

    private void bindUser(final HotTopic topic) {
        UserInfo userInfo = topic.getUserInfo();
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();
            //图片
            Glide.with(mIvUserAvatar.getContext())
                    .load(avatar)
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                    .dontAnimate()
                    .into(mIvUserAvatar);

            if (userInfo.getUserLevel() != null) {
                Glide.with(mIvUserLevel.getContext())
                        .load(userInfo.getUserLevel().getIcon())
                        .into(mIvUserLevel);
            } else {
                // Loading a null model into the level view replaces any earlier request for it, so
                // an icon still loading for a previously bound post cannot appear here. The bitmap
                // is then cleared.
                Glide.with(mIvUserLevel.getContext()).load((String) null).into(mIvUserLevel);
                mIvUserLevel.setImageBitmap(null);
            }
            
            //名字
            String nickName = userInfo.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                mTvUserName.setText(nickName);
            } else {
                mTvUserName.setText("");
            }
        } else {
            mIvUserAvatar.setImageBitmap(null);
            Glide.with(mIvUserLevel.getContext()).load((String) null).into(mIvUserLevel);
            mIvUserLevel.setImageBitmap(null);
            mTvUserName.setText("");
        }

        // A new listener per bind captures this post, so taps on a recycled card open the current
        // author.
        UserClickListener userClickListener = new UserClickListener(topic);
        mIvUserAvatar.setOnClickListener(userClickListener);
        mTvUserName.setOnClickListener(userClickListener);
    }

    private class UserClickListener implements View.OnClickListener {
        private HotTopic topic;

        public UserClickListener(HotTopic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The id check limits navigation to the avatar and name views. The author is read at
            // tap time, and a missing userInfo makes the tap do nothing.
            if (id == R.id.iv_user_avatar || id == R.id.tv_user_name) {
                if (topic.getUserInfo() == null) {
                    return;
                }
                //跳转到用户详情
                ARouter.getInstance().build("/topic/person/detail")
                        .withString("user_id", topic.getUserInfo().getUserId())
                        .navigation();
            }
        }
    }

    /**
     * Shared by all post images: each is center-cropped into its square view, with the same
     * drawable shown while loading and on failure.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .dontAnimate()
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .centerCrop()
                .into(imageView);
    }

    public void setFollowService(FocusedUserListener followService) {
        this.followService = followService;
    }

}
