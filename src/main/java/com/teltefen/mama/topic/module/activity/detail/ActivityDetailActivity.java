/*
 * Shows one activity as header rows above a paged comment list, driven by ActivityDetailPresenter
 * through the view callbacks. onCreate binds the views, reads activityId from the intent, and
 * builds the presenter and adapter. It then starts loading the activity, its comments, its likers
 * and its banner. This screen and the adapter share mCommentList: this class changes the list and
 * sends change notices offset by the four header rows. Likes, comment counts and follow state are
 * updated locally right away, and the activity is reloaded after each like.
 */
package com.teltefen.mama.topic.module.activity.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDetailActivity extends BaseActivity implements ActivityDetailContract.ActivityDetailView {


    private ActivityDetailContract.ActivityDetailPresenter presenter;

    /**
     * Number of fixed header rows ahead of the first comment in the adapter, so comment i sits at
     * adapter position i + 4.
     */
    private static int HEADER_COUNT = 4;

    /**
     * Set by ARouter inject from the "activity_id" intent extra; package-visible so the injector
     * can write it.
     */
    String activityId;

    @BindView(R2.id.recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R2.id.tv_ding_num)
    TextView mTvDingNum;
    @BindView(R2.id.tv_comment_num)
    TextView mTvCommentNum;
    private Unbinder unbinder;
    private ActivityDetailAdapter adapter;
    /**
     * The same list object the adapter reads, so every change here must be followed by a matching
     * notify call.
     */
    private List<Comment> mCommentList = new ArrayList<>();
    /**
     * Null until showActivity runs; follow, unfollow, like toggling and the like-list count all
     * check for this.
     */
    private Activity activity;
    private String[] reportReasons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topic_activitydetail_layout);
        // Must run first: it binds the views, fills activityId and creates the presenter that the
        // later steps use.
        initData();
        initViews();
        loadActivityData();
        initTitle();
    }

    private void initTitle() {
        String title = "";
        setTitle(title);
    }

    private void initViews() {
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the comments, not the activity itself.
                presenter.refreshComments(activityId);
            }
        });
        // Shows the spinner at start because loadActivityData is about to fire its requests.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreComments(activityId);
            }
        });

        adapter = new ActivityDetailAdapter(this, mCommentList);
        adapter.setCommentListener(new CommentViewHolder.CommentReplyListener() {
            @Override
            public void likeComment(final Comment comment, SimpleResultCallback<String> resultCallback) {
                // Passes the adapter's callback through unchanged to loadReplies, with type 30 and
                // the comment's id.
                presenter.loadReplies(30, comment.getCommentId(), resultCallback);
            }
        });
        adapter.setUserActionListener(new FollowListener() {
            @Override
            public void onLoadStart() {
                // Ignored until the activity has loaded, since its user id is needed.
                if (activity != null) {
                    presenter.followUser(activity.getUserId());
                }
            }

            @Override
            public void onLoadFinish() {
                if (activity != null) {
                    presenter.unfollowUser(activity.getUserId());
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initData() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new ActivityDetailPresenter(this);

        // Report reason labels; the first four are sent as report text by showCommentMenu.
        reportReasons = getResources().getStringArray(R.array.topic_report_array);
    }

    private void loadActivityData() {
        // Fires five presenter requests in a row; each result reaches the screen through its own
        // view callback.
        presenter.loadActivity(activityId);
        presenter.refreshComments(activityId);
        presenter.loadStars();
        presenter.loadBanners(activityId);
        presenter.refreshActivity(activityId);
    }


    @OnClick
    public void doShare() {
        Map<String, Object> data = new HashMap<>();
        // The share payload carries only the activity id; the platform list and content type 20
        // are passed as fixed values.
        data.put("share_id", activityId);
        ShareHelper.of(this)
                .setPlatforms(20, 22, 10, 11, 30)
                .shareContent(20, data);
    }

    @OnClick
    public void doComment() {
        showCommentDialog();
    }

    private void showCommentDialog() {
        CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentSubmit(String content) {
                // Posts against the activity with type 20 and a null user id, unlike replies,
                // which use type 30 and the comment's author.
                presenter.postComment(20, activityId, null, content);
            }
        }, "topic_activity_goto");
    }

    @Override
    public void showActivity(Activity activity) {
        this.activity = activity;
        // Binding reaches only header holders that already exist, and refreshLikeState and
        // updateCommentCount below read the activity just stored.
        adapter.bindActivity(activity);

        refreshLikeState();
        updateCommentCount();
    }

    private void updateCommentCount() {
        int commentNum = activity.getCommentsNum();
        adapter.bindCommentCount(commentNum);
        mTvCommentNum.setText(String.valueOf(commentNum));
    }

    @Override
    public void showStars(List<Star> starList, int zanCount) {
        adapter.bindStars(starList);
    }

    @Override
    public void showComments(List<Comment> commentList) {
        // Size is taken before clearing so the removal notice covers the old rows. For example, 10
        // old comments remove positions 4–13, then 20 new ones are inserted at 4–23.
        final int size = mCommentList.size();
        mCommentList.clear();
        adapter.notifyItemRangeRemoved(HEADER_COUNT, size);
        mCommentList.addAll(commentList);
        adapter.notifyItemRangeInserted(HEADER_COUNT, mCommentList.size());
    }

    @Override
    public void appendComments(List<Comment> commentList) {
        // The offset is read before addAll: with 20 comments shown, new ones start at position 24.
        final int offset = getCommentOffset();
        mCommentList.addAll(commentList);
        adapter.notifyItemRangeInserted(offset, commentList.size());
    }

    private int getCommentOffset() {
        return mCommentList.size() + HEADER_COUNT;
    }

    @Override
    public void hideRefreshing() {
        // Checks for null since unbind sets this field to null in onDestroy.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean finished, boolean hasNext) {
        mRecyclerView.loadMoreFinish(finished, hasNext);
    }

    @Override
    public void showErrorMessage(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showErrorText(String text) {
        setViewText(mRecyclerView, text);
    }

    @OnClick
    public void doDing() {
        presenter.toggleLike(20, activityId);
    }

    @Override
    public void onLikeToggled() {
        if (activity != null) {
            // Flips 0 to 1 and 1 to 0 locally before the server reload, e.g. an unliked activity
            // with 5 likes shows 6 at once.
            int zanValue = 1 - activity.getIsZan();
            activity.setIsZan(zanValue);
            updateLikeCount();
            refreshLikeState();

            mRefreshLayout.setRefreshing(true);
            presenter.refreshActivity(activityId);
        }
    }

    @Override
    public void onFollowed(int followStatus) {
        ToastUtils.showToast(this, getString(R.string.topic_focus_success));
        adapter.updateFollowState(followStatus);
    }

    @Override
    public void onUnfollowed() {
        ToastUtils.showToast(this, getString(R.string.topic_unfocus_success));
        adapter.resetFollowState();
    }

    @Override
    public void onReported() {
        ToastUtils.showToast(this, getString(R.string.topic_report_success));
    }

    private void updateLikeCount() {
        // The like count is kept as text and parsed here. isZan was already flipped, so 0 means
        // the user just unliked: the count drops but not below zero ("0" stays "0"). Otherwise it
        // rises by one.
        int count = Integer.valueOf(activity.getLikeCount());
        int zanIncr = activity.getIsZan() == 0 ? -1 : 1;

        if (zanIncr < 0) {
            if (count > 0) {
                count--;
            }
        } else {
            count++;
        }
        activity.setLikeCount(String.valueOf(count));
    }


    public void refreshLikeState() {
        // Grey icon when not liked, the other icon when liked; the same count text goes to the
        // header row and to the bottom bar.
        if (activity.getIsZan() == 0) {
            mTvDingNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_like_grey, 0, 0, 0);
        } else {
            mTvDingNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_like_post, 0, 0, 0);
        }
        adapter.bindLikeCount(activity.getLikeCount());
        mTvDingNum.setText(activity.getLikeCount());
    }

    public void openLikeList() {
        // Opens the liker list with the activity id and type 20; the count is empty text when the
        // activity has not loaded yet.
        ARouter.getInstance().build("/topic/zan/list")
                .withString("zan_id", activityId)
                .withInt("type", 20)
                .withString("zan_num", activity == null ? "" : activity.getLikeCount())
                .navigation();
    }

    public void showReplyDialog(final Comment comment) {
        CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentSubmit(String content) {
                // A reply: type 30, the parent comment as target and its author as the user
                // replied to. The dialog gets a key built from the comment id and a hint with the
                // author's nickname.
                presenter.postComment(30,
                        comment.getCommentId(), comment.getUserId(), content);
            }
        }, "activity_" + comment.getCommentId(), String.format(getString(R.string.topic_reply_edit_format), comment.getUserInfo().getNickName()));
    }

    public void deleteComment(Comment comment) {
        presenter.deleteComment(comment);
    }

    @Override
    public void removeComment(Comment comment) {
        // The index is read before removal so the notice hits the right row, offset by the header
        // count.
        int index = mCommentList.indexOf(comment);
        mCommentList.remove(comment);
        adapter.notifyItemRemoved(index + HEADER_COUNT);

        // 更新评论数
        int childCount = comment.getChildComment() == null ? 0 : comment.getChildComment().size();
        // Drops the count by the comment plus its replies, e.g. a comment with 2 child comments
        // takes 10 down to 7.
        activity.setCommentsNum(activity.getCommentsNum() - 1 - childCount);
        updateCommentCount();
    }

    @Override
    public void onCommentPosted(String content) {
        ToastUtils.showToast(this, getString(R.string.topic_comment_success));
        mRefreshLayout.setRefreshing(true);
        // The list is reloaded from the server while the count is bumped by one locally, e.g. 7
        // becomes 8.
        presenter.refreshComments(activityId);

        // 更新评论数
        if (activity != null) {
            activity.setCommentsNum(activity.getCommentsNum() + 1);
            updateCommentCount();
        }
    }

    @Override
    public void showBanner(Banner banner) {
        adapter.bindBanner(banner);
    }

    public void showCommentMenu(final Comment comment) {
        AlertDialog.newBuilder(this)
                .setCancelable(true)
                .setItems(reportReasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choices 0 to 3 report the comment with that reason's label. Choice 4
                        // opens the report page with type 20 and the comment id, and anything else
                        // is ignored.
                        switch (which) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                String reason = reportReasons[which];
                                presenter.reportComment(comment.getCommentId(), reason);
                                break;
                            case 4:
                                ARouter.getInstance().build("/topic/report")
                                        .withInt("type", 20)
                                        .withString("report_id", comment.getCommentId())
                                        .navigation();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_menu_activity_detail, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Only the message item is handled; other items do nothing here.
        if (item.getItemId() == R.id.menu_post_message) {
            gotoMessage();
        }
    }

    private void gotoMessage() {
        ARouter.getInstance().build("/app/mine/message").navigation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields; then the presenter releases its work and the
        // adapter's web view is destroyed.
        unbinder.unbind();
        presenter.onDestroy();
        if (adapter != null) {
            adapter.releaseWebView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
