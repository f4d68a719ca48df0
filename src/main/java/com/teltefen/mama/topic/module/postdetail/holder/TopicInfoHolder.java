/*
 * Binds the post's author and summary block: avatar, name, medals, title, time, page views and the
 * follow button. bind keeps the topic because the follow button's click reads its isFans value.
 * setFansStatus and resetFansStatus also change that value and redraw the button through
 * bindFocusStatus. Clicks send no request themselves; they are forwarded to the
 * FocusedUserListener given to setListener.
 */
package com.teltefen.mama.topic.module.postdetail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.HotTopic;

/**
 * 帖子信息布局视图
 */
public class TopicInfoHolder extends RecyclerView.ViewHolder {

    private ImageView mIvUserAvatar;
    private TextView mTvUserName;
    private TextView titleView;
    private TextView timeView;
    private TextView mTvFocusStatus;
    private TextView mTvPvNum;
    /**
     * May be null; follow and unfollow then do nothing.
     */
    private FocusedUserListener listener;

    // 勋章列表
    private LinearLayout mContainerMedals;

    /**
     * Set by bind; setFansStatus and resetFansStatus use it, so bind must run before either of
     * them.
     */
    private HotTopic topic;
    private LayoutInflater mLayoutInflater;

    public TopicInfoHolder(View itemView) {
        super(itemView);
        mLayoutInflater = LayoutInflater.from(itemView.getContext());

        //用户信息栏
        mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
        mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        titleView = (TextView) itemView.findViewById(R.id.tv_post_title);
        timeView = (TextView) itemView.findViewById(R.id.tv_post_time);
        mTvFocusStatus = (TextView) itemView.findViewById(R.id.tv_focus_status);
        mTvPvNum = (TextView) itemView.findViewById(R.id.tv_pv);

        // 徽章列表容器
        mContainerMedals = (LinearLayout) itemView.findViewById(R.id.viewcontainer_medals);

        // Sizes the avatar once with 102 x 102 against 1080.
        ViewUtil.setScaledSize(mIvUserAvatar, 102, 102, 1080);
    }

    public void bind(HotTopic topic) {
        this.topic = topic;
        bindUser();
        titleView.setText(this.topic.getTitle());

        //time
        timeView.setText(this.topic.getDate());
        // The page view count is placed into a string resource format.
        mTvPvNum.setText(String.format(mTvPvNum.getContext().getString(R.string.topic_pageview_format), this.topic.getPvCount()));

        bindFocusStatus();
        // 绑定勋章
        bindMedals();
        //关注当前的文章作者状态
        mTvFocusStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so after setFansStatus changes isFans the next tap picks the
                // matching action; any value other than 0, 1 or 2 does nothing.
                switch (TopicInfoHolder.this.topic.getIsFans()) {
                    case 0://未关注
                        follow();//关注
                        break;
                    case 2://相互关注
                    case 1://已关注
                        unfollow();//取消
                        break;
                }
            }
        });
    }
    // 绑定勋章
    private void bindMedals() {
        // Cleared first so rebinding doesn't stack medals; with a null medal list the container
        // stays empty.
        mContainerMedals.removeAllViews();

        if (topic.getUserMedal() == null)
            return;

        for (String medal : topic.getUserMedal()) {
            ImageView ivMedal = (ImageView) mLayoutInflater.inflate(R.layout.topic_item_user_medal, mContainerMedals, false);
            // Each medal string is given to Glide as the image source and circle-cropped.
            Glide.with(itemView.getContext()).load(medal).bitmapTransform(new CircleCropTransformation(itemView.getContext())).into(ivMedal);
            mContainerMedals.addView(ivMedal);
        }
    }

    /**
     * With no user info this returns early, so the avatar and name keep whatever was bound before.
     */
    private void bindUser() {
        // 绑定用户
        if (topic.getUserInfo() == null)
            return;

        Glide.with(mIvUserAvatar.getContext())
                .load(topic.getUserInfo().getAvatar())
                .dontAnimate()
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                .into(mIvUserAvatar);

        mTvUserName.setText(topic.getUserInfo().getNickName());
    }

    /**
     * For 0 the not-following text is shown in the selected state, and 1 and 2 show their own text
     * unselected; any other value leaves the button unchanged.
     */
    private void bindFocusStatus() {
        //关注状态初始化
        switch (topic.getIsFans()) {
            case 0://未关注
                mTvFocusStatus.setText(mTvFocusStatus.getContext().getString(R.string.topic_fans_no));
                mTvFocusStatus.setSelected(true);
                break;
            case 2://相互关注
                mTvFocusStatus.setText(mTvFocusStatus.getContext().getString(R.string.topic_focus_eacher_other));
                mTvFocusStatus.setSelected(false);
                break;
            case 1://已关注
                mTvFocusStatus.setText(mTvFocusStatus.getContext().getString(R.string.topic_fans_yes));
                mTvFocusStatus.setSelected(false);
                break;
        }
    }

    public void setListener(FocusedUserListener listener) {
        this.listener = listener;
    }

    //关注
    private void follow() {
        if (listener != null) {
            // follow reports onLoadStart and unfollow reports onLoadFinish; what each means is up
            // to the listener.
            listener.onLoadStart();
        }
    }

    //取消关注
    private void unfollow() {
        if (listener != null) {
            listener.onLoadFinish();
        }
    }

    public void setFansStatus(int status) {
        // Writes into the bound topic so the next click reads the new status.
        topic.setIsFans(status);
        bindFocusStatus();
    }

    // 重置关注状态
    public void resetFansStatus() {
        // 0 is the value the click handler treats as not followed, so the next tap calls follow.
        topic.setIsFans(0);
        bindFocusStatus();
    }
}
