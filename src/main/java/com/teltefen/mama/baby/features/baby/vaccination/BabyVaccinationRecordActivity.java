/*
 * Shows a baby's vaccination records in a paged, pull-to-refresh list and lets the user mark a
 * vaccine done or undone, or change its date. The list listeners store the chosen vaccine id, the
 * completion flag and, when undoing, the existing date in the presenter. They then open a
 * confirmation dialog or a date picker, whose callbacks read those values back and call
 * saveVaccination. The presenter reports back through the View2 callbacks: pages arrive in
 * onDataLoaded, and onSaveSuccess patches the matching row and broadcasts a BabySaveVaccineEvent
 * on EventBus. The intent extras must be injected before the list is set up, because the presenter
 * is given the baby id there.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabySaveVaccinationEntity;
import com.teltefen.mama.baby.entity.BabyVaccinationRecordEntity;
import com.teltefen.mama.baby.event.BabySaveVaccineEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;

public class BabyVaccinationRecordActivity extends BaseActivity implements VaccinationContract.View2 {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;

    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView mRvList;

    /**
     * Filled from the "id_key" extra by ARouter's inject call; it stays null if that extra is
     * absent.
     */
    @Autowired(name = "id_key")
    String babyUserId;

    /**
     * Compared with millisecond calendar values only after DateUtils.multiplyBy with 1000, so it
     * holds the birth time in units a thousand times coarser; 0 if the extra is missing.
     */
    @Autowired(name = "baby_birth_time")
    long babyBirthTime;

    @BindView(R.id.btn_remind)
    Button mBtnRemind;

    private BabyVaccinationRecordAdapter adapter;

    private BabyVaccinationRecordPresenter presenter;

    private Unbinder unbinder;

    /**
     * Both dialogs are built on first use, reused on every later show, and dismissed in onDestroy.
     */
    private AlertDialog cancelVaccineDialog;

    private DatePickerDialog datePickerDialog;

    /**
     * Handed to the adapter's setEditable; false unless the launching intent says otherwise.
     */
    @Autowired(name = "current_is_admin")
    boolean currentIsAdmin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_vaccination_record);
        // Views are bound and extras injected before the presenter and the setup calls, because
        // setupRecyclerView reads babyUserId and every setup step touches bound views.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new BabyVaccinationRecordPresenter(this);

        setupRecyclerView();
        setupRefreshLayout();
        setupRemindButton();
    }

    private void setupRecyclerView() {
        // The presenter is given the id here for all later page loads and saves.
        presenter.setBabyUserId(babyUserId);
        final LoadMoreFooterView footer = new LoadMoreFooterView(this);
        mRvList.addFooterView(footer);
        mRvList.setLoadMoreView(footer);
        // Reaching the footer asks the presenter for the next page; results come back through
        // onDataLoaded and showLoadState.
        mRvList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        adapter = new BabyVaccinationRecordAdapter(this);
        adapter.setEditable(currentIsAdmin);
        adapter.setCompleteListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The listener relies on the clicked view being the row's check box; the cast
                // fails for any other view.
                AppCompatCheckBox cb = (AppCompatCheckBox) itemView;
                BabyVaccinationRecordEntity.DataEntity data = adapter.getEntities().get(position);
                //勾选状态
                if (cb.isChecked()) {
                    presenter.setIsComplete(0);
                    presenter.setVaccineId(data.getVaccineId());
                    presenter.setInoculateDate(data.getInoculateDate());
                    showCancelDialog();
                } else {
                    presenter.setIsComplete(1);
                    presenter.setVaccineId(data.getVaccineId());
                    showDatePicker();
                }
            }
        });

        adapter.setDateClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Changing only the date keeps the row's current completion flag; the picker
                // supplies the new date, so no inoculate date is stored in the presenter on this
                // path.
                BabyVaccinationRecordEntity.DataEntity data = adapter.getEntities().get(position);
                presenter.setIsComplete(data.getIsCompleted());
                presenter.setVaccineId(data.getVaccineId());
                //选择改变日期dialog
                showDatePicker();
            }
        });

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        mRvList.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Reporting the child as scrollable blocks the pull gesture, so a refresh can
                // start only when the list is at its top and the app bar is fully expanded.
                return ViewCompat.canScrollVertically(mRvList, -1) || !mAppBarLayout.isExpanded();
            }
        });
        mRefreshLayout.setColorSchemeResources(com.teltefen.mama.base.R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }
        });

        // setRefreshing only shows the spinner and does not fire onRefresh, so the first page is
        // requested explicitly; onRequestFinished hides the spinner again.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage();
    }

    private void setupRemindButton() {
        mBtnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/baby/features/baby/vaccination/remind").navigation();
            }
        });
    }

    private void showCancelDialog() {
        // The positive button reads the vaccine id, date and flag from the presenter at click
        // time, so each reuse of the dialog saves whatever the latest item click stored. The
        // dialog is not cancelable, so the no-op negative button is the only way to leave without
        // saving.
        if (cancelVaccineDialog == null) {
            cancelVaccineDialog = AlertDialog.newBuilder(this)
                    .setCancelable(false)
                    .setTitle(R.string.baby_hint_with_exclamation_mark)
                    .setMessage(R.string.baby_need_cancel_vaccine)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.saveVaccination(presenter.getVaccineId(),
                                    presenter.getBabyUserId(),
                                    presenter.getInoculateDate(),
                                    presenter.getIsComplete());
                        }
                    }).show();
        } else {
            cancelVaccineDialog.show();
        }
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            final StringBuffer dateBuilder = new StringBuffer();
            // The picker starts on today's date only when it is first created; later shows reuse
            // the dialog and keep its previous selection.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    dateBuilder.delete(0, dateBuilder.length());
                    dateBuilder.append(year).append("-").append(month + 1).append("-").append(day);
                    // DatePicker months are zero-based like Calendar.MONTH, so month is set
                    // unchanged. Only the date fields are set, so the time of day stays at the
                    // current moment.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    // A date after now is rejected with a toast and no save. So is a date before
                    // the birth day, where babyBirthTime is first scaled by 1000, e.g. 86400
                    // becomes 86400000, to match getTimeInMillis.
                    if (!DateUtils.isNotAfterNow(calendar.getTimeInMillis())) {
                        showToastRes(R.string.baby_before_now_time_warning);
                        return;
                    }
                    if (!DateUtils.isNotBeforeDay(calendar.getTimeInMillis(), DateUtils.multiplyBy(babyBirthTime, 1000))) {
                        showToastRes(R.string.baby_after_birth_time_warning);
                        return;
                    }
                    // The chosen millisecond time is divided by 1000 into the same unit as
                    // babyBirthTime before it is sent, together with the id and flag the item
                    // listener stored.
                    presenter.saveVaccination(presenter.getVaccineId(),
                            presenter.getBabyUserId(),
                            DateUtils.divideBy(calendar.getTimeInMillis(), 1000),
                            presenter.getIsComplete());
                }
            }, year, month, dayOfMonth);
            datePickerDialog.setMessage(getResources().getString(R.string.baby_choose_vaccine_date));
            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the baby id is kept across recreation; the other extras are read from the intent
        // again by inject in onCreate.
        outState.putString("baby_user_id", babyUserId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        babyUserId = savedInstanceState.getString("baby_user_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down before the views are unbound, and open dialogs are dismissed
        // so they do not outlive the window.
        presenter.onDestroy();
        if (cancelVaccineDialog != null)
            cancelVaccineDialog.dismiss();
        if (datePickerDialog != null)
            datePickerDialog.dismiss();
        // After unbind the bound view fields are null, which is why the load callbacks below check
        // for null before touching them.
        unbinder.unbind();
    }

    @Override
    public void onDataLoaded(List<BabyVaccinationRecordEntity.DataEntity> entities, boolean hasMore) {
        adapter.updateData(entities, hasMore);
    }

    @Override
    public void onRequestFinished() {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadState(boolean isLoading, boolean isNoMore) {
        if (mRvList != null)
            mRvList.loadMoreFinish(isLoading, isNoMore);
    }

    @Override
    public void onSaveSuccess(BabySaveVaccinationEntity entity, String vaccineId, long inoculateDate, int isComplete) {
        // The row is found by the vaccine id that was sent, updated in place with the new flag and
        // date, then given the id from the save result, so later edits on that row send the new
        // id. Only the first match changes; with no match the list is untouched but the event is
        // still posted.
        for (int i = 0; i < adapter.getEntities().size(); i++) {
            BabyVaccinationRecordEntity.DataEntity item = adapter.getEntities().get(i);
            if (TextUtils.equals(item.getVaccineId(), vaccineId)) {
                item.setIsCompleted(isComplete);
                item.setInoculateDate(inoculateDate);
                item.setVaccineId(entity.getVaccineId());
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // Subscribers on the default EventBus learn of the change through this event, which
        // carries the baby id, the article id from the save result and the new flag.
        BabySaveVaccineEvent event = new BabySaveVaccineEvent();
        event.setBabyUserId(babyUserId);
        event.setArticleId(entity.getArticleId());
        event.setIsComplete(isComplete);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as the remind button's text rather than as a toast.
        setViewText(mBtnRemind, message);
    }

    @Override
    public void showMessage(@StringRes int id) {
        setViewTextRes(mBtnRemind, id);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
