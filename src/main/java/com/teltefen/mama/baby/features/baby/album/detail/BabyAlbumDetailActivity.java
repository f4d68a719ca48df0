/*
 * Shows one baby's album as a vertical list in which each row is a grid of records grouped by the
 * presenter, with a date header drawn for each row. The injector fills the package-private fields
 * from intent extras in onCreate. AlbumDetailPresenter then loads records through loadRecords and
 * answers through showData, hideRefreshing and setLoadMoreResult. Pull-to-refresh, load-more and
 * three EventBus events all start that same load. Tapping an image opens the preview route with
 * the flattened record list and the tapped image's place in it.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.features.baby.album.AlbumSectionDecoration;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyAlbumDetailActivity extends BaseActivity implements BabyAlbumDetailContract.View {

    private Unbinder unbinder;

    private BabyAlbumDetailAdapter albumAdapter;
    private AlbumDetailPresenter presenter;

    /**
     * The fields down to roleId are written by the ARouter injector from intent extras, so they
     * stay package-private rather than private.
     */
    String title;

    String babyUserId;

    String adminUserId;

    String babyNickname;

    /**
     * Picks the filters sent to loadRecords: 4 sends babyMonth and babyYear, 5 sends only
     * babyYear, and any other value sends -1 for the month.
     */
    int albumIndex;

    int babyYear;

    int babyMonth;

    int roleId;

    @BindView(R.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;

    @BindView(R.id.rv_album_list)
    SwipeMenuRecyclerView mRvAlbumList;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_album_detail);

        // Paired with unregister in onDestroy, so the @Subscribe handlers stop receiving events
        // once the activity is gone.
        EventBus.getDefault().register(this);
        // Binding must come before initRecyclerView and initRefreshLayout, which use mRvAlbumList,
        // mRefreshLayout and mAppBarLayout.
        unbinder = ButterKnife.bind(this);
        // Injection must run before initRecyclerView, which reads title, and before the first
        // loadRecords, which reads babyUserId, albumIndex, babyMonth and babyYear.
        ARouter.getInstance().inject(this);

        presenter = new AlbumDetailPresenter(this);
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        setTitle(title);

        albumAdapter = new BabyAlbumDetailAdapter(this);
        albumAdapter.setOnItemImageClickListener(new OnItemImageClickListener() {
            @Override
            public void onImageClick(BabyNineGridImageView gridView, int index, ImageView imageView, int childIndex, List list) {
                // position of the clicked image across all groups
                int itemPositionIndex = 0;
                // Adds the sizes of all groups before the tapped row, then childIndex. For
                // example, groups of 3 and 5 with a tap on row 2, child 1 give 3 + 5 + 1 = 9.
                for (int i = 0; i < index; i++) {
                    List itList = (List) albumAdapter.getData().get(i);

                    itemPositionIndex += itList.size();
                }
                itemPositionIndex += childIndex;

                // Flattens the presenter's groups in the same order, so itemPositionIndex points
                // at the tapped record only while the adapter holds those same groups.
                List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> datas = new ArrayList<>();
                for (List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> list1 : presenter.getGroupedEntities()) {
                    datas.addAll(list1);
                }

                // The flattened records and presenter.getEntities() travel as JSON strings,
                // together with the ids, nickname and role this screen received.
                ARouter.getInstance()
                        .build("/baby/features/baby/album/preview")
                        .withInt("index_key", itemPositionIndex)
                        .withString("list_key", JSON.toJSONString(datas))
                        .withString("parameter_key", JSON.toJSONString(presenter.getEntities()))
                        .withString("baby_user_id_key", babyUserId)
                        .withString("admin_user_id_key", adminUserId)
                        .withString("baby_nickname", babyNickname)
                        .withInt("role_id_key", roleId)
                        .navigation();
            }
        });
        mRvAlbumList.setLayoutManager(new LinearLayoutManager(this));
        AlbumSectionDecoration albumSectionDecoration =
                new AlbumSectionDecoration(new AlbumSectionDecoration.SectionCallback() {
                    @Override
                    public String getGroupName(int position) {
                        // Positions outside the header-to-item range, and empty groups, yield an
                        // empty header string.
                        if (position >= mRvAlbumList.getHeaderItemCount() && position < albumAdapter.getItemCount() + mRvAlbumList.getHeaderItemCount()) {
                            List itList = (List) albumAdapter.getData().get(position);

                            if (itList.size() > 0) {
                                // The header shows the first record's getUpdatedAt, formatted by
                                // DateUtils.formatSeconds with a year-month-day pattern in the
                                // default locale. A new SimpleDateFormat is built on every call.
                                return DateUtils.formatSeconds(
                                                albumAdapter.getData().get(position).get(0).getUpdatedAt(),
                                        new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()));
                            }
                        }
                        return "";
                    }
                });
        // Load-more requests the same records as a refresh. The presenter's loadMore flag in
        // showData decides whether the result is appended.
        mRvAlbumList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadRecords(babyUserId, albumIndex,
                        albumIndex == 4 ? babyMonth : -1, (albumIndex == 4 || albumIndex == 5) ? babyYear : -1);
            }
        });
        // One footer view serves as both the list footer and the load-more view, so it shows the
        // state passed to loadMoreFinish.
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        mRvAlbumList.addFooterView(footerView);
        mRvAlbumList.setLoadMoreView(footerView);

        // Sizes are given in dp and converted to pixels, so headers keep the same physical size on
        // every screen density.
        albumSectionDecoration.setTextSize(ScreenUtil.dp2px(14.0F))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.pagerBackground))
                .setPadding(ScreenUtil.dp2px(10.0F))
                .setTextColor(ContextCompat.getColor(this, R.color.fontColorNormal));
        mRvAlbumList.addItemDecoration(albumSectionDecoration);

        mRvAlbumList.setAdapter(albumAdapter);
    }

    private void initRefreshLayout() {
        // Reports scrollable while the list is not at its top or the app bar is not expanded.
        // Pull-to-refresh therefore starts only at the top of the list with the bar fully open.
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return ViewCompat.canScrollVertically(mRvAlbumList, -1) || !mAppBarLayout.isExpanded();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadRecords(babyUserId, albumIndex,
                        albumIndex == 4 ? babyMonth : -1, (albumIndex == 4 || albumIndex == 5) ? babyYear : -1);
            }
        });

        // Shows the spinner before the first load. The presenter clears it through hideRefreshing.
        mRefreshLayout.setRefreshing(true);
        // Unlike the refresh and load-more calls, this call passes 1 rather than -1 as the year
        // when albumIndex is neither 4 nor 5.
        presenter.loadRecords(babyUserId, albumIndex,
                albumIndex == 4 ? babyMonth : -1, (albumIndex == 4 || albumIndex == 5) ? babyYear : 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinder.unbind the bound view fields are null, which is why hideRefreshing and
        // setLoadMoreResult check for null before touching views.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showData(List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>> groupedListEntity, boolean loadMore) {
        // loadMore true appends the groups to the adapter's list; false replaces the whole list.
        albumAdapter.setData(groupedListEntity, loadMore);
    }

    @Override
    public void hideRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreResult(boolean hasNext, boolean refreshEnable) {
        if (mRvAlbumList != null) {
            // hasNext and refreshEnable go straight to the list's loadMoreFinish, which updates
            // the footer.
            mRvAlbumList.loadMoreFinish(hasNext, refreshEnable);
        }
    }

    @Override
    public void showToast(String message) {
        // Both showToast overloads hand the message to BaseActivity's text helpers, with the list
        // as the anchor view.
        setViewText(mRvAlbumList, message);
    }

    @Override
    public void showToast(@StringRes int resId) {
        setViewTextRes(mRvAlbumList, resId);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }

    @Subscribe
    public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
        // Reloads only when the deleted record belongs to this baby. TextUtils.equals treats two
        // nulls as equal.
        if (TextUtils.equals(babyUserId, event.getBabyUserId())) {
            presenter.loadRecords(babyUserId, albumIndex,
                    albumIndex == 4 ? babyMonth : -1, albumIndex == 4 || albumIndex == 5 ? babyYear : 1);
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishRecordEvent(ArticleIdBatchEvent event) {
        // Reloads when the event's id list contains babyUserId, then shows the spinner until the
        // presenter calls hideRefreshing.
        if (event.getArticleIds().contains(babyUserId)) {
            presenter.loadRecords(babyUserId, albumIndex,
                    albumIndex == 4 ? babyMonth : -1, albumIndex == 4 || albumIndex == 5 ? babyYear : 1);
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishFirstTimeEvent(ArticleIdsEvent event) {
        // Same check and reload as the batch event, for the ArticleIdsEvent type.
        if (event.getArticleIds().contains(babyUserId)) {
            presenter.loadRecords(babyUserId, albumIndex,
                    albumIndex == 4 ? babyMonth : -1, albumIndex == 4 || albumIndex == 5 ? babyYear : 1);
            mRefreshLayout.setRefreshing(true);
        }
    }
}
