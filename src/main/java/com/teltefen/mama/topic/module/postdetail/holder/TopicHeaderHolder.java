/*
 * Binds the header row of the post detail list: location, tags, the row of avatars of users who
 * liked the post, the like and comment counts, and an optional banner. Each public bind or set
 * method updates its own section independently of the others. A tapped tag opens the tag detail
 * route. The liker row calls back into PostDetailActivity, and the banner opens its link through
 * the browse route.
 */
package com.teltefen.mama.topic.module.postdetail.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.postdetail.PostDetailActivity;
import com.teltefen.mama.topic.widget.FlowView;

import java.util.List;

public class TopicHeaderHolder extends RecyclerView.ViewHolder {

    private TextView location;
    // 点赞数量
    private TextView likeNum;
    // 点赞用户列表
    private LinearLayout zanUserContainer;
    private View zanInfoLayout;
    private View viewGomoreArrow;
    // 评论数量显示
    private TextView topicIndicatorName;
    // 文章标签
    private FlowView tagsView;
    private ImageView bannerImage;
    private View postSplitLine;

    public TopicHeaderHolder(View itemView) {
        super(itemView);

        location = (TextView) itemView.findViewById(R.id.tv_post_location);
        likeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
        zanUserContainer = (LinearLayout) itemView.findViewById(R.id.view_zan_user_container);
        zanInfoLayout = itemView.findViewById(R.id.view_zaninfo_layout);
        viewGomoreArrow = itemView.findViewById(R.id.view_go_more);
        // The more arrow starts hidden, and nothing in this class shows it again.
        viewGomoreArrow.setVisibility(View.GONE);
        topicIndicatorName = (TextView) itemView.findViewById(R.id.tv_topic_indicator_name);
        //文章标签栏
        tagsView = (FlowView) itemView.findViewById(R.id.tags_viewcontainer);
        bannerImage = (ImageView) itemView.findViewById(R.id.iv_post_banner);
        postSplitLine = itemView.findViewById(R.id.view_post_split_line);
    }

    public void bindTopic(HotTopic topic) {
        // 绑定地址
        if (TextUtils.isEmpty(topic.getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(topic.getAddress());
        }

        // 绑定标签
        bindTags(topic.getTagList());

    }

    private void bindTags(List<String> tags) {
        if (null != tags && !tags.isEmpty()) {
            tagsView.setVisibility(View.VISIBLE);
            // Old tag views are removed first because the holder can be rebound.
            tagsView.removeAllViews();
            // Sets 8dp spacing in both directions, converted to pixels.
            tagsView.setVerticalSpacing(ScreenUtil.dp2px(8.0F));
            tagsView.setHorizontalSpacing(ScreenUtil.dp2px(8.0F));
            for (int i = 0; i < tags.size(); i++) {
                // Captured as final so each click listener routes with its own tag.
                final String tag = tags.get(i);
                // Empty tag strings are skipped and get no view.
                if (!TextUtils.isEmpty(tag)) {
                    TextView view = (TextView) LayoutInflater.from(tagsView.getContext()).inflate(R.layout.topic_common_tag, tagsView, false);
                    view.setText(tag);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转至标签详情
                            ARouter.getInstance().build("/topic/tag/detail").withString("key_value_one", tag).navigation();
                        }
                    });
                    tagsView.addView(view);
                }
            }
            // If every tag was empty, for example a list of two empty strings, no child was added
            // and the bar is hidden.
            if (tagsView.getChildCount() == 0) {
                tagsView.setVisibility(View.GONE);
            }
        } else {
            tagsView.setVisibility(View.GONE);
        }
    }

    public void bindZanUsers(List<Star> userzanList) {
        // Cleared before the empty check so that rebinding with no likers leaves no stale avatars.
        zanUserContainer.removeAllViews();
        // The list must not be null; only emptiness is checked.
        if (userzanList.isEmpty()) {
            zanInfoLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < userzanList.size(); i++) {
            zanInfoLayout.setVisibility(View.VISIBLE);
            Star star = userzanList.get(i);
            ImageView imageView = (ImageView) LayoutInflater.from(zanUserContainer.getContext())
                    .inflate(R.layout.topic_post_zanuser_item, zanUserContainer, false);
            // Same scaling call TopicInfoHolder makes for its avatar, with 104 instead of 102.
            ViewUtil.setScaledSize(imageView, 104, 104, 1080);
            // Each avatar is loaded circle-cropped, with the default avatar shown while loading
            // and on error.
            Glide.with(zanUserContainer.getContext()).load(star.getUserInfo().getAvatar())
                    .dontAnimate()
                    .bitmapTransform(new CircleCropTransformation(zanUserContainer.getContext()))
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .into(imageView);
            zanUserContainer.addView(imageView);
        }
        zanInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does something only when the holder's context is a PostDetailActivity;
                // anywhere else it is ignored.
                if (zanInfoLayout.getContext() instanceof PostDetailActivity)
                    ((PostDetailActivity) zanInfoLayout.getContext()).gotoZanList();
            }
        });
    }

    // 设置评论的数量
    public void setCommentCount(int count) {
        // The count is placed into a string resource format, so 12 fills the format's placeholder
        // with 12.
        String comment = topicIndicatorName.getContext().getString(R.string.topic_comment_format);
        topicIndicatorName.setText(String.format(comment, count));
    }

    // 设置点赞的数量
    public void setZanCount(String count) {
        String zan = likeNum.getContext().getString(R.string.topic_zan_format);
        // Takes the count as a String, unlike setCommentCount.
        likeNum.setText(String.format(zan, count));
    }

    public void bindBanner(final Banner banner) {
        // The image is set inside a SimpleTarget so that the split line appears only once the
        // banner has loaded; if loading fails the line keeps its previous visibility.
        Glide.with(bannerImage.getContext())
                .load(banner.getPicUrl())
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        bannerImage.setImageDrawable(resource);
                        postSplitLine.setVisibility(View.VISIBLE);
                    }
                });

        // The click listener is set right away, before the image has loaded.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/browse")
                        .withString("KEY_BROWSE_TARGET_URL", banner.getLinkUrl())
                        .navigation();
            }
        });
    }
}
