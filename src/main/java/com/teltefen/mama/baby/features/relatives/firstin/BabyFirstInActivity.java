/*
 * Collects a relation and a daily call for the friend user, then opens that user's visit screen.
 * friendUserId arrives as the id_key extra through ARouter injection, and relationId is filled
 * only by the relation picker's result. Saving takes two chained requests: submitFirstIn validates
 * and calls updateRelation, and the presenter's answer, onRelationUpdated, validates again and
 * calls updateTitles. onSaveSuccess then navigates on, posts BabyRelationInfoChangeEvent and
 * closes.
 */
package com.teltefen.mama.baby.features.relatives.firstin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.event.BabyRelationInfoChangeEvent;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class BabyFirstInActivity extends BaseActivity implements FirstInContract.View2 {

    private Unbinder unbinder;

    private FirstInPresenter presenter;

    @BindView(R2.id.tv_relation)
    TextView mTvRelation;
    @BindView(R2.id.relative_relation)
    RelativeLayout mRelativeRelation;
    @BindView(R2.id.edit_dairy_call)
    TextInputEditText mEditDairyCall;
    @BindView(R2.id.text_input_layout_dairy_call)
    TextInputLayout mTextInputLayoutDairyCall;
    @BindView(R2.id.btn_enter_small_home)
    Button mBtnEnterSmallHome;

    /**
     * Set from the picker's id_key result. It stays null until a relation is picked, and
     * submitFirstIn checks for that.
     */
    String relationId;

    /**
     * Filled by ARouter injection from the launching intent's id_key extra. It is sent with both
     * saves and with the visit navigation.
     */
    String friendUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_first_in);

        unbinder = ButterKnife.bind(this);

        // Must run before any click, because both listeners and the saves read friendUserId.
        ARouter.getInstance().inject(this);

        presenter = new FirstInPresenter(this);
        bindListeners();
    }

    private void bindListeners() {
        mRelativeRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the relation picker with type 3 and the current choice. The result comes
                // back to onActivityResult under request code 101.
                ARouter.getInstance().build("/baby/features/relatives/info/relation")
                        .withString("friend_user_id_key", friendUserId)
                        .withString("id_key", relationId)
                        .withInt("type_key", 3)
                        .navigation(BabyFirstInActivity.this, 101);
            }
        });

        mBtnEnterSmallHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFirstIn();
            }
        });
    }

    private void submitFirstIn() {
        // A relation counts as chosen only if relationId is set and the label no longer shows the
        // please-choose text. Either a missing id or the placeholder label blocks the save.
        if (TextUtils.isEmpty(relationId) ||
                TextUtils.equals(getResources().getString(R.string.baby_please_choose), mTvRelation.getText().toString())) {
            showToastRes(R.string.baby_choose_relation_empty_warning);
            return;
        }

        if (TextUtils.isEmpty(mEditDairyCall.getText().toString())) {
            mTextInputLayoutDairyCall.setError(getText(R.string.baby_daily_call_empty_warning));
            SystemUtil.showKeyboard(mEditDairyCall);
            return;
        } else {
            mTextInputLayoutDairyCall.setErrorEnabled(false);
        }

        // Only the relation is saved here; the daily call is sent after onRelationUpdated.
        presenter.updateRelation(CurrentUser.getUserId(), friendUserId, relationId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 101 matches the picker request above. Other codes and cancelled results are
                // ignored.
                case 101:
                    if (data != null) {
                        mTvRelation.setText(data.getStringExtra("parameter_key"));
                        // The relation name fills in the daily call only when the field is empty,
                        // so anything the user typed is kept.
                        if (TextUtils.isEmpty(mEditDairyCall.getText().toString())) {
                            mEditDairyCall.setText(data.getStringExtra("parameter_key"));
                        }
                        relationId = data.getStringExtra("id_key");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mEditDairyCall, message);
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        setViewTextRes(mEditDairyCall, messageRes);
    }

    @Override
    public void onSaveSuccess() {
        // Goes to the visit screen of friendUserId, then sends subscribers the new relation id and
        // daily call before closing.
        ARouter.getInstance().build("/baby/features/main/visit").withString("id_key", friendUserId).navigation();

        BabyRelationInfoChangeEvent event = new BabyRelationInfoChangeEvent();

        event.setFriendUserId(friendUserId);
        event.setRelationId(relationId);
        event.setDailyCall(mEditDairyCall.getText().toString());

        EventBus.getDefault().post(event);

        finish();
    }

    // The relation is saved; validate again and save the daily call next.
    @Override
    public void onRelationUpdated() {
        // The fields are read again here because they can change while the relation request is in
        // flight.
        if (TextUtils.isEmpty(relationId) ||
                TextUtils.equals(getResources().getString(R.string.baby_please_choose), mTvRelation.getText().toString())) {
            showToastRes(R.string.baby_choose_relation_empty_warning);
            return;
        }

        String dailyCall = mEditDairyCall.getText().toString();
        if (TextUtils.isEmpty(dailyCall)) {
            mTextInputLayoutDairyCall.setError(getText(R.string.baby_daily_call_empty_warning));
            SystemUtil.showKeyboard(mEditDairyCall);
            return;
        } else {
            mTextInputLayoutDairyCall.setErrorEnabled(false);
        }

        // The daily call is sent as titles using the text at this moment; onSaveSuccess reads the
        // field again for the event.
        presenter.updateTitles(CurrentUser.getUserId(), friendUserId, dailyCall);
    }


    @Override
    public Context getContext() {
        return this;
    }
}
