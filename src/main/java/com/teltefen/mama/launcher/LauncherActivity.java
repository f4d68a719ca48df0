/*
 * Hosts the app's five bottom tabs as fragments in one container, hiding the old tab and showing
 * or adding the new one on each selection, and sends launch commands and push intents on to pages.
 * The fragments list holds the tabs at fixed positions 0 to 4, and currentIndex, saved across
 * recreation, records which one is showing. selectTab decides whether a switch is allowed and
 * showFragment carries it out. Intents from onCreate and onNewIntent pass through dispatchIntent
 * and MessageDispatcher, an upgrade check runs on network changes, and the presenter refreshes the
 * topic badge on resume and on topic-trend events. First-use guide images share one overlay view.
 */
package com.teltefen.mama.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.sofia.Sofia;
import com.teltefen.mama.R;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.BaseLauncherFragment;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.task.NetworkChangeReceiver;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.launcher.mine.MineFragment;
import com.teltefen.mama.launcher.store.NearStoreFragment;
import com.teltefen.mama.topic.module.main.TopicMainFragment;
import com.teltefen.mama.upgrade.UpgradeDialog;
import com.teltefen.mama.upgrade.UpgradeEventHandler;
import com.teltefen.mama.widget.navigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherActivity extends BaseActivity implements LauncherContract.View2 {
  private LauncherContract.Presenter presenter;

  /**
   * The index in this list is the tab position used by the navigation view, selectTab, onNewIntent
   * and showTrendsCount; onCreate fills it in the order home, store, topic, baby, mine.
   */
  List<BaseLauncherFragment> fragments = new ArrayList<>();
  @BindView(R.id.navigation) BottomNavigationView mNavigationView;
  @BindView(R.id.view_guide) ImageView mIvGuide;
  Unbinder unbinder;
  /**
   * A value of -1 means no tab has been shown yet, so showFragment has nothing to hide on the
   * first selection; the value is saved under KEY_INSTANCE_FRAGMENT_INDEX.
   */
  int currentIndex = -1;
  FragmentManager fragmentManager;
  private UpgradeEventHandler upgradeChecker;
  private NetworkChangeReceiver.NetworkChangeListener networkListener = new NetworkChangeReceiver.NetworkChangeListener() {
    @Override public void onNetworkChanged() {
      // This relies on upgradeChecker being created in onCreate before
      // NetworkChangeReceiver.register is called.
      upgradeChecker.start();
    }
  };
  private BottomNavigationView.ItemSelectListener itemSelectListener = new BottomNavigationView.ItemSelectListener() {
    @Override public boolean onItemSelecting(int position) {
      return selectTab(position);
    }
  };
  private BottomNavigationView.ItemReSelectListener itemReselectListener = new BottomNavigationView.ItemReSelectListener() {
    @Override public void onItemReselected(int position) {
      // Tapping the tab that is already selected asks that fragment to prepare its launch again
      // instead of switching.
      fragments.get(position).prepareLaunch();
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_activity_main);
    Sofia.with(this);
    EventBus.getDefault().register(this);

    presenter = new LauncherPresenter(this);

    // Binding must come before the listener calls below, since mNavigationView stays null until
    // ButterKnife fills it.
    unbinder = ButterKnife.bind(this);
    mNavigationView.setItemSelectListener(itemSelectListener);
    mNavigationView.setItemReSelectListener(itemReselectListener);
    fragmentManager = getSupportFragmentManager();
    // On a fresh start the five tabs are created and tab 0 is selected. After recreation the
    // fragment manager may still hold the earlier fragments under their simple class name tags,
    // the same tags showFragment uses, so those are reused and only missing ones are created,
    // which keeps each tab added once.
    if (savedInstanceState == null) {
      fragments.add(new MainFragment());
      fragments.add(new NearStoreFragment());
      fragments.add(new TopicFragment());
      fragments.add(new BabyFragment());
      fragments.add(new MineFragment());
      mNavigationView.setSelectItem(0);
    } else {
      BaseLauncherFragment fragment = (BaseLauncherFragment) fragmentManager
          .findFragmentByTag(MainFragment.class.getSimpleName());
      fragments.add(fragment == null ? new MainFragment() : fragment);

      fragment = (BaseLauncherFragment) fragmentManager
          .findFragmentByTag(NearStoreFragment.class.getSimpleName());
      fragments.add(fragment == null ? new NearStoreFragment() : fragment);

      fragment = (BaseLauncherFragment) fragmentManager
          .findFragmentByTag(TopicFragment.class.getSimpleName());
      fragments.add(fragment == null ? new TopicFragment() : fragment);

      fragment = (BaseLauncherFragment) fragmentManager.findFragmentByTag(
          BabyFragment.class.getSimpleName());
      fragments.add(fragment == null ? new BabyFragment() : fragment);

      fragment = (BaseLauncherFragment) fragmentManager.findFragmentByTag(
          MineFragment.class.getSimpleName());
      fragments.add(fragment == null ? new MineFragment() : fragment);

      // getInt returns 0 if the key is absent; a saved -1, meaning no tab had been shown before
      // saving, is passed to setSelectItem as is.
      currentIndex = savedInstanceState.getInt(KEY_INSTANCE_FRAGMENT_INDEX);
      mNavigationView.setSelectItem(currentIndex);
    }

    // The launching intent is handled the same way as later ones in onNewIntent.
    Intent intent = getIntent();
    dispatchIntent(intent);
    MessageDispatcher.dispatchPushMessage(intent);

    upgradeChecker = UpgradeEventHandler.create("main")
        .setUpgradeView(new UpgradeDialog(this) {
          @Override public void showToast(@StringRes int resId) {
          }

          @Override public void showToast(String message) {
          }
        });

    // This is registered last, after upgradeChecker exists, because networkListener calls it;
    // onDestroy unregisters it.
    NetworkChangeReceiver.register(this, networkListener);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Command has the form "tab|message": switch to the tab and hand it the message.
    String cmdString = intent.getStringExtra("KEY_INPUT_LAUNCHER_CMD");
    if (!TextUtils.isEmpty(cmdString) && cmdString.contains("|")) {
      // The -1 limit keeps an empty trailing part, so "home|" gives cmd "home" and message "".
      // contains("|") guarantees at least two parts. Extra parts are dropped: "home|a|b" gives
      // message "a".
      String[] cmdArrays = cmdString.split("\\|", -1);
      String cmd = cmdArrays[0];
      String message = cmdArrays[1];

      // An unknown command changes no tab; the positions used here match the order in which
      // onCreate adds the fragments.
      switch (cmd) {
        case "home":
          mNavigationView.setSelectItem(0);
          fragments.get(0).setLaunchMessage(message);
          break;
        case "baby":
          mNavigationView.setSelectItem(3);
          fragments.get(3).setLaunchMessage(message);
          break;
        case "topic":
          mNavigationView.setSelectItem(2);
          fragments.get(2).setLaunchMessage(message);
          break;
        case "store":
          mNavigationView.setSelectItem(1);
          fragments.get(1).setLaunchMessage(message);
          break;
        case "mine":
          mNavigationView.setSelectItem(4);
          fragments.get(4).setLaunchMessage(message);
          break;
      }
    }

    // This runs whether or not a tab command was present.
    dispatchIntent(intent);
    MessageDispatcher.dispatchPushMessage(intent);
  }

  /**
   * Opens the page named by the intent's "actionType" and "action" extras after a short delay.
   */
  private void dispatchIntent(final Intent intent) {
    if (null == intent) return;

    // The extras are read one second later, when the posted Runnable runs, not when dispatchIntent
    // is called.
    HandlerDelivery.getInstance().postDelayed(new Runnable() {
      @Override public void run() {
        String actionData = intent.getStringExtra("actionType");
        // Each extra is removed after it is read, so a later dispatch of the same Intent object
        // finds nothing and does not open the page again.
        intent.removeExtra("actionType");
        String action = intent.getStringExtra("action");
        intent.removeExtra("action");

        Logger.i("actionType: " + actionData + "; action: " + action);

        // An empty or missing actionType, or a value not listed below, opens nothing. action is
        // passed on unchecked as the URL or id, and the list pages do not use it.
        if (!TextUtils.isEmpty(actionData)) {
          switch (actionData) {
            case "wel_banner_url":
              UrlRouter.openUrl(action);
              break;
            case "shop":
              ARouter.getInstance().build("/app/store/details")
                  .withString("KEY_INPUT_STORE_ID", action)
                  .navigation();
              break;
            case "goods":
              ARouter.getInstance().build("/app/goods/details")
                  .withString("KEY_INPUT_GOODS_ID", action)
                  .navigation();
              break;
            case "activity":
              ARouter.getInstance().build("/topic/activity/detail")
                  .withString("activity_id", action)
                  .navigation();
              break;
            case "topic":
              ARouter.getInstance().build("/topic/topic/detail")
                  .withString("topic_id", action)
                  .navigation();
              break;
            case "post":
              ARouter.getInstance().build("/topic/post/detail")
                  .withString("post_id", action)
                  .navigation();
              break;
            case "coupon":
              ARouter.getInstance().build("/app/mine/coupon/list")
                  .navigation();
              break;
            case "baodou":
              ARouter.getInstance().build("/app/mine/baodou")
                  .navigation();
              break;
            case "order":
              ARouter.getInstance().build("/app/order/list")
                  .navigation();
              break;
            case "voucher":
              ARouter.getInstance().build("/app/virtual/list/")
                  .navigation();
              break;
            case "collect":
              ARouter.getInstance().build("/app/mine/collect/list")
                  .navigation();
              break;
          }
        }

        HandlerDelivery.getInstance().removeCallbacks(this);
      }
    }, 1000L);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // This lets onCreate reselect the same tab after recreation.
    outState.putInt(KEY_INSTANCE_FRAGMENT_INDEX, currentIndex);
    super.onSaveInstanceState(outState);
  }

  private static final String KEY_INSTANCE_FRAGMENT_INDEX = "INSTANCE_FRAGMENT_INDEX";

  /**
   * Returns false to refuse the switch. Position 3 needs a login and otherwise starts login with
   * request 12. Position 1 returns true at once, while the fragment is shown only after the
   * asynchronous permission grant; a denial restores the current selection.
   */
  private boolean selectTab(int position) {
    switch (position) {
      case 0:
        showFragment(fragments.get(0), 0);
        break;
      case 3:
        if (AccountManager.getInstance().isLoggedIn()) {
          showFragment(fragments.get(3), 3);
        } else {
          showToastRes(R.string.hint_login_not_login);
          ARouter.getInstance().build("/app/user/login").navigation(this, 12);
          return false;
        }
        break;
      case 2:
        // Tab 2 also shows the slide guide if it has not been dismissed yet, and sets the
        // navigation badge to 0.
        showTopicSlideGuide();
        showFragment(fragments.get(2), 2);
        mNavigationView.updateBadge(0);
        break;
      case 1:
        // Both permission groups are requested together on every selection of tab 1.
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
            .onGranted(new Action<List<String>>() {
              @Override public void onAction(List<String> grantedPermissions) {
                showFragment(fragments.get(1), 1);
              }
            }).onDenied(new Action<List<String>>() {
              @Override public void onAction(List<String> deniedPermissions) {
                // currentIndex still holds the previously shown tab here, because showFragment did
                // not run, so the selection jumps back to it.
                mNavigationView.setSelectItem(currentIndex);
              }
            }).start();
        break;
      case 4:
        showFragment(fragments.get(4), 4);
        break;
      // Positions outside 0 to 4 are refused.
      default:
        return false;
    }
    return true;
  }

  private void showFragment(BaseLauncherFragment xFragment, int index) {
    // With currentIndex at -1 there is no current fragment, so the first call only adds or shows.
    BaseLauncherFragment currentFragment = currentIndex >= 0 ? fragments.get(currentIndex) : null;
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Only a visible fragment is hidden, and isLaunchReady is called on it before it is hidden.
    if (currentFragment != null && currentFragment.isVisible()) {
      currentFragment.isLaunchReady();
      transaction.hide(currentFragment);
    }
    // Once added, a fragment stays added and is toggled with hide and show afterwards, which keeps
    // its state. The simple class name tag is what onCreate looks up after recreation.
    if (xFragment.isAdded()) {
      transaction.show(xFragment);
    } else {
      transaction.add(getContainerId(), xFragment, xFragment.getClass().getSimpleName());
    }
    // commitAllowingStateLoss lets the switch go through even after state has been saved, for
    // example when the permission callback arrives late.
    transaction.commitAllowingStateLoss();
    // This is updated only after the commit, so currentFragment above refers to the tab being
    // left.
    currentIndex = index;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 12 is the login started from selectTab for tab 3. On success tab 3 is selected
    // again; a cancelled login leaves the current tab. Every other code goes to super and then to
    // each tab fragment in the list, including ones never added.
    switch (requestCode) {
      case 12:
        if (resultCode == Activity.RESULT_OK) {
          mNavigationView.setSelectItem(3);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseLauncherFragment fragment : fragments) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
        break;
    }
  }

  /**
   * Goes to the home screen instead of finishing the activity.
   */
  @Override public void onBackPressed() {
    // The activity is not finished, so its tabs and their state remain when the user comes back.
    Intent i = new Intent(Intent.ACTION_MAIN);
    i.addCategory(Intent.CATEGORY_HOME);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(i);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // This undoes the registrations made in onCreate. unbinder.unbind sets the two bound view
    // fields to null.
    NetworkChangeReceiver.unregister(this, networkListener);
    upgradeChecker.onDestroy();
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  @Override protected void onResume() {
    super.onResume();
    // The topic badge count is reloaded each time the activity returns to the foreground; the
    // presenter reports the result back through showTrendsCount.
    presenter.loadTrendsCount();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void cmdUpdateTopicTrends(AccountEvents.TopicTrendsEvent event) {
    presenter.loadTrendsCount();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void cmdAddMengbaoBaby(AccountEvents.ProfileRefreshEvent event) {
    // A profile refresh starts the three-step guide, which showMengbaoGuide skips once its flag
    // has been stored.
    showMengbaoGuide();
  }

  @Override public void showTrendsCount(int count) {
    // The badge always gets the count. The topic tab gets it only when position 2 exists and is a
    // TopicMainFragment.
    mNavigationView.updateBadge(count);
    if (fragments.size() > 2) {
      BaseFragment fragment = fragments.get(2);
      if (fragment instanceof TopicMainFragment) {
        ((TopicFragment) fragment).setUnreadCount(count);
      }
    }
  }

  private View.OnClickListener guideClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      mIvGuide.setVisibility(View.GONE);
      // Once this flag is set, showTopicSlideGuide returns early on later visits to tab 2.
      AccountManager.getInstance().putBoolean2("KEY_GUIDE_TOPIC_SLIDE", true);
    }
  };

  public void showTopicSlideGuide() {
    if (AccountManager.getInstance().getBoolean("KEY_GUIDE_TOPIC_SLIDE", false)) return;

    mIvGuide.setVisibility(View.VISIBLE);
    mIvGuide.setImageResource(R.drawable.app_guide_topicslide);
    // This reuses the single mIvGuide overlay and replaces any click listener set by
    // showMengbaoGuide.
    mIvGuide.setOnClickListener(guideClickListener);
  }

  /**
   * Steps through the three guide images, then hides the guide for good.
   */
  private class MengbaoGuideListener implements View.OnClickListener {
    /**
     * Each new listener starts at 0, so every call to showMengbaoGuide that gets past its flag
     * check restarts the sequence at image one.
     */
    private int clickCount;

    @Override public void onClick(View v) {
      // Example: the first click shows image two, the second shows image three, and the third
      // hides the overlay and stores the flag. clickCount keeps rising past 2, so any further
      // click repeats the hide branch.
      if (clickCount == 0) {
        mIvGuide.setImageResource(R.drawable.app_guide_mengbao_two);
      } else if (clickCount == 1) {
        mIvGuide.setImageResource(R.drawable.app_guide_mengbao_three);
      } else {
        mIvGuide.setVisibility(View.GONE);
        AccountManager.getInstance().putBoolean2("KEY_GUIDE_MENGBAO", true);
      }
      clickCount++;
    }
  }

  public void showMengbaoGuide() {
    if (AccountManager.getInstance().getBoolean("KEY_GUIDE_MENGBAO", false)) return;

    mIvGuide.setVisibility(View.VISIBLE);
    mIvGuide.setImageResource(R.drawable.app_guide_mengbao_one);
    mIvGuide.setOnClickListener(new MengbaoGuideListener());
  }

  @Override public Context getContext() {
    // The presenter is given the activity itself as its Context.
    return this;
  }
}
