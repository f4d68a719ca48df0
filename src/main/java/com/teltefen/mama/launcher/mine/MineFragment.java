/*
 * Drives the launcher's account page. On creation it inflates the layout, binds the views, builds
 * a presenter and asks it for cached data and then for a refresh; the MineView methods it
 * implements then fill the header, counts and badges. A scroll listener fades the toolbar, fake
 * status bar and divider from clear to opaque, and it swaps the settings icon and title colour
 * once the scroll passes the toolbar height, with isWhiteToolbar holding the current state. Taps
 * go to ARouter routes, and items that need an account send signed-out users to the login route.
 * EventBus account events refresh the page or reset it to its signed-out look.
 */
package com.teltefen.mama.launcher.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import com.bumptech.glide.Glide;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.BaseLauncherFragment;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.launcher.entity.CenterCount;
import com.teltefen.mama.user.entity.UserInfo;

import java.util.HashMap;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseLauncherFragment implements MineContract.MineView {

    /**
     * Filled in onCreateOptionsMenu and read by the scroll listener to swap the icon, so it is
     * null until the options menu has been inflated.
     */
    MenuItem settingItem;
    @BindView(R.id.layout_toolbar_root)
    View mToolbarRoot;
    @BindView(R.id.status_fake)
    View mFakeStatusBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.line_toolbar)
    View mLineToolbar;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_header_root)
    View mLayoutHeaderRoot;
    @BindView(R.id.iv_header_bg)
    ImageView mIvHeaderBg;
    @BindView(R.id.layout_user_info)
    View mLayoutUserInfo;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_article)
    TextView mTvPostCount;
    @BindView(R.id.tv_activity)
    TextView mTvActivityCount;
    @BindView(R.id.tv_attention)
    TextView mTvAttentionCount;
    @BindView(R.id.tv_follower)
    TextView mTvFollowerCount;
    @BindView(R.id.tv_message)
    TextView mTvMessageCount;
    @BindView(R.id.layout_message)
    View mViewMessage;
    @BindView(R.id.layout_follower)
    View mViewFans;
    @BindView(R.id.tv_my_madou)
    TextView mTvBaodouCount;
    /**
     * Both badges are created the first time their count is positive and are reused after that;
     * they are hidden rather than discarded when the count drops.
     */
    private Badge messageBadge;
    private Badge fansBadge;

    private MineContract.MinePresenter presenter;

    private Unbinder unbinder;

    /**
     * True while the scroll sits above the toolbar height. The scroll listener only swaps the icon
     * and title colour when the scroll crosses that height against this flag, and showUserInfo
     * reads it to choose the title colour.
     */
    private boolean isWhiteToolbar = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_launcher_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The unbinder is kept so onDestroy can release the bindings; every view field stays null
        // until this runs.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter only exists from here on, so refresh listeners and event handlers that
        // call it must not run before this line.
        this.presenter = new MinePresenterImpl(this);

        // Pairs with the unregister in onDestroy; the @Subscribe handlers below run on the main
        // thread.
        EventBus.getDefault().register(this);

        // Toolbar alphas are zeroed before the scroll listener is attached, so the page starts
        // fully transparent before any scroll event.
        initToolbar();
        initScrollListener();

        ViewUtil.setScaledSize(mIvUserAvatar, 174, 174, 1080);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // The spinner is switched on by hand because SwipeRefreshLayout calls its listener only
        // for a user swipe, not for setRefreshing(true); showRefreshing lets the presenter switch
        // it off again.
        mRefreshLayout.setRefreshing(true);

        presenter.loadCache();
        presenter.refresh();
    }

    @Override
    public void prepareLaunch() {
        // Scrolls the page back to the top before a launch.
        mNestedScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean isLaunchReady() {
        // Stops any running spinner and always answers false.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        return false;
    }

    private void initToolbar() {
        setupToolbar(mToolbar);

        // With no navigation icon, and with mutate so the alpha change stays on this view's
        // drawable, the toolbar, status bar and divider start invisible over the header.
        mToolbar.setNavigationIcon(null);
        mToolbar.getBackground().mutate().setAlpha(0);
        mFakeStatusBar.getBackground().mutate().setAlpha(0);
        mLineToolbar.getBackground().mutate().setAlpha(0);
    }

    private void initScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollYValue = Math.abs(scrollY);

                int toolbarHeight = mToolbarRoot.getMeasuredHeight();

                // Example: with a toolbar height of 168 px, scrollY 200 switches to the dark icon
                // and a visible title; scrolling back to 100 restores the white icon and a
                // transparent title. The flag keeps the swap from repeating on every scroll event.
                if (scrollYValue >= toolbarHeight && isWhiteToolbar) {
                    settingItem.setIcon(R.drawable.ic_settings_black);
                    mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
                    isWhiteToolbar = false;
                }

                if (scrollYValue < toolbarHeight && !isWhiteToolbar) {
                    settingItem.setIcon(R.drawable.ic_settings_white);
                    mToolbar.setTitleTextColor(Color.TRANSPARENT);
                    isWhiteToolbar = true;
                }

                // The alpha is the scroll offset in pixels, capped at 250, whatever the toolbar
                // height. scrollY 120 gives alpha 120, and scrollY 900 gives 250, which is nearly
                // opaque.
                int alpha = Math.max(0, Math.abs(scrollYValue)); // 0~250
                alpha = Math.min(alpha, 250);

                mToolbar.getBackground().mutate().setAlpha(alpha);
                mFakeStatusBar.getBackground().mutate().setAlpha(alpha);
                mLineToolbar.getBackground().mutate().setAlpha(alpha);
            }
        });
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The same avatar URL is loaded twice: once cropped to a circle into the avatar view, and
        // once blurred with radius 15 into the header background. Each load has its own
        // placeholder and error image.
        String userName = userInfo.getNickName();

        // The title is set but painted transparent while the white toolbar shows. It is readable
        // only on the dark toolbar.
        setTitle(userName);
        mToolbar.setTitleTextColor(isWhiteToolbar ? Color.TRANSPARENT
                : ContextCompat.getColor(getContext(), R.color.fontColorNormal));

        mTvUserName.setText(userName);

        Glide.with(getContext()).load(userInfo.getAvatar())
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .bitmapTransform(new CircleCropTransformation(getContext(), 2, Color.WHITE))
                .dontAnimate()
                .into(mIvUserAvatar);

        Glide.with(getContext()).load(userInfo.getAvatar())
                .placeholder(R.drawable.app_mine_head_background)
                .error(R.drawable.app_mine_head_background)
                .bitmapTransform(new BlurTransformation(getContext(), 15))
                .into(mIvHeaderBg);
    }

    @Override
    public void showAvailablePoint(int availablePoint) {
        // Formatting with the default locale means the digits follow the device locale.
        mTvBaodouCount.setText(String.format(Locale.getDefault(), "%1$d", availablePoint));
    }

    @Override
    public void showUnreadCount(int count) {
        // A positive count shows a badge with empty text, so a mark with no number appears, and
        // writes the count into the text view. Zero or a negative count shows "0" and hides the
        // badge with animation.
        if (count > 0) {
            if (messageBadge == null) {
                messageBadge = new QBadgeView(getContext())
                        .bindTarget(mViewMessage)
                        .setBadgeText("")
                        .setGravityOffset(25, 15, false)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.fontColorWhite))
                        .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                // The layout id is set on the badge target again, because onHeadViewClick switches
                // on v.getId() to recognise R.id.layout_message.
                mViewMessage.setId(R.id.layout_message);
            } else {
                messageBadge.setBadgeText("");
            }

            mTvMessageCount.setText(String.format(Locale.getDefault(), "%1$d", count));
        } else {
            mTvMessageCount.setText("0");
            if (messageBadge != null) {
                messageBadge.hide(true);
            }
        }
    }

    @Override
    public void setNewFansCount(int count) {
        // Same badge handling as showUnreadCount on the follower view, except that no count text
        // is written.
        if (count > 0) {
            if (fansBadge == null) {
                fansBadge = new QBadgeView(getContext())
                        .bindTarget(mViewFans)
                        .setBadgeText("")
                        .setGravityOffset(25, 15, false)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.fontColorWhite))
                        .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                mViewFans.setId(R.id.layout_follower);
            } else {
                fansBadge.setBadgeText("");
            }
        } else {
            if (fansBadge != null) {
                fansBadge.hide(true);
            }
        }
    }

    @Override
    public void showCenterCount(CenterCount centerCount) {
        // Each of the four counts goes into its own header text view, formatted in the default
        // locale.
        mTvPostCount.setText(String.format(Locale.getDefault(), "%1$d", centerCount.getPostCount()));
        mTvActivityCount.setText(String.format(Locale.getDefault(), "%1$d", centerCount.getActivityCount()));
        mTvAttentionCount.setText(String.format(Locale.getDefault(), "%1$d", centerCount.getFocusCount()));
        mTvFollowerCount.setText(String.format(Locale.getDefault(), "%1$d", centerCount.getFansCount()));
    }

    @Override
    public void showRefreshing(boolean show) {
        mRefreshLayout.setRefreshing(show);
    }

    @OnClick({R.id.layout_user_info, R.id.layout_message, R.id.layout_follower, R.id.layout_article,
            R.id.layout_activity, R.id.layout_attention})
    void onHeadViewClick(View v) {
        // Signed-out users who tap the user-info block go straight to login with no toast. Any
        // other header item shows the please-login toast first.
        int viewId = v.getId();
        if (viewId == R.id.layout_user_info && !AccountManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/app/user/login").navigation();
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) {
            showToastRes3(R.string.app_error_please_user_login);
            ARouter.getInstance().build("/app/user/login").navigation();
            return;
        }

        // Past the login check, each id maps to one route.
        switch (viewId) {
            case R.id.layout_message:
                ARouter.getInstance().build("/app/mine/message").navigation();
                // Opening messages clears the shown count and hides the badge at once, without
                // animation.
                mTvMessageCount.setText("0");
                if (messageBadge != null) {
                    messageBadge.hide(false);
                }
                break;

            case R.id.layout_user_info:
                ARouter.getInstance().build("/app/user/account/profile").navigation();
                break;

            case R.id.layout_article:
                ARouter.getInstance().build("/topic/post/userlist").navigation();
                break;

            case R.id.layout_activity:
                ARouter.getInstance().build("/topic/activity/myactivity").navigation();
                break;

            case R.id.layout_attention:
                // The attention and follower items share one route, and key_topic_focus_type picks
                // the list: 0 for attention, 1 for followers.
                ARouter.getInstance().build("/topic/person/focus").withInt("key_topic_focus_type", 0).navigation();
                break;

            case R.id.layout_follower:
                ARouter.getInstance().build("/topic/person/focus").withInt("key_topic_focus_type", 1).navigation();
                // Opening the follower list hides the new-fans badge without animation.
                if (fansBadge != null) {
                    fansBadge.hide(false);
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.layout_my_baodou)
    void onAmountItemClick(View v) {
        // The same login gate as the other account items: a toast, then the login route.
        if (!AccountManager.getInstance().isLoggedIn()) {
            showToastRes3(R.string.app_error_please_user_login);
            ARouter.getInstance().build("/app/user/login").navigation();
            return;
        }

        if (v.getId() == R.id.layout_my_baodou) {
            ARouter.getInstance().build("/app/mine/baodou").navigation();
        }
    }

    @OnClick({R.id.layout_my_collect, R.id.layout_my_comment, R.id.layout_account_safe})
    void onLoginItemClick(View v) {
        // Collect, comment and account-safe all need a signed-in user and share one gate before
        // the switch.
        if (!AccountManager.getInstance().isLoggedIn()) {
            showToastRes3(R.string.app_error_please_user_login);
            ARouter.getInstance().build("/app/user/login").navigation();
            return;
        }

        switch (v.getId()) {
            case R.id.layout_my_collect:
                ARouter.getInstance().build("/app/mine/collect/list").navigation();
                break;

            case R.id.layout_my_comment:
                ARouter.getInstance().build("/app/mine/comment/list").navigation();
                break;

            case R.id.layout_account_safe:
                ARouter.getInstance().build("/app/user/account").navigation();
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.layout_share_gift, R.id.layout_help, R.id.layout_feedback, R.id.layout_money_sign,
            R.id.layout_baodou_store})
    void onNoLoginItemClick(View v) {
        // These items run without any login check. The help, money-sign and store items open the
        // browse route with a URL and the boolean extra set to false.
        switch (v.getId()) {
            case R.id.layout_help:
                ARouter.getInstance().build("/app/browse")
                        .withString("KEY_BROWSE_TARGET_URL", ApiUrls.HELP_URL)
                        .withBoolean("KEY_INPUT_BOOLEAN", false)
                        .navigation();
                break;

            case R.id.layout_share_gift:
                // The share call passes an empty parameter map with the platform and content codes
                // given as they stand.
                HashMap<String, Object> params = new HashMap<>();
                ShareHelper.of(getContext())
                        .setPlatforms(10, 11, 20, 22, 30)
                        .shareContent(70, params);
                break;

            case R.id.layout_feedback:
                ARouter.getInstance().build("/app/feedback").navigation();
                break;

            case R.id.layout_money_sign:
                ARouter.getInstance().build("/app/browse")
                        .withString("KEY_BROWSE_TARGET_URL", ApiUrls.MONEY_SIGN_URL)
                        .withBoolean("KEY_INPUT_BOOLEAN", false)
                        .navigation();
                break;

            case R.id.layout_baodou_store:
                ARouter.getInstance().build("/app/browse")
                        .withString("KEY_BROWSE_TARGET_URL", ApiUrls.BAODOU_STORE_URL)
                        .withBoolean("KEY_INPUT_BOOLEAN", false)
                        .navigation();
                break;


            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_menu_launcher_mine, menu);
        // The setting item is captured here for the scroll listener's icon swap.
        settingItem = menu.findItem(R.id.menu_mine_setting);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_mine_setting) {
            ARouter.getInstance().build("/app/mine/setting").navigation();
        }

        // Returns true for every item, so even unmatched items count as handled.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignIn(AccountEvents.LoginSuccessEvent event) {
        // After sign-in the spinner is shown and a refresh is requested, the same as the initial
        // load.
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignOut(AccountEvents.UserSignOutEvent event) {
        // Puts every header view back to its signed-out default. showUnreadCount(0) resets the
        // message text and hides that badge with animation, then clearBadges hides both badges at
        // once.
        setTitle("");
        mTvUserName.setText(R.string.app_mine_user_sign_hint);
        mIvUserAvatar.setImageResource(R.drawable.default_failed_avatar);
        mLayoutHeaderRoot.setBackgroundResource(R.drawable.app_mine_head_background);
        mIvHeaderBg.setImageResource(R.drawable.app_mine_head_background);

        mTvPostCount.setText("0");
        mTvActivityCount.setText("0");
        mTvAttentionCount.setText("0");
        mTvFollowerCount.setText("0");
        showUnreadCount(0);

        mTvBaodouCount.setText("0");

        clearBadges();
    }

    /**
     * Hides whichever badges exist, without animation; a badge that was never created is skipped.
     */
    private void clearBadges() {
        if (messageBadge != null) {
            messageBadge.hide(false);
        }

        if (fansBadge != null) {
            fansBadge.hide(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountEvents.UserInfoChangedEvent event) {
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountEvents.UserChangedEvent event) {
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void showErrorMessage(String message) {
        // Error text is written onto the fake status bar view through the base class helper.
        setViewText(mFakeStatusBar, message);
    }

    @Override
    public void showErrorMessageRes(@StringRes int messageRes) {
        setViewTextRes(mFakeStatusBar, messageRes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering first stops event handlers from calling refresh or touching views during
        // teardown. The presenter is released next, and unbind comes last because it nulls every
        // bound view field.
        EventBus.getDefault().unregister(this);

        presenter.onDestroy();

        unbinder.unbind();
    }

}
