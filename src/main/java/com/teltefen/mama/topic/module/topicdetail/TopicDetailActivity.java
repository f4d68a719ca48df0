/*
 * Shows one topic, identified by the topic_id intent extra, as a collapsing header with cover,
 * counts, title and description above four tabbed post lists. The presenter loads the topic and
 * reports it through showTopic, which stores it in the topic field. Collecting and the collect
 * label both depend on that field being set. The publish button checks login and forbid state,
 * then opens the post editor with request code 10. onActivityResult handles that code by
 * refreshing the second tab and showing a success dialog. The fragment list order must match
 * indicatorTitles.
 */
package com.teltefen.mama.topic.module.topicdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.request.TopicApi;
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.entity.PostExp;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.entity.UserForbid;
import com.teltefen.mama.topic.module.post.dialog.PostSuccessDialog;
import com.teltefen.mama.topic.module.topicdetail.list.TopicListFragment;
import com.teltefen.mama.topic.module.topicdetail.star.TopicStarFragment;
import com.teltefen.mama.topic.util.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.TopicDetailView {

    @BindView(R2.id.ivTopicCover)
    ImageView ivTopicCover;
    @BindView(R2.id.ivTopicCoverBg)
    ImageView ivTopicCoverBg;
    @BindView(R2.id.tvTopicTitle)
    TextView tvTopicTitle;
    @BindView(R2.id.tvJoinNum)
    TextView tvJoinNum;
    @BindView(R2.id.tvPostNum)
    TextView tvPostNum;
    @BindView(R2.id.tvTopicDesc)
    TextView tvTopicDesc;
    @BindView(R2.id.tablayout)
    TabLayout mTablayout;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.tvCollectionStatus)
    TextView tvCollectionStatus;
    @BindView(R2.id.appbarLayout)
    AppBarLayout mAppbarLayout;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.faPublishBtn)
    FloatingActionButton mFaPublishBtn;
    @BindView(R2.id.faUpBtn)
    FloatingActionButton mFaUpBtn;

    private Unbinder unbinder;

    /**
     * Injected by ARouter from the topic_id extra. It is passed to every fragment and used by the
     * presenter, search and posting.
     */
    @Autowired(name = "topic_id")
    String topicId;

    /**
     * Null until showTopic runs. While it is null, updateCollectStatus, doCollect and
     * onCollectSuccess do nothing.
     */
    private Topic topic;
    /**
     * getPageTitle reads these by pager position, so the array needs at least as many entries as
     * fragments.
     */
    private String[] indicatorTitles;
    private TopicDetailContract.TopicDetailPresenter presenter;
    /**
     * Pager pages in tab order. This list is filled once in initFragments and never replaced, so
     * positions stay stable.
     */
    private List<BaseLazyContainerFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_layout);

        // initComponents must run first. It binds the views and injects topicId, which
        // initFragments passes on. It also loads the titles and creates the presenter that later
        // steps use.
        initComponents();
        setupToolbar();
        initFragments();
        setupViewPager();

        loadTopic();
    }

    private void initFragments() {
        // This order fixes the tab positions: 0 is the list built with -1, 1 the list built with
        // -2, 2 the list built with 1, and 3 the star fragment. onActivityResult relies on
        // position 1.
        addEssenceFragment();
        addLatestFragment();
        addPopularFragment();
        addStarFragment();
    }

    private void addLatestFragment() {
        fragments.add(TopicListFragment.newInstance(-2, topicId));
    }

    private void addPopularFragment() {
        fragments.add(TopicListFragment.newInstance(1, topicId));
    }

    private void addEssenceFragment() {
        fragments.add(TopicListFragment.newInstance(-1, topicId));
    }

    private void addStarFragment() {
        fragments.add((TopicStarFragment.newInstance(topicId)));
    }

    private void setupViewPager() {
        adjustFabMargin();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTopicCover.getLayoutParams();
        // Example: statusBarHeight 60 and dp2px(51.0F) returning 153 give (int)(90 + 153) = 243.
        layoutParams.bottomMargin = (int) (ScreenUtil.statusBarHeight * 1.5 + ScreenUtil.dp2px(51.0F));
        ivTopicCover.setLayoutParams(layoutParams);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseLazyContainerFragment fragment = (BaseLazyContainerFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return indicatorTitles[position];
            }
        });

        mTablayout.setupWithViewPager(mViewPager);
        // A limit equal to the page count keeps all four fragments alive when tabs change.
        // scrollToTop and onActivityResult can therefore reach any of them.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 根据上传文章按钮的高度，设置右下角按钮的间距
     */
    private void adjustFabMargin() {
        // The button has not been laid out yet, so it is measured with unspecified specs to get
        // its natural height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mFaPublishBtn.measure(widthMeasureSpec, heightMeasureSpec);
        int publishFabHeight = mFaPublishBtn.getMeasuredHeight();

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mFaUpBtn.getLayoutParams();
        // Places the up button above the publish button, with an extra dp2px(20.0F) gap.
        params.bottomMargin = publishFabHeight + ScreenUtil.dp2px(20.0F);
        mFaUpBtn.setLayoutParams(params);
    }

    private void initComponents() {
        unbinder = ButterKnife.bind(this);

        ARouter.getInstance().inject(this);
        indicatorTitles = getResources().getStringArray(R.array.topic_detail_indicator_array);
        presenter = new TopicDetailPresenterImpl(TopicDetailActivity.this);

    }

    private void setupToolbar() {
        setTitle("");
        setHomeAsUpIndicator(R.drawable.ic_back_white);

        com.yanzhenjie.sofia.a_2.n(this);

        if (Build.VERSION.SDK_INT >= 21) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            // On API 21 and later, the toolbar is moved down by the status bar height.
            params.topMargin = ScreenUtil.statusBarHeight;
            toolbar.setLayoutParams(params);
        }

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                int total = appBarLayout.getTotalScrollRange();
                // Fades the description as the header collapses. Example: total 300 and offset
                // -150 give 255 * 150 / 300 = 127; fully collapsed (offset -300) gives 0.
                int alpha = 255 * (total - Math.abs(offset)) / total;
                tvTopicDesc.setTextColor(tvTopicDesc.getTextColors().withAlpha(alpha));
            }
        });
    }

    private void loadTopic() {
        presenter.loadTopicDetail(topicId);
    }

    private void updateCollectStatus() {
        if (topic == null) {
            return;
        }

        // 0 shows the collect label; any other value shows the collected label.
        if (topic.getIsCollect() == 0) {
            tvCollectionStatus.setText(getString(R.string.topic_collect));
        } else {
            tvCollectionStatus.setText(getString(R.string.topic_collected));
        }
    }

    @OnClick(R2.id.faPublishBtn)
    public void doPost() {
        // Users who are not logged in are sent to the login route instead.
        if (AccountManager.getInstance().isLoggedIn()) {
            // This check creates its own RequestManager for each tap instead of using the
            // presenter's.
            TopicApi.requestUserForbid(new RequestManager(), this,
                    AccountManager.getInstance().getUserToken().getUserId(),
                    new SimpleResultCallback<UserForbid>() {
                        @Override
                        public void onResponse(int what, ApiResponse<UserForbid> response) {
                            if (response.isSucceed()) {
                                // A forbid value of 0 allows posting. The editor opens for a
                                // result with request code 10, which onActivityResult handles.
                                if (response.get().getForbid() == 0) {
                                    ARouter.getInstance().build("/topic/post/art")
                                            .withString("topic_id", topicId)
                                            .navigation(TopicDetailActivity.this, 10);
                                } else {
                                    showMessage(R.string.topic_forbid_disable_tip);
                                }
                            } else {
                                showMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int what, @StringRes int errorMsg) {
                            showMessage(errorMsg);
                        }
                    });
        } else {
            ARouter.getInstance().build("/app/user/login").navigation();
        }
    }

    @OnClick(R2.id.ivSeeMsg)
    public void gotoMessage() {
        ARouter.getInstance().build("/app/mine/message").navigation();
    }

    @OnClick(R2.id.ivSearch)
    public void doSearch() {
        ARouter.getInstance().build("/topic/search/post")
                .withString("topic_id", topicId)
                .navigation();
    }

    @OnClick(R2.id.tvCollectionStatus)
    public void doCollect() {
        // Ignored until the topic has loaded, so onCollectSuccess has a state to flip.
        if (topic == null) {
            return;
        }

        presenter.collectTopic(topicId);
    }

    @OnClick(R2.id.faUpBtn)
    public void scrollToTop() {
        // Only the fragment on the visible tab scrolls; the list index equals the pager position.
        fragments.get(mViewPager.getCurrentItem()).scrollToTop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are cleared before the presenter releases its requests.
        unbinder.unbind();

        presenter.onDestroy();
    }

    @Override
    public void showTopic(Topic topic) {
        // Stored first because the collect button and the status label read this field.
        this.topic = topic;

        Glide.with(this)
                .load(this.topic.getPhoto())
                .dontAnimate()
                .centerCrop()
                .into(ivTopicCover);

        Glide.with(this)
                .load(this.topic.getPhoto())
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(ivTopicCoverBg);

        // Counts are formatted through HtmlUtils.formatCount. The description fills the
        // topic_summary format string.
        tvJoinNum.setText(HtmlUtils.formatCount(tvJoinNum.getContext(), this.topic.getTotalFocus()));
        tvPostNum.setText(HtmlUtils.formatCount(tvPostNum.getContext(), this.topic.getTotalPost()));
        tvTopicTitle.setText(this.topic.getTopicTitle());
        tvTopicDesc.setText(String.format(getString(R.string.topic_summary), this.topic.getTopicDesc()));

        updateCollectStatus();
    }

    @Override
    public void onCollectSuccess() {
        if (topic != null) {
            // Toggles between 0 and 1: 1 - 0 = 1 and 1 - 1 = 0.
            topic.setIsCollect(1 - topic.getIsCollect());
            // The toast reads the new state, so it must run after the toggle.
            showCollectToast();

            updateCollectStatus();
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
    public void showErrorResId(@StringRes int messageRes) {
        setViewTextRes(mViewPager, messageRes);
    }

    @Override
    public void showErrorMessage(String message) {
        setViewText(mViewPager, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment in the list receives the result, not only the visible one.
        for (BaseLazyContainerFragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        // 10 is the request code that doPost uses when opening the editor.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (mViewPager != null) {
                // Refreshes position 1, the list built with -2, and switches the pager to it.
                fragments.get(1).onRefresh2();
                mViewPager.setCurrentItem(1);

                // The dialog opens only when the returned intent carries a post_exp_entity.
                PostExp postExp = data.getParcelableExtra("post_exp_entity");
                if (postExp != null) {
                    PostSuccessDialog.newInstance(postExp).show(getSupportFragmentManager(),
                            PostSuccessDialog.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
