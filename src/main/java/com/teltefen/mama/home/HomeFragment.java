/*
 * Shows the home screen: a toolbar with the current city and a search entry, above a
 * pull-to-refresh list that a presenter fills with content modules and then with further pages of
 * hot posts. onActivityCreated creates the presenter, configures the toolbar, refresh layout and
 * list, then shows the spinner, requests cached data and starts a refresh. The presenter answers
 * through the view methods: showModules rebuilds the whole list from per-module adapters, showPage
 * and onNoMoreData update paging, and hideLoading stops the spinner. A result from a post screen
 * either patches one hot post in place or reloads everything.
 */
package com.teltefen.mama.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.BaseLauncherFragment;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.home.adapter.ActivityAdapter;
import com.teltefen.mama.home.adapter.DividerAdapter;
import com.teltefen.mama.home.adapter.ExcellentStoreAdapter;
import com.teltefen.mama.home.adapter.HeaderAdapter;
import com.teltefen.mama.home.adapter.HotTopicAdapter;
import com.teltefen.mama.home.adapter.ModuleImageAdapter;
import com.teltefen.mama.home.adapter.NoticeAdapter;
import com.teltefen.mama.home.adapter.StoreReportAdapter;
import com.teltefen.mama.home.adapter.TitleAdapter;
import com.teltefen.mama.home.adapter.TopicAdapter;
import com.teltefen.mama.home.adapter.TopicImageAdapter;
import com.teltefen.mama.home.entity.HotTopic;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.home.entity.ModuleItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 主界面
 */

@SuppressWarnings("all")
public class HomeFragment extends BaseLauncherFragment implements HomeContract.View {

    // 主页显示的内容相关
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.status_fake)
    View mFakeStatusBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_toolbar_search)
    ImageView mIvTitleSearch;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    // Presenter
    private HomeContract.Presenter presenter;

    // 取消注入
    private Unbinder unbinder;

    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Stays null until showModules has built a hot-post section that has topics. showPage and
     * onActivityResult dereference it.
     */
    private HotTopicAdapter hotTopicAdapter;
    MenuItem scanMenuItem;

    /**
     * 下拉刷新事件
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Besides reloading the home data, posts an AccountEvents.RefreshEvent on the default
        // EventBus so that its subscribers can react to the same pull.
        @Override
        public void onRefresh() {
            presenter.refresh();
            EventBus.getDefault().post(new AccountEvents.RefreshEvent());
        }
    };

    /**
     * 热门话题模块点击事件
     */
    private HotTopicAdapter.FollowListener hotTopicListener = new HotTopicAdapter.FollowListener() {

        // Forwards follow and unfollow taps to the presenter and passes the adapter's callback
        // through unchanged.
        @Override
        public void follow(HotTopic hotTopic, HotTopicAdapter.FollowCallback callback) {
            presenter.follow(hotTopic, callback);
        }

        @Override
        public void unfollow(HotTopic hotTopic, HotTopicAdapter.FollowCallback callback) {
            presenter.unfollow(hotTopic, callback);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler. The returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created only after onViewCreated has bound the views, because the setup
        // steps below and the presenter's callbacks use those views.
        presenter = new HomePresenter(this);

        setupToolbar();
        setupRefreshLayout();
        setupRecyclerView();

        // The spinner is shown before any data is requested, and the cache is requested before the
        // refresh. hideLoading turns the spinner off again.
        mRefreshLayout.setRefreshing(true);
        presenter.loadCache();
        presenter.refresh();
    }


    /**
     * 配置Toolbar
     */
    private void setupToolbar() {
        setToolbar(mToolbar);

        // Falls back to a "location failed" string when AccountManager holds no location.
        MMLatLng latLng = AccountManager.getInstance().getLocation();
        // 城市
        if (latLng != null) {
            mTvTitle.setText(latLng.getCity());
        } else {
            mTvTitle.setText(R.string.home_location_failed);
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_white);
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(getContext(), R.color.searchFontHint));
        mIvTitleSearch.setImageDrawable(drawable);
    }


    /**
     * 配置数据刷新控件
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setScrollChildView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * 配置适配器
     */
    private void setupRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Sets how many recycled views the shared pool keeps for view types 6 and 13, at 4 and 5.
        // The pool is set before the adapter, so every delegate adapter recycles through it.
        recycledViewPool.setMaxRecycledViews(6, 4);
        recycledViewPool.setMaxRecycledViews(13, 5);
        mRecyclerView.setRecycledViewPool(recycledViewPool);

        // The footer is both the last row and the view that loadMoreFinish and loadMoreError
        // update. The load-more listener below asks the presenter for the next page.
        final LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        // 加载更多
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        // The DelegateAdapter stacks the per-module adapters added in showModules, and the virtual
        // layout manager lays them out.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    // 隐藏刷新提示
    @Override
    public void hideLoading() {
        // Guards against calls that arrive after onDestroy, when unbind has already set the bound
        // views to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    //显示模块
    @Override
    public void showModules(List<Module> modules, Page page) {
        // Clears all earlier sections first, so each call rebuilds the whole list from the given
        // modules instead of appending to it.
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();

        for (Module module : modules) {
            // Each module type string maps to a case number. An unknown string leaves -1, which
            // reaches default and adds nothing. For example, "app_banner" becomes 2, which adds a
            // divider and an image adapter when the module has items.
            int type = -1;
            switch (module.getType()) {
                case "app_nav_button":
                    type = 0;
                    break;
                case "app_index_announcement":
                    type = 1;
                    break;
                case "app_banner":
                    type = 2;
                    break;
                case "app_recommend_topic":
                    type = 3;
                    break;
                case "app_new_activity":
                    type = 4;
                    break;
                case "app_store_record":
                    type = 5;
                    break;
                case "app_excellent_shop":
                    type = 6;
                    break;
                case "app_hot_post":
                    type = 7;
                    break;
            }

            // 模块数据
            ModuleItem item;
            List<ModuleItem> itemList = module.getModuleItemList();

            // Most sections are added only when the module has at least one item. A DividerAdapter
            // goes before every section except the nav header, the notice and the activity
            // sections.
            switch (type) {
                case 0:
                    if (itemList != null && itemList.size() > 0) {
                        delegateAdapter.addAdapter(new HeaderAdapter(getContext(), module));
                    }
                    break;
                case 1:     // 通知
                    if (itemList != null && itemList.size() > 0) {
                        delegateAdapter.addAdapter(new NoticeAdapter(getContext(), itemList));
                    }
                    break;
                case 2:
                    if (itemList != null && itemList.size() > 0) {
                        delegateAdapter.addAdapter(new DividerAdapter(getContext()));
                        delegateAdapter.addAdapter(new ModuleImageAdapter(getContext(), itemList));
                    }
                    break;
                // A recommended-topic module may have a background image, an item list, or both.
                // At most one divider is added: before the image when there is one, otherwise
                // before the list, and nothing at all when both are missing.
                case 3:
                    String bg = module.getBackgroundImage();
                    if (!TextUtils.isEmpty(bg)) {
                        delegateAdapter.addAdapter(new DividerAdapter(getContext()));
                        delegateAdapter.addAdapter(new TopicImageAdapter(getContext(), module));
                    }
                    if (itemList != null && itemList.size() > 0) {
                        if (TextUtils.isEmpty(bg)) {
                            delegateAdapter.addAdapter(new DividerAdapter(getContext()));
                        }
                        delegateAdapter.addAdapter(new TopicAdapter(getContext(), module));
                    }
                    break;
                case 4:
                    if (itemList != null && itemList.size() > 0) {
                        delegateAdapter.addAdapter(new ActivityAdapter(getContext(), module));
                    }
                    break;
                case 5:
                    if (itemList != null && itemList.size() > 0) {
                        delegateAdapter.addAdapter(new DividerAdapter(getContext()));
                        delegateAdapter.addAdapter(new TitleAdapter(getContext(), module));
                        delegateAdapter.addAdapter(new StoreReportAdapter(getContext(), module));
                    }
                    break;
                case 6:
                    if (itemList != null && itemList.size() > 0) {
                        delegateAdapter.addAdapter(new DividerAdapter(getContext()));
                        delegateAdapter.addAdapter(new TitleAdapter(getContext(), module));
                        delegateAdapter.addAdapter(new ExcellentStoreAdapter(getContext(), module));
                    }
                    break;
                // Hot posts come from the list inside the first module item, and the section is
                // skipped when that item list or the inner list is null or empty. Each build
                // replaces any earlier adapter held in hotTopicAdapter.
                case 7:
                    if (itemList == null || itemList.size() == 0) {
                        break;
                    }

                    item = itemList.get(0);
                    List<HotTopic> hotTopics = item.getItems();
                    if (hotTopics == null || hotTopics.size() == 0) {
                        break;
                    }

                    delegateAdapter.addAdapter(new DividerAdapter(getContext()));
                    delegateAdapter.addAdapter(new TitleAdapter(getContext(), module));

                    hotTopicAdapter = new HotTopicAdapter(getContext(), hotTopics);
                    hotTopicAdapter.setListener(hotTopicListener);
                    delegateAdapter.addAdapter(hotTopicAdapter);
                default:

                    break;
            }
        }

        delegateAdapter.notifyDataSetChanged();
        // More pages remain while the current page is below the page count. For example, page 2 of
        // 5 keeps loading enabled, page 5 of 5 stops it, and a null page stops it too.
        final boolean hasLoadMore = page != null && page.getCurrentPage() < page.getPageCount();
        mRecyclerView.loadMoreFinish(false, hasLoadMore);
    }

    // 显示空白页面
    @Override
    public void showEmpty() {
        // Marks the list as empty with nothing more to load, then shows the empty-content text in
        // the footer through loadMoreError with code 1.
        mRecyclerView.loadMoreFinish(true, false);
        mRecyclerView.loadMoreError(1, getString(R.string.home_content_null));
    }

    //显示帖子
    @Override
    public void showPage(Page page) {
        // Redraws the whole hot-post section, then applies the same page test as showModules to
        // decide whether loading continues.
        hotTopicAdapter.notifyDataSetChanged();
        final boolean hasLoadMore = page != null && page.getPageCount() > page.getCurrentPage();
        mRecyclerView.loadMoreFinish(false, hasLoadMore);
    }

    // 没有更多
    @Override
    public void onNoMoreData() {
        mRecyclerView.loadMoreFinish(false, false);
    }

    /**
     * 配置 menu
     *
     * @param menu     menu
     * @param inflater inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu_launcher_home, menu);

        // Only the scan item is looked up. Its tap is handled in onOptionsItemSelected.
        scanMenuItem = menu.findItem(R.id.menu_home_scan);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home_scan) {
            ARouter.getInstance()
                    .build("/app/qrcode/scan")
                    .navigation();
        }
        // Returns true for every item, scan or not, which marks the selection as handled.
        return true;
    }

    @OnClick({R.id.tv_toolbar_title, R.id.layout_toolbar_search})
    void onTitleItemClick(View view) {
        // The search area opens the topic search route through ARouter.
        if (view.getId() == R.id.layout_toolbar_search) {
            ARouter.getInstance()
                    .build("/topic/search/main")
                    .navigation();
        } else if (view.getId() == R.id.tv_toolbar_title) {

        }
    }

    //列表移到最顶
    @Override
    public void prepareLaunch() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    //是否可发射
    @Override
    public boolean isLaunchReady() {
        // Always returns false. A running refresh spinner is stopped as a side effect of the
        // check.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        return false;
    }

    // 显示错误提示
    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    // 显示消息
    @Override
    public void showMessage(@StringRes int message) {
        showToastRes(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound. After unbind, the bound fields
        // are null, which hideLoading checks for.
        presenter.onDestroy();

        unbinder.unbind();
    }

    //接收activity传参
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x12d) {       // 帖子变化

            // With RESULT_OK, the extras carry a post's new counts: the post whose id matches
            // post_id is updated and only its row is redrawn. Result code 1 shows the spinner and
            // reloads the whole home list instead.
            if (resultCode == Activity.RESULT_OK) {
                List<HotTopic> itemList = presenter.getHotTopics();
                if (itemList == null) {
                    return;
                }

                for (int i = 0; i < itemList.size(); i++) {
                    // Like and view counts arrive as strings and are parsed with Integer.valueOf.
                    // Like status and comment count are int extras that keep the current value
                    // when absent.
                    if (TextUtils.equals(itemList.get(i).getId(), data.getStringExtra("post_id"))) {
                        itemList.get(i).setLikeCount(Integer.valueOf(data.getStringExtra("zan_num")));
                        itemList.get(i).setIsZan(data.getIntExtra("zan_status", itemList.get(i).getIsZan()));
                        itemList.get(i).setPvCount(Integer.valueOf(data.getStringExtra("pv_num")));
                        itemList.get(i).setCommentsCount(data.getIntExtra("comment_num", itemList.get(i).getCommentsCount()));

                        // The adapter position is the list index plus the adapter's header count.
                        // For example, index 0 with one header row redraws position 1.
                        hotTopicAdapter.notifyItemChanged(i + hotTopicAdapter.getHeaderCount());
                        break;
                    }
                }
            } else if (resultCode == 1) {
                mRefreshLayout.setRefreshing(true);
                presenter.refresh();
            }
        }

    }
}
