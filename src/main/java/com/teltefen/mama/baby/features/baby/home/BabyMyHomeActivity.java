/*
 * Shows a list of BabyInfoEntity rows that can be reordered by long-press drag, each with an
 * on/off switch, and reports changes to the caller through the activity result. onCreate binds the
 * views, registers with EventBus, creates a BabyMyHomePresenter, wires up the list and then starts
 * the first load. The presenter answers through showBabies, stopRefreshing and the message
 * methods. A switch tap changes the row's status locally and sends it through the presenter. A
 * drag computes a new sort value for each step, stores it in the presenter, and sends it when the
 * drag ends.
 */
package com.teltefen.mama.baby.features.baby.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.tools.NetUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMovementListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.event.BabyAddBabyEvent;
import com.leo.player.media.util.NetworkUtils;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 宝贝 - 我的宝贝 activity.
 */
public class BabyMyHomeActivity extends BaseActivity implements BabyMyHomeContract.HomeView {

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy, so a
     * callback that arrives after destroy finds null here.
     */
    @BindView(R.id.rv_baby_list)
    SwipeMenuRecyclerView mRvBabyList;
    @BindView(R.id.btn_add_baby)
    Button mBtnAddBaby;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    /**
     * The adapter's list is the one list that the click, move and idle handlers below all index by
     * adapter position.
     */
    private BabyMyHomeAdapter babyAdapter;
    private BabyMyHomePresenter presenter;
    private Unbinder unbinder;
    /**
     * Built on the first refused attempt to switch off the last active baby, reused after that,
     * and dismissed in onDestroy.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks views up by
        // id in this layout.
        setContentView(R.layout.baby_activity_my_home);
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onBabyAddSuccessEvent is received only
        // while this activity is alive.
        EventBus.getDefault().register(this);
        // The presenter has to exist before setupRefresh, which sets it as the refresh listener
        // and calls onRefresh.
        presenter = new BabyMyHomePresenter(this);
        setupBabyList();
        setupRefresh();
    }

    private void setupBabyList() {
        mRvBabyList.setLayoutManager(new LinearLayoutManager(this));
        mRvBabyList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));

        babyAdapter = new BabyMyHomeAdapter(this);
        babyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Counts the rows with status 1. The tapped row still has its old status at this
                // point, because the status is updated further down.
                int activeCount = 0;
                for (BabyInfoEntity baby : babyAdapter.getBabyList()) {
                    if (baby.getStatus() == 1) {
                        activeCount++;
                    }
                }
                // The item listener is called from the switch's own click, so v is the
                // SwitchCompat. CompoundButton toggles before it runs the click listener, so
                // isChecked is already the new state.
                SwitchCompat switchCompat = (SwitchCompat) v;
                // This refuses a tap that would leave no baby active. For example, with statuses
                // [1, 0], switching row 0 off gives activeCount 1 and isChecked false, so the
                // dialog is used and the switch is flipped back.
                if (activeCount <= 1 && !switchCompat.isChecked()) {
                    // The first refusal builds the dialog through the library builder; later
                    // refusals call show on the stored instance.
                    if (alertDialog == null) {
                        alertDialog = AlertDialog.newBuilder(BabyMyHomeActivity.this)
                                .setCancelable(false)
                                .setTitle(R.string.baby_hint_with_exclamation_mark)
                                .setMessage(R.string.baby_hint_home_baby_check)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        alertDialog.show();
                    }
                    // isChecked is false here, so this puts the switch back on. The entity status
                    // and the server are not touched.
                    switchCompat.setChecked(!switchCompat.isChecked());
                    return;
                }
                // When the switch was turned off, entity stays null and the "entity_key" extra is
                // null. When it was turned on, the extra carries that row's baby and user ids.
                BabyAddBabyEvent entity = null;
                if (switchCompat.isChecked()) {
                    entity = new BabyAddBabyEvent();
                    entity.setBabyUserId(babyAdapter.getBabyList().get(position).getBabyUserId());
                    entity.setUserId(babyAdapter.getBabyList().get(position).getUserId());
                }
                Intent intent = new Intent();
                intent.putExtra("entity_key", entity);
                // This runs for every accepted tap, so the latest call decides what the caller
                // receives when the activity finishes.
                setResult(RESULT_OK, intent);

                //更新到数据显示
                BabyInfoEntity baby = babyAdapter.getBabyList().get(position);
                // The local status changes right away, whatever the server answers, so the next
                // tap counts active rows correctly.
                baby.setStatus(switchCompat.isChecked() ? 1 : 0);
                presenter.updateStatus(baby.getBabyUserId(), switchCompat.isChecked() ? 1 : 0);
            }
        });
        mRvBabyList.setAdapter(babyAdapter);
        mRvBabyList.setLongPressDragEnabled(true);
        mRvBabyList.setOnItemMovementListener(new OnItemMovementListener() {
            @Override
            public int onSwipeFlags(RecyclerView source, RecyclerView.ViewHolder current) {
                return 0;
            }

            @Override
            public int onDragFlags(RecyclerView source, RecyclerView.ViewHolder current) {
                // 如果网络不可用，不能拖动排序
                if ((NetUtils.isNetworkAvailable(NetUtils.NetType.Mobile)
                        || NetUtils.isNetworkAvailable(NetUtils.NetType.Wifi))
                        && NetworkUtils.isConnected(getApplicationContext())) {
                    RecyclerView.LayoutManager manager = source.getLayoutManager();
                    int dragFlags = 0;
                    // GridLayoutManager extends LinearLayoutManager, so it must be tested first or
                    // grids would only get the linear flags. Any other manager leaves dragFlags at
                    // 0.
                    if (manager instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                                ItemTouchHelper.RIGHT;
                    } else if (manager instanceof LinearLayoutManager) {
                        final int orientation = ((LinearLayoutManager) manager).getOrientation();
                        if (orientation == LinearLayoutManager.HORIZONTAL) {
                            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        } else {
                            // The list is set up with a vertical LinearLayoutManager, so this
                            // branch gives UP|DOWN.
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        }
                    }
                    return dragFlags;
                } else {
                    showToastRes(R.string.baby_net_work_unavailable_drag);
                }
                return 0;
            }
        });

        mRvBabyList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                } else {
                    // Called once for each step as the dragged row passes over a neighbour.
                    // Positions are read before the swap below.
                    int fromPos = srcHolder.getAdapterPosition();
                    int toPos = targetHolder.getAdapterPosition();
                    int newSort;
                    // The sort value is placed relative to the target row. At the top it is the
                    // target's sort minus 5000; at the bottom it is the target's sort plus 5000;
                    // otherwise it is the integer mean of the target and the row beyond it in the
                    // direction of the move.
                    // Example: sorts [100, 200, 300], moving 2 to 1 gives (200+100)/2 = 150, and
                    // moving onto row 0 gives 100-5000 = -4900.
                    if (toPos == 0)
                        newSort = babyAdapter.getBabyList().get(toPos).getSort() - 5000;
                    else if (toPos == babyAdapter.getBabyList().size() - 1)
                        newSort = babyAdapter.getBabyList().get(toPos).getSort() + 5000;
                    else
                        newSort = (babyAdapter.getBabyList().get(toPos).getSort() + babyAdapter.getBabyList().get(fromPos < toPos ? toPos + 1 : toPos - 1).getSort()) / 2;
                    // Overwrites the previous step, so only the last step's positions and sort are
                    // kept for updateSort.
                    presenter.recordMove(fromPos, toPos, newSort);
                    // The list is swapped after newSort is computed, so the computation sees the
                    // pre-swap order. The swap plus notifyItemMoved keeps the adapter data matched
                    // to the rows on screen. The entities' sort fields are not changed.
                    Collections.swap(babyAdapter.getBabyList(), fromPos, toPos);
                    babyAdapter.notifyItemMoved(fromPos, toPos);
                    setResult(RESULT_OK);
                    return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
                }
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
            }
        });
        mRvBabyList.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            /**
             * 当Item的选中状态改变时，此方法被调用。
             *
             * @param myViewHolder 改变选中状态的ViewHolder。
             * @param actionState  新的选中状态：{@link ItemTouchHelper#ACTION_STATE_IDLE}、
             *                     {@link ItemTouchHelper#ACTION_STATE_DRAG}、
             *                     {@link ItemTouchHelper#ACTION_STATE_SWIPE}。
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder myViewHolder, int actionState) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Pull-to-refresh is turned off during a drag so the vertical drag gesture is
                    // not taken by the refresh layout. It is turned back on at idle.
                    mRefreshLayout.setEnabled(false);
                    myViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(BabyMyHomeActivity.this, R.color.white));
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    mRefreshLayout.setEnabled(true);
                    myViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(BabyMyHomeActivity.this, R.color.transparent));
                    // At idle, the holder's current adapter position points at the dragged baby
                    // after all the swaps. The presenter sends that baby's id with the last
                    // recorded newSort.
                    presenter.updateSort(babyAdapter.getBabyList().get(myViewHolder.getAdapterPosition()).getBabyUserId());
                }
            }
        });
    }

    private void setupRefresh() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // A direction of -1 asks about scrolling up, so the refresh gesture starts only
                // when the list is already at its top.
                return ViewCompat.canScrollVertically(mRvBabyList, -1);
            }
        });
        mRefreshLayout.setOnRefreshListener(presenter);
        // setRefreshing does not call the listener, so the first load is started by hand here with
        // the spinner already showing.
        mRefreshLayout.setRefreshing(true);
        presenter.onRefresh();
    }

    @Subscribe
    public void onBabyAddSuccessEvent(BabyAddBabyEvent event) {
        // Once a baby is added, the activity closes with RESULT_CANCELED, which replaces any
        // RESULT_OK set earlier.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Unbinding comes last, after the presenter and dialog are released. It nulls the bound
        // view fields, which stopRefreshing guards against.
        unbinder.unbind();
    }

    @Override
    public void showBabies(List<BabyInfoEntity> babyList) {
        // Five or more babies turns the add button into a limit toast instead of navigating. The
        // listener is replaced on every load.
        if (babyList.size() >= 5) {
            mBtnAddBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToastRes(R.string.baby_user_add_number_limit);
                }
            });
        } else {
            mBtnAddBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baby/features/baby/add").navigation();
                }
            });
        }
        // The adapter keeps this list reference itself, so the swaps and status changes made here
        // act on the presenter's list object.
        babyAdapter.setBabyList(babyList);
    }

    @Override
    public void stopRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        setViewText(mBtnAddBaby, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageId) {
        setViewTextRes(mBtnAddBaby, messageId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Empty: the result of a status update is not reflected in the UI.
     */
    @Override
    public void onUpdateSucceeded() {

    }

    @Override
    public void onUpdateFailed() {

    }
}
