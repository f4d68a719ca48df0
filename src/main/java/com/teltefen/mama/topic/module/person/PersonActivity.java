/*
 * Shows a user's profile: a header with avatar, name, location, fan count and medals, and two tabs
 * paging between that user's posts and followed items. onCreate binds the views, creates the
 * presenter and injects userId through ARouter. It then builds the toolbar, fragments and pager
 * before asking the presenter for the profile. The presenter answers through showUserInfo,
 * showFocusStatus and the error callbacks. userInfo stays null until showUserInfo arrives. As the
 * app bar collapses, the header text and medals fade out in step with the scroll.
 */
package com.teltefen.mama.topic.module.person;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.UserInfo;
import com.teltefen.mama.topic.module.person.focus.PersonFocusFragment;
import com.teltefen.mama.topic.module.person.list.PersonPostListFragment;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PersonActivity extends BaseActivity implements PersonContract.PersonView {

    private PersonContract.PersonPresenter presenter;

    /**
     * Package-visible so the ARouter injector can write it from the "user_id" extra. It is set
     * inside initComponents, before setupFragments passes it to both pages.
     */
    String userId;

    /**
     * The last profile delivered by the presenter, which the focus button reads. It is null until
     * showUserInfo runs.
     */
    private UserInfo userInfo;

    /**
     * Pages in tab order: the post list at index 0 and followed items at index 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Count text (top) and label text (bottom) of each custom tab. Both lists are index-aligned
     * with the tab tags 0 and 1.
     */
    private List<TextView> tabTopViews = new ArrayList<>();

    private List<TextView> tabBottomViews = new ArrayList<>();

    private Unbinder unbinder;

    @BindView(2131493034)
    Toolbar mToolBar;

    @BindView(2131493240)
    ViewPager mViewPager;

    @BindView(2131492959)
    AppBarLayout mAppbarLayout;

    @BindView(2131492952)
    ImageView mIvUserAvatar;

    @BindView(2131492958)
    ImageView mIvUserAvatarBg;

    @BindView(2131492956)
    TextView mTvUserName;

    @BindView(2131492960)
    TextView mTvFans;

    @BindView(2131492957)
    TextView mTvFansOther;

    @BindView(2131492963)
    View mViewOtherFansLayout;

    @BindView(2131492961)
    View mFansLine;

    @BindView(2131492962)
    View mViewMyFansLayout;

    @BindView(2131492954)
    TextView mTvMedals;

    @BindView(2131492955)
    TextView mTvFollowings;

    @BindView(2131493110)
    LinearLayout mViewContainerMedals;

    @BindView(2131492953)
    TextView mTvUserLocation;

    @BindView(2131492964)
    TabLayout mTablayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_person_layout);

        // initComponents must come first, because it binds the views and injects userId, and later
        // steps use both.
        initComponents();

        setupToolbar();

        setupFragments();

        setupViewPager();

        loadUserInfo();
    }

    private void setupViewPager() {
        addPostTab();
        addFocusTab();

        // The fixed page count of 2 must match the two fragments and the two tabs added above.
        // Adding a page means changing all three.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        // Tapping a tab switches the page and recolours the tabs, while swiping the pager moves
        // the tab indicator, so each keeps the other in sync.
        mTablayout.addOnTabSelectedListener(new TabSelectionListener(mViewPager));

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));

        mViewPager.setCurrentItem(0);
    }

    private void setupFragments() {
        addPostListFragment();
        addFocusFragment();
    }

    private void addPostListFragment() {
        fragments.add(PersonPostListFragment.newInstance(userId, false));
    }

    private void addFocusFragment() {
        fragments.add(PersonFocusFragment.newInstance(userId, 0, false));
    }

    private void initComponents() {
        unbinder = ButterKnife.bind(this);
        presenter = new PersonPresenterImpl(this);

        ARouter.getInstance().inject(this);
    }

    private void setupToolbar() {
        setTitle("");
        setHomeAsUpIndicator(R.drawable.ic_back_white);

        com.yanzhenjie.sofia.a_2.n(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the toolbar's parent to be a FrameLayout. From API 21 the top
            // margin adds the status bar height.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolBar.getLayoutParams();
            params.topMargin = ScreenUtil.statusBarHeight;

            mToolBar.setLayoutParams(params);
        }

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Maps the scroll offset to an alpha that is 255 when fully expanded and 0 when
                // fully collapsed. For example, a range of 400 and an offset of -100 give (400 -
                // 100) * 255 / 400 = 191 with integer division.
                int alpha = (totalScrollRange - Math.abs(verticalOffset)) * 255 / totalScrollRange;

                // withAlpha is applied to the whole colour state list, so every state of the text
                // colour fades together.
                mTvFans.setTextColor(mTvFans.getTextColors().withAlpha(alpha));
                mTvFollowings.setTextColor(mTvFollowings.getTextColors().withAlpha(alpha));
                mTvMedals.setTextColor(mTvMedals.getTextColors().withAlpha(alpha));
                mTvFansOther.setTextColor(mTvFansOther.getTextColors().withAlpha(alpha));

                if (mTvFollowings.getBackground() != null) {
                    mTvFollowings.getBackground().setAlpha(alpha);
                }

                mTvUserName.setTextColor(mTvUserName.getTextColors().withAlpha(alpha));
                mTvUserLocation.setTextColor(mTvUserLocation.getTextColors().withAlpha(alpha));

                // View alpha is 0..1, the text alpha above is 0..255
                mViewContainerMedals.setAlpha(alpha / 255f);
                mFansLine.setAlpha(alpha / 255f);
            }
        });
    }

    private void loadUserInfo() {
        // The answer comes back through showUserInfo or one of the error callbacks.
        presenter.loadUserInfo(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // bindUserInfo must run first, because it stores userInfo, which refreshFocusButton and
        // later focus clicks read.
        bindUserInfo(userInfo);
        bindCounts(userInfo);
        bindMedals(userInfo);
    }

    // 显示勋章墙
    private void bindMedals(UserInfo userInfo) {
        mViewContainerMedals.removeAllViews();

        UserToken userToken = AccountManager.getInstance().getUserToken();
        // Treated as the viewer's own profile only when a logged-in token's userId equals the
        // shown user's. The own profile shows the my-fans layout and a medal count text and hides
        // the icon row. Other profiles, or a logged-out viewer, get the other-fans layout and the
        // icon row.
        if (userToken != null && TextUtils.equals(userInfo.getUserId(), userToken.getUserId())) {

            mViewOtherFansLayout.setVisibility(View.GONE);
            mViewMyFansLayout.setVisibility(View.VISIBLE);

            mViewContainerMedals.setVisibility(View.GONE);

            // Without medal info, the count text keeps whatever it showed before.
            if (userInfo.getUserMedal() != null) {
                mTvMedals.setText(getString(R.string.topic_medal_format, userInfo.getUserMedal().getCount()));
            }

        } else {

            mViewOtherFansLayout.setVisibility(View.VISIBLE);
            mViewMyFansLayout.setVisibility(View.GONE);

            mViewContainerMedals.setVisibility(View.VISIBLE);

            // Without medal info, the row cleared above simply stays empty.
            if (userInfo.getUserMedal() == null || userInfo.getUserMedal().getMedalList() == null) {
                return;
            }

            List<String> medals = userInfo.getUserMedal().getMedalList();
            // Adds one circular-cropped icon per medal URL, in list order. Each icon is inflated
            // unattached and then added to the row.
            for (String medal : medals) {
                ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.topic_item_person_user_medal, mViewContainerMedals, false);
                Glide
                        .with(this)
                        .load(medal)
                        .bitmapTransform(new CircleCropTransformation(this))
                        .error(R.drawable.default_failed_avatar)
                        .placeholder(R.drawable.default_failed_avatar)
                        .into(imageView);

                mViewContainerMedals.addView(imageView);
            }
        }
    }

    // 绑定话题数量 & 关注数量
    private void bindCounts(UserInfo userInfo) {
        // Skips the update if the tabs are not built yet. Index 0 receives the post count and
        // index 1 the follow count, matching the tab order.
        if (tabTopViews.size() >= 2) {
            tabTopViews.get(0).setText(String.valueOf(userInfo.getPostsCount()));
            tabTopViews.get(1).setText(String.valueOf(userInfo.getFocusCount()));
        }
    }

    private void addPostTab() {
        View tabView = getLayoutInflater().inflate(R.layout.topic_tab_user_indicator, mTablayout, false);
        TextView textViewTop = (TextView) tabView.findViewById(R.id.tv_tab_top);
        TextView textViewBottom = (TextView) tabView.findViewById(R.id.tv_tab_bottom);
        textViewBottom.setText(getString(R.string.topic_person_post));

        // Only the posts tab starts highlighted, matching setCurrentItem(0). The focus tab keeps
        // its layout colour until TabSelectionListener recolours it.
        textViewTop.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorMarked));
        textViewBottom.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorMarked));

        // The tag is the tab's index, which TabSelectionListener reads to decide which tab to
        // highlight.
        mTablayout.addTab(mTablayout.newTab()
                .setCustomView(tabView)
                .setTag(0));

        tabTopViews.add(textViewTop);
        tabBottomViews.add(textViewBottom);
    }

    private void addFocusTab() {
        View tabView = getLayoutInflater().inflate(R.layout.topic_tab_user_indicator, mTablayout, false);
        TextView textViewTop = (TextView) tabView.findViewById(R.id.tv_tab_top);
        TextView textViewBottom = (TextView) tabView.findViewById(R.id.tv_tab_bottom);
        textViewBottom.setText(getString(R.string.topic_person_focus));

        mTablayout.addTab(mTablayout.newTab()
                .setCustomView(tabView)
                .setTag(1));

        tabTopViews.add(textViewTop);
        tabBottomViews.add(textViewBottom);
    }

    @Override
    public void showFocusStatus(int code) {
        // Stores the code the presenter returned and redraws the button. userInfo must already
        // have been set by showUserInfo.
        userInfo.setIsFocus(code);
        refreshFocusButton();
    }

    // 绑定用户信息
    private void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        Glide
                .with(this)
                .load(this.userInfo.getAvatar())
                .dontAnimate()
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .bitmapTransform(new CircleCropTransformation(this))
                .into(mIvUserAvatar);

        Glide
                .with(this)
                .load(this.userInfo.getAvatar())
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(mIvUserAvatarBg);

        mTvUserName.setText(this.userInfo.getNickName());
        mTvUserLocation.setText(this.userInfo.getAddress());
        mTvFans.setText(String.format(getString(R.string.topic_fans_format), this.userInfo.getFansCount()));
        mTvFansOther.setText(String.format(getString(R.string.topic_fans_format), this.userInfo.getFansCount()));

        refreshFocusButton();
    }

    // 更新关注按钮
    private void refreshFocusButton() {
        // Codes 0, 1 and 2 pick the topic_fans_no, topic_fans_yes and topic_focus_eacher_other
        // strings. Any other code leaves the text as it was, but the background below is still
        // reset.
        switch (userInfo.getIsFocus()) {
            case 0:
                mTvFollowings.setText(getString(R.string.topic_fans_no));
                break;

            case 1:
                mTvFollowings.setText(getString(R.string.topic_fans_yes));
                break;

            case 2:
                mTvFollowings.setText(getString(R.string.topic_focus_eacher_other));
                break;
        }

        mTvFollowings.setBackgroundResource(R.drawable.topic_shape_label_round_white);
    }

    @OnClick(2131492955)
    public void doFocus() {
        // Sends true when the state is 0 and false for any other state. The new state arrives
        // through showFocusStatus.
        if (userInfo == null) {
            return;
        }
        presenter.loadFocusStatus(userInfo.getIsFocus() == 0, userId);
    }

    @Override
    public void showErrorRes(@StringRes int errorMsg) {
        setViewTextRes(mViewPager, errorMsg);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        setViewText(mViewPager, errorMsg);
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context used by the presenter and by the tab colour lookups.
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed unchanged to both pages, so each fragment has to ignore request
        // codes it did not start itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({2131492963, 2131492962})
    public void checkMedals() {
        // Opens the medal wall route and passes the shown user's id under "user_id".
        ARouter
                .getInstance()
                .build("/topic/activity/medalwall")
                .withString("user_id", userId)
                .navigation();
    }

    /**
     * Extends the stock pager listener, so selecting a tab still switches the page before the
     * colours change.
     */
    private class TabSelectionListener extends TabLayout.ViewPagerOnTabSelectedListener {

        public TabSelectionListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);

            // Tabs without an Integer tag are ignored. If the top and bottom lists differ in size,
            // recolouring stops rather than indexing past one of them.
            if (tab.getTag() == null) {
                return;
            }

            if (!(tab.getTag() instanceof Integer)) {
                return;
            }

            if (tabTopViews.size() != tabBottomViews.size()) {
                return;
            }

            // Marks the selected index and resets all the others. For example, tag 1 gives tab 1
            // the marked colour and tab 0 the normal one.
            int index = (int) tab.getTag();
            for (int i = 0; i < tabTopViews.size(); i++) {
                if (index == i) {
                    tabTopViews.get(i).setTextColor(ContextCompat.getColor(PersonActivity.this.getContext(), R.color.fontColorMarked));
                    tabBottomViews.get(i).setTextColor(ContextCompat.getColor(PersonActivity.this.getContext(), R.color.fontColorMarked));
                } else {
                    tabTopViews.get(i).setTextColor(ContextCompat.getColor(PersonActivity.this.getContext(), R.color.fontColorNormal));
                    tabBottomViews.get(i).setTextColor(ContextCompat.getColor(PersonActivity.this.getContext(), R.color.fontColorNormal));
                }
            }
        }
    }
}
