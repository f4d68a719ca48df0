/*
 * Shows a baby's growth records as a list. On activity creation it reads the baby id, admin flag,
 * gender and birth time from the arguments, seeds the adapter with local database records matching
 * the gender, then asks the presenter for the first page from the server. The presenter pushes
 * results back through the GrowListView methods, which update the adapter, stop the refresh
 * spinner and set the footer's load-more state. Each new page, and the list left after a delete
 * event, is re-posted on the EventBus as a BabyGrowthRefreshEvent. The fragment stays registered
 * on the EventBus from onCreate to onDestroy, so events can reach it while no views are bound.
 */
package com.teltefen.mama.baby.features.baby.grow.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.db.BabyDatabase;
import com.teltefen.mama.baby.db.GrowRecord;
import com.teltefen.mama.baby.db.GrowRecordDao;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.event.BabyDeleteGrowthEvent;
import com.teltefen.mama.baby.event.BabyGrowthRefreshEvent;
import com.teltefen.mama.baby.event.BabyPublishGrowthEvent;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 宝宝记录管理页 - 宝宝管理
 */

public class BabyGrowListFragment extends BaseFragment implements GrowListContract.GrowListView {

    /**
     * Bound in onViewCreated and set to null in onDestroyView, so code that can run while no view
     * exists checks it for null first.
     */
    @BindView(R2.id.rv_list)
    SwipeMenuRecyclerView mRvList;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in onActivityCreated; the event handlers and view callbacks dereference it, so they
     * must not run before that.
     */
    private BabyGrowListPresenter presenter;
    private BabyGrowListAdapter adapter;
    /**
     * Replaced by loadRecordsFromDb with the query result, which is handed to the adapter before
     * the first server load starts.
     */
    private List<GrowRecord> growRecords = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Both stay zero when the fragment has no arguments; the gender drives the database filter,
     * and the birth time goes to the adapter and the edit screen.
     */
    private int babyGender;
    private long babyBirthTime;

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
        // Paired with unregister in onDestroy; the registration outlives the view, which is why
        // the handlers below guard the bound views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.baby_fragment_recycler_view_normal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must hold the baby id before setupRefreshLayout fires loadFirstPage, and
        // babyGender must be set before loadRecordsFromDb filters by it, so the argument reads
        // come first.
        presenter = new BabyGrowListPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter.setBabyUserId(bundle.getString("id_key"));
            presenter.setAdmin(bundle.getBoolean("current_is_admin"));
            babyGender = bundle.getInt("baby_gender");
            babyBirthTime = bundle.getLong("baby_birth_time");
        }
        loadRecordsFromDb();
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void loadRecordsFromDb() {
        // Runs a synchronous query on the calling thread and returns every GrowRecord whose sex
        // property equals babyGender.
        growRecords = BabyDatabase.getInstance()
                .getGrowRecordDao()
                .queryBuilder()
                .where(GrowRecordDao.Properties.sexProperty.eq(babyGender))
                .list();
    }

    private void setupRecyclerView() {
        adapter = new BabyGrowListAdapter(getActivity());
        // Only admins can open a record: the click routes to the add screen with type_key 1 and
        // the clicked entry as the parcelable entity, so the entry must implement Parcelable or
        // the cast fails.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (presenter.isAdmin()) {
                    ARouter.getInstance()
                            .build("/baby/features/baby/grow/add")
                            .withInt("type_key", 1)
                            .withParcelable("entity_key", (Parcelable) adapter.getDataList().get(position))
                            .withString("id_key", presenter.getBabyUserId())
                            .withLong("baby_birth_time", babyBirthTime)
                            .navigation();
                }
            }
        });
        adapter.setGrowRecords(growRecords);
        adapter.setBirthTime(babyBirthTime);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reaching the end of the list asks the presenter for the next page; the presenter ignores
        // the request once the last known page is current.
        mRvList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        // The same footer is added to the list and registered as the load-more view, so it
        // displays the state set through loadMoreFinish.
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        mRvList.addFooterView(footerView);
        mRvList.setLoadMoreView(footerView);
        mRvList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.dividerLineColor)));
        mRvList.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(com.teltefen.mama.base.R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }
        });
        // The spinner is shown by hand because this first load starts without a user pull;
        // hideRefresh clears it when the presenter's request finishes.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage();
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
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before releasing the presenter keeps events from starting new loads while
        // the presenter is being released.
        EventBus.getDefault().unregister(this);
        // Fields are unbound in onDestroyView, not here. Unbinder throws if unbind runs
        // twice.
        presenter.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe
    public void onPublishGrowth(BabyPublishGrowthEvent event) {
        // The view may already be gone when the event arrives, so the spinner is touched only
        // while bound; the reload runs either way.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        presenter.loadFirstPage();
    }

    @Subscribe
    public void onDeleteGrowth(BabyDeleteGrowthEvent event) {
        // Removes only the first entry whose auxograph id matches; if none matches the list is
        // left as is. When the removal empties the list, the footer is switched to finished with
        // nothing more to load.
        if (adapter.getDataList() != null) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                if (TextUtils.equals(adapter.getDataList().get(i).getAuxographId(),
                        event.getAuxographId())) {
                    adapter.getDataList().remove(i);
                    if (adapter.getDataList().size() == 0 && mRvList != null) {
                        mRvList.loadMoreFinish(true, false);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The resulting list is posted even when nothing was removed, with loadMore false, the
        // same flag showGrowthList uses for a first page.
        BabyGrowthRefreshEvent refreshEvent = new BabyGrowthRefreshEvent();
        refreshEvent.setGrowthList(adapter.getDataList());
        refreshEvent.setLoadMore(false);
        EventBus.getDefault().post(refreshEvent);
    }

    @Override
    public void showGrowthList(List<BabyRecordListEntity.DataEntity> list, boolean loadMore) {
        // loadMore is false for page one and true for later pages; the event carries this flag and
        // the raw page list, not the adapter's merged list.
        adapter.updateData(list, loadMore);
        BabyGrowthRefreshEvent event = new BabyGrowthRefreshEvent();
        event.setGrowthList(list);
        event.setLoadMore(loadMore);
        EventBus.getDefault().post(event);
    }

    @Override
    public void hideRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreStatus(boolean loadComplete, boolean hasMore) {
        // Presenter callbacks can arrive after onDestroyView has nulled the bound views, hence the
        // null checks here and in the neighbouring methods.
        if (mRvList != null) {
            mRvList.loadMoreFinish(loadComplete, hasMore);
        }
    }

    @Override
    public void showMessage(String message) {
        if (mRefreshLayout != null) {
            setViewText(mRefreshLayout, message);
        }
    }

    @Override
    public void showMessage(@StringRes int messageResId) {
        if (mRefreshLayout != null) {
            setViewTextRes(mRefreshLayout, messageResId);
        }
    }
}
