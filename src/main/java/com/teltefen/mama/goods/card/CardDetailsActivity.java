/*
 * Shows a card product's detail screen and acts as the passive view for a CardContract presenter.
 * onCreate fills goodsId, builds the presenter, wires up the widgets and starts a refresh; the
 * results come back through the show* callbacks. The shared expanded flag records whether the
 * toolbar is in its transparent style over the header images. The scroll and panel listeners flip
 * that flag, restyle the toolbar and call invalidateOptionsMenu, so that onCreateOptionsMenu
 * reinflates the matching menu and rebinds the cart badge. User actions are forwarded to the
 * presenter, or to the login route when they need a logged-in account and there is none.
 */
package com.teltefen.mama.goods.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.leo.player.media.VideoPlayerManager;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yanzhenjie.sofia.Sofia;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.BadgeActionProvider;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.goods.details.GoodsImagePagerAdapter;
import com.teltefen.mama.goods.entity.CardContent;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.goods.entity.CardRating;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.widget.SlideDetailsLayout;
import com.teltefen.mama.widget.SlideDetailsLayout.PanelStatus;

import java.util.Date;
import java.util.List;

public class CardDetailsActivity extends BaseActivity implements CardContract.CardDetailView {

    @BindView(R.id.status_view_fake)
    StatusView mFakeStatusBar;
    @BindView(R.id.slideLayout)
    SlideDetailsLayout mSlideLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.viewPager_image)
    ViewPager mPagerImage;
    @BindView(R.id.radioGroup_header)
    RadioGroup mRGroupHeader;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_market_price)
    TextView mTvGoodsMarketPrice;
    @BindView(R.id.tv_card_useable)
    TextView mTvUseCount;
    @BindView(R.id.tv_goods_sell)
    TextView mTvSellCount;
    @BindView(R.id.rvCardItem)
    SwipeMenuRecyclerView mRvContentList;
    @BindView(R.id.layout_rating_root)
    View mLayoutRatingRoot;
    @BindView(R.id.rvCommentList)
    RecyclerView mRvCommentList;
    @BindView(R.id.ratingComment)
    AppCompatRatingBar mRatingComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.layout_goods_empty)
    View mGoodsEmptyView;
    @BindView(R.id.tv_message_null)
    TextView mTvMessageNull;

    @BindView(R.id.iv_bottom_collect)
    ImageView mIvBottomCollect;
    @BindView(R.id.btn_bottom_right)
    Button mBtnBottomRight;

    @BindView(R.id.tv_expire)
    TextView mTvExpire;

    /**
     * Replaced each time the menu is recreated, and null until the first onCreateOptionsMenu,
     * which is why showCartCount checks it.
     */
    private BadgeActionProvider cartBadge;

    /**
     * Starts true to match the transparent toolbar that initScrollBehavior sets up. It decides
     * which menu resource onCreateOptionsMenu inflates and which cart icon it uses.
     */
    private boolean expanded = true;
    /**
     * Holds the last status reported by mSlideLayout. It is null until the first report, and
     * canChildScrollUp treats null as not open.
     */
    private PanelStatus panelStatus;

    /**
     * Not private, because the injector class in this package assigns it directly from the intent
     * extra.
     */
    String goodsId;

    private Unbinder unbinder;

    private CardContract.CardDetailPresenter presenter;
    private CardItemAdapter cardItemAdapter;
    private CommentAdapter commentAdapter;
    GoodsImagePagerAdapter imageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Sofia.with(this);
        setContentView(R.layout.app_activity_card_details);
        // Must run before presenter.setCardId below, because this call is what fills goodsId.
        ARouter.getInstance().inject(this);
        // Binding has to come before the init steps, since every one of them touches the bound
        // views.
        unbinder = ButterKnife.bind(this);

        // The presenter is created before the init methods and before menu creation, because their
        // listeners and onCreateOptionsMenu call into it.
        presenter = new CardDetailPresenterImpl(this);
        presenter.setCardId(goodsId);

        initEmptyView();
        initListeners();
        initScrollBehavior();
        initImagePager();
        initCommentList();
        initContentList();
        initWebView();
        // 开始自动刷新
        mRefreshLayout.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
        // the first load has to be started here by hand.
        presenter.refresh();
    }

    void initEmptyView() {
        // The unavailable placeholder stays hidden until the presenter reports otherwise through
        // showUnavailable(true).
        showUnavailable(false);
    }

    private void initListeners() {
        mSlideLayout.setOnPanelStatusListener(new SlideDetailsLayout.OnPanelStatusListener() {
            @Override
            public void onStatusChanged(PanelStatus status) {
                panelStatus = status;
                // Opening the details panel always switches the toolbar to its solid style.
                if (panelStatus == PanelStatus.OPEN) {
                    expanded = false;
                    setHomeAsUpIndicator(R.drawable.ic_back_black);
                    mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
                    invalidateOptionsMenu();
                } else {
                    int scrollY = Math.abs(mNestedScrollView.getScrollY());
                    // Outside the OPEN status, the transparent style comes back only on CLOSE with
                    // the scroll view above the header. For example, with screenWidth 1080 and
                    // scrollY 1200 the toolbar stays solid after closing.
                    if (panelStatus == PanelStatus.CLOSE && scrollY < ScreenUtil.screenWidth) {
                        expanded = true;
                        setHomeAsUpIndicator(R.drawable.ic_back_alpha);
                        mToolbar.setTitleTextColor(Color.TRANSPARENT);
                        invalidateOptionsMenu();
                    }
                }
            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Returning true blocks pull-to-refresh. That happens while the details panel is
                // open, or while the scroll view can still scroll upward, meaning it is not at its
                // top.
                return panelStatus == PanelStatus.OPEN || mNestedScrollView.canScrollVertically(-1);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    private void initScrollBehavior() {
        // This initial transparent style matches expanded starting as true.
        setHomeAsUpIndicator(R.drawable.ic_back_alpha);
        mToolbar.setTitleTextColor(Color.TRANSPARENT);
        NestedScrollView.OnScrollChangeListener listener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollAbsY = Math.abs(scrollY);
                // The threshold equals the height of the square header pager. The expanded guards
                // make each style change run once per crossing rather than on every scroll event:
                // with width 1080, scrollY 1080 collapses the toolbar and 1079 restores it.
                if (scrollAbsY >= ScreenUtil.screenWidth && expanded) {
                    expanded = false;
                    setHomeAsUpIndicator(R.drawable.ic_back_black);
                    mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
                    invalidateOptionsMenu();
                }
                if (scrollAbsY < ScreenUtil.screenWidth && !expanded) {
                    expanded = true;
                    setHomeAsUpIndicator(R.drawable.ic_back_alpha);
                    mToolbar.setTitleTextColor(Color.TRANSPARENT);
                    invalidateOptionsMenu();
                }

                // The scroll offset is clamped to 0..250 and used as alpha. For example, scrollY
                // 100 gives alpha 100, and 600 gives 250, so the backgrounds never reach the full
                // 255.
                int alpha = Math.min(Math.max(0, scrollAbsY), 250);
                // mutate() gives this view its own drawable state, so the alpha change does not
                // spread to other users of the same drawable.
                mToolbar.getBackground().mutate().setAlpha(alpha);
                mFakeStatusBar.getBackground().mutate().setAlpha(alpha);
            }
        };
        mNestedScrollView.setOnScrollChangeListener(listener);
        // A single call with zero scroll applies alpha 0 before the user scrolls. Because expanded
        // is true and the scroll is 0, neither style branch runs.
        listener.onScrollChange(mNestedScrollView, 0, 0, 0, 0);
    }

    private void initImagePager() {
        // The pager is a square with sides of the screen width, the same value the scroll
        // threshold uses.
        ViewUtil.setSizeAndLayout(mPagerImage, ScreenUtil.screenWidth, ScreenUtil.screenWidth);
        imageAdapter = new GoodsImagePagerAdapter();
        mPagerImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Works because showCardInfo gives each dot the id of its page position.
                mRGroupHeader.check(position);
            }
        });
    }

    private void initCommentList() {
        mRvCommentList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommentList.setNestedScrollingEnabled(false);
        mRvCommentList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        commentAdapter = new CommentAdapter(getContext());
        commentAdapter.setItemLongClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position, int childPosition) {
            }
        });
        commentAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Liking a comment needs a logged-in account. Otherwise the user gets a toast and
                // is routed to the login screen.
                if (AccountManager.getInstance().isLogin()) {
                    presenter.toggleZan(position);
                } else {
                    CardDetailsActivity.this.showToast(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        mRvCommentList.setAdapter(commentAdapter);
    }

    private void initContentList() {
        mRvContentList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        mRvContentList.setNestedScrollingEnabled(false);
        mRvContentList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));

        mRvContentList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.openCardItem(position);
            }
        });

        cardItemAdapter = new CardItemAdapter(getContext());
        mRvContentList.setAdapter(cardItemAdapter);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true from both overloads, the request-based one and the string one,
                // stops the WebView from following links inside the description.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The two menu resources match the two toolbar styles.
        if (expanded) {
            getMenuInflater().inflate(R.menu.app_menu_goods_details_expanded, menu);
        } else {
            getMenuInflater().inflate(R.menu.app_menu_goods_details_collaspe, menu);
        }

        MenuItem cartItem = menu.findItem(R.id.menu_goods_cart);
        // The cast assumes that the menu_goods_cart item in both menus has a BadgeActionProvider.
        cartBadge = (BadgeActionProvider) MenuItemCompat.getActionProvider(cartItem);
        cartBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/app/mine/cart").navigation();
                } else {
                    CardDetailsActivity.this.showToast(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        if (expanded) {
            cartBadge.setIcon(R.drawable.ic_shopping_cart_alpha);
        } else {
            cartBadge.setIcon(R.drawable.ic_shopping_cart_black);
        }
        // Each new badge starts out empty, so the count is requested again and later arrives
        // through showCartCount.
        presenter.refreshCartCount();
        return true;
    }

    @Override
    public void showCardInfo(CardInfo card) {
        // Clears the old adapter, pages and dots first, so that a refresh rebuilds the header
        // instead of adding to it.
        mPagerImage.setAdapter(null);
        mPagerImage.removeAllViews();
        mRGroupHeader.removeAllViews();
        setTitle(card.getName());
        List<String> images = card.convertImages();
        if (images != null && images.size() > 0) {
            int margin = ScreenUtil.dp2px(5.0F);
            for (int i = 0; i < images.size(); ++i) {
                RadioButton radioButton = new RadioButton(this);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, 0, margin, 0);
                radioButton.setLayoutParams(lp);
                // Dot ids run 0..n-1 so that they match pager positions, which the page listener
                // relies on.
                radioButton.setId(i);
                radioButton.setButtonDrawable(R.drawable.selector_radio_point);
                mRGroupHeader.addView(radioButton);
                // Leaves the first dot selected once the loop ends.
                mRGroupHeader.check(0);
            }
            imageAdapter.setData(images, null);
            mPagerImage.setAdapter(imageAdapter);
        } else {
            imageAdapter.setData(null, null);
            mPagerImage.setAdapter(null);
        }
        mTvGoodsName.setText(card.getName());
        long price = card.getPrice();
        // The price is in hundredths, so 1990 is shown as "19.90". Zero or a negative price shows
        // the negotiable text and hides the market price.
        if (price <= 0) {
            mTvGoodsPrice.setText(R.string.app_goods_details_price_negotiable);
            mTvGoodsMarketPrice.setVisibility(View.GONE);
        } else {
            mTvGoodsPrice.setText(FormatUtil.roundToString(price / 100D, 2));
            mTvGoodsMarketPrice.setVisibility(View.VISIBLE);
            mTvGoodsMarketPrice.setText(FormatUtil.formatCurrency(card.getMarketPrice() / 100D));
            // Adds the strike-through flag to the existing paint flags, so the market price is
            // drawn crossed out.
            mTvGoodsMarketPrice.setPaintFlags(mTvGoodsMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        mTvUseCount.setText(getString(R.string.app_card_useable_count, card.getConsumeTimes()));
        mTvSellCount.setText(getString(R.string.app_goods_sale_count, card.getSoldQuantity()));

        // Only the value 1 marks the card as collected.
        mIvBottomCollect.setSelected(card.getIsCollected() == 1);

        // With type 1, expiredValue goes straight into the first format string. With any other
        // type, it is treated as seconds and multiplied by 1000L, which gives a long millisecond
        // value for Date.
        if (card.getExpiredType() == 1) {
            mTvExpire.setText(getString(R.string.app_card_invalidity_one, card.getExpiredValue()));
        } else {
            String validity = getString(R.string.app_card_invalidity_two, DateUtil.formatDate(new Date(card.getExpiredValue() * 1000L), "yyyy-MM-dd"));
            mTvExpire.setText(validity);
        }
    }

    @Override
    public void showUnavailable(boolean unavailable) {
        mGoodsEmptyView.setVisibility(unavailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorRes(@StringRes int msgId) {
        // Error texts are written into the message view inside the unavailable placeholder.
        mTvMessageNull.setText(msgId);
    }

    @Override
    public void showErrorAndExit(String message) {
        mTvMessageNull.setText(message);
    }

    @Override
    public void showRating(CardRating rating) {
        mRatingComment.setRating(rating.getAvgScore());
        mTvCommentCount.setText(getString(R.string.app_goods_comment_count, rating.getTotalCount()));
    }

    @Override
    public void showComments(List<Comment> commentList) {
        // A null or empty list hides the whole rating section and clears the adapter.
        if (commentList != null && commentList.size() > 0) {
            mLayoutRatingRoot.setVisibility(View.VISIBLE);
            commentAdapter.setCommentList(commentList);
            commentAdapter.notifyDataSetChanged();
        } else {
            mLayoutRatingRoot.setVisibility(View.GONE);
            commentAdapter.setCommentList(null);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCardContents(List<CardContent> items) {
        cardItemAdapter.setContentList(items);
        cardItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDescription(String html) {
        // The content is passed as raw HTML with no base URL and is decoded as UTF-8.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void showCartCount(int cartCount) {
        // A count that arrives before the menu exists is dropped, but onCreateOptionsMenu asks for
        // it again.
        if (cartBadge != null) {
            cartBadge.setBadge(cartCount);
        }
    }

    @Override
    public void showBuyEnabled(boolean isCanBuy) {
        mBtnBottomRight.setEnabled(isCanBuy);
    }

    @Override
    public void showCollected(boolean collected) {
        mIvBottomCollect.setSelected(collected);
    }

    @Override
    public void notifyCommentChanged(int position) {
        // Called after the presenter toggles a like, so that only that comment row is redrawn.
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading(boolean isShow) {
        mRefreshLayout.setRefreshing(isShow);
    }

    @OnClick({R.id.layout_bottom_store, R.id.layout_bottom_collect, R.id.layout_bottom_share,
            R.id.btn_bottom_right, R.id.rating_title_root})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bottom_store:
                presenter.openStore();
                break;
            case R.id.layout_bottom_collect:
                // Collecting needs a login. Without one, the user gets a toast and is sent to the
                // login route.
                if (!AccountManager.getInstance().isLogin()) {
                    CardDetailsActivity.this.showToast(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                    break;
                } else {
                    presenter.collect();
                    break;
                }

            case R.id.layout_bottom_share:
                presenter.share();
                break;
            case R.id.btn_bottom_right:
                presenter.buyNow();
                break;
            case R.id.rating_title_root:
                // Passes goodsId together with the current action bar title, which showCardInfo
                // set to the card name.
                ARouter.getInstance().build("/app/card/comment/list")
                        .withString("KEY_INPUT_GOODS_ID", goodsId) // 商品ID
                        .withString("KEY_INPUT_STRING", getSupportActionBar().getTitle().toString()) // 商品名称
                        .navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is shut down before the views are unbound. After that, the shared video
        // player is released.
        presenter.onDestroy();
        unbinder.unbind();
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void showMessage(String msg) {
        // Messages are shown as snackbars anchored on the refresh layout.
        showSnackbar(mRefreshLayout, msg);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        showSnackbarRes(mRefreshLayout, resId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
