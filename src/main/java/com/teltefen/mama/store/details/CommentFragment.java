/*
 * Shows a store's rating summary, a per-score breakdown and the store's comments, with buttons to
 * open the full comment list or to write a comment. The store id arrives through fragment
 * arguments built by getBundle. The rating summary is pushed in from outside through
 * setCommentRating and may arrive before or after the views exist. Setup runs in
 * onActivityCreated: it prepares the list and footer, draws any stored rating, then creates the
 * presenter and asks it for comments, and the view methods below take the results.
 */
package com.teltefen.mama.store.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.entity.Comment;
import com.teltefen.mama.store.entity.CommentRating;
import com.teltefen.mama.widget.RatingView;

import java.util.List;

/**
 * 门店评论详情
 */

public class CommentFragment extends BaseFragment implements StoreDetailsContract.CommentListView {

    private String storeId;
    /**
     * Kept so that a rating set before the views are ready can be drawn later in
     * onActivityCreated.
     */
    private CommentRating commentRating;

    @BindView(R.id.tv_rating)
    TextView mTvRating;

    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;

    @BindView(R.id.tv_rating_bar)
    AppCompatRatingBar mRatingBar;

    /**
     * Index 0 is bound to rv_comment_1 and shows the one-score count, up through index 4 for the
     * five-score count.
     */
    @BindViews({R.id.rv_comment_1, R.id.rv_comment_2, R.id.rv_comment_3, R.id.rv_comment_4,
            R.id.rv_comment_5})
    RatingView[] mRatingViews;

    @BindView(R.id.btn_see_more)
    Button mBtnSeeMore;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    Unbinder unbinder;

    StoreDetailsContract.StoreCommentView presenter;

    CommentAdapter adapter;

    /**
     * Only logged-in users can toggle a like; everyone else gets a toast and is sent to the login
     * route, and the tapped position is not kept.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (AccountManager.getInstance().isLoggedIn()) {
                presenter.toggleLike(position);
            } else {
                showToastRes3(R.string.app_error_please_user_login);

                ARouter.getInstance()
                        .build("/app/user/login")
                        .navigation();
            }
        }
    };

    /**
     * The key must match the one onActivityCreated reads; a fragment created without these
     * arguments gets null from getArguments() there.
     */
    public static Bundle getBundle(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_INPUT_STORE_ID", storeId);

        return bundle;
    }

    public void setCommentRating(CommentRating commentRating) {
        this.commentRating = commentRating;

        // If the views are not bound yet, only the value is stored, and onActivityCreated draws it
        // later.
        if (unbinder != null) {
            updateRatingViews();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_store_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
                new DefaultItemDecoration(ContextCompat.getColor(getContext(),
                        R.color.dividerLineColor)));
        mRecyclerView.setNestedScrollingEnabled(false);

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());

        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);

        adapter = new CommentAdapter(getContext(), itemClickListener);
        mRecyclerView.setAdapter(adapter);

        // Draws a rating that arrived before the views were bound; if none has been set yet, it
        // returns at once.
        updateRatingViews();

        // storeId stays null until this line runs, and the buttons in onViewClick pass this value
        // on.
        storeId = getArguments().getString("KEY_INPUT_STORE_ID");

        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = new StoreCommentPresenter(this);
        presenter.setStoreId3(storeId);
        presenter.loadComments();
    }

    @Override
    public void showComments(List<Comment> comments) {
        adapter.setCommentList(comments);

        // A null list and an empty list both count as no comments and hide the see-more button.
        boolean isEmpty = comments == null || comments.size() == 0;

        mBtnSeeMore.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // The second argument is always false, so this list never asks for another page.
        mRecyclerView.loadMoreFinish(isEmpty, false);
        mRecyclerView.loadMoreError(1, getString(R.string.app_store_goods_null));
    }

    @Override
    public void refreshComment(int pos) {
        // Redraws only the row at pos instead of the whole list.
        adapter.notifyItemChanged(pos);
    }

    private void updateRatingViews() {
        if (commentRating == null) {
            return;
        }

        // The text shows the average rounded to one decimal, while the rating bar gets the raw
        // value.
        mTvRating.setText(FormatUtil.roundToString(commentRating.getAvgScore(), 1));
        mRatingBar.setRating(commentRating.getAvgScore());

        int commentCount = commentRating.getTotalCount();

        mTvCommentCount.setText(getString(R.string.app_store_rating_count, commentCount));

        // share of each score in percent
        int percent1 = 0, percent2 = 0, percent3 = 0, percent4 = 0, percent5 = 0;

        // Guards against dividing by zero. Worked example: 8 comments with 3 five-score ones give
        // 3 * 100.0f / 8 = 37.5, cast to 37, so after truncation the five percentages can add up
        // to less than 100.
        if (commentCount != 0) {
            percent1 = (int) (commentRating.getScore1Count() * 100.0f / commentCount);
            percent2 = (int) (commentRating.getScore2Count() * 100.0f / commentCount);
            percent3 = (int) (commentRating.getScore3Count() * 100.0f / commentCount);
            percent4 = (int) (commentRating.getScore4Count() * 100.0f / commentCount);
            percent5 = (int) (commentRating.getScore5Count() * 100.0f / commentCount);
        }

        // Each row shows the raw count as its end title and the percentage as its progress.
        mRatingViews[0].setEndTitle(Integer.toString(commentRating.getScore1Count()));
        mRatingViews[0].setProgress(percent1);

        mRatingViews[1].setEndTitle(Integer.toString(commentRating.getScore2Count()));
        mRatingViews[1].setProgress(percent2);

        mRatingViews[2].setEndTitle(Integer.toString(commentRating.getScore3Count()));
        mRatingViews[2].setProgress(percent3);

        mRatingViews[3].setEndTitle(Integer.toString(commentRating.getScore4Count()));
        mRatingViews[3].setProgress(percent4);

        mRatingViews[4].setEndTitle(Integer.toString(commentRating.getScore5Count()));
        mRatingViews[4].setProgress(percent5);
    }

    @OnClick({R.id.btn_see_more, R.id.btn_comment})
    @SuppressWarnings("unused")
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_see_more:
                // The host activity's action bar title is passed as the string extra, so the host
                // must be a BaseActivity whose action bar has a title set.
                ARouter.getInstance()
                        .build("/app/store/comment/list")
                        .withString("KEY_INPUT_STORE_ID", storeId)
                        .withString("KEY_INPUT_STRING",
                                ((BaseActivity) getActivity()).getSupportActionBar()
                                        .getTitle()
                                        .toString())
                        .navigation();
                break;
            case R.id.btn_comment:
                ARouter.getInstance()
                        .build("/app/store/comment/add")
                        .withString("KEY_INPUT_STORE_ID", storeId)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages use the comment list as the anchor view.
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int msgRes) {
        setViewTextRes(mRecyclerView, msgRes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter first, then clears the bound views.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
