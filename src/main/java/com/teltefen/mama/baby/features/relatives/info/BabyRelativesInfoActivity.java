/*
 * Shows one relative's profile and lets the user change how that relative is addressed, change
 * their permission on the baby, or remove them. onCreate binds the views, builds the image
 * options, sets the bottom bar, wires the click handlers, and then asks the presenter to load the
 * profile for friendUserId. The presenter answers through showInfo, onModifySuccess,
 * onDeleteSuccess or the error callbacks. The presenter also holds the relation id, role id and
 * pending daily call, which the click handlers and result handler read and write, so screen and
 * presenter share that state. Editing the call name or the permission opens another route for a
 * result, handled in onActivityResult under request codes 100 and 101.
 */
package com.teltefen.mama.baby.features.relatives.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyRelativesInfoEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.widget.dialog.SingleInputDialog;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

/**
 * 亲友信息
 */

public class BabyRelativesInfoActivity extends BaseActivity implements BabyRelativesInfoContract.View2{

    /**
     * Created in onCreate after the views are bound and kept for the activity's whole life; it
     * calls back into this activity as its View2 and is told of destruction in onDestroy.
     */
    private BabyRelativesInfoPresenter presenter;

    @BindView(R2.id.iv_header_bg)
    ImageView mIvHeaderBg;
    @BindView(R2.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R2.id.iv_user_level)
    ImageView mIvUserLevel;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_user_gender)
    TextView mTvUserGender;
    @BindView(R2.id.tv_permanent_residence)
    TextView mTvPermanentResidence;
    @BindView(R2.id.tv_call_name)
    TextView mTvCallName;
    @BindView(R2.id.linear_call_name)
    LinearLayout mLinearCallName;
    @BindView(R2.id.tv_daily_call)
    TextView mTvDailyCall;
    @BindView(R2.id.linear_daily_call)
    LinearLayout mLinearDailyCall;
    @BindView(R2.id.tv_baby_permission)
    TextView mTvBabyPermission;
    @BindView(R2.id.linear_baby_permission)
    LinearLayout mLinearBabyPermission;
    @BindView(R2.id.btn_delete)
    Button mBtnDelete;
    @BindView(R2.id.linear_bottom)
    LinearLayout mLinearBottom;

    private Unbinder unbinder;

    /**
     * Kept so the confirm handler can close the dialog it belongs to; it is replaced each time the
     * daily-call row is tapped.
     */
    private AlertDialog dailyCallDialog;

    /**
     * Id of the relative shown; it keys the profile request, the delete request, both routed
     * screens and the saved state.
     */
    String friendUserId;

    /**
     * Read once in initViews: 200 hides the bottom bar holding the delete button, 201 shows it,
     * and any other value leaves the layout's own visibility.
     */
    int relationType;

    ImageOptionsBuilder avatarOptions;
    ImageOptionsBuilder levelOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_relatives_info);
        // Binding must come first because initViews and setListeners dereference the bound fields.
        unbinder = ButterKnife.bind(this);
        /* 注入参数 */
        ARouter.getInstance().inject(this);
        presenter = new BabyRelativesInfoPresenter(this);
        // friendUserId and relationType must hold their values before this point, since initViews
        // reads relationType and the load below sends friendUserId.
        initViews();
        setListeners();
        presenter.loadRelativesInfo(friendUserId);
    }

    /**
     * Builds the two image option sets that showInfo uses and sizes the header, avatar and level
     * badge; both option sets fall back to a local drawable for placeholder and error, and only
     * the avatar is cropped to a circle.
     */
    private void initViews() {

        // 使用圆形图片加载
        avatarOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar)
                .error(R.drawable.baby_default_avatar).transform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                .build();

        levelOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_level_0)
                .error(R.drawable.baby_level_0)
                .build();

        // All three calls share the last argument 1080, so the sizes stay in proportion to one
        // another: header 1080 by 290, avatar 174 square, level badge 52 square.
        ViewUtil.setScaledSize(mIvUserAvatar, 174, 174, 1080);
        ViewUtil.setScaledSize(mIvUserLevel, 52, 52, 1080);

        ViewUtil.setScaledSize(mIvHeaderBg, 1080, 290, 1080);

        // showInfo can still hide the bar later when the loaded role id is 0, and no code path
        // shows it again after that.
        if (relationType == 200){
            mLinearBottom.setVisibility(View.GONE);
        }else if (relationType == 201){
            mLinearBottom.setVisibility(View.VISIBLE);
        }

    }

    private void setListeners() {
        mLinearCallName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the call-name screen under request code 100, passing the relative, the
                // current relation id and type 1; onActivityResult reads its reply.
                ARouter.getInstance().build("/baby/features/relatives/info/relation")
                        .withString("friend_user_id_key", friendUserId)
                        .withString("id_key", presenter.getRelationId())
                        .withInt("type_key", 1)
                        .navigation(BabyRelativesInfoActivity.this, 100);
            }
        });
        mLinearDailyCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is prefilled with the text now shown, so the user edits the current
                // daily call rather than starting blank.
                dailyCallDialog = SingleInputDialog.showSingleInputDialog(BabyRelativesInfoActivity.this,
                        getResources().getString(R.string.baby_daily_call), "",
                        mTvDailyCall.getText().toString(), new SingleInputDialog.OnConfirmListener() {
                            @Override
                            public void confirm(String value) {
                                // An empty entry only shows a warning and returns before cancel,
                                // so the dialog stays open for another try.
                                if (TextUtils.isEmpty(value)){
                                    showToastRes(R.string.baby_daily_call_empty_warning);
                                    return;
                                }
                                // The value is stored in the presenter before the request so
                                // onModifySuccess can display it; the dialog closes at once
                                // without waiting for the server, and on failure the old text
                                // stays on screen.
                                presenter.setDailyCall(value);
                                presenter.updateDailyCall(friendUserId, CurrentUser.getUserId(), value);
                                dailyCallDialog.cancel();
                            }
                        });
            }
        });
        mLinearBabyPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the permission screen under request code 101 with the presenter's role id
                // as type_key, so that screen starts from the permission currently shown.
                ARouter.getInstance().build("/baby/features/relatives/info/permission")
                        .withString("parameter_key", friendUserId)
                        .withInt("type_key", presenter.getRoleId())
                        .navigation(BabyRelativesInfoActivity.this, 101);
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the removal with the fixed values 3 and 1 as apply_status and remove_msg;
                // the screen closes only once onDeleteSuccess is called.
                presenter.deleteRelative(friendUserId, 3, 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter releases its request manager here; unbind then nulls every bound view, and
        // a second unbind call would throw.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Cancelled results are ignored, as are results without data, so the screen keeps its
        // current values.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 100:
                    if (returnData != null){
                        // The call-name screen returns the new name and its relation id; storing
                        // the id keeps the next tap on that row in step with what is shown.
                        setCallName(returnData.getStringExtra("parameter_key"));
                        presenter.setRelationId(returnData.getStringExtra("id_key"));
                    }
                    break;
                case 101:
                    if (returnData != null){
                        // A reply without the extra falls back to 1, which setPermission shows as
                        // the check string.
                        setPermission(returnData.getIntExtra("parameter_key", 1));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys user_id and relation_type are read back in onRestoreInstanceState, so the two
        // methods must use the same keys.
        outState.putString("user_id", friendUserId);
        outState.putInt("relation_type", relationType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        friendUserId = savedInstanceState.getString("user_id");
        relationType = savedInstanceState.getInt("relation_type");
    }

    @Override
    public void showError(String message) {
        // Both error paths go through the inherited setViewText and setViewTextRes, passing the
        // avatar view.
        setViewText(mIvUserAvatar, message);
    }

    @Override
    public void showErrorRes(@StringRes int message) {
        setViewTextRes(mIvUserAvatar, message);
    }

    @Override
    public void showInfo(BabyRelativesInfoEntity info) {
        // A role id of 0 hides the bottom bar with its delete button; this branch only hides it,
        // so a bar hidden here stays hidden.
        if (info.getRoleId() == 0){
            mLinearBottom.setVisibility(View.GONE);
        }
        ImageLoader.load(mIvUserAvatar, info.getAvatar(), avatarOptions, null);
        ImageLoader.load(mIvUserLevel, info.getLevelIcon(), levelOptions, null);
        mTvUserName.setText(info.getNickname());
        mTvUserGender.setText(info.getGender());
        mTvPermanentResidence.setText(info.getAreaName());
        // The relation id, and through setPermission the role id, are copied into the presenter so
        // later taps on the call-name and permission rows send the loaded values.
        presenter.setRelationId(info.getRelationId());
        setCallName(info.getRelationName());
        setDailyCall(info.getTitles());
        setPermission(info.getRoleId());
    }

    /**
     * 设置亲友称呼
     */
    private void setDailyCall(String dailyCall) {
        mTvDailyCall.setText(dailyCall);
    }

    /**
     * 设置称呼
     */
    private void setCallName(String callName){
        mTvCallName.setText(callName);
    }

    /**
     * Returns the activity itself, which the presenter uses as the context for every request it
     * enqueues.
     */
    @Override
    public Context getContext() { return this; }

    /**
     * 修改成功
     */
    @Override
    public void onModifySuccess() {
        // Shows the value the confirm handler stored in the presenter, because the presenter
        // passes no text back with this callback.
        setDailyCall(presenter.getDailyCall());
        setViewTextRes(mIvUserAvatar, R.string.baby_modify_success);
    }

    /**
     * 删除成功
     */
    @Override
    public void onDeleteSuccess(String friendUserId) {
        showToast(getResources().getString(R.string.baby_delete_success));
        // The removed id goes back as parameter_key with RESULT_OK, so the screen that opened this
        // one learns which relative was deleted before this one finishes.
        Intent intent = new Intent();
        intent.putExtra("parameter_key", friendUserId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 设置权限
     * @param type
     */
    private void setPermission(int type){
        // The role id is stored first so the permission screen is later opened with it. For
        // example, type 2 shows baby_add_record, 1 shows baby_check, and any other value, such as
        // 0 from showInfo, leaves the text empty.
        presenter.setRoleId(type);
        String permission = "";
        if (type == 2){
            permission =getResources().getString(R.string.baby_add_record);
        }else if (type == 1){
            permission =getResources().getString(R.string.baby_check);
        }
        mTvBabyPermission.setText(permission);
    }
}
