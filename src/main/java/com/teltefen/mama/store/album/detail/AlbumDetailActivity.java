/*
 * Shows one store album's photos in a two-column grid with pull-to-refresh, acting as the view
 * half of an MVP pair with AlbumDetailPresenterImpl. onCreate binds the views, receives albumId
 * and storeId from intent extras through ARouter injection, builds the presenter, sets up the list
 * and refresh layout, then passes the ids and starts the first load. The presenter calls back into
 * showPhotos, showMessage and showRefreshing, and onDestroy unbinds the views and releases the
 * presenter's requests.
 */
package com.teltefen.mama.store.album.detail;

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
import com.yanzhenjie.album.Album;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.album.AlbumItemDecoration;
import com.teltefen.mama.store.entity.AlbumPhoto;

import java.util.List;

/**
 * 相册子界面 Activity
 */
public class AlbumDetailActivity extends BaseActivity implements AlbumDetailContract.View {

    /**
     * Filled by ARouter inject from the KEY_ALBUM_ID and KEY_INPUT_STORE_ID extras;
     * package-private so the injector can assign them; null when an extra is missing.
     */
    String albumId;
    String storeId;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    private Unbinder butterKnifeUnbinder;

    private AlbumDetailAdapter photoAdapter;

    private AlbumDetailContract.Presenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_album_detail);
        butterKnifeUnbinder = ButterKnife.bind(this);

        // Must run before presenter.setParams below, or the null default ids would be sent with
        // the request.
        ARouter.getInstance().inject(this);

        presenter = new AlbumDetailPresenterImpl(this);

        initRecyclerView();
        initRefreshLayout();

        // The ids go in before loadPhotos because the request reads them when it is built.
        presenter.setParams(albumId, storeId);
        presenter.loadPhotos();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadPhotos();
            }
        });
        // Shows the spinner for the initial load; it is stopped by showRefreshing(false) when the
        // presenter's callback completes.
        mRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // 12dp converted to pixels becomes the decoration's offset for both columns and the top.
        mRecyclerView.addItemDecoration(new AlbumItemDecoration(ScreenUtil.dp2px(12)));

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);

        // Tapping a cell hands the tapped position and the presenter's URL list to the Album chain;
        // that list comes from the last successful load and follows the order of the photos.
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Album.gallery(AlbumDetailActivity.this)
                        .checkable(false)
                        .checkedList(presenter.getPhotoUrls())
                        .currentPosition(position)
                        .widget(WidgetFactory.createDefaultWidget(getContext()))
                        .start();
            }
        });

        photoAdapter = new AlbumDetailAdapter(getContext());
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    public void showPhotos(List<AlbumPhoto> photos) {
        photoAdapter.setPhotos(photos);
        mRecyclerView.loadMoreFinish(photos == null || photos.isEmpty(), false);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        butterKnifeUnbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
