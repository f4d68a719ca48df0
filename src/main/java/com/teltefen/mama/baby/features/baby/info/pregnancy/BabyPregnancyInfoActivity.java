/*
 * Shows and edits a baby's pregnancy-stage profile: due date, pet name, gender and relation.
 * onCreate binds the views and lets ARouter fill babyUserId and adminUserId from the intent. It
 * then starts a load through PregnancyInfoPresenter, whose results come back through the View2
 * callbacks. Each row opens a picker or dialog whose confirm calls updateBabyInfo with one real
 * value and "" or -1 for the rest. The show* callbacks update their row and, when isSuccess is
 * true, post a BabyInfoChangeEvent with the changed field on the default EventBus.
 */
package com.teltefen.mama.baby.features.baby.info.pregnancy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.event.BabyInfoChangeEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.dialog.SingleInputDialog;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.yanzhenjie.alertdialog.AlertDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BabyPregnancyInfoActivity extends BaseActivity implements BabyPregnancyInfoContract.View2 {

  /**
   * Filled from the intent extra "id_key" by ARouter injection in onCreate, and null if the extra
   * is absent. It is passed as the baby id to every presenter call.
   */
  String babyUserId;

  /**
   * Filled from the intent extra "parameter_key" and used only when fetching info.
   */
  String adminUserId;

  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;
  @BindView(R.id.tv_pre_production_date)
  TextView mTvPreProductionDate;
  @BindView(R.id.linear_pre_production)
  LinearLayout mLinearPreProduction;
  @BindView(R.id.tv_pet_name)
  TextView mTvPetName;
  @BindView(R.id.linear_pet_name)
  LinearLayout mLinearPetName;
  @BindView(R.id.tv_gender)
  TextView mTvGender;
  @BindView(R.id.linear_gender)
  LinearLayout mLinearGender;
  @BindView(R.id.view_divider_gender)
  View mViewDividerGender;
  @BindView(R.id.tv_relation)
  TextView mTvRelation;
  @BindView(R.id.linear_relation)
  LinearLayout mLinearRelation;

  private PregnancyInfoPresenter presenter;

  /**
   * Each dialog is built on its first tap and kept, so later taps re-show the same instance rather
   * than building a new one.
   */
  private AlertDialog petNameDialog;
  private AlertDialog genderDialog;
  private AlertDialog relationDialog;

  private Unbinder unbinder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.baby_activity_pregnancy_info);
    // bind must run before bindClicks and loadData, which use the bound views. inject must run
    // before loadData, which reads babyUserId and adminUserId.
    unbinder = ButterKnife.bind(this);
    ARouter.getInstance().inject(this);

    presenter = new PregnancyInfoPresenter(this);
    bindClicks();
    loadData();
  }

  private void bindClicks() {
    mLinearPreProduction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDueDatePicker();
      }
    });
    mLinearPetName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPetNameDialog();
      }
    });
    mLinearGender.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showGenderDialog();
      }
    });
    mLinearRelation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showRelationDialog();
      }
    });
  }

  /**
   * Pull-to-refresh and the first load both call fetchBabyInfo. setRefreshing(true) shows the
   * indicator for the initial load, and the hideRefreshing callback turns it off.
   */
  private void loadData() {
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.fetchBabyInfo(babyUserId, adminUserId);
      }
    });
    mRefreshLayout.setRefreshing(true);
    presenter.fetchBabyInfo(babyUserId, adminUserId);
  }

  private void showPetNameDialog() {
    if (petNameDialog == null) {
      // mTvPetName is read only when the dialog is first built; later taps reuse the dialog
      // without passing the current name again.
      petNameDialog = SingleInputDialog.showSingleInputDialog(this, getResources().getString(R.string.baby_pet_name), "", mTvPetName.getText().toString(), new SingleInputDialog.OnConfirmListener() {
        @Override
        public void confirm(String content) {
          // An empty entry shows a warning and returns before the cancel below, so nothing is
          // sent.
          if (TextUtils.isEmpty(content)) {
            showToastRes(R.string.baby_pet_name_empty_warning);
            return;
          }

          // Only the nickname is real here; -1, -1 and "" mark gender, due date and relation as
          // unchanged.
          presenter.updateBabyInfo(babyUserId, content, -1, -1, "");
          petNameDialog.cancel();
        }
      });
    } else {
      petNameDialog.show();
    }
  }

  private void showDueDatePicker() {
    Calendar calendar = Calendar.getInstance();
    // The presenter keeps the due date in seconds, so it is multiplied by 1000 to get the
    // milliseconds Calendar expects.
    calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getDueDate(), 1000));
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month + 1: month index 2 is written as 3 in the
        // string parsed with "yyyy-MM-dd".
        long timeInMillis = DateUtil.parseDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd").getTime();

        // Accepts only days from today up to 280 days ahead. 280 * 24 * 60 * 60 * 1000L is
        // 24,192,000,000 ms, and the L suffix makes the product a long; as an int it would
        // overflow past 2,147,483,647.
        if (!DateUtils.isNotBeforeToday(timeInMillis)) {
          showToastRes(R.string.baby_after_now_time_warning);
          return;
        }

        if (!DateUtils.isNotAfter(timeInMillis, System.currentTimeMillis() + 280 * 24 * 60 * 60 * 1000L)) {
          showToastRes(R.string.baby_before_due_date_time_warning);
          return;
        }

        // Divided back to seconds before sending, matching the unit read from the presenter above.
        presenter.updateBabyInfo(babyUserId, "", -1, DateUtils.divideBy(timeInMillis, 1000), "");
      }
    }, year, month, day) {
      @Override
      protected void onStop() {
        // Intentionally empty: skips the dialog's default onStop handling.
      }
    };
    datePickerDialog.show();
  }

  private void showGenderDialog() {
    if (genderDialog == null) {
      // The order male, female, unknown puts male at index 0 and female at index 1, matching
      // showGender's codes 0 and 1, so the chosen index is stored directly as the gender. Unknown
      // is index 2, which showGender renders through its else branch.
      final String[] genders = new String[]{getResources().getString(R.string.baby_male), getResources().getString(R.string.baby_female), getResources().getString(R.string.baby_unknown)};
      genderDialog = AlertDialog.newBuilder(this)
          .setTitle(R.string.baby_select_gender)
          .setSingleChoiceItems(genders, presenter.getGender(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Selecting an item only records it in the presenter; nothing is sent until confirm
              // reads it back.
              presenter.setGender(which);
            }
          }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              presenter.updateBabyInfo(babyUserId, "", presenter.getGender(), -1, "");
            }
          }).show();
    } else {
      genderDialog.show();
    }
  }

  private void showRelationDialog() {
    if (relationDialog == null) {
      // Index 0 becomes relation id "1" and index 1 becomes "2". The name and id are stored on
      // selection and sent only on confirm.
      final String[] relations = new String[]{getResources().getString(R.string.baby_dad), getResources().getString(R.string.baby_mom)};
      // Relation id "1" is the first entry; any other id selects the second.
      relationDialog = AlertDialog.newBuilder(this)
          .setTitle(R.string.baby_select_gender)
          .setSingleChoiceItems(relations, !TextUtils.equals(presenter.getRelationId(), "1") ? 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              presenter.setRelationName(relations[which]);
              presenter.setRelationId(String.valueOf(which + 1));
            }
          }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              presenter.updateBabyInfo(babyUserId, "", -1, -1, presenter.getRelationId());
            }
          }).show();
    } else {
      relationDialog.show();
    }
  }

  /**
   * The presenter is released first, then the dialogs are cancelled, and unbind runs last. After
   * unbind every bound field is null, and calling unbind twice throws.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();

    if (petNameDialog != null) {
      petNameDialog.cancel();
    }
    if (genderDialog != null) {
      genderDialog.cancel();
    }
    if (relationDialog != null) {
      relationDialog.cancel();
    }

    unbinder.unbind();
  }

  /**
   * Both overloads hand the text to BaseActivity helpers, with mLinearGender as the view argument.
   */
  @Override
  public void showMessage(String msg) {
    setViewText(mLinearGender, msg);
  }

  @Override
  public void showMessage(@StringRes int stringRes) {
    setViewTextRes(mLinearGender, stringRes);
  }

  /**
   * Rows are filled with isSuccess false, so the initial load posts no change events. Relation id
   * and name are copied into the presenter and shown only when getIsAdmin() is 1.
   */
  @Override
  public void showInfo(BabyInfoEntity entity) {
    showNickname(entity.getNickname(), false);
    showGender(entity.getGender(), false);
    showDueDate(entity.getDueDate(), false);
    if (entity.getIsAdmin() == 1) {
      mLinearRelation.setVisibility(View.VISIBLE);
      mViewDividerGender.setVisibility(View.VISIBLE);
      presenter.setRelationId(entity.getRelationId());
      presenter.setRelationName(entity.getRelationName());
      showRelation(entity.getRelationName(), false);
    } else {
      mLinearRelation.setVisibility(View.GONE);
      mViewDividerGender.setVisibility(View.GONE);
    }
  }

  @Override
  public void hideRefreshing() {
    // The null check covers a callback arriving after onDestroy has unbound the views.
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void showNickname(String nickname, boolean isSuccess) {
    this.mTvPetName.setText(nickname);
    if (isSuccess) {
      BabyInfoChangeEvent event = new BabyInfoChangeEvent();
      event.setBabyUserId(babyUserId);
      event.setNickname(nickname);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public void showGender(int gender, boolean isSuccess) {
    // Code 1 is female, 0 is male, and anything else is unknown. The code is also stored in the
    // presenter, so a gender dialog built afterwards preselects it.
    String genderString;
    if (gender == 1) {
      genderString = getResources().getString(R.string.baby_female);
    } else if (gender == 0) {
      genderString = getResources().getString(R.string.baby_male);
    } else {
      genderString = getResources().getString(R.string.baby_unknown);
    }
    this.mTvGender.setText(genderString);
    presenter.setGender(gender);
    if (isSuccess) {
      BabyInfoChangeEvent event = new BabyInfoChangeEvent();
      event.setBabyUserId(babyUserId);
      event.setGender(gender);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public void showDueDate(long dueDate, boolean isSuccess) {
    // Stored before formatting, so the date picker opens on the current due date.
    presenter.setDueDate(dueDate);
    this.mTvPreProductionDate.setText(DateUtils.formatSecondsAsDate(dueDate));
    if (isSuccess) {
      BabyInfoChangeEvent event = new BabyInfoChangeEvent();
      event.setBabyUserId(babyUserId);
      event.setDueDate(dueDate);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public void showRelation(String relation, boolean isSuccess) {
    // The event takes its id from the presenter, so setRelationId must run before this; the
    // relation dialog's selection and showInfo's admin branch both do that.
    this.mTvRelation.setText(relation);
    if (isSuccess) {
      BabyInfoChangeEvent event = new BabyInfoChangeEvent();
      event.setBabyUserId(babyUserId);
      event.setRelationId(presenter.getRelationId());
      event.setRelationName(relation);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

}
