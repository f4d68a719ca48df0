/*
 * Shows the ratings page for one card item: a header with the item's image, name, price,
 * description and score breakdown, followed by a paged list of comments. The item arrives through
 * ARouter injection, and a CardRatingPresenterImpl reports back through showRating,
 * showCommentsPage, showMoreCommentPage and notifyCommentChanged. Pull-to-refresh, reaching the
 * list end and tapping a comment are all forwarded to the presenter. onCreate has to bind views
 * and inject the card before anything reads them.
 */
package com.teltefen.mama.goods.card;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.goods.entity.CardContent;
import com.teltefen.mama.goods.entity.CardRating;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.widget.RatingView;

import java.util.List;

/**
 * 卡项评价.
 *
 */
public class CardItemActivity extends BaseActivity implements CardContract.CardRatingView {
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    ImageView mIvImage;
    TextView mTvName;
    TextView mTvPrice;
    TextView mTvDes;

    CommentAdapter adapter;

    private CardContract.CardRatingPresenter presenter;

    private Unbinder unbinder;

    /**
     * Filled from the launching intent; it must be non-null by the time onCreate reaches the
     * presenter setup and bindHeaderData.
     */
    @Autowired(name = "KEY_CARD_ITEM")
    CardContent cardContent;

    TextView mTvRating;
    TextView mTvCount;
    RatingBar mRatingBar;

    /**
     * One bar per star level; each shows its raw count as the end title and its share of all
     * ratings, in percent, as progress.
     */
    RatingView ratingViewOne;
    RatingView ratingViewTwo;
    RatingView ratingViewThree;
    RatingView ratingViewFour;
    RatingView ratingViewFive;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_item);

        // Binding comes first because mRefreshLayout and mRecyclerView are used right below, and
        // injection must come before cardContent is read.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        /* ============================== 上拉下拉刷新和加载 ============================== */
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // presenter is only assigned further down in onCreate, so this relies on refresh
                // gestures arriving after onCreate has finished.
                presenter.refresh();
            }
        });

        /* ============================== 列表状态 ============================== */
        // 设置默认的布局管理器.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置列表分割线.
        final int dividerHeight = ScreenUtil.dp2px(10.0F);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor), 0, dividerHeight));

        /* ============================== 设置 Header ============================== */
        View mHeaderRoot = getLayoutInflater().inflate(R.layout.app_header_cart_item, mRecyclerView, false);

        // The lookups go through mHeaderRoot, not the activity, because the header was inflated
        // without being attached to mRecyclerView.
        mIvImage = (ImageView) mHeaderRoot.findViewById(R.id.iv_image);
        mTvName = (TextView) mHeaderRoot.findViewById(R.id.tv_name);
        mTvPrice = (TextView) mHeaderRoot.findViewById(R.id.tv_price);
        mTvDes = (TextView) mHeaderRoot.findViewById(R.id.tv_des);

        mTvRating = (TextView) mHeaderRoot.findViewById(R.id.tv_rating);
        mTvCount = (TextView) mHeaderRoot.findViewById(R.id.tv_rating_count);
        mRatingBar = (RatingBar) mHeaderRoot.findViewById(R.id.rating_bar_header);
        ratingViewOne = (RatingView) mHeaderRoot.findViewById(R.id.rating_view_one);
        ratingViewTwo = (RatingView) mHeaderRoot.findViewById(R.id.rating_view_two);
        ratingViewThree = (RatingView) mHeaderRoot.findViewById(R.id.rating_view_three);
        ratingViewFour = (RatingView) mHeaderRoot.findViewById(R.id.rating_view_four);
        ratingViewFive = (RatingView) mHeaderRoot.findViewById(R.id.rating_view_five);

        /* ============================== 滑动到底自动请求 ============================== */
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
        // The footer is registered both as the load-more view and as a footer row, and the
        // load-more listener forwards to presenter.loadMoreComments.
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreComments();
            }
        });

        /* ============================== 设置适配 ============================== */
        mRecyclerView.addHeaderView(mHeaderRoot);

        adapter = new CommentAdapter(this);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // One is subtracted to match the single header added in front of the comments, so
                // a tap at list position 1 asks the presenter to toggle index 0.
                presenter.toggleZan(position - 1);
            }
        });

        mRecyclerView.setAdapter(adapter);

        /* ============================== 进入数据 ============================== */
        presenter = new CardRatingPresenterImpl(this);
        // The card id is handed over before the first refresh. The header is then filled from
        // cardContent directly, without waiting for the presenter.
        presenter.setCardId(cardContent.getId());
        presenter.refresh();

        bindHeaderData();
    }

    private void bindHeaderData() {

        // 图片.
        Glide.with(mIvImage.getContext())
                .load(cardContent.getPicUrl())
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .dontAnimate()
                .into(mIvImage);
        mTvName.setText(cardContent.getName());
        // 价格.
        String goodsPriceText = mTvPrice.getResources().getString(R.string.app_card_item_price,
                FormatUtil.formatCurrency(cardContent.getPrice() / 100d));
        mTvPrice.setText(goodsPriceText);
        // des.
        mTvDes.setText(cardContent.getDesc());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before unbind, while the views are still bound; unbind throws
        // if it runs a second time.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRating(CardRating cardRating) {
        mTvRating.setText(FormatUtil.roundToString(cardRating.getAvgScore(), 1));
        mRatingBar.setRating(cardRating.getAvgScore());
        final int totalCount = cardRating.getTotalCount();
        mTvCount.setText(getString(R.string.app_store_rating_count, totalCount));

        int scoreOne = 0;
        int scoreTwo = 0;
        int scoreThree = 0;
        int scoreFour = 0;
        int scoreFive = 0;

        // Each share is that star's count times 100 divided by the total, truncated to an int. For
        // example, 2 five-star ratings out of 3 gives 66.67, shown as 66, so the bars need not add
        // up to 100. With no ratings the division is skipped and every bar stays at 0.
        if (totalCount != 0) {
            scoreOne = (int) (cardRating.getScore1Count() * 100f / totalCount);
            scoreTwo = (int) (cardRating.getScore2Count() * 100f / totalCount);
            scoreThree = (int) (cardRating.getScore3Count() * 100f / totalCount);
            scoreFour = (int) (cardRating.getScore4Count() * 100f / totalCount);
            scoreFive = (int) (cardRating.getScore5Count() * 100f / totalCount);

        }
        ratingViewOne.setEndTitle(Integer.toString(cardRating.getScore1Count()));
        ratingViewOne.setProgress(scoreOne);
        ratingViewTwo.setEndTitle(Integer.toString(cardRating.getScore2Count()));
        ratingViewTwo.setProgress(scoreTwo);
        ratingViewThree.setEndTitle(Integer.toString(cardRating.getScore3Count()));
        ratingViewThree.setProgress(scoreThree);
        ratingViewFour.setEndTitle(Integer.toString(cardRating.getScore4Count()));
        ratingViewFour.setProgress(scoreFour);
        ratingViewFive.setEndTitle(Integer.toString(cardRating.getScore5Count()));
        ratingViewFive.setProgress(scoreFive);
    }

    @Override
    public void showCommentsPage(List<Comment> commentList, Page page) {
        mRefreshLayout.setRefreshing(false);
        adapter.setCommentList(commentList);
        adapter.notifyDataSetChanged();
        // A null or empty list counts as empty. More pages remain while the current page is below
        // pageCount, so page 2 of 3 gives true and page 3 of 3 gives false.
        final boolean isEmpty = commentList == null || commentList.isEmpty();
        boolean hasMore = page.getCurrentPage() < page.getPageCount();
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showMoreCommentPage(Page page) {
        // No new list is passed here; only a redraw is requested, so the rows shown come from
        // whatever list the adapter already holds, and the empty flag is always false.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void notifyCommentChanged(int position) {
        adapter.notifyItemChanged(position);
    }
}
