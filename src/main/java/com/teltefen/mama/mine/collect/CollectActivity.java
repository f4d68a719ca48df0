/*
 * Hosts four collection pages (topic, post, store and goods) in a ViewPager linked to a TabLayout, and
 * opens on the page chosen by an int extra. onCreate binds the views, then lets ARouter fill
 * collectType, then builds the pages in tab order. It selects a page only after all that, so the
 * choice sees the injected value. Activity results received here are forwarded to every page in
 * the fragment list.
 */
package com.teltefen.mama.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.topic.module.collection.post.PostCollectionFragment;
import com.teltefen.mama.topic.module.collection.topic.TopicCollectionFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  // Set from the "KEY_COLLECT_TYPE" extra by the ARouter injector.
  int collectType = 0;

  /**
   * The position of each fragment in this list is its page index: 0 topic, 1 post, 2 store, 3 goods.
   * selectCollectTab relies on that order.
   */
  private List<BaseFragment> fragments = new ArrayList<>();

  private Unbinder unbinder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_activity_mine_collect_list);
    unbinder = ButterKnife.bind(this);
    // Injection has to run before selectCollectTab reads collectType. If the intent has no
    // "KEY_COLLECT_TYPE" extra, the field keeps its default 0.
    ARouter.getInstance().inject(this);
    String[] titles = getResources().getStringArray(R.array.app_collect_title);
    fragments.add(TopicCollectionFragment.newInstance());
    fragments.add(PostCollectionFragment.newInstance());
    fragments.add(new StoreFragment());
    fragments.add(new GoodsFragment());
    TabPagerAdapter adapter =
      new TabPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
    mViewPager.setAdapter(adapter);
    mTabLayout.setupWithViewPager(mViewPager);
    mViewPager.setOffscreenPageLimit(4);

    selectCollectTab();
  }

  /**
   * Maps collectType to a page. 1 selects index 1 (post), 2 selects index 2 (store), and any other
   * value, including the default 0, falls back to index 0 (topic).
   */
  private void selectCollectTab() {
    switch (collectType) {
      case 1:
        mViewPager.setCurrentItem(1);
        break;
      case 2:
        mViewPager.setCurrentItem(2);
        break;
      default:
        mViewPager.setCurrentItem(0);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The view fields are null after this. A second unbind throws IllegalStateException.
    unbinder.unbind();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every page receives every result, so each fragment must ignore request codes it did not
    // issue.
    for (BaseFragment fragment : fragments) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
