/*
 * Lists relation names in a two-column grid and lets the user pick one. ARouter injects ids and a
 * type from the intent. Type 1 saves the choice as the relation with a friend, type 3 only hands
 * it back to the caller, and any other type saves it as the baby's relation. Saves go through
 * RelationPresenterImpl, which calls onRelationSaved on success; that marks the item, returns its
 * name and id and closes the screen. The list loads once at start and again on each
 * pull-to-refresh.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

public class BabyRelationActivity extends BaseActivity implements BabyRelationContract.RelationView {

    /**
     * These four fields are package-visible because the Autowired class writes them directly.
     * relationId also tracks the currently chosen item.
     */
    String babyUserId;
    String relationId;
    int type;
    String friendUserId;

    @BindView(R.id.rv_relation_list)
    RecyclerView mRvRelationList;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;

    private Unbinder mUnbinder;
    private BabyRelationAdapter adapter;
    private RelationPresenterImpl presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_relation);
        mUnbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        presenter = new RelationPresenterImpl(this);
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRecyclerView() {
        mRvRelationList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BabyRelationAdapter(this, relationId);
        adapter.setType(type);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {

                // The selected item is the one whose id equals the adapter's relationId, so
                // tapping it again does nothing.
                if (view.isSelected()) {
                    return;
                }

                // relationId is updated before any request so that onRelationSaved, which reads
                // it, returns the tapped item's id.
                relationId = adapter.getItems().get(adapterPosition).getId();

                // The name is kept in the presenter until a result intent is built from it.
                presenter.setRelationName(adapter.getItems().get(adapterPosition).getRelationName());
                if (type == 1) {
                    // The presenter sends its first argument as "current_user_id" and its second
                    // as "friend_user_id", so here friendUserId goes as "current_user_id" and the
                    // current user's id as "friend_user_id".
                    presenter.updateUserRelation(friendUserId, CurrentUser.getUserId(), adapter.getItems().get(adapterPosition).getId());
                } else if (type == 3) {
                    // only hand the choice back to the caller
                    adapter.setRelationId(relationId);
                    // Redraws the list so the tapped item shows as selected before the screen
                    // closes.
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("parameter_key", presenter.getRelationName());
                    intent.putExtra("id_key", relationId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Every type other than 1 or 3 lands here, including 0 when the intent had no
                    // type extra.
                    presenter.updateBabyRelation(babyUserId, adapter.getItems().get(adapterPosition).getId());
                }
            }
        });

        mRvRelationList.setAdapter(adapter);
        // Adds an item decoration built from the divider line colour.
        mRvRelationList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
    }

    private void setupRefresh() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Refresh only starts when the list is at its top and the app bar is fully
                // expanded. For example, with the list scrolled down, canScrollVertically(-1) is
                // true, so the gesture scrolls the list instead.
                return ViewCompat.canScrollVertically(mRvRelationList, -1) || !mAppBarLayout.isExpanded();
            }
        });
        // The presenter itself is the refresh listener. setRefreshing(true) shows the spinner
        // without calling that listener, so the first load is started by hand with onRefresh.
        mRefreshLayout.setOnRefreshListener(presenter);
        mRefreshLayout.setRefreshing(true);
        presenter.onRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the baby id and the chosen relation id are kept; type and friendUserId come from
        // the intent again when onCreate injects.
        outState.putString("user_id", babyUserId);
        outState.putString("relation_id", relationId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        babyUserId = savedInstanceState.getString("user_id");
        relationId = savedInstanceState.getString("relation_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void showRelations(List<BabyRelationListEntity> relations) {
        adapter.setItems(relations);
    }

    @Override
    public void hideRefreshing() {
        // The check is needed because a request can finish after onDestroy has unbound the views
        // and set this field to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRelationSaved() {
        // The adapter must get the new id before redrawing, since bind decides the selection by
        // comparing against it.
        adapter.setRelationId(relationId);
        adapter.notifyDataSetChanged();
        // The result carries the name under "parameter_key" and the id under "id_key", the same
        // keys the type 3 path uses, so callers read both paths alike.
        Intent intent = new Intent();
        intent.putExtra("parameter_key", presenter.getRelationName());
        intent.putExtra("id_key", relationId);
        setResult(RESULT_OK, intent);
        finish();
        showToast(getResources().getString(R.string.baby_modify_success));
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRvRelationList, message);
    }

    @Override
    public void showMessage(@StringRes int message) {
        setViewTextRes(mRvRelationList, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
