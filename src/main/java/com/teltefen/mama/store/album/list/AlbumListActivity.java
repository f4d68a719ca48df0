/*
 * Shows a store's albums in a two-column grid with pull-to-refresh and paged load-more.
 * AlbumListPresenter does all network work and reports back through the AlbumListContract.View
 * callbacks, which this activity renders. onCreate binds views, fills storeId from the launching
 * intent and wires the list and refresh controls. It then gives storeId to the presenter before
 * the first loadAlbums call, so that request carries the shop id. Tapping an album opens the album
 * detail route with that album's id and the same store id.
 */
package com.teltefen.mama.store.album.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.album.AlbumItemDecoration;
import com.teltefen.mama.store.entity.Album;

import java.util.List;

public class AlbumListActivity extends BaseActivity implements AlbumListContract.View {
    /**
     * Package-private so the injector in this package can assign it from the "KEY_INPUT_STORE_ID"
     * extra; it stays null when the extra is absent.
     */
    String storeId;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;
    private AlbumAdapter adapter;
    private AlbumListContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_album_list);
        unbinder = ButterKnife.bind(this);
        // Injection must run before presenter.setStoreId below, otherwise the presenter would
        // receive a null storeId.
        ARouter.getInstance().inject(this);

        presenter = new AlbumListPresenter(this);

        setupRecyclerView();
        setupRefresh();
        // setStoreId has to come before loadAlbums, because the request reads storeId at the
        // moment it is built.
        presenter.setStoreId(storeId);
        presenter.loadAlbums();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAlbums();
            }
        });
        // The spinner is switched on by hand for the initial load, because setRefreshing(true)
        // does not fire the refresh listener. The presenter switches it off through
        // setRefreshing(false) when the first page returns or fails.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManger = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManger);
        // Gives 12dp of spacing between grid cells, converted to pixels.
        mRecyclerView.addItemDecoration(new AlbumItemDecoration(ScreenUtil.dp2px(12.0F)));
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        // The same footer view is added as a footer row and registered as the load-more indicator,
        // so its state follows every loadMoreFinish call.
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreAlbums();
            }
        });
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads the album from the list the presenter last supplied to the adapter.
                Album album = adapter.getAlbum(position);
                ARouter.getInstance().build("/app/store/album/detail")
                        .withString("KEY_ALBUM_ID", album.getId())
                        .withString("KEY_INPUT_STORE_ID", storeId)
                        .navigation();
            }
        });

        adapter = new AlbumAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void hideLoadMore() {
        // loadMoreFinish(false, false) reports a non-empty list with no further pages, so
        // scrolling stops asking for more.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showErrorRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    public void showAlbums(List<Album> albums, Page page) {
        adapter.setAlbums(albums);
        // The first argument reports an empty data set when the page came back null or with no
        // albums. The second is true while pages remain, e.g. currentPage 1 of pageCount 3 gives
        // true, and 3 of 3 gives false.
        boolean isNull = albums == null || albums.isEmpty();
        mRecyclerView.loadMoreFinish(isNull, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showMoreAlbums(Page page) {
        // A full redraw is used for the new page instead of a ranged insert.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
