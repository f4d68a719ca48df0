/*
 * Shows a three-column grid of first-time milestone entries for one baby, loaded page by page
 * through the presenter, and lets the user pick one or type a custom name. Intent extras fill
 * pickMode, selectedId, babyUserId and adminUserId before the list and refresh setup run. The
 * presenter calls back into showList, hideRefresh and setLoadMoreState. With pickMode 1 the choice
 * goes back to the caller as an activity result. With pickMode 0 it opens the publish route,
 * carrying the babies list and the user ids along. Every completed pick finishes the screen.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.sofia.Sofia;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.widget.dialog.SingleInputDialog;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class BabyAddFirstTimeActivity extends BaseActivity implements BabyAddFirstTimeContract.View {

    @BindView(R2.id.rv_list)         SwipeMenuRecyclerView  mRvList;
    @BindView(R2.id.iv_close)        ImageView              mIvClose;
    @BindView(R2.id.refresh_layout)  DefaultRefreshLayout   mRefreshLayout;

    /**
     * 1 returns the pick as an activity result and 0 forwards it to the publish route. Any other
     * value makes an item click only finish the screen.
     */
    int                               pickMode;
    /**
     * Id the adapter highlights at start. The value "cancel" makes close and back report a cancel
     * result when pickMode is 1.
     */
    String                            selectedId;
    String                            babyUserId;
    String                            adminUserId;
    /**
     * Stays the empty list unless the intent carries a non-empty list_key JSON array. It is only
     * passed on, serialized again, to the publish route.
     */
    List<BabyMainIndexEntity.BabysEntity> babies  = new ArrayList<>();
    private Unbinder                  unbinder;
    private BabyAddFirstTimeAdapter   adapter;
    private BabyAddFirstTimePresenterImpl presenter;
    /**
     * Built on the first custom-input request and reused afterwards.
     */
    private AlertDialog               inputDialog;
    private int                       customPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Sofia.with(this);
        setContentView(R.layout.baby_activity_add_first_time);
        // Views must be bound before setupList and setupRefresh touch them.
        unbinder = ButterKnife.bind(this);
        // Injection fills selectedId, babyUserId, pickMode and adminUserId, which the adapter and
        // the first load read, so it has to come before the setup calls.
        ARouter.getInstance().inject(this);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("list_key"))) {
            babies = JSON.parseArray(getIntent().getStringExtra("list_key"), BabyMainIndexEntity.BabysEntity.class);
        }
        // Created before setupList and setupRefresh so their load-more and refresh listeners have
        // a presenter to call.
        presenter = new BabyAddFirstTimePresenterImpl(this);
        setupList();
        setupRefresh();
        setupClose();
    }

    private void setupList() {
        adapter = new BabyAddFirstTimeAdapter(this, selectedId);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A click on a view that is already in selected state does nothing.
                if (view.isSelected()) {
                    return;
                }
                //自定义,打开编辑框
                if (position == adapter.getItems().size() - 1) {
                    showCustomInput(position);
                    return;
                } else {
                    // Highlights the picked entry before the result or navigation is sent.
                    adapter.setSelectedId(adapter.getItems().get(position).getId());
                    adapter.notifyDataSetChanged();
                }
                if (pickMode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("baby_first_time_id_key", adapter.getItems().get(position).getId());
                    intent.putExtra("baby_first_time_name_key", adapter.getItems().get(position).getName());
                    intent.putExtra("baby_first_time_img_key", adapter.getItems().get(position).getImg());
                    setResult(RESULT_OK, intent);
                } else if (pickMode == 0) {
                    // The first-time id sent is the item's own id only when isDefault is 1. Any
                    // other entry goes out as "custom" together with its name and image.
                    ARouter.getInstance().build("/baby/features/baby/publish/")
                        .withString("list_key", JSON.toJSONString(babies))
                        .withString("baby_user_id_key", babyUserId)
                        .withString("baby_first_time_id_key", (adapter.getItems().get(position).getIsDefault()) == 1 ? adapter.getItems().get(position).getId() : "custom")
                        .withString("baby_first_time_name_key", adapter.getItems().get(position).getName())
                        .withInt("media_type_key", 1)
                        .withString("baby_first_time_img_key", adapter.getItems().get(position).getImg())
                        .withString("admin_user_id_key", adminUserId)
                        .withBoolean("baby_is_born", true)
                        .navigation();
                }
                // Runs for every non-custom pick, including pickMode values other than 0 or 1,
                // which close without setting a result.
                finish();
            }
        });
        mRvList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter drops this call when the last reported page is already the final
                // one.
                presenter.loadNextPage(babyUserId);
            }
        });
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        mRvList.addFooterView(footerView);
        mRvList.setLoadMoreView(footerView);
        // Three cells per row.
        mRvList.setLayoutManager(new GridLayoutManager(this, 3));
        mRvList.setNestedScrollingEnabled(false);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets a 20 px gap below it and none on the other sides.
                outRect.set(0, 0, 0, 20);
            }
        });
        mRvList.setAdapter(adapter);
    }

    private void showCustomInput(final int position) {
        // The confirm listener reads the position of the latest call. Later calls only show
        // the same dialog again.
        customPosition = position;
        if (inputDialog == null) {
            inputDialog = SingleInputDialog.showSingleInputDialog(this, getResources().getString(R.string.baby_first_time), "", "", new SingleInputDialog.OnConfirmListener() {
                @Override
                public void confirm(String address) {
                    // Empty input keeps the dialog open and shows a warning instead.
                    if (TextUtils.isEmpty(address)) {
                        showToastRes(R.string.baby_empty_warning);
                        return;
                    }
                    inputDialog.cancel();
                    if (pickMode == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("baby_first_time_name_key", address);
                        intent.putExtra("baby_first_time_id_key", "custom");
                        // The custom entry reuses the image of the tapped item.
                        intent.putExtra("baby_first_time_img_key", adapter.getItems().get(customPosition).getImg());
                        setResult(RESULT_OK, intent);
                    } else {
                        ARouter.getInstance().build("/baby/features/baby/publish/")
                            .withString("list_key", JSON.toJSONString(babies))
                            .withString("baby_user_id_key", babyUserId)
                            .withString("baby_first_time_id_key", "custom")
                            .withString("baby_first_time_name_key", address)
                            .withInt("media_type_key", 1)
                            .withString("baby_first_time_img_key", adapter.getItems().get(customPosition).getImg())
                            .withString("admin_user_id_key", adminUserId)
                            .withBoolean("baby_is_born", true)
                            .navigation();
                    }
                    finish();
                }
            });
        } else {
            inputDialog.show();
        }
    }

    private void setupRefresh() {
        // Moves the spinner's start and end positions 100 px higher than their defaults.
        mRefreshLayout.setProgressViewOffset(false, mRefreshLayout.getProgressViewStartOffset() - 100, mRefreshLayout.getProgressViewEndOffset() - 100);
        mRefreshLayout.setColorSchemeResources(com.teltefen.mama.base.R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage(babyUserId);
            }
        });
        // The spinner is turned on by hand for the first load, because that load is started
        // directly rather than through the refresh listener.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage(babyUserId);
    }

    private void setupClose() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a caller that preselected "cancel" with pickMode 1 gets a result here: an
                // empty name and the id "cancel". Otherwise the screen closes with no result set.
                if (TextUtils.equals("cancel", adapter.getSelectedId()) && pickMode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("baby_first_time_name_key", "");
                    intent.putExtra("baby_first_time_id_key", "cancel");
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button, so back and close report the same cancel result.
        if (TextUtils.equals("cancel", adapter.getSelectedId()) && pickMode == 1) {
            Intent intent = new Intent();
            intent.putExtra("baby_first_time_name_key", "");
            intent.putExtra("baby_first_time_id_key", "cancel");
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's request manager before the views are unbound.
            presenter.onDestroy();
        }
        // After this the bound view fields are null, which is why hideRefresh and setLoadMoreState
        // check for null.
        unbinder.unbind();
    }

    @Override
    public void showList(List<BabyFirstTimeEntity.DataEntity> items, boolean isAppend) {
        // isAppend true adds the items after the current ones. False replaces the list.
        adapter.updateItems(items, isAppend);
    }

    @Override
    public void hideRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean noData, boolean hasMore) {
        if (mRvList != null) {
            // noData and hasMore are the presenter's paging flags.
            mRvList.loadMoreFinish(noData, hasMore);
        }
    }


    @Override
    public void showMessage(String message) {
        setViewText(mIvClose, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageId) {
        setViewTextRes(mIvClose, messageId);
    }

    @Override
    public Context getContext() {
        // The presenter uses this as the context for its queued requests.
        return this;
    }
}
