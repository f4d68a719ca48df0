/*
 * Top-level topic screen: a ViewPager of three child fragments (focus, discover, activity) under a
 * TabLayout with custom tab views. The fragments, tabs and tabTitles are built in the same order,
 * so a tab's Integer tag, its title index and its page index all agree, and tab selection recolors
 * titles by that index. currentPosition tracks the page on screen, starts at 1 and can be set by
 * setLaunchMessage before the views exist. It drives the first page shown, prepareLaunch's
 * scroll-to-top and the focus tab's badge. The unread count is kept here and pushed to both the
 * badge and the focus fragment.
 */
package com.teltefen.mama.topic.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseLauncherFragment;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.BabyTimeline;
import com.teltefen.mama.topic.module.activity.activitylist.TopicActivityFragment;
import com.teltefen.mama.topic.module.discover.TopicDiscoverFragment;
import com.teltefen.mama.topic.module.focus.TopicFocusFragment;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 话题模块
 */

public class TopicMainFragment extends BaseLauncherFragment {

    @BindView(R2.id.topic_viewpager)
    ViewPager mTopicViewPager;

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;

    private List<Fragment> fragments = new ArrayList<>();

    private List<TextView> tabTitles = new ArrayList<>();

    /**
     * Starts on the discover page (index 1); setLaunchMessage may change it before initViewPager
     * applies it.
     */
    private int currentPosition = 1;

    private Unbinder unbinder;

    /**
     * Read by initFragments when the focus fragment is created, so a count set before
     * onActivityCreated reaches it; later changes go through refreshBadge.
     */
    private int unreadCount;
    /**
     * The discover tab's title, which updateTimeline fills in later; it is null until addTabs
     * runs.
     */
    private TextView timelineText;

    private Badge badge;

    //跳转搜索界面
    @OnClick
    public void doSearch() {
        ARouter.getInstance().build("/topic/search/main").navigation();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound here, but the tabs and pager are built in onActivityCreated, so the
        // bound fields are set before they are used.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragments must exist before addTabs, because addFocusTab calls refreshBadge, which
        // pushes the count to fragments.get(0) whenever the list is not empty.
        initFragments();
        addTabs(getLayoutInflater(savedInstanceState));
        initViewPager();
    }

    //初始化tab
    private void addTabs(LayoutInflater layoutInflater) {
        //关注动态
        addFocusTab(layoutInflater);

        //发现
        addDiscoverTab(layoutInflater);

        //活动
        addActivityTab(layoutInflater);
    }

    //活动
    private void addActivityTab(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.topic_tab, mTabLayout, false);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_indicator_discover);
        tv_title.setText(getResources().getString(R.string.topic_activity));
        // Tag 2 matches this tab's index in tabTitles and the activity fragment's page index.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(view).setTag(2));
        tabTitles.add(tv_title);
    }

    //发现
    private void addDiscoverTab(LayoutInflater layoutInflater) {
        // No text is set here; updateTimeline supplies the discover title.
        View view = layoutInflater.inflate(R.layout.topic_tab, mTabLayout, false);
        timelineText = (TextView) view.findViewById(R.id.tv_indicator_discover);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(view).setTag(1));
        tabTitles.add(timelineText);
    }


    //关注动态
    private void addFocusTab(LayoutInflater layoutInflater) {
        View titleView = layoutInflater.inflate(R.layout.topic_tab, mTabLayout, false);
        TextView tv_title = (TextView) titleView.findViewById(R.id.tv_indicator_discover);
        tv_title.setText(getResources().getString(R.string.topic_focus));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(titleView).setTag(0));
        tabTitles.add(tv_title);

        // The badge is built with tv_title and two color values, and refreshBadge then applies the
        // current unreadCount to it.
        badge = new QBadgeView(getContext())
                .bindTarget(tv_title)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.fontColorWhite))
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        refreshBadge();


    }


    //初始化Fragment
    private void initFragments() {
        //关注动态
        fragments.add(TopicFocusFragment.newInstance(unreadCount));

        //发现
        fragments.add(TopicDiscoverFragment.newInstance());

        //活动
        fragments.add(TopicActivityFragment.newInstance());

    }

    //设置ViewPager
    private void initViewPager() {
        // Extends the pager-syncing listener, so selecting a tab still switches pages. It then
        // colors the title whose index equals the tab's tag as marked and all others as normal;
        // e.g. tag 2 marks tabTitles[2].
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mTopicViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Tags that are missing or not Integer skip the recoloring.
                if (tab.getTag() != null && tab.getTag() instanceof Integer) {
                    int tag = (int) tab.getTag();
                    for (int i = 0; i < tabTitles.size(); i++) {
                        if (tag == i) {
                            tabTitles.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorMarked));
                        } else {
                            tabTitles.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
                        }
                    }
                }
            }
        });

        mTopicViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes and records the page; moving to page 0
                // calls hide(false) on the badge.
                super.onPageSelected(position);
                currentPosition = position;
                if (currentPosition == 0) {
                    if (badge != null) {
                        badge.hide(false);
                    }
                }
            }
        });

        // With three pages, a limit of 2 keeps every page's view created, whichever page is shown.
        mTopicViewPager.setOffscreenPageLimit(2);
        mTopicViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Applies the start page, which is 1 by default or whatever setLaunchMessage stored.
        mTopicViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public boolean isLaunchReady() {
        return false;
    }

    @Override
    public void prepareLaunch() {
        // Guards against a call before initFragments has filled the list; the fragment on the
        // current page is scrolled to its top.
        if (currentPosition < fragments.size()) {
            Fragment fragment = fragments.get(currentPosition);
            if (fragment instanceof TopicActivityFragment) {
                //活动
                ((TopicActivityFragment) fragment).scrollToTop();
            } else if (fragment instanceof TopicDiscoverFragment) {
                //发现
                ((TopicDiscoverFragment) fragment).scrollToTop();
            } else if (fragment instanceof TopicFocusFragment) {
                ((TopicFocusFragment) fragment).scrollToTop();
            }
        }
    }

    //当前显示哪个界面
    //参数 activity 或者 find
    @Override
    public void setLaunchMessage(String param) {
        // Empty or null messages are ignored, and so are values other than the two cases below.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        switch (param) {
            case "activity":
                // Before binding the pager is null, so the index is saved instead and applied
                // later by initViewPager.
                if (mTopicViewPager != null) {
                    mTopicViewPager.setCurrentItem(2);
                } else {
                    currentPosition = 2;
                }
                break;
            case "find":
                if (mTopicViewPager != null) {
                    mTopicViewPager.setCurrentItem(1);
                } else {
                    currentPosition = 1;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Requires addTabs to have run, since timelineText is only set there.
     */
    public void updateTimeline(BabyTimeline timeline) {
        // timelineShow 0 shows the name as is; 1, 2 and 3 format the start and end times with a
        // week, month or year unit; any other value leaves the text unchanged.
        switch (timeline.getTimelineShow()) {
            case 0:
                timelineText.setText(timeline.getName());
                break;
            case 1:
                setTimelineText(timeline, getContext().getString(R.string.topic_week_unit));
                break;
            case 2:
                setTimelineText(timeline, getContext().getString(R.string.topic_month_unit));
                break;
            case 3:
                setTimelineText(timeline, getContext().getString(R.string.topic_year_unit));
                break;
        }
        // Status 10 gets the pregnant icon and 20 the baby icon; any other status clears the left
        // drawable.
        if (timeline.getStatus() == 10) {
            timelineText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_pregnant, 0, 0, 0);
        } else if (timeline.getStatus() == 20) {
            //宝宝
            timelineText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_baby_header, 0, 0, 0);
        } else {
            timelineText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setTimelineText(BabyTimeline timeline, String unit) {
        // The format string receives the start time, the end time and the unit, in that order.
        String text = String.format(getContext().getString(R.string.topic_timeline_show_format), timeline.getStartTime(), timeline.getEndTime(), unit);
        timelineText.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child gets the result, not only the one on screen, so each must ignore request
        // codes it did not start.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Works before the tabs exist, because refreshBadge checks badge and fragments before using
     * them.
     */
    public void setUnreadCount(int count) {
        this.unreadCount = count;
        refreshBadge();
    }

    private void refreshBadge() {
        if (badge != null) {
            // A positive count takes the setBadgeText branch; zero or a negative count takes hide(true).
            if (unreadCount > 0) {
                badge.setBadgeText("");
            } else {
                badge.hide(true);
            }
        }

        if (!fragments.isEmpty()) {
            Fragment fragment = fragments.get(0);
            // The focus fragment gets the same count, even when the badge has not been created
            // yet.
            if (fragment instanceof TopicFocusFragment) {
                ((TopicFocusFragment) fragment).setTrendsCount(unreadCount);
            }
            // While page 0 is shown, hide(false) is applied after the branch above, so it is the
            // last call for that page.
            if (currentPosition == 0) {
                if (badge != null) {
                    badge.hide(false);

                }
            }
        }
    }
}
