/*
 * Shows one user's medals in a three-column grid with pull-to-refresh, for whichever list type the
 * factory arguments name. onViewCreated binds the views and creates a presenter with that type.
 * onActivityCreated builds the adapter, grid and refresh callback, then starts the first load. The
 * presenter answers through showMedals, the error methods and hideLoading, and the list it passes
 * is kept so that a tapped position can open a detail dialog for that item.
 */
package com.teltefen.mama.topic.module.medal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.MedalItem;
import com.teltefen.mama.topic.module.medal.dialog.MedalWallDialogFragment;

import java.util.List;

public class MedalWallFragment extends BaseFragment implements MedalWallContract.MedalWallView {

    /**
     * Bundle keys for the list type and the user id; newInstance writes both and onViewCreated
     * reads them back.
     */
    private static final String TYPE_ARGS = "TYPE_ARGS";
    private static final String TYPE_USER_ID = "TYPE_USER_ID";

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private int mType;
    private String userId;
    private MedalWallAdapter adapter;
    private MedalWallContract.MedalWallPresenter presenter;

    private Unbinder unbinder;
    /**
     * Last list given by the presenter, null until the first successful load; it is the same list
     * the adapter draws, so an adapter position indexes it directly.
     */
    private List<MedalItem> medalItems;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment
     */
    public static MedalWallFragment newInstance(String userId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ARGS, type);
        bundle.putString(TYPE_USER_ID, userId);

        MedalWallFragment fragment = new MedalWallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_fragment_medalwall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the type stays 0, which is TYPE_MEDAL_LIGHT, and userId stays
            // null.
            mType = arguments.getInt(TYPE_ARGS, MedalWallPresenterImpl.TYPE_MEDAL_LIGHT);
            userId = arguments.getString(TYPE_USER_ID);
        }

        presenter = new MedalWallPresenterImpl(this);
        presenter.setType(mType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMedals(userId);
            }
        });
        // Shows the spinner ahead of the load started at the end of this method; hideLoading turns
        // it off on every outcome.
        mRefreshLayout.setRefreshing(true);

        adapter = new MedalWallAdapter(getContext());
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Ignores taps before any list has arrived, or on a null entry.
                if (medalItems == null || medalItems.get(position) == null) return;
                MedalWallDialogFragment.newInstance(medalItems.get(position))
                        .show(getChildFragmentManager(), MedalWallDialogFragment.class.getSimpleName());
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans in a 3-column grid: rows the adapter types as TYPE_HEADER_ITEM take one
                // column, so three medals fit per row, while TYPE_INDICATOR_ITEM rows take all
                // three columns as a group title.
                if (adapter.getItemViewType(position) == MedalWallPresenterImpl.TYPE_HEADER_ITEM) {
                    return 1;
                } else if (adapter.getItemViewType(position) == MedalWallPresenterImpl.TYPE_INDICATOR_ITEM) {
                    return 3;
                }
                return 0;
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        // The footer is both added to the list and registered as the load-more view, so the same
        // view shows the load-more state.
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setAdapter(adapter);

        presenter.loadMedals(userId);
    }

    @Override
    public void showMedals(List<MedalItem> medals) {
        medalItems = medals;
        adapter.setMedals(medals);
    }

    @Override
    public void showErrorResource(@StringRes int resources) {
        setViewTextRes(mRecyclerView, resources);
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }
}
