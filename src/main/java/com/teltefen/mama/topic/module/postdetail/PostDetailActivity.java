/*
 * Shows one post with its comments. On creation it binds the views, takes the post id from the
 * launching intent, and asks the presenter for the post, the first comment page, the banner, a
 * visit record and the like list. Answers arrive through the View callbacks, which keep the loaded
 * HotTopic in topic and push its parts into PostDetailAdapter; that adapter shows three fixed
 * header rows followed by one row per entry of the shared commentList. User actions from the
 * bottom bar, the options menu and the dialogs go to the presenter keyed by postId. Local like,
 * comment and collect state in topic changes only in the success callbacks, and the current counts
 * are handed back to the caller as the activity result when leaving through back or home-up.
 */
package com.teltefen.mama.topic.module.postdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情页
 */
public class PostDetailActivity extends BaseActivity implements PostDetailContract.View {
    /**
     * Request code for the edit screen; onActivityResult reloads the post only when this code
     * comes back with RESULT_OK.
     */
    private static int REQUEST_EDIT_TOPIC = 200;
    /**
     * Must match the three fixed rows that PostDetailAdapter places before the comments; every
     * comment's adapter position here is its list index plus this value.
     */
    private static int HEADER_COUNT = 3; // 头部的数量
    private Unbinder unbinder;

    @BindView(R.id.recyclerview_postdetail)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_ding_num)
    TextView tvDingNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    /**
     * Filled from the intent's post_id extra by the ARouter injection in initData, so it is null
     * before that; it is the key for every post-level presenter request.
     */
    String postId;

    private PostDetailContract.Presenter presenter;
    private PostDetailAdapter adapter;
    /**
     * Shared by reference with the adapter, so every change here must be followed by a matching
     * notify call on the adapter.
     */
    private List<Comment> commentList = new ArrayList<>();
    private String[] reportOptions;
    /**
     * Null until showTopic runs; updateLikeCount, updateLikeView, updateCommentCount and
     * onCommentSuccess read it without a check and so assume the post has loaded.
     */
    private HotTopic topic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_post_detail_layout);
        // initData must run first because it binds the view fields and injects postId, both of
        // which initViews and loadData use.
        initData();
        initViews();
        loadData();
        initTitle();
    }

    private void initTitle() {
        setTitle("");
    }

    private void initData() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new PostDetailPresenter(this);
        reportOptions = getResources().getStringArray(R.array.topic_report_array);
    }

    private void initViews() {
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshComments(postId);
            }
        });
        // Starts the spinner for the initial load started in onCreate; stopRefreshing clears it.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page of comments; the contract reports pages back through
                // appendComments and setLoadMoreState.
                presenter.loadComments(postId);
            }
        });
        adapter = new PostDetailAdapter(this, commentList);
        adapter.setReplyListener(new CommentViewHolder.CommentReplyListener() {
            @Override
            public void likeComment(Comment comment, SimpleResultCallback<String> callback) {
                // Comment likes use type 30 and pass the adapter's callback on to the presenter
                // together with the comment id.
                presenter.requestZan(30, comment.getCommentId(), callback);
            }
        });
        adapter.setFocusedUserListener(new FollowListener() {
            @Override
            public void onLoadStart() {
                if (topic != null)
                    presenter.loadFocusStatus(topic.getUserId());
            }

            @Override
            public void onLoadFinish() {
                if (topic != null)
                    presenter.focusUser(topic.getUserId());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.view_ding_action)
    public void doDing() {
        // Only sends the request; the like flag and count change locally in onZanSuccess.
        presenter.zanTopic(10, postId);
    }

    private void updateLikeCount() {
        // Runs after onZanSuccess has flipped isZan, so 0 here means the like was just removed.
        // For example, "5" with isZan 1 becomes "6", and "0" with isZan 0 stays "0". The count
        // string must parse as a decimal int, or Integer.valueOf throws.
        int count = Integer.valueOf(topic.getLikeCount());
        if (topic.getIsZan() == 0) {
            if (count > 0) count--;
        } else {
            count++;
        }
        topic.setLikeCount(String.valueOf(count));
    }

    @OnClick(R.id.view_comment_action)
    public void doComment() {
        showCommentDialog();
    }

    private void showCommentDialog() {
        CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentSubmit(String content) {
                // A top-level comment on the post uses type 10 with a null reply target; the
                // success path is onCommentSuccess.
                presenter.sendComment(10, postId, null, content);
            }
        }, "topic_post_goto");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.topic_menu_post_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Until a post with a non-empty id has loaded, the menu is left exactly as inflated.
        if (topic == null || TextUtils.isEmpty(topic.getId())) return super.onPrepareOptionsMenu(menu);
        menu.setGroupVisible(R.id.menu_post_action_all, true);
        // The icon follows isCollect; onCollectToggled flips that flag and calls
        // invalidateOptionsMenu so this method runs again.
        if (topic.getIsCollect() == 0) {
            menu.findItem(R.id.menu_post_collection).setIcon(R.drawable.topic_collection);
        } else {
            menu.findItem(R.id.menu_post_collection).setIcon(R.drawable.topic_collected);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_post_report) {
            // Reporting the post uses type 10; reporting a comment goes through showCommentOptions
            // with type 20.
            showReportDialog(10, postId);
        } else if (itemId == R.id.menu_post_delete) {
            showDeleteDialog();
        } else if (itemId == R.id.menu_post_share) {
            shareTopic();
        } else if (itemId == R.id.menu_post_message) {
            gotoMessage();
        } else if (itemId == R.id.menu_post_collection) {
            toggleCollect();
        } else if (itemId == R.id.menu_post_edit) {
            gotoEdit();
        } else if (itemId == R.id.menu_post_manager) {
            showBanDialog();
        }
    }

    private void showBanDialog() {
        AlertDialog.newBuilder(this).setCancelable(true)
                .setTitle(R.string.topic_confirm_ban)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.banPost(postId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void gotoEdit() {
        ARouter.getInstance().build("/topic/post/art/edit")
                .withParcelable("post_entity", topic)
                .navigation(PostDetailActivity.this, REQUEST_EDIT_TOPIC);
    }

    @Override
    public boolean interceptsHomeUp() {
        // The result is stored before the default home-up handling closes the screen, the same as
        // in onBackPressed.
        putResultData();
        return super.interceptsHomeUp();
    }

    private void putResultData() {
        // No result is set when the post never loaded, so the caller then gets RESULT_CANCELED
        // unless a result was set elsewhere.
        if (topic != null) {
            Intent intent = new Intent();
            // These values include local changes made since loading, such as likes toggled in
            // onZanSuccess and comments added or deleted.
            intent.putExtra("post_id", topic.getId());
            intent.putExtra("zan_num", topic.getLikeCount());
            intent.putExtra("pv_num", topic.getPvCount());
            intent.putExtra("comment_num", topic.getCommentsCount());
            intent.putExtra("zan_status", topic.getIsZan());
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        putResultData();
        super.onBackPressed();
    }

    private void gotoMessage() {
        ARouter.getInstance().build("/app/mine/message").navigation();
    }

    private void showDeleteDialog() {
        AlertDialog.newBuilder(this).setCancelable(true)
                .setTitle(R.string.topic_confirm_delete)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteTopic(postId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void toggleCollect() {
        presenter.collectPost(postId);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            if (topic != null) {
                // A post with canDelete 1 shows the owner group and any other value shows the
                // other group, so once the post has loaded exactly one of the two is visible.
                menu.setGroupVisible(R.id.menu_group_post_owner_action, topic.getCanDelete() == 1);
                menu.setGroupVisible(R.id.menu_group_post_other_action, topic.getCanDelete() != 1);
            } else {
                menu.setGroupVisible(R.id.menu_group_post_owner_action, false);
                menu.setGroupVisible(R.id.menu_group_post_other_action, false);
            }

            // 处理管理员可见菜单
            UserToken userToken = AccountManager.getInstance().getUserToken();
            // The topic-owner group appears only when the logged-in user's id equals the post's
            // leader id; with no token or no loaded post it is hidden.
            if (userToken != null && topic != null && TextUtils.equals(topic.getLeaderId(), userToken.getUserId())) {
                menu.setGroupVisible(R.id.menu_group_topic_owner_action, true);
            } else {
                menu.setGroupVisible(R.id.menu_group_topic_owner_action, false);
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @OnClick(R.id.view_share_action)
    public void doShare() {
        shareTopic();
    }

    private void shareTopic() {
        // Sharing is ignored until the post has loaded, even though only postId goes into the
        // share parameters.
        if (topic == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("share_id", postId);
        ShareHelper.of(this)
                .setPlatforms(20, 22, 10, 11, 30)
                .shareContent(10, params);
    }

    private void loadData() {
        // Starts all initial requests for the post together; none of them waits for another here.
        presenter.loadTopic(postId);
        presenter.loadComments(postId);
        presenter.loadBanner();
        presenter.recordVisit(postId);
        presenter.loadStars(postId);
    }

    @Override
    public void showTopic(HotTopic topic) {
        this.topic = topic;
        // A returned post with an empty id is treated as deleted: the deleted view is shown and
        // nothing is bound to the adapter.
        if (!TextUtils.isEmpty(this.topic.getId())) {
            adapter.bindTopic(topic);
            updateCommentCount();
            updateLikeView();
            adapter.notifyDataSetChanged();
        } else {
            // 显示当前话题已删除
            findViewById(R.id.post_deleted_view).setVisibility(View.VISIBLE);
        }
        // 刷新菜单
        invalidateOptionsMenu();
    }

    private void updateCommentCount() {
        int commentCount = topic.getCommentsCount();
        adapter.setCommentCount(commentCount);
        // The bottom-bar counter and the adapter header show the same number, so both are always
        // set together.
        tvCommentNum.setText(String.valueOf(commentCount));
    }

    public void updateLikeView() {
        // 这里是用户是否点赞后的显示
        if (topic.getIsZan() == 0) {
            tvDingNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_like_grey, 0, 0, 0);
        } else {
            tvDingNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_like_post, 0, 0, 0);
        }
        // The like count is stored as a string in HotTopic and is displayed unchanged.
        adapter.setZanCount(topic.getLikeCount());
        tvDingNum.setText(topic.getLikeCount());
    }

    @Override
    public void showStars(List<Star> data, int zanCount) {
        adapter.bindStars(data);
    }

    @Override
    public void showComments(List<Comment> list) {
        // The old size is captured before clear so the removal covers exactly the old rows. For
        // example, 5 old and 3 new comments remove positions 3 to 7 and then insert 3 rows
        // starting at position 3.
        int itemCount = commentList.size();
        commentList.clear();
        adapter.notifyItemRangeRemoved(HEADER_COUNT, itemCount);
        commentList.addAll(list);
        adapter.notifyItemRangeInserted(HEADER_COUNT, commentList.size());
    }

    @Override
    public void appendComments(List<Comment> list) {
        // Read before addAll, so it is the adapter position of the first new row; with 10 comments
        // already shown, the new ones start at position 13.
        int headerCount = getListItemCount();
        commentList.addAll(list);
        adapter.notifyItemRangeInserted(headerCount, list.size());
    }

    @Override
    public void onCommentDeleted(Comment entity) {
        // The index must be taken before the comment is removed, and the adapter position adds the
        // header rows.
        int currentPos = commentList.indexOf(entity);
        commentList.remove(entity);
        adapter.notifyItemRemoved(currentPos + HEADER_COUNT);
        int childCount = entity.getChildComment() == null ? 0 : entity.getChildComment().size();
        // A deleted comment takes its replies with it; for example, a count of 12 and a comment
        // with 2 replies leaves 9.
        topic.setCommentsCount(topic.getCommentsCount() - 1 - childCount);

        updateCommentCount();
    }

    @Override
    public void showBanner(Banner banner) {
        adapter.bindBanner(banner);
    }

    @Override
    public void onTopicDeleted(String msg) {
        ToastUtils.showToast(this, msg);
        finish();
    }

    @Override
    public void onCommentSuccess(String msg) {
        ToastUtils.showToast(this, getString(R.string.topic_comment_success));
        // Reloads the first comment page so the new comment appears, and raises the counter by one
        // locally instead of reloading the post.
        mRefreshLayout.setRefreshing(true);
        presenter.refreshComments(postId);
        // 更新评论数
        topic.setCommentsCount(topic.getCommentsCount() + 1);
        updateCommentCount();
    }

    @Override
    public void onZanSuccess() {
        if (topic != null) {
            // Flips the 0/1 like flag first; updateLikeCount then adjusts the count from the new
            // flag, and the liker list is requested again.
            topic.setIsZan(1 - topic.getIsZan());
            updateLikeCount();
            updateLikeView();
            mRefreshLayout.setRefreshing(true);
            presenter.loadStars(postId);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onCollectToggled() {
        if (topic != null) {
            // Same 0/1 flip as for likes; invalidateOptionsMenu makes onPrepareOptionsMenu redraw
            // the collection icon.
            topic.setIsCollect(1 - topic.getIsCollect());
            showCollectToast();
            invalidateOptionsMenu();
        }
    }

    private void showCollectToast() {
        if (topic.getIsCollect() == 0) {
            ToastUtils.showToast(this, getString(R.string.topic_uncollect_success));
        } else {
            ToastUtils.showToast(this, getString(R.string.topic_collect_success));
        }
    }

    @Override
    public void onFocusSuccess(int userId) {
        ToastUtils.showToast(this, getString(R.string.topic_focus_success));
        adapter.setFansStatus(userId);
    }

    @Override
    public void onUnfocusSuccess() {
        ToastUtils.showToast(this, getString(R.string.topic_unfocus_success));
        adapter.resetFansStatus();
    }

    @Override
    public void onReportSuccess() {
        ToastUtils.showToast(this, getString(R.string.topic_report_success));
    }

    @Override
    public void setLoadMoreState(boolean loadedAll, boolean enabled) {
        mRecyclerView.loadMoreFinish(loadedAll, enabled);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private int getListItemCount() {
        return commentList.size() + HEADER_COUNT;
    }

    @Override
    public void stopRefreshing() {
        // The null check covers calls that arrive after onDestroy has unbound the view fields.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessageRes(@StringRes int messageId) {
        setViewTextRes(mRecyclerView, messageId);
    }

    @Override
    public void showMessage(String msg) {
        setViewText(mRecyclerView, msg);
    }

    @Override
    public void onFinishWithResult(String message) {
        showTip(message);
        // RESULT_FIRST_USER is distinct from the RESULT_OK that putResultData sets, and finish
        // does not go through onBackPressed, so the count extras are not added here.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    public void deleteComment(Comment entity) {
        presenter.deleteComment(entity);
    }

    public void showReplyDialog(final Comment comment) {
        CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentSubmit(String content) {
                // A reply uses type 30, the parent comment's id and the comment author's user id
                // as the reply target.
                presenter.sendComment(30, comment.getCommentId(), comment.getUserId(), content);
            }
        }, "post_" + comment.getCommentId(), String.format(getString(R.string.topic_reply_edit_format), comment.getUserInfo().getNickName()));
    }

    public void gotoZanList() {
        ARouter.getInstance().build("/topic/zan/list")
                .withString("zan_id", postId)
                .withInt("type", 10)
                .withString("zan_num", topic == null ? "" : topic.getLikeCount())
                .navigation();
    }

    public void showCommentOptions(final Comment comment) {
        showReportDialog(20, comment.getCommentId());
    }

    private void showReportDialog(final int type, final String id) {
        AlertDialog.newBuilder(this)
                .setCancelable(true)
                .setItems(reportOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Options 0 to 3 send their own text as the reason, option 4 opens the
                        // separate report screen with the same type and id, and any other index
                        // does nothing. reportOptions must hold at least four entries for the
                        // direct cases.
                        switch (which) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                String reason = reportOptions[which];
                                presenter.sendReport(type, id, reason);
                                break;
                            case 4:
                                ARouter.getInstance().build("/topic/report")
                                        .withInt("type", type)
                                        .withString("report_id", id)
                                        .navigation();
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why stopRefreshing checks for null; the
        // content row's web view is released last.
        unbinder.unbind();
        presenter.onDestroy();
        if (adapter != null) adapter.destroyWebView();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            // After a successful edit the post is reloaded, and showTopic then rebinds it and
            // refreshes the menu.
            if (REQUEST_EDIT_TOPIC == requestCode) {
                // 编辑帖子完成
                mRefreshLayout.setRefreshing(true);
                presenter.loadTopic(postId);
            }
        }
    }
}
