/*
 * Shows a ranked list of champion babies with pull-to-refresh and a load-more footer, and lets a
 * row ask for permission to look at a baby. ChampionPresenterImpl fetches the list and sends apply
 * requests, then calls back into this activity through the ChampionView methods. Views are bound
 * before the presenter is created, and the first load starts with the refresh spinner showing.
 * When an application succeeds, matching rows are switched to the in-progress state in place.
 */
package com.teltefen.mama.baby.features.baby.champion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyChampionEntity;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import java.util.List;

/**
 * Lists champion babies. Tapping a row's apply button sends an application to look at that row's
 * baby home, addressed to its admin user.
 */
public class BabyChampionBabyActivity extends BaseActivity implements ChampionContract.ChampionView {
  private BabyChampionBabyAdapter adapter;
  @BindView(R.id.rv_baby_list)
  SwipeMenuRecyclerView mRvBabyList;
  @BindView(R.id.app_bar_layout)
  DefaultAppBarLayout mDefaultAppBarLayout;
  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;

  private ChampionPresenterImpl presenter;
  private Unbinder unbinder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.baby_activity_champion_baby);
    // Binding must run before the init methods below, because they use the bound views.
    unbinder = ButterKnife.bind(this);

    presenter = new ChampionPresenterImpl(this);

    initRecyclerView();
    initRefreshLayout();
  }

  private void initRecyclerView() {
    adapter = new BabyChampionBabyAdapter(this);

    // The same footer is added as a list footer and registered as the load-more view, so it shows
    // the load-more state.
    LoadMoreFooterView footerView = new LoadMoreFooterView(this);
    mRvBabyList.addFooterView(footerView);
    mRvBabyList.setLoadMoreView(footerView);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The tapped row's adminUserId is what the presenter applies with and what onApplySent
        // later matches on.
        presenter.applyLook(adapter.getData().get(position).getAdminUserId());
      }
    });
    mRvBabyList.setLayoutManager(new LinearLayoutManager(this));
    mRvBabyList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this,
        R.color.dividerLineColor)));
    mRvBabyList.setAdapter(adapter);
  }

  private void initRefreshLayout() {
    mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
      @Override
      public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        // Returning true blocks the pull, so refresh can start only when the list is scrolled to
        // the top and the app bar is fully expanded.
        return ViewCompat.canScrollVertically(mRvBabyList, -1) || !mDefaultAppBarLayout.isExpanded();
      }
    });
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadChampions();
      }
    });
    // Shows the spinner for the first load; onRequestFinished hides it.
    mRefreshLayout.setRefreshing(true);
    presenter.loadChampions();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
    // Unbinding sets the bound view fields to null, which is why onRequestFinished checks for
    // null.
    unbinder.unbind();
  }

  @Override
  public void showChampions(List<BabyChampionEntity> datas) {
    adapter.setData(datas);
    // An empty list is finished as data-empty; otherwise as data present. hasMore is false in both
    // cases, so no further page is loaded.
    if (datas.size() == 0) {
      mRvBabyList.loadMoreFinish(true, false);
    } else {
      mRvBabyList.loadMoreFinish(false, false);
    }
  }

  @Override
  public void onRequestFinished() {
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(false);
    }
  }


  @Override
  public void onApplySent(String adminUserId) {
    // No break, so every row with that adminUserId is set to progress 4, which the adapter shows
    // as the applying status.
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (TextUtils.equals(adminUserId, adapter.getData().get(i).getAdminUserId())) {
        adapter.getData().get(i).setAttentionProgress(4);
        adapter.notifyItemChanged(i);
      }
    }
    showToastRes(R.string.baby_send_apply_success);
  }

  @Override
  public void showMessage(String message) {
    setViewText(mRvBabyList, message);
  }

  @Override
  public void showMessageRes(@StringRes int message) {
    setViewTextRes(mRvBabyList, message);
  }

  @Override
  public Context getContext() {
    return this;
  }
}
