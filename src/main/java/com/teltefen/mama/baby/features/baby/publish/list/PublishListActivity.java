/*
 * Shows the queued publish records for one baby and lets the user retry or delete failed ones.
 * onCreate reads the route extras, builds the presenter and the adapter, then asks the presenter
 * to load and start. The presenter answers through the PublishListView methods to replace the
 * rows, change or remove single rows, report the failed count or mark the list empty. Row button
 * clicks and the bottom retry button go back to the presenter, the row clicks with their position.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.db.RecordPublish;

public class PublishListActivity extends BaseActivity implements PublishListContract.PublishListView {

    @Autowired(name = "baby_user_id_key")
    String babyUserId;

    /**
     * initRecyclerView compares this with 0, so the adapter's isBorn flag is true exactly when
     * this extra is 0.
     */
    @Autowired(name = "baby_is_born")
    int isBorn;

    @Autowired(name = "baby_birth_time")
    long birthTime;

    @Autowired(name = "baby_due_date")
    long dueDate;

    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.btn_retry)
    Button mBtnRetry;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private PublishListContract.PublishListPresenter presenter;
    private Unbinder unbinder;
    private PublishListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_publish_list);
        // Views must be bound and extras injected before initRecyclerView and load, because the
        // adapter reads isBorn, birthTime and dueDate and load needs babyUserId.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new PublishPresenter(this);
        // The adapter must exist before load and start, because presenter callbacks such as
        // showPublishes write straight into it.
        initRecyclerView();
        presenter.load(babyUserId);
        presenter.start();
    }

    private void initRecyclerView() {
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final LoadMoreFooterView moreFooterView = new LoadMoreFooterView(this);
        mRecyclerView.addFooterView(moreFooterView);
        mRecyclerView.setLoadMoreView(moreFooterView);
        adapter = new PublishListAdapter(this, isBorn == 0, birthTime, dueDate);
        mRecyclerView.setAdapter(adapter);

        // Both listeners are set before any holder exists, because createHolder copies them into
        // each holder once.
        adapter.setOnRetryClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.retryItem(position);
            }
        });

        adapter.setOnDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.deleteItem(position);
            }
        });
    }

    @OnClick(R.id.btn_retry)
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            presenter.retryAll();
        }
    }

    @Override
    public void showPublishes(LongSparseArray<RecordPublish> publishes) {
        // setData accepts null, and getItemCount then reports zero rows. The load-more footer is
        // finished only for a null or empty result; a non-empty result leaves it as it was.
        adapter.setData(publishes);
        if (publishes == null || publishes.size() == 0) {
            mRecyclerView.loadMoreFinish(true, false);
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showEmpty() {
        mRecyclerView.loadMoreFinish(true, false);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showFailedCount(int count) {
        // Any count above zero shows the bottom bar with the count in its text. Zero or a negative
        // count sets the bar to GONE, so it takes no space.
        if (count > 0) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mTvStatus.setText(getString(R.string.baby_publish_list_failed_count, count));
        } else {
            mLayoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
