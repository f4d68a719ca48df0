/*
 * Recycler adapter for the activity screen: four fixed header rows, then one row per comment from
 * a list it shares with the screen. Header holders are kept in fields when created, and the bind
 * methods push activity data into them later. Calls made before a holder exists are skipped where
 * a null check guards them, and the data is not stored. Only comment rows are bound in
 * onBindViewHolder, so header content changes only through those bind methods.
 */
package com.teltefen.mama.topic.module.activity.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.activity.detail.viewholder.ActivityHeaderBottomViewHolder;
import com.teltefen.mama.topic.module.activity.detail.viewholder.ActivityInfoViewHolder;
import com.teltefen.mama.topic.module.activity.detail.viewholder.ActivityUserInfoViewHolder;
import com.teltefen.mama.topic.module.activity.detail.viewholder.ActivityWebViewHolder;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;
import com.teltefen.mama.topic.module.postdetail.holder.PostCommentViewHolder;
import com.teltefen.mama.topic.module.postdetail.holder.PostContentHolder;

import java.util.List;

public class ActivityDetailAdapter extends BaseRecyclerAdapter {


    private ActivityUserInfoViewHolder userInfoHolder;//用户信息
    private ActivityInfoViewHolder activityInfoHolder;//活动信息

    /**
     * Declared as PostContentHolder but holds the ActivityWebViewHolder made for view type 3.
     */
    private PostContentHolder webViewHolder;
    private ActivityHeaderBottomViewHolder headerBottomHolder;

    /**
     * Shared with the screen, which adds and removes comments and sends the notices.
     */
    private List<Comment> mCommentList;
    private CommentViewHolder.CommentReplyListener commentListener;
    private FocusedUserListener userActionListener;

    public ActivityDetailAdapter(Context context, List<Comment> commentList) {
        super(context);
        this.mCommentList = commentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (position == 1) {
            userInfoHolder = new ActivityUserInfoViewHolder(getLayoutInflater().inflate(R.layout.topic_base_userinfo_layout, parent, false));
            // The listener must be set before this row is created, since it is passed only here.
            userInfoHolder.setListener(userActionListener);
            return userInfoHolder;
        } else if (position == 2) {
            activityInfoHolder = new ActivityInfoViewHolder(getLayoutInflater().inflate(R.layout.topic_activity_info_header, parent, false));
            return activityInfoHolder;
        } else if (position == 3) {
            webViewHolder = new ActivityWebViewHolder(getLayoutInflater().inflate(R.layout.topic_webview, parent, false));
            return webViewHolder;
        } else if (position == 4) {
            headerBottomHolder = new ActivityHeaderBottomViewHolder(getLayoutInflater().inflate(R.layout.topic_activity_header_bottom, parent, false));
            return headerBottomHolder;
        }
        final PostCommentViewHolder holder = new PostCommentViewHolder(getLayoutInflater().inflate(R.layout.topic_comment_item, parent, false));
        holder.setActionListener(commentListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 5) {
            PostCommentViewHolder holder = (PostCommentViewHolder) viewHolder;
            // Comment rows begin after the four headers, e.g. position 5 shows comment index 1.
            Comment comment = mCommentList.get(position - 4);
            holder.bind(comment);
        }
    }

    public void setCommentListener(CommentViewHolder.CommentReplyListener commentListener) {
        this.commentListener = commentListener;
    }

    public void bindActivity(Activity activity) {
        if (userInfoHolder != null) {
            userInfoHolder.bindActivity(activity);
        }
        if (activityInfoHolder != null) {
            activityInfoHolder.bind(activity);
        }
        if (webViewHolder != null) {
            // Skips any header holder not yet created; the activity is not kept, so it is not
            // reapplied later.
            webViewHolder.setContent(activity.getActivityName(), activity.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // Four headers plus the comments, e.g. 3 comments give 7 rows.
        return mCommentList.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 map to types 1 to 4; every later position is type 5.
        if (position == 0) return 1;
        if (position == 1) return 2;
        if (position == 2) return 3;
        if (position == 3) return 4;
        return 5;
    }

    public void bindStars(List<Star> starList) {
        // Both this and bindLikeCount skip the call if the bottom header row is not created yet.
        if (headerBottomHolder != null) {
            headerBottomHolder.showZanUsers(starList);
        }
    }

    public void bindLikeCount(String likeCount) {
        if (headerBottomHolder != null) {
            headerBottomHolder.setLikeCount(likeCount);
        }
    }

    public void bindCommentCount(int commentCount) {
        if (headerBottomHolder != null) {
            headerBottomHolder.setCommentCount(commentCount);
        }
    }


    public void setUserActionListener(FocusedUserListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    public void bindBanner(Banner banner) {
        if (headerBottomHolder != null) {
            headerBottomHolder.bindBanner(banner);
        }
    }

    public void updateFollowState(int followStatus) {
        if (userInfoHolder != null) {
            userInfoHolder.setFocusStatus(followStatus);
        }
    }

    public void resetFollowState() {
        if (userInfoHolder != null) {
            userInfoHolder.resetFocus();
        }
    }

    /**
     * Destroys the web view if its row was created; called from the screen's onDestroy.
     */
    public void releaseWebView() {
        if (webViewHolder != null) {
            webViewHolder.destroyWebView();
        }
    }

}
