/*
 * Shows a paged, pull-to-refresh list of a baby's first-time entries and opens the publish screen
 * when an entry is tapped. Fragment arguments set the presenter's type and baby id, plus the admin
 * id and a JSON baby list. The first page then loads with the spinner on. Pull-to-refresh and
 * reaching the footer ask the presenter for page 1 or the next page, and results return through
 * showList, hideRefresh and setLoadMoreState. EventBus registration lasts from onCreate to
 * onDestroy, so delete and publish events can edit or reload the list.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.content.Context;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyFirstTimeFragment extends BaseFragment implements BabyFirstTimeContract.View {

    @BindView(R2.id.rv_list)
    SwipeMenuRecyclerView mRvList;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private Unbinder unbinder;
    /**
     * Owns the network requests. It is created in onActivityCreated and released in onDestroy.
     */
    private BabyFirstTimePresenter presenter;

    // data
    private String adminUserId;
    private BabyFirstTimeAdapter adapter;
    /**
     * Starts as an empty list, so when no list argument is passed the publish route still receives
     * a JSON array ("[]") rather than null.
     */
    List<BabyMainIndexEntity.BabysEntity> babyList = new ArrayList<>();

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

        // Unregistered in onDestroy, so delete and publish events reach this fragment for its
        // whole life, including while it is stopped.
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
        // Fills mRvList and mRefreshLayout; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist and be configured before the setup calls below, because
        // setupRefreshLayout loads page 1 at once using the type and baby id set here.
        presenter = new BabyFirstTimePresenter(this);

        // create presenter data
        Bundle bundle = getArguments();
        // Without arguments the type stays 0, both ids stay null and babyList stays empty.
        if (bundle != null) {
            presenter.setType(bundle.getInt("type_key"));
            presenter.setBabyUserId(bundle.getString("id_key"));
            adminUserId = bundle.getString("admin_user_id_key");
            // list_key holds a JSON array of babies. It is parsed only when non-empty and is
            // serialized again for the publish screen.
            if (!TextUtils.isEmpty(bundle.getString("list_key"))) {
                babyList = JSON.parseArray(bundle.getString("list_key"), BabyMainIndexEntity.BabysEntity.class);
            }
        }
        // adminUserId must be read first, because setupRecyclerView uses it to decide whether tap
        // handlers are set at all.
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void setupRecyclerView() {
        // adapter
        adapter = new BabyFirstTimeAdapter(getActivity());
        // Only when the admin id equals the current user does this fragment set tap handlers; for
        // anyone else neither listener is set here.
        if (TextUtils.equals(adminUserId, CurrentUser.getUserId())) {

            adapter.setFinishListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A negative position is dropped, so get() is never called with it.
                    if (position < 0) {
                        return;
                    }
                    BabyFirstTimeEntity.DataEntity dataEntity = adapter.getEntities().get(position);
                    // Catalog entries (isDefault == 1) are sent by their id and the user's own as
                    // "custom", as the add screen does. Finished entries also pass their article id.
                    ARouter.getInstance().build("/baby/features/baby/publish/")
                            .withString("list_key", JSON.toJSONString(babyList))
                            .withString("baby_user_id_key", presenter.getBabyUserId())
                            .withString("baby_first_time_id_key", dataEntity.getIsDefault() == 1 ? dataEntity.getId() : "custom")
                            .withString("baby_first_time_name_key", dataEntity.getName())
                            .withInt("media_type_key", 1)
                            .withString("admin_user_id_key", adminUserId)
                            .withString("article_id_key", dataEntity.getArticleId())
                            .withString("baby_first_time_img_key", dataEntity.getImg())
                            .withBoolean("baby_is_born", true)
                            .navigation();
                }
            });
        }
        if (TextUtils.equals(adminUserId, CurrentUser.getUserId())) {
            // Unfinished entries open the same publish route, but through navigation with request
            // code 1 and with no article id.
            adapter.setUnfinishListener(new OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0) {
                        return;
                    }
                    BabyFirstTimeEntity.DataEntity dataEntity = adapter.getEntities().get(position);
                    ARouter.getInstance().build("/baby/features/baby/publish/")
                            .withString("list_key", JSON.toJSONString(babyList))
                            .withString("baby_user_id_key", presenter.getBabyUserId())
                            .withString("baby_first_time_id_key", dataEntity.getIsDefault() == 1 ? dataEntity.getId() : "custom")
                            .withString("baby_first_time_name_key", dataEntity.getName())
                            .withInt("media_type_key", 1)
                            .withString("admin_user_id_key", adminUserId)
                            .withString("baby_first_time_img_key", dataEntity.getImg())
                            .withBoolean("baby_is_born", true)
                            .navigation(getActivity(), 1);
                }
            });
        }

        // setup RecyclerView
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reaching the footer asks for the next page; the presenter sends nothing once the last
        // known page has loaded.
        mRvList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        // One footer instance is both added to the list and registered as the load-more view, so
        // it shows the state set by setLoadMoreState.
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        mRvList.addFooterView(loadMoreFooterView);
        mRvList.setLoadMoreView(loadMoreFooterView);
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
        // setRefreshing(true) does not fire the refresh listener, so the first load is started
        // directly; hideRefresh turns the spinner off afterwards.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from events first, then releases the presenter's requests, then nulls the
        // bound views.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Subscribe
    public void onArticleDelete(BabyDeleteRecordEvent event) {
        // No thread mode is given, so this runs on the posting thread. Only the first entity whose
        // article id matches is removed, and break ends the loop right after remove() shifts the
        // indexes. Example: ids [a, b, c] with event b leave [a, c], and the whole list is
        // redrawn.
        if (adapter.getEntities() != null) {
            for (int i = 0; i < adapter.getEntities().size(); i++) {
                if (TextUtils.equals(adapter.getEntities().get(i).getArticleId(), event.getArticleId())) {
                    adapter.getEntities().remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticlePublish(ArticleIdsEvent event) {
        // A publish reloads from page 1 instead of appending. The publish queue posts from its
        // worker thread, so the list is reloaded on the main thread.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showMessage(String message) {
        // Both overloads show the message through BaseFragment helpers, with the refresh layout as
        // the view.
        setViewText(mRefreshLayout, message);
    }

    @Override
    public void showMessage(@StringRes int message) {
        setViewTextRes(mRefreshLayout, message);
    }

    @Override
    public void showList(List<BabyFirstTimeEntity.DataEntity> entities, boolean loadMore) {
        // The presenter passes loadMore as false for page 1 and true for any later page.
        adapter.updateEntities(entities, loadMore);
    }

    @Override
    public void hideRefresh() {
        // The field is null after unbind in onDestroy, so a response arriving after that is
        // ignored instead of throwing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean end, boolean error) {
        // Uses the same null guard as hideRefresh; both flags go straight to loadMoreFinish on the
        // footer.
        if (mRvList != null) {
            mRvList.loadMoreFinish(end, error);
        }
    }
}
