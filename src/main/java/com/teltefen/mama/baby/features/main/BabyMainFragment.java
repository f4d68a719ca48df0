/*
 * Shows a tabbed home screen with one child page per baby, or an add-baby page or a relatives page
 * when there are no babies. onActivityCreated builds BabyMainPresenterImpl and starts a load. The
 * presenter answers through the View2 callbacks (showBabyIndex, showNoBabys, showAddBabyGuide,
 * showLoadError). applyIndexEntity and applyRefreshEvent merge a new baby list into babyFragments,
 * remove stale child fragments and rebuild the tabs, whose selection drives selectTab. EventBus
 * handlers are registered in onCreate and unregistered in onDestroy; they react to added babies,
 * edited baby info, index refreshes, login and sign-out. babyFragments, presenter.getBabys(), the
 * tabs and tabTextViews are all read with the same position.
 */
package com.teltefen.mama.baby.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.event.BabyAddBabyEvent;
import com.teltefen.mama.baby.event.BabyAddRelativesEvent;
import com.teltefen.mama.baby.event.BabyInfoChangeEvent;
import com.teltefen.mama.baby.event.BabyMainIndexRefreshEvent;
import com.teltefen.mama.baby.features.baby.add.BabyAddChooseFragment;
import com.teltefen.mama.baby.features.baby.home.BabyMyHomeActivity;
import com.teltefen.mama.baby.features.baby.publish.list.PublishManager;
import com.teltefen.mama.baby.features.main.circle.BabyMainBornFragment;
import com.teltefen.mama.baby.features.main.circle.BabyMainPregnancyFragment;
import com.teltefen.mama.baby.features.main.circle.BaseCircleFragment;
import com.teltefen.mama.baby.features.relatives.BabyRelativesFragment;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.BaseLauncherFragment;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for BabyMainPresenterImpl, which receives this instance in its constructor and
 * calls back into the View2 methods below; prepareLaunch and isLaunchReady are its answers to
 * BaseLauncherFragment.
 */
public class BabyMainFragment extends BaseLauncherFragment implements BabyMainContract.View2 {

    /**
     * These views are filled by ButterKnife.bind in onViewCreated, so they are usable from
     * onActivityCreated onward and are released by unbinder in onDestroy.
     */
    @BindView(2131492886)
    View                 mStatusBarFake;
    @BindView(2131492918)
    Toolbar              mToolbar;
    @BindView(2131493236)
    TextView             mTvToolbarTitle;
    @BindView(2131493204)
    TabLayout            mTabLayoutTitle;
    @BindView(2131493144)
    LinearLayout         mLayoutToolbarRoot;
    @BindView(2131493226)
    TextView             mTvFriendsAndRelatives;
    @BindView(2131493205)
    FrameLayout          mFrameContent;
    @BindView(2131492998)
    RelativeLayout       mRelativeNetError;
    @BindView(2131492962)
    Button               mBtnNetError;
    /**
     * Returned by ButterKnife.bind; it is null until onViewCreated runs, which is why onDestroy
     * checks it.
     */
    Unbinder                           unbinder;
    /**
     * The child fragment manager, assigned in onActivityCreated; every page transaction in this
     * class goes through it.
     */
    FragmentManager                    mFragmentManager;
    /**
     * Baby pages in the order of presenter.getBabys(); selectTab and the reuse lookups take an
     * entry by the same position as the baby list and the tabs.
     */
    List<BaseCircleFragment>           babyFragments;
    private BabyMainPresenterImpl      presenter;
    /**
     * -1 means no tab counts as shown, so the next selectTab treats any position as a switch and
     * hides currentFragment.
     */
    private int                        currentTabIndex = -1;
    /**
     * The page currently shown in frame_content; selectTab hides it on a switch, and prepareLaunch
     * scrolls it.
     */
    private BaseCircleFragment         currentFragment;
    private BabyRelativesFragment      relativesFragment;
    /**
     * Found in onCreateOptionsMenu and hidden there; showBabyIndex shows it only when no friend id
     * is set.
     */
    private MenuItem                   addMenuItem;
    /**
     * Custom tab views in tab order, rebuilt together with the tabs, so onBabyInfoChangeEvent can
     * rename tab i through entry i.
     */
    private List<TextView> tabTextViews    = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so events are delivered even while the
        // fragment is stopped; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.baby_fragment_launcher_baby, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the presenter must exist and hold the friend id before
        // initializeToolbar and initializeFriendsAndRelatives, because initializeToolbar branches
        // on that id.
        setupToolbar(mToolbar);
        presenter = new BabyMainPresenterImpl(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A non-empty friend id puts the screen in friend mode: showBabyIndex hides the add
            // menu and the relatives link, and showNoBabys and showAddBabyGuide do nothing.
            presenter.setFriendUserId(bundle.getString("id_key"));
        }
        initializeToolbar();
        initializeFriendsAndRelatives();
        mFragmentManager = getChildFragmentManager();
        // A fresh list on each creation; any fragments the manager restored are not in it, which
        // is why the restore branch removes them.
        babyFragments = new ArrayList<>();
        if (savedInstanceState == null) {
            // A first creation loads from the cache. A restore discards everything and loads again
            // with loadIndex.
            presenter.loadIndexFromCache("", presenter.getFriendUserId());
        } else {
            // Restored state: drop the old child fragments and reload
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                // commitAllowingStateLoss lets the removal go through even if the host state has
                // already been saved, which a plain commit would reject with an exception.
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            // Emptying the presenter's list makes the next applyIndexEntity take its first-load
            // path: it creates every page anew and removes every child fragment.
            presenter.getBabys().clear();
            presenter.setFriendUserId(savedInstanceState.getString("friend_user_id"));
            // The saved selected baby id lets applyIndexEntity find that baby in the reloaded list
            // and select its tab again.
            presenter.setBabyUserId(savedInstanceState.getString("current_baby_user_id"));
            presenter.loadIndex("", presenter.getFriendUserId());
        }
    }

    private void initializeToolbar() {
        // With no friend id the toolbar shows no navigation icon. In friend mode it becomes the
        // activity's support action bar with an empty title.
        if (TextUtils.isEmpty(presenter.getFriendUserId())) {
            mToolbar.setNavigationIcon(null);
        } else {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
            }
        }
        // Only onTabSelected acts. Reselecting the current tab, including the delayed tab.select()
        // calls in applyIndexEntity, reaches the empty onTabReselected and changes nothing.
        mTabLayoutTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as an index into babyFragments and
                // presenter.getBabys(), so the tabs must be rebuilt only after both lists are
                // updated.
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The first visit adds the page to frame_content under a tag made of its class simple name
     * plus the baby id, for example "BabyMainBornFragment" + "42" gives "BabyMainBornFragment42".
     * Later visits only show it. Position must be below the size of both lists, or get throws
     * IndexOutOfBoundsException.
     */
    private void selectTab(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (!babyFragments.get(position).isAdded()) {
            transaction.add(R.id.frame_content, babyFragments.get(position), babyFragments.get(position).getClass().getSimpleName() + presenter.getBabys().get(position).getId());
        } else {
            transaction.show(babyFragments.get(position));
        }
        // When the same index is selected again, the hide is skipped so the page being shown is
        // not hidden in the same transaction.
        if (currentFragment != null && currentTabIndex != position) {
            transaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
        }
        transaction.commitAllowingStateLoss();
        // The visibility hints are set right after the commit is queued, so the new page reports
        // visible and the previous one reports hidden.
        babyFragments.get(position).setUserVisibleHint(true);
        currentFragment = babyFragments.get(position);
        // Records the selected baby id; onSaveInstanceState keeps it, and the next list merge uses
        // it to find the selected baby.
        presenter.setBabyUserId(presenter.getBabys().get(position).getId());
        currentTabIndex = position;
    }

    private void initializeFriendsAndRelatives() {
        mTvFriendsAndRelatives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the relatives screen through its ARouter path and does not wait for a
                // result.
                ARouter.getInstance()
                        .build("/baby/features/relatives")
                        .navigation();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // friend_user_id and current_baby_user_id are read back in the restore branch of
        // onActivityCreated.
        outState.putInt("index", currentTabIndex);
        outState.putString("friend_user_id", presenter.getFriendUserId());
        outState.putString("current_baby_user_id", presenter.getBabyUserId());
    }

    @Override
    public void prepareLaunch() {
        // currentFragment is null until a page has been shown, so the scroll is skipped before the
        // first load.
        if (currentFragment != null) {
            currentFragment.scrollToTop();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.baby_menu_launcher_baby, menu);
        // The add item starts hidden whatever state the screen is in; showBabyIndex makes it
        // visible again for the user's own index.
        addMenuItem = menu.findItem(R.id.menu_baby_add).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_baby_add) {
            // Request code 101 is matched in onActivityResult, which reloads the index when the
            // activity returns RESULT_OK.
            startActivityForResult(new Intent(getActivity(), BabyMyHomeActivity.class), 101);
            return true;
        }

        // Items this fragment does not own are passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // The returned BabyAddBabyEvent under "entity_key" is optional. If present, the
                // next applyIndexEntity selects that baby's tab. The reload happens either way.
                if (data != null && data.getExtras() != null) {
                    BabyAddBabyEvent babyAddBabyEvent = data.getExtras().getParcelable("entity_key");
                    presenter.setBabyAddEvent(babyAddBabyEvent);
                }
                presenter.loadIndex("", presenter.getFriendUserId());
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by onUserLogin; the reload is deferred to the next resume and the flag
        // is cleared right after the load starts.
        if (presenter.isNeedRefresh()) {
            presenter.loadIndex("", presenter.getFriendUserId());
            presenter.setNeedRefresh(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with onCreate, so no handler can run on this instance after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Picks one of three layouts. A non-empty baby list goes to applyIndexEntity. An empty list
     * with haveFriends 0 shows the add-baby page. An empty list with friends shows the relatives
     * page. The last two first remove every child fragment and clear the tabs and the presenter's
     * list. PublishManager is activated after any of the three.
     */
    @Override
    public void showBabyIndex(BabyMainIndexEntity babyMainIndexEntity) {
        mRelativeNetError.setVisibility(View.GONE);
        // Own index versus friend mode: only the user's own index offers the add menu and the
        // relatives link. showAddBabyPage and showRelativesPage hide both again.
        if (TextUtils.isEmpty(presenter.getFriendUserId())) {
            addMenuItem.setVisible(true);
            mTvFriendsAndRelatives.setVisibility(View.VISIBLE);
        } else {
            addMenuItem.setVisible(false);
            mTvFriendsAndRelatives.setVisibility(View.GONE);
        }
        mTabLayoutTitle.setVisibility(View.VISIBLE);
        mTvToolbarTitle.setVisibility(View.GONE);
        // haveFriends is stored before branching because onBabyAddRelativesEvent later reads it to
        // decide whether to swap in the relatives page.
        presenter.setHaveFriends(babyMainIndexEntity.getHaveFriends());
        if (babyMainIndexEntity.getBabys().size() != 0) {
            applyIndexEntity(babyMainIndexEntity);
        } else if (babyMainIndexEntity.getHaveFriends() == 0) {
            // Clearing the presenter's list as well means the next non-empty load is handled as a
            // first load in applyIndexEntity.
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            presenter.getBabys().clear();
            showAddBabyPage();
        } else {
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            presenter.getBabys().clear();
            showRelativesPage();
        }
        PublishManager.getInstance().activate();
    }

    /**
     * Merges a new baby list into the existing pages in four steps. It finds the selected baby,
     * builds the new page list, removes outdated fragments and rebuilds the tabs. For example, old
     * [A fetal, B] and new [B, A born, C fetal status 1] with B selected gives currentTabIndex 0.
     * B reuses babyFragments[1], A gets a new BabyMainBornFragment, C gets a
     * BabyMainPregnancyFragment, and A's old page is removed.
     */
    private void applyIndexEntity(BabyMainIndexEntity babyMainIndexEntity) {
        final List<BaseCircleFragment> fragments = new ArrayList<>();
        boolean isContainCurrentBaby = false;
        // Matching uses the presenter's selected baby id. indexOf relies on the entity's equals,
        // so with equal entries the first position wins.
        for (BabyMainIndexEntity.BabysEntity babysEntity : babyMainIndexEntity.getBabys()) {
            if (TextUtils.equals(babysEntity.getId(), presenter.getBabyUserId())) {
                currentTabIndex = babyMainIndexEntity.getBabys().indexOf(babysEntity);
                isContainCurrentBaby = true;
            }
        }
        // If there were babies before and the selected one is gone, or this is a first load, the
        // index becomes -1. selectTab then treats the next selection as a switch and hides
        // currentFragment.
        if (presenter.getBabys().size() != 0) {
            if (!isContainCurrentBaby) {
                currentTabIndex = -1;
            }
        } else if (babyMainIndexEntity.getBabys().size() != 0) {
            currentTabIndex = -1;
        }

        for (BabyMainIndexEntity.BabysEntity babysEntity : babyMainIndexEntity.getBabys()) {
            // contains and indexOf compare with BabysEntity.equals, so "same baby" here means
            // whatever that equality defines, not necessarily the same object.
            if (presenter.getBabys().contains(babysEntity)) {
                int index = presenter.getBabys().indexOf(babysEntity);
                // A baby that has been born since the last load gets a new page
                if (presenter.getBabys().get(index).getIsFetal() == 1 && babysEntity.getIsFetal() == 0) {
                    BabyMainBornFragment fragment = new BabyMainBornFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id_key", babysEntity.getId());
                    bundle.putString("parameter_key", presenter.getFriendUserId());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    // Reused pages keep their state; the lookup reads babyFragments at the baby's
                    // old position in presenter.getBabys().
                    fragments.add(babyFragments.get(index));
                }
            } else {
                // Only new entries with status 1 get a page. Any other status adds nothing to
                // fragments, yet a tab is still created for it further down.
                if (babysEntity.getStatus() == 1) {
                    if (babysEntity.getIsFetal() == 1) {
                        BabyMainPregnancyFragment fragment = new BabyMainPregnancyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id_key", babysEntity.getId());
                        bundle.putString("parameter_key", presenter.getFriendUserId());
                        bundle.putString("baby_nickname", babysEntity.getNickname());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    } else {
                        BabyMainBornFragment fragment = new BabyMainBornFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id_key", babysEntity.getId());
                        bundle.putString("parameter_key", presenter.getFriendUserId());
                        bundle.putString("baby_nickname", babysEntity.getNickname());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
            }
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Walks the old list by position. It removes the page of each baby that disappeared, and
        // the old page of a baby that went from fetal 1 to 0, since that baby got a fresh born
        // page above.
        for (int i = 0; i < presenter.getBabys().size(); i++) {
            if (babyMainIndexEntity.getBabys().contains(presenter.getBabys().get(i))) {
                if (presenter.getBabys().get(i).getIsFetal() == 1 && babyMainIndexEntity.getBabys().get(babyMainIndexEntity.getBabys().indexOf(presenter.getBabys().get(i))).getIsFetal() == 0) {
                    BaseCircleFragment baseCircleFragment = babyFragments.get(i);
                    if (baseCircleFragment != null) {
                        transaction.remove(baseCircleFragment);
                    }
                }
            } else {
                BaseCircleFragment baseCircleFragment = babyFragments.get(i);
                if (baseCircleFragment != null) {
                    transaction.remove(baseCircleFragment);
                }
            }
        }
        // On a first load the same transaction also removes every other child fragment, such as an
        // add-baby or relatives page still in frame_content, or fragments restored by the system.
        if (presenter.getBabys().size() == 0 && babyMainIndexEntity.getBabys().size() != 0) {
            if (mFragmentManager.getFragments() != null) {
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
            }
        }
        transaction.commitAllowingStateLoss();

        // The lists are swapped before any tab is added. addTab with selection, or adding to an
        // empty TabLayout, fires onTabSelected, and selectTab then reads babyFragments and
        // presenter.getBabys().
        babyFragments.clear();
        babyFragments.addAll(fragments);
        presenter.setBabys(babyMainIndexEntity.getBabys());
        mTabLayoutTitle.removeAllTabs();
        tabTextViews.clear();
        for (BabyMainIndexEntity.BabysEntity babysEntity : babyMainIndexEntity.getBabys()) {
            final TabLayout.Tab tab = mTabLayoutTitle.newTab().setCustomView(R.layout.baby_tab_nickname);
            TextView textView = (TextView) tab.getCustomView();
            tabTextViews.add(textView);
            setTabNickname(babysEntity.getNickname(), textView);
            // Without a pending add event, the saved baby's tab is added as selected and selected
            // again after 100 ms if it was found. Otherwise plain addTab lets TabLayout select the
            // first tab added. With an add event, the newly added baby's tab is selected after 100
            // ms.
            if (presenter.getBabyAddEvent() == null) {
                if (!TextUtils.isEmpty(presenter.getBabyUserId()) && isContainCurrentBaby) {
                    mTabLayoutTitle.addTab(tab, TextUtils.equals(babysEntity.getId(), presenter.getBabyUserId()));
                    if (TextUtils.equals(babysEntity.getId(), presenter.getBabyUserId())) {
                        mTabLayoutTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tab.select();
                            }

                        }, 100);
                    }
                } else {
                    mTabLayoutTitle.addTab(tab);
                }
            } else {
                mTabLayoutTitle.addTab(tab, TextUtils.equals(babysEntity.getId(), presenter.getBabyUserId()));
                if (TextUtils.equals(babysEntity.getId(), presenter.getBabyAddEvent().getBabyUserId())) {
                    mTabLayoutTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tab.select();
                        }

                    }, 100);
                }
            }
        }

        // The add event is consumed by one rebuild, so later loads go back to keeping the selected
        // baby.
        presenter.setBabyAddEvent(null);

        // Three or more tabs get a fixed width, taken from the first element that
        // ViewUtil.computeScaledSize returns. Fewer tabs get the -2/-1 sizing instead.
        if (mTabLayoutTitle.getTabCount() >= 3) {
            int width = ViewUtil.computeScaledSize(528, 100, 1080)[0];
            ViewUtil.setSize(mTabLayoutTitle, width, -1);
        } else {
            ViewUtil.setSize(mTabLayoutTitle, -2, -1);
        }
    }

    /**
     * Acts only on the user's own index; in friend mode the current pages stay. It tears down the
     * baby pages and shows the relatives page.
     */
    @Override
    public void showNoBabys() {
        if (TextUtils.isEmpty(presenter.getFriendUserId())) {
            mRelativeNetError.setVisibility(View.GONE);
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            tabTextViews.clear();
            presenter.getBabys().clear();
            showRelativesPage();
        }
    }

    /**
     * The same teardown as showNoBabys, ending on the add-baby page instead; it also does nothing
     * in friend mode.
     */
    @Override
    public void showAddBabyGuide() {
        if (TextUtils.isEmpty(presenter.getFriendUserId())) {
            mRelativeNetError.setVisibility(View.GONE);
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            tabTextViews.clear();
            presenter.getBabys().clear();
            showAddBabyPage();
        }
    }

    /**
     * replace swaps out whatever occupies frame_content. Setting currentFragment lets
     * prepareLaunch and the next selectTab act on this page. The header switches from the tab
     * strip to the plain toolbar title.
     */
    private void showRelativesPage() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        relativesFragment = new BabyRelativesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("parameter_key", false);
        relativesFragment.setArguments(bundle);
        currentFragment = relativesFragment;
        transaction.replace(R.id.frame_content, relativesFragment, relativesFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        addMenuItem.setVisible(false);
        mTvFriendsAndRelatives.setVisibility(View.GONE);
        mTabLayoutTitle.setVisibility(View.GONE);
        mTvToolbarTitle.setVisibility(View.VISIBLE);
    }

    private void showAddBabyPage() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        BabyAddChooseFragment fragment = new BabyAddChooseFragment();
        Bundle bundle = new Bundle();
        // type_key 1 is passed to BabyAddChooseFragment, whose handling of it is not in this
        // class.
        bundle.putInt("type_key", 1);
        fragment.setArguments(bundle);
        currentFragment = fragment;
        transaction.replace(R.id.frame_content, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        addMenuItem.setVisible(false);
        mTvFriendsAndRelatives.setVisibility(View.GONE);
        mTabLayoutTitle.setVisibility(View.GONE);
        mTvToolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        // The overlay covers the content until the next successful showBabyIndex hides it. Each
        // call installs a fresh retry listener that reloads with the current friend id.
        mRelativeNetError.setVisibility(View.VISIBLE);
        mBtnNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadIndex("", presenter.getFriendUserId());
            }
        });
    }

    @Subscribe
    public void onBabyAddSuccessEvent(BabyAddBabyEvent babyAddBabyEvent) {
        // Only the own-index screen reacts. The event is kept so applyIndexEntity selects the new
        // baby's tab after the reload, and a profile refresh is posted for other subscribers.
        if (TextUtils.isEmpty(presenter.getFriendUserId())) {
            presenter.setBabyAddEvent(babyAddBabyEvent);
            presenter.loadIndex("", presenter.getFriendUserId());
            EventBus.getDefault().post(new AccountEvents.ProfileRefreshEvent());
        }
    }

    @Subscribe
    public void onBabyAddRelativesEvent(BabyAddRelativesEvent event) {
        // Applies only when the screen shows no babies and the last load reported haveFriends 0,
        // that is, the add-baby page. It performs the same steps as showRelativesPage.
        if (presenter.getBabys().size() == 0 && presenter.getHaveFriends() == 0) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            relativesFragment = new BabyRelativesFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("parameter_key", false);
            relativesFragment.setArguments(bundle);
            currentFragment = relativesFragment;
            transaction.replace(R.id.frame_content, relativesFragment, relativesFragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
            addMenuItem.setVisible(false);
            mTvFriendsAndRelatives.setVisibility(View.GONE);
            mTabLayoutTitle.setVisibility(View.GONE);
            mTvToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Patches the cached entity in place. Empty strings and -1 mean the field is unchanged. A new
     * nickname also rewrites the tab text through tabTextViews at the same index. The loop stops
     * at the first matching id.
     */
    @Subscribe
    public void onBabyInfoChangeEvent(BabyInfoChangeEvent babyInfoChangeEvent) {
        for (int i = 0; i < presenter.getBabys().size(); i++) {
            BabyMainIndexEntity.BabysEntity babysEntity = presenter.getBabys().get(i);
            if (TextUtils.equals(babysEntity.getId(), babyInfoChangeEvent.getBabyUserId())) {
                if (!TextUtils.isEmpty(babyInfoChangeEvent.getNickname())) {
                    babysEntity.setNickname(babyInfoChangeEvent.getNickname());
                    TabLayout.Tab tab = mTabLayoutTitle.getTabAt(i);
                    TextView textView = tabTextViews.get(i);
                    if (tab != null) {
                        setTabNickname(babysEntity.getNickname(), textView);
                    }
                }
                if (!TextUtils.isEmpty(babyInfoChangeEvent.getAvatar())) {
                    babysEntity.setAvatar(babyInfoChangeEvent.getAvatar());
                }
                if (!TextUtils.isEmpty(babyInfoChangeEvent.getBanner())) {
                    babysEntity.setBanner(babyInfoChangeEvent.getBanner());
                }
                if (babyInfoChangeEvent.getGender() != -1) {
                    babysEntity.setGender(babyInfoChangeEvent.getGender());
                }
                if (babyInfoChangeEvent.getBirth() != -1) {
                    babysEntity.setBirth(babyInfoChangeEvent.getBirth());
                }
                if (babyInfoChangeEvent.getDueDate() != -1) {
                    babysEntity.setDueDate(babyInfoChangeEvent.getDueDate());
                }
                if (!TextUtils.isEmpty(babyInfoChangeEvent.getRelationId())) {
                    babysEntity.setRelationId(babyInfoChangeEvent.getRelationId());
                }
                break;
            }
        }
    }

    @Subscribe
    public void onBabyMainIndexRefreshEvent(BabyMainIndexRefreshEvent babyMainIndexRefreshEvent) {
        // Refresh events for any baby other than the selected one are ignored, so only the page
        // that owns the selection can rebuild the tabs.
        if (!TextUtils.equals(babyMainIndexRefreshEvent.getBabyUserId(), presenter.getBabyUserId())) {
            return;
        }
        // The branches mirror showBabyIndex, except that the baby list and the selection come from
        // the event instead of a presenter load.
        presenter.setHaveFriends(babyMainIndexRefreshEvent.getHaveFriends());
        if (babyMainIndexRefreshEvent.getBabyEntities().size() != 0) {
            applyRefreshEvent(babyMainIndexRefreshEvent);
        } else if (babyMainIndexRefreshEvent.getHaveFriends() == 0) {
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            presenter.getBabys().clear();
            showAddBabyPage();
        } else {
            if (mFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            babyFragments.clear();
            mTabLayoutTitle.removeAllTabs();
            presenter.getBabys().clear();
            showRelativesPage();
        }
    }

    /**
     * The same merge as applyIndexEntity, but the event supplies the selected index through
     * getCurrentBabyIndex and isContainCurrentBaby. No pending add event is consulted or cleared.
     */
    private void applyRefreshEvent(BabyMainIndexRefreshEvent babyMainIndexRefreshEvent) {
        if (presenter.getBabys().size() != 0) {
            if (babyMainIndexRefreshEvent.isContainCurrentBaby()) {
                currentTabIndex = babyMainIndexRefreshEvent.getCurrentBabyIndex();
            } else {
                currentTabIndex = -1;
            }
        } else {
            if (babyMainIndexRefreshEvent.getBabyEntities().size() != 0) {
                currentTabIndex = -1;
            }
        }
        // getCurrentBabyIndex must be a valid index into getBabyEntities; the caller only comes
        // here with a non-empty list.
        presenter.setBabyUserId(babyMainIndexRefreshEvent.getBabyEntities().get(babyMainIndexRefreshEvent.getCurrentBabyIndex()).getId());

        List<BaseCircleFragment> list = new ArrayList<>();
        for (BabyMainIndexEntity.BabysEntity babysEntity : babyMainIndexRefreshEvent.getBabyEntities()) {
            if (presenter.getBabys().contains(babysEntity)) {
                int index = presenter.getBabys().indexOf(babysEntity);
                if (presenter.getBabys().get(index).getIsFetal() == 1 && babysEntity.getIsFetal() == 0) {
                    BabyMainBornFragment fragment = new BabyMainBornFragment();
                    Bundle bundle = new Bundle();
                    // The born page here gets this entity's baby id.
                    bundle.putString("id_key", babysEntity.getId());
                    bundle.putString("parameter_key", presenter.getFriendUserId());
                    fragment.setArguments(bundle);
                    list.add(fragment);
                } else {
                    list.add(babyFragments.get(index));
                }
            } else {
                if (babysEntity.getStatus() == 1) {
                    if (babysEntity.getIsFetal() == 1) {
                        BabyMainPregnancyFragment fragment = new BabyMainPregnancyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id_key", babysEntity.getId());
                        bundle.putString("parameter_key", presenter.getFriendUserId());
                        bundle.putString("baby_nickname", babysEntity.getNickname());
                        fragment.setArguments(bundle);
                        list.add(fragment);
                    } else {
                        BabyMainBornFragment fragment = new BabyMainBornFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id_key", babysEntity.getId());
                        bundle.putString("parameter_key", presenter.getFriendUserId());
                        bundle.putString("baby_nickname", babysEntity.getNickname());
                        fragment.setArguments(bundle);
                        list.add(fragment);
                    }
                }
            }
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Removes the pages of babies that disappeared, and the old page of any baby whose fetal
        // flag went from 1 to 0, in one transaction.
        for (int i = 0; i < presenter.getBabys().size(); i++) {
            if (babyMainIndexRefreshEvent.getBabyEntities().contains(presenter.getBabys().get(i))) {
                if (presenter.getBabys().get(i).getIsFetal() == 1 && babyMainIndexRefreshEvent.getBabyEntities().get(babyMainIndexRefreshEvent.getBabyEntities().indexOf(presenter.getBabys().get(i))).getIsFetal() == 0) {
                    BaseCircleFragment baseCircleFragment = babyFragments.get(i);
                    if (baseCircleFragment != null) {
                        transaction.remove(baseCircleFragment);
                    }
                }
            } else {
                BaseCircleFragment baseCircleFragment = babyFragments.get(i);
                if (baseCircleFragment != null) {
                    transaction.remove(baseCircleFragment);
                }
            }
        }
        if (presenter.getBabys().size() == 0 && babyMainIndexRefreshEvent.getBabyEntities().size() != 0) {
            if (mFragmentManager.getFragments() != null) {
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
            }
        }
        transaction.commitAllowingStateLoss();

        // As in applyIndexEntity, the lists are replaced before the tabs are rebuilt, because
        // adding a selected tab calls selectTab at once.
        babyFragments.clear();
        babyFragments.addAll(list);
        presenter.setBabys(babyMainIndexRefreshEvent.getBabyEntities());
        mTabLayoutTitle.removeAllTabs();
        tabTextViews.clear();
        for (BabyMainIndexEntity.BabysEntity babysEntity : babyMainIndexRefreshEvent.getBabyEntities()) {
            final TabLayout.Tab tab = mTabLayoutTitle.newTab().setCustomView(R.layout.baby_tab_nickname);
            TextView textView = (TextView) tab.getCustomView();
            tabTextViews.add(textView);
            setTabNickname(babysEntity.getNickname(), textView);
            // Only the event's current baby tab is added as selected, and it is selected again
            // after 100 ms.
            mTabLayoutTitle.addTab(tab, TextUtils.equals(babyMainIndexRefreshEvent.getBabyEntities().get(babyMainIndexRefreshEvent.getCurrentBabyIndex()).getId(), babysEntity.getId()));
            if (TextUtils.equals(babyMainIndexRefreshEvent.getBabyEntities().get(babyMainIndexRefreshEvent.getCurrentBabyIndex()).getId(), babysEntity.getId())) {
                mTabLayoutTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tab.select();
                    }

                }, 100);
            }
        }
        if (mTabLayoutTitle.getTabCount() >= 3) {
            int width = ViewUtil.computeScaledSize(528, 100, 1080)[0];
            ViewUtil.setSize(mTabLayoutTitle, width, -1);
        } else {
            ViewUtil.setSize(mTabLayoutTitle, -2, -1);
        }
    }

    // Long nicknames are shortened to three characters plus an ellipsis
    private void setTabNickname(String nickname, TextView tvTitle) {
        // The nickname must not be null, since length() would throw. For example, "Anna" (4) is
        // shown whole, while "Sophia" (6) becomes "Sop...".
        if (nickname.length() > 4) {
            tvTitle.setText(nickname.substring(0, 3) + "...");
        } else {
            tvTitle.setText(nickname);
        }
    }

    @Subscribe
    public void onUserLogin(AccountEvents.LoginSuccessEvent loginEvent) {
        // Only marks the data as stale; the reload runs in onResume, when the fragment is in front
        // again.
        presenter.setNeedRefresh(true);
    }

    @Subscribe
    public void onUserSignOut(AccountEvents.UserSignOutEvent signOutEvent) {
        // Tears down every page and the presenter's selection state without reloading. The next
        // loadIndex then starts from an empty list and follows the first-load path.
        if (mFragmentManager.getFragments() != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        babyFragments.clear();
        mTabLayoutTitle.removeAllTabs();
        presenter.getBabys().clear();
        currentTabIndex = -1;
        presenter.setBabyUserId("");
        presenter.setHaveFriends(0);
        presenter.setBabyAddEvent(null);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessageRes(@StringRes int message) {
        showToastRes(message);
    }

    @Override
    public boolean isLaunchReady() {
        return false;
    }
}
