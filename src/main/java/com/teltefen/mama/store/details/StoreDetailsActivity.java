/*
 * Shows one store's detail page. onCreate binds the views, reads the store id through ARouter,
 * builds a StoreDetailsPresenterImpl and starts locating and a first refresh. The presenter then
 * calls back into the view methods such as showStoreDetails, showEmptyView and hideLoading. The
 * app bar's scroll offset fades the fake status bar and the toolbar in, while a status listener
 * swaps the back icon and the title colour. Two tab strips, one inline and one pinned under the
 * toolbar, share a single listener that swaps a comment fragment and an introduce fragment and
 * keeps both strips on the same tab. Menu items and row clicks route to other screens, and
 * messages, cart, favourites and collecting require a login.
 */
package com.teltefen.mama.store.details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.yanzhenjie.sofia.Sofia;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.SimpleTabSelectedListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.store.entity.StoreVideo;
import com.teltefen.mama.util.ShopUtils;

import java.util.List;

public class StoreDetailsActivity extends BaseActivity implements StoreDetailsContract.StoreDetailsView {

    /**
     * Filled from the KEY_INPUT_STORE_ID intent extra by ARouter injection in onCreate; initTabs
     * and presenter.setStoreId both read it afterwards.
     */
    String storeId;

    @BindView(R.id.layout_toolbar_root)
    View mToolbarRoot;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    /**
     * Copy of the middle tab strip, made visible once the real strip scrolls up under the toolbar;
     * see initScrollListener.
     */
    @BindView(R.id.layout_tab_middle_fake)
    TabLayout mTabLayoutMiddleFake;

    @BindView(R.id.layout_tab_middle)
    TabLayout mTabLayoutMiddle;

    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.iv_collect_count)
    TextView mTvCollectCount;

    @BindView(R.id.iv_collect_status)
    ImageView mIvCollectStatus;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.radio_group_header)
    RadioGroup mRGroupHeader;

    @BindView(R.id.view_pager_header)
    ViewPager mPagerLogo;

    @BindView(R.id.status_fake)
    View mFakeStatusBar;

    @BindView(R.id.layout_store_goods_empty)
    View mLayoutStoreEmpty;

    @BindView(R.id.tv_null_message)
    TextView mTvEmptyMessage;

    // Other UI
    HeaderPagerAdapter headerAdapter;
    IntroduceFragment introduceFragment;
    CommentFragment commentFragment;
    /**
     * Fragment currently shown in layout_middle_fragment; null until the first tab selection, and
     * hidden when another tab takes over.
     */
    BaseFragment currentFragment;

    // AppBarStatus
    boolean isCollapsed = true;

    // Presenter
    private StoreDetailsContract.StoreDetailsPresenter presenter;
    /**
     * Returned by ButterKnife.bind and unbound in onDestroy, which nulls every bound view field.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_details);

        // 沉浸式状态栏
        Sofia.with(this);

        // Must run before initTabs and setStoreId, both of which read storeId.
        ARouter.getInstance().inject(this);
        // Must precede every init call below, since they all touch bound views.
        unbinder = ButterKnife.bind(this);

        // Created before initRefresh, which registers the presenter as the refresh listener.
        presenter = new StoreDetailsPresenterImpl(this);

        hideEmptyState();
        initScrollListener();
        initRefresh();
        initAppBar();
        initHeaderPager();
        initTabs();

        presenter.startLocating(false);
        presenter.setStoreId(storeId);
        // setRefreshing does not fire the refresh listener, so the spinner is shown by hand and
        // onRefresh is called directly for the first load.
        mRefreshLayout.setRefreshing(true);
        presenter.onRefresh();
    }

    private void initScrollListener() {

        // Single-element array so the anonymous listener can cache the toolbar height; -1 means
        // not yet measured, and any value at or below zero is read again on the next scroll
        // because the height is zero before layout.
        final int[] toolbarHeight = {-1};
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (toolbarHeight[0] <= 0) {
                    toolbarHeight[0] = mToolbarRoot.getMeasuredHeight();
                }

                int[] location = new int[2];
                // Example: with a 200 px toolbar, a real tab strip at screen y 180 has reached the
                // toolbar, so the pinned copy is shown; at y 350 the copy is hidden.
                mTabLayoutMiddle.getLocationOnScreen(location);
                mTabLayoutMiddleFake.setVisibility(location[1] > toolbarHeight[0] ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void hideEmptyState() {
        showEmptyView(false);
    }

    /**
     * Init header refresh view.
     */
    private void initRefresh() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Reporting that the child can still scroll up blocks pull-to-refresh, so a
                // refresh starts only when the scroll view is at its top and the app bar is fully
                // expanded.
                return ViewCompat.canScrollVertically(mNestedScrollView, -1) || !mAppBarLayout.isExpanded();
            }
        });
        mRefreshLayout.setOnRefreshListener(presenter);
    }

    private void initAppBar() {
        setHomeAsUpIndicator(R.drawable.ic_back_alpha);

        // Colour 0 is fully transparent, which hides the title until the status listener reports
        // event 1.
        mToolbar.setTitleTextColor(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Despite the name, this is the app bar's total scroll range, not a width.
                int width = appBarLayout.getTotalScrollRange();
                // verticalOffset is negative.
                int alpha = (int) ((float) Math.abs(verticalOffset) / width * 250);
                // Alpha grows linearly to 250 at full collapse; for example, an offset of -150
                // over a 300 px range gives 150/300*250 = 125. mutate() keeps the change from
                // reaching other views that share the same drawable.
                mFakeStatusBar.getBackground().mutate().setAlpha(alpha);
                mToolbar.getBackground().mutate().setAlpha(alpha);
            }
        });

        mAppBarLayout.setOnStatusListener(new DefaultAppBarLayout.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(int event) {
                // Event 1 switches to the dark back icon and a visible title and marks the bar as
                // not collapsed; events 2 and 3 restore the transparent look. Any other event
                // changes nothing here, but the menu is still rebuilt below.
                switch (event) {
                    case 1: {
                        isCollapsed = false;
                        setHomeAsUpIndicator(R.drawable.ic_back_black);
                        mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
                    }
                    break;
                    case 2:
                    case 3: {
                        setHomeAsUpIndicator(R.drawable.ic_back_alpha);
                        mToolbar.setTitleTextColor(0);
                        isCollapsed = true;
                    }
                    break;
                }
                invalidateOptionsMenu();
            }
        });
    }

    private void initHeaderPager() {
        ViewUtil.setScaledSize(mPagerLogo, 1080, 680, 1080);

        headerAdapter = new HeaderPagerAdapter();
        mPagerLogo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // showStoreDetails gives each radio button an id equal to its page index, so the
                // page position can be checked directly.
                mRGroupHeader.check(position);
            }
        });
    }

    private void initTabs() {
        // Fragments
        commentFragment = CommentFragment.createFragment(CommentFragment.class, CommentFragment.getBundle(storeId));
        introduceFragment = new IntroduceFragment();

        // One listener serves both tab strips. Selecting a tab here also selects the same index in
        // the other strip, which calls this listener again, and the currentIndex guard ends that
        // loop.
        SimpleTabSelectedListener tabSelectedListener = new SimpleTabSelectedListener() {

            // Starts at -1 so that the first selection, index 0, always runs.
            private int currentIndex = -1;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (currentIndex == index) {
                    return;
                }
                currentIndex = index;

                BaseFragment lastFragment = currentFragment;
                BaseFragment nextFragment = commentFragment;
                // Index 0 is the comment fragment and index 1 the introduce fragment, matching the
                // order in which the tabs are added below.
                if (index == 1) {
                    nextFragment = introduceFragment;
                }

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                // Each fragment is added once, tagged with its index, and afterwards only hidden
                // and shown, so it keeps its state across tab switches.
                if (nextFragment.isAdded()) {
                    transaction.show(nextFragment);
                } else {
                    transaction.add(R.id.layout_middle_fragment, nextFragment, Integer.toString(index));
                }
                transaction.commit();
                currentFragment = nextFragment;

                TabLayout.Tab fakeTab = mTabLayoutMiddleFake.getTabAt(index);
                if (fakeTab != null) {
                    fakeTab.select();
                }
                TabLayout.Tab tabLayout = mTabLayoutMiddle.getTabAt(index);
                if (tabLayout != null) {
                    tabLayout.select();
                }
            }
        };

        // 添加悬浮Tab
        mTabLayoutMiddleFake.addOnTabSelectedListener(tabSelectedListener);
        // The listener is attached before the tabs are added, so adding the first tab, which
        // selects it, already shows the comment fragment.
        TabLayout.Tab tabFakeComment = mTabLayoutMiddleFake.newTab();
        tabFakeComment.setText(R.string.app_store_middle_comment);
        mTabLayoutMiddleFake.addTab(tabFakeComment);
        TabLayout.Tab tabFakeIntroduce = mTabLayoutMiddleFake.newTab();
        tabFakeIntroduce.setText(R.string.app_store_middle_introduce);
        mTabLayoutMiddleFake.addTab(tabFakeIntroduce);

        // When this strip's first tab is added it selects index 0 again, so the guard returns
        // without a second transaction.
        mTabLayoutMiddle.addOnTabSelectedListener(tabSelectedListener);
        TabLayout.Tab tabComment = mTabLayoutMiddle.newTab();
        tabComment.setText(R.string.app_store_middle_comment);
        mTabLayoutMiddle.addTab(tabComment);
        TabLayout.Tab tabIntroduce = mTabLayoutMiddle.newTab();
        tabIntroduce.setText(R.string.app_store_middle_introduce);
        mTabLayoutMiddle.addTab(tabIntroduce);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_details, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_store_search: {
                // Passes the store id, the current toolbar title and the integer 1 to the goods
                // screen.
                ARouter.getInstance().build("/app/store/goods")
                        .withString("KEY_INPUT_STORE_ID", storeId)
                        .withString("KEY_INPUT_STRING", getSupportActionBar().getTitle().toString())
                        .withInt("KEY_INPUT_INTEGER", 1).navigation();
            }
            break;
            case R.id.menu_store_message: {
                // Without a login the user gets a toast and the login screen instead of the
                // requested page; the cart and collect cases follow the same pattern.
                if (AccountManager.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/mine/message").withInt("KEY_MESSAGE_TYPE", 2).navigation();
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
            break;
            case R.id.menu_store_cart: {
                if (AccountManager.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/mine/cart").navigation();
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
            break;
            case R.id.menu_store_collect: {
                if (AccountManager.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/mine/collect/list").withInt("KEY_COLLECT_TYPE", 1).navigation();
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
            break;
            case R.id.menu_store_album: {
                // The store's albums, which nothing else opens.
                ARouter.getInstance().build("/app/store/album/list").withString("KEY_INPUT_STORE_ID", storeId).navigation();
            }
            break;
            case R.id.menu_store_share: {
                presenter.share();
            }
            break;
        }
    }

    @OnClick({R.id.layout_collect, R.id.layout_store_phone, R.id.layout_store_address})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_collect: {
                // Collecting requires a login; phone and address clicks go straight to the
                // presenter.
                if (AccountManager.getInstance().isLoggedIn()) {
                    presenter.toggleCollect();
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
            break;
            case R.id.layout_store_phone: {
                presenter.callStore();
            }
            break;
            case R.id.layout_store_address: {
                presenter.navigateToStore();
            }
            break;
        }
    }

    /**
     * 获取上下文
     *
     * @return 返回上下文
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showStoreDetails(final StoreDetailsInfo details) {
        // 显示评论评分
        commentFragment.setCommentRating(details.getCommentRating());
        introduceFragment.setStoreDetails(details);

        setTitle(details.getShopName());
        // The adapter and indicators are cleared first so that a later refresh rebuilds the header
        // from scratch.
        mPagerLogo.setAdapter(null);
        mPagerLogo.removeAllViews();
        mRGroupHeader.removeAllViews();
        List<String> svrHeader = details.getHeaderList();
        StoreVideo storeVideo = details.getVideo();
        // When the store has a video, its cover is inserted at position 0 of the header list, so
        // the video page comes first and every image page shifts by one.
        if (svrHeader != null && storeVideo != null) {
            svrHeader.add(0, storeVideo.getCoverUrl());
        }
        // One radio button per page, with the id set to the page index; for example, three images
        // plus a video give ids 0 to 3, each with a 5 dp margin on either side.
        if (svrHeader != null && svrHeader.size() > 0) {
            int px5 = ScreenUtil.dp2px(5.0F);
            for (int i = 0; i < svrHeader.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(px5, 0, px5, 0);
                radioButton.setLayoutParams(params);
                radioButton.setId(i);
                radioButton.setButtonDrawable(R.drawable.selector_radio_point);
                mRGroupHeader.addView(radioButton);
            }

            mRGroupHeader.check(0);
            headerAdapter.setData(svrHeader, storeVideo);
            mPagerLogo.setAdapter(headerAdapter);
        } else {
            // With no images the adapter is emptied, and the pager is left without an adapter and
            // with no indicators.
            headerAdapter.setData(null, null);
            mPagerLogo.setAdapter(null);
        }

        mTvStoreName.setText(details.getShopName());
        String collectCount = getString(R.string.app_store_collect_count, details.getCollectedCount());
        mTvCollectCount.setText(collectCount);
        // A collected value of 1 marks the icon selected; any other value shows it unselected.
        mIvCollectStatus.setSelected(details.getIsCollected() == 1);
        mTvPhone.setText(details.getTelphone());
        mTvAddress.setText(details.getAddress());
        String distance = ShopUtils.formatDistance(this, details.getDistance());
        // An empty formatted distance hides the address row and its divider, which also removes
        // the address click target.
        if (TextUtils.isEmpty(distance)) {
            findViewById(R.id.layout_store_address).setVisibility(View.GONE);
            findViewById(R.id.line_distance).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_store_address).setVisibility(View.VISIBLE);
            findViewById(R.id.line_distance).setVisibility(View.VISIBLE);
            mTvDistance.setText(distance);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        mLayoutStoreEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatusMessage(@StringRes int messageRes) {
        // Only sets the empty layout's text; its visibility is controlled separately by
        // showEmptyView.
        mTvEmptyMessage.setText(messageRes);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showCollectCount(int collectCount, int collectStatus) {
        // Updates only the collect count and icon, using the same rule as showStoreDetails that 1
        // means collected.
        mTvCollectCount.setText(getString(R.string.app_store_collect_count, collectCount));
        mIvCollectStatus.setSelected(collectStatus == 1);
    }

    @Override
    public void showMessage(String message) {
        // Hands the message to the base activity helper along with the app bar view.
        setViewText(mAppBarLayout, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mAppBarLayout, messageRes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told first and the view bindings are cleared next; the shared video
        // player is released only when the presenter reports a video.
        presenter.onDestroy();
        unbinder.unbind();
        if (presenter.hasVideo()) {
            VideoPlayerManager.getInstance().release();
        }
    }
}
