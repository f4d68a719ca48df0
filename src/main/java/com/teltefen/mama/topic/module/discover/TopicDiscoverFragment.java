/*
 * Shows a feed with a collapsing header and a horizontal timeline selector, and routes every load
 * through DiscoverPresenterImpl, whose results come back through the View methods.
 * onActivityCreated creates the presenter, reads the last timeline id stored for the user, builds
 * both lists, then asks for the timeline list, banners, stars and hot topics. showTimelines
 * positions the selector and then loads posts and detail for recentTimelineId. A snap or a click
 * on the selector changes that id, stores it and reloads. Load-more, result handling and selection
 * all share recentTimelineId, and selectedTimelineIndex stops a repeated selection from loading
 * twice.
 */
package com.teltefen.mama.topic.module.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.request.TopicApi;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.base.listener.ItemClickListener;
import com.teltefen.mama.topic.entity.BabyTimeline;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.PostExp;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.entity.UserForbid;
import com.teltefen.mama.topic.module.discover.adapter.BabyTimelineAdapter;
import com.teltefen.mama.topic.module.discover.adapter.HotTopicAdapter2;
import com.teltefen.mama.topic.module.main.TopicMainFragment;
import com.teltefen.mama.topic.module.post.dialog.PostSuccessDialog;
import com.teltefen.mama.topic.widget.layoutmanager.AutoScrollLayoutManager;
import com.teltefen.mama.topic.widget.layoutmanager.LinearLayoutManagerWithSmoothScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页发现
 */
public class TopicDiscoverFragment extends BaseFragment implements TopicDiscoverContract.View {

    /**
     * Created in onActivityCreated, before any load call or listener can use it.
     */
    private TopicDiscoverContract.Presenter presenter;

    /**
     * showHotTopics and onActivityResult change this list in place and then notify the adapter
     * that was built with it.
     */
    private List<HotTopic> hotTopics = new ArrayList<>();

    /**
     * Held so onDestroy can clear the bound view fields.
     */
    private Unbinder butterKnifeUnbinder;

    @BindView(R.id.topic_discover_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    private HotTopicAdapter2 discoverAdapter;

    private LinearLayoutManagerWithSmoothScroller linearLayoutManager;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.view_baby_time_container)
    View mScrollViewContainer;

    @BindView(R.id.time_selector_recyclerview)
    RecyclerView mTimelineRecyclerview;

    private BabyTimelineAdapter timelineAdapter;
    private AutoScrollLayoutManager timelineLayoutManager;
    private List<BabyTimeline> timelines = new ArrayList<>();

    /**
     * -1 means no timeline yet. The value is read from and saved under the user id plus
     * "recent_timeline", and load-more and the result handler reload posts for it.
     */
    private int recentTimelineId = -1;

    /**
     * An index into timelines, which is the selector's adapter position minus one, or -1. A snap
     * or click on the index already held does nothing.
     */
    private int selectedTimelineIndex = -1;

    /**
     * The header container's height divided by 40dp in pixels. If the container is 240 px and 40dp
     * is 120 px, the ratio is 2, so a scroll offset of -60 moves the header by -120.
     */
    private float scrollRatio;

    public static TopicDiscoverFragment newInstance() {
        return createFragment(TopicDiscoverFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_discover_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        butterKnifeUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new DiscoverPresenterImpl(this);

        // The stored id is kept per user because the key starts with getUserId().
        recentTimelineId = AccountManager.getInstance()
                        .getInt(getUserId() + "recent_timeline", -1);

        initRefreshLayout();

        initRecyclerView();

        initTimeline();

        // The spinner is shown at once, and only setRefreshing(false) through the View interface
        // hides it.
        mRefreshLayout.setRefreshing(true);

        // Only the timeline list is requested here. Its posts and detail are requested later from
        // showTimelines, after the selector has been positioned.
        presenter.restoreTimeline(recentTimelineId);

        presenter.loadBanners();

        presenter.loadStars();

        presenter.loadHotTopics();
    }

    public void scrollToTop() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    private void initRefreshLayout() {
        // A pull refresh reloads banners, stars and hot topics but not the posts of the selected
        // timeline.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBanners();
                presenter.loadStars();
                presenter.loadHotTopics();
            }
        });
    }

    private void initRecyclerView() {
        // The container is measured before layout, with an unspecified height, so its full natural
        // height is known now for the ratio and the adapter.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mScrollViewContainer.measure(widthSpec, heightSpec);
        int measuredHeight = mScrollViewContainer.getMeasuredHeight();
        // 40dp in pixels. It is the denominator of scrollRatio and is also passed to the adapter.
        int top = ScreenUtil.dp2px(40.0F);

        scrollRatio = (float) measuredHeight / top;

        linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        linearLayoutManager.updateScrollSpeed();
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // While item 0 is the first visible item, the header follows the item's offset scaled by
        // scrollRatio. Once item 0 is gone, the header is pushed up by its whole height so it is
        // fully hidden.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    float translationY = getScrollOffset() * scrollRatio;
                    mScrollViewContainer.setTranslationY(translationY);
                } else {
                    mScrollViewContainer.setTranslationY(-mScrollViewContainer.getMeasuredHeight());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with item 0 partly visible, the list snaps to a whole
                // position. For example, with a 300 px item and a top of -200, 200 is more than
                // 150, so the list scrolls to position 1. With a top of -100 it scrolls back to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        View firstChild = linearLayoutManager.getChildAt(0);
                        int top = Math.abs(firstChild.getTop());
                        int halfChildHeight = firstChild.getMeasuredHeight() / 2;
                        if (top > halfChildHeight) {
                            recyclerView.smoothScrollToPosition(1);
                        } else {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }else {
                        // Hides the header again after a fling, in case the last onScrolled call
                        // left it part-way.
                        mScrollViewContainer.setTranslationY(-mScrollViewContainer.getMeasuredHeight());
                    }
                }
            }
        });


        mRecyclerView.useDefaultLoadMore();
        // Appends the next page for the current timeline, so clear is false.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadTimelinePosts(recentTimelineId, false);
            }
        });

        // The adapter gets the header height minus 40dp, and 40dp itself. With 240 and 120 px, it
        // receives 120 and 120.
        discoverAdapter = new HotTopicAdapter2(getActivity(), hotTopics, measuredHeight - top, top);
        // Follow maps to presenter.focusUser and unfollow to presenter.unfocusUser, and both
        // results go straight back to the adapter's callback.
        discoverAdapter.setClickListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> resultCallback) {
                presenter.focusUser(userId, resultCallback);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> resultCallback) {
                presenter.unfocusUser(userId, resultCallback);
            }
        });
        mRecyclerView.setAdapter(discoverAdapter);
    }

    private void initTimeline() {
        timelineLayoutManager = new AutoScrollLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mTimelineRecyclerview.setLayoutManager(timelineLayoutManager);
        timelineAdapter = new BabyTimelineAdapter(getContext(), timelines);
        mTimelineRecyclerview.setAdapter(timelineAdapter);

        timelineLayoutManager.setSnapListener(new AutoScrollLayoutManager.OnSnapListener() {
            @Override
            public void onSnap(View snapView) {
                // Selector positions are one more than timeline indexes, so position 0 gives -1,
                // which the range check below rejects.
                int pos = mTimelineRecyclerview.getChildLayoutPosition(snapView) - 1;
                // highlightTimeline records the index too, so a snap onto an entry already chosen
                // by a click or by a restore returns here instead of loading a second time.
                if (selectedTimelineIndex == pos) return;
                selectedTimelineIndex = pos;
                if (pos >= 0 && pos < timelines.size()) {
                    ((TopicMainFragment) getParentFragment()).updateTimeline(timelines.get(pos));
                    // Exactly one timeline ends up flagged as shown, and the adapter redraws them
                    // all.
                    for (int i = 0; i < timelines.size(); i++) {
                        timelines.get(i).setIsShow(false);
                    }

                    timelines.get(pos).setIsShow(true);
                    timelineAdapter.notifyDataSetChanged();

                    loadTimelineData(pos);
                }
            }
        });

        timelineAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Click positions 1 to size map to timeline indexes 0 to size-1. Any other
                // position is ignored.
                if (position >= 1 && position <= timelines.size()) {
                    int pos = position - 1;
                    if (selectedTimelineIndex == pos) return;
                    // This scrolls and highlights, which also sets selectedTimelineIndex, before
                    // the load starts.
                    scrollToPosition(pos);

                    loadTimelineData(pos);
                }
            }
        });
    }

    /**
     * Shows the spinner, adopts the timeline's id, reloads its posts from scratch along with its
     * detail, and saves the id so that onActivityCreated can restore it next time.
     */
    private void loadTimelineData(int pos){
        mRefreshLayout.setRefreshing(true);
        recentTimelineId = timelines.get(pos).getId();
        presenter.loadTimelinePosts(recentTimelineId, true);//刷新
        presenter.loadTimelineDetail(recentTimelineId);
        AccountManager.getInstance().saveInt(getUserId() + "recent_timeline", recentTimelineId);
    }

    public void scrollToPosition(int pos) {
        int firstVisibleItemPosition = timelineLayoutManager.findFirstVisibleItemPosition();
        // Each selector step is taken as a third of the screen width. With a width of 1080, the
        // first visible position 2 and pos 5, the list scrolls 360 × 3 = 1080 px to the right.
        int distance = ScreenUtil.screenWidth / 3 * (pos - firstVisibleItemPosition);
        mTimelineRecyclerview.scrollBy(distance, 0);
        highlightTimeline(pos);
    }

    /**
     * Callers must pass an index within timelines, because get(pos) is called without a check.
     */
    private void highlightTimeline(int pos){
        selectedTimelineIndex = pos;

        for (int i = 0; i < timelines.size(); i++) {
            timelines.get(i).setIsShow(false);
        }

        timelines.get(pos).setIsShow(true);
        timelineAdapter.notifyDataSetChanged();
        ((TopicMainFragment) getParentFragment())
                .updateTimeline(timelines.get(pos));
    }


    /**
     * An empty prefix is used when no one is logged in.
     */
    private String getUserId() {
        return AccountManager.getInstance().isLoggedIn()
                ? AccountManager.getInstance().getUserToken().getUserId()
                : "";
    }

    /**
     * Returns the first visible item's top minus its index times its own height, which is the
     * distance scrolled if the items above are the same height. At position 0 with a top of -80,
     * it returns -80. At position 2, with a height of 300 and a top of -50, it returns -650.
     */
    public int getScrollOffset() {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View itemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            int itemHeight = itemView.getHeight();
            int offset = itemView.getTop();
            return offset - firstVisibleItemPosition * itemHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views first and then lets the presenter release what it holds.
        butterKnifeUnbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showHotTopics(List<HotTopic> hotTopics, boolean clear) {
        if (clear) {
            this.hotTopics.clear();
        }
        this.hotTopics.addAll(hotTopics);
        discoverAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStars(List<Star> stars) {
        discoverAdapter.setStars(stars);
    }

    @Override
    public void showTopics(List<Topic> topics) {
        discoverAdapter.setHotTopics(topics);
    }

    @Override
    public void showTimelines(List<BabyTimeline> timelines) {
        this.timelines.clear();
        this.timelines.addAll(timelines);

        // Positioning runs only when there are timelines. The post and detail requests below still
        // run, using whatever id the restore left in place.
        if (!this.timelines.isEmpty()) {
            timelineAdapter.notifyDataSetChanged();
            restoreTimelinePosition();
        }

        presenter.loadTimelinePosts(recentTimelineId, true);
        presenter.loadTimelineDetail(recentTimelineId);
    }

    //定位到最近浏览
    private void restoreTimelinePosition() {
        // First looks for the stored id. If it is absent or not found, it takes the first timeline
        // whose status is 10 and adopts its id. If neither matches, recentTimelineId is unchanged.
        // A restore scrolls and highlights but does not save the id.
        boolean handled = false;
        //先按时间轴ID定位
        if (recentTimelineId != -1) {
            for (int i = 0; i < timelines.size(); i++) {
                if (timelines.get(i).getId() == recentTimelineId) {
                    scrollToPosition(i);
                    handled = true;
                    break;
                }
            }
        }
        //再按宝宝状态定位
        if (!handled || recentTimelineId == -1) {
            for (int i = 0; i < timelines.size(); i++) {
                BabyTimeline timeline = timelines.get(i);
                if (timeline.getStatus() == 10) {
                    recentTimelineId = timeline.getId();
                    scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showBanners(List<Banner> banners) {
        discoverAdapter.setBanners(banners);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void finishLoadMore(boolean isEnd) {
        mRecyclerView.loadMoreFinish(false, isEnd);
    }

    @Override
    public void finishLoadMoreEnd() {
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showToastRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showToast(String msg) {
        setViewText(mRecyclerView, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, the hot topic whose id matches "post_id" takes the returned counts, and
        // the int extras fall back to the item's current values. Result code 1 instead reloads the
        // current timeline's posts from scratch.
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                for (int i = 0; i < hotTopics.size(); i++) {
                    if (TextUtils.equals(hotTopics.get(i).getId(), data.getStringExtra("post_id"))) {
                        hotTopics.get(i).setLikeCount(data.getStringExtra("zan_num"));
                        hotTopics.get(i).setIsZan(data.getIntExtra("zan_status", hotTopics.get(i).getIsZan()));
                        hotTopics.get(i).setPvCount(data.getStringExtra("pv_num"));
                        hotTopics.get(i).setCommentsCount(data.getIntExtra("comment_num", hotTopics.get(i).getCommentsCount()));
                        // Adapter positions are the list index plus the adapter's header count.
                        discoverAdapter.notifyItemChanged(i + discoverAdapter.getHeaderCount());
                        break;
                    }
                }
            } else if (resultCode == 1) {
                mRefreshLayout.setRefreshing(true);
                presenter.loadTimelinePosts(recentTimelineId, true);
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            PostExp postExp = data.getParcelableExtra("post_exp_entity");
            if (postExp != null) {
                PostSuccessDialog.newInstance(postExp).show(getChildFragmentManager(), PostSuccessDialog.class.getSimpleName());
            }
        }
    }

    /**
     * A logged-in user is first checked for a posting ban. A forbid value of 0 opens the post
     * screen for result code 10, and any other value shows a tip. A logged-out user is sent to the
     * login route.
     */
    @OnClick(R.id.fa_btn_publish)
    public void publishPost() {
        if (AccountManager.getInstance().isLoggedIn()) {
            TopicApi.requestUserForbid(new RequestManager(), getContext(), AccountManager.getInstance().getUserToken().getUserId(), new SimpleResultCallback<UserForbid>() {
                @Override
                public void onResponse(int what, ApiResponse<UserForbid> response) {
                    if (response.isSucceed()) {
                        if (response.get().getForbid() == 0) {
                            ARouter.getInstance().build("/topic/post/art").navigation(getActivity(), 10);
                        } else {
                            toastRes(R.string.topic_forbid_disable_tip);
                        }
                    } else {
                        toastMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int messageResId) {
                    toastRes(messageResId);
                }
            });
        } else {
            ARouter.getInstance().build("/app/user/login").navigation();
        }
    }
}
