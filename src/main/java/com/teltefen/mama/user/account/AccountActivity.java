/*
 * Shows the user's masked phone number and three social-account switches. A
 * SocialBindPresenterImpl does the loading and the bind and unbind work, and it reports back
 * through the SocialBindView methods, such as the setXxxBound and setXxxLabel pairs. User toggles
 * on the switches all go through one shared listener. Turning a switch on binds at once, while
 * turning it off first asks the user to confirm. The ignoreCheckChange flag is shared by that
 * listener and by every place that moves a switch in code, so only real user toggles reach the
 * presenter.
 */
package com.teltefen.mama.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.UserBase;
import com.yanzhenjie.alertdialog.AlertDialog;

public class AccountActivity extends BaseActivity implements AccountContract.SocialBindView {

    @BindView(R.id.tv_phone_content)
    TextView mTvPhone;

    @BindView(R.id.tv_wechat_status)
    TextView mTvWechatStatus;

    @BindView(R.id.switch_wechat)
    SwitchCompat mSwitchWechat;

    @BindView(R.id.tv_qq_status)
    TextView mTvQQStatus;

    @BindView(R.id.switch_qq)
    SwitchCompat mSwitchQQ;

    @BindView(R.id.tv_weibo_status)
    TextView mTvWeiboStatus;

    @BindView(R.id.switch_weibo)
    SwitchCompat mSwitchWeibo;

    private Unbinder unbinder;

    private AccountContract.SocialBindPresenter presenter;

    /**
     * Set true only around setChecked calls made in code. setChecked runs the change listener
     * synchronously, so without this guard a state refresh from the presenter, or putting a switch
     * back after a cancelled unbind, would count as a user toggle and call bind or unbind again.
     */
    private boolean ignoreCheckChange = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_user_account);

        // Must run before the listeners are attached below, because the switch fields stay null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);

        // Created after binding because the presenter callbacks below all write to bound views,
        // and loadUserBase at the end of onCreate can trigger them.
        presenter = new SocialBindPresenterImpl(this);

        mSwitchWechat.setOnCheckedChangeListener(checkedChangeListener);
        mSwitchQQ.setOnCheckedChangeListener(checkedChangeListener);
        mSwitchWeibo.setOnCheckedChangeListener(checkedChangeListener);

        // The first load starts only once the listeners are attached. Any setXxxBound call that
        // results from it is still shielded by ignoreCheckChange.
        presenter.loadUserBase();
    }

    @Override
    public void showLoadFailed() {
        // Offers two buttons tied to the account-load-failed strings. Cancel finishes the
        // activity, and retry calls loadUserBase again, so a second failure can bring the user
        // back to this same prompt.
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_account_get_failed)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.app_account_get_failed_try, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadUserBase();
                    }
                })
                .show();
    }

    @OnClick({R.id.layout_phone_root, R.id.layout_pwd_root})
    void onViewClick(View view) {
        // Routes by view id. Only the two ids listed in the @OnClick annotation lead anywhere, so
        // any other id falls through without navigating.
        int viewId = view.getId();
        if (viewId == R.id.layout_phone_root) {
            ARouter.getInstance().build("/app/user/phone/change").navigation();
        } else if (viewId == R.id.layout_pwd_root) {
            ARouter.getInstance().build("/app/user/pwd/modify").navigation();
        }
    }

    @Override
    public void showUserBase(UserBase userBase) {
        String mobile = userBase.getMobile();
        // Masks the middle of any value of 11 or more characters. For example, 13812345678 keeps
        // indices 0 to 2 and 7 onward, giving 138****5678. Shorter, empty or null values skip
        // masking and go to setText as they came.
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            mobile = mobile.substring(0, 3) + "****"
                    + mobile.substring(7, mobile.length());
        }
        mTvPhone.setText(mobile);
    }

    @Override
    public void setWechatBound(boolean bind) {
        // Wrapping setChecked in the guard means that showing the server state does not call bind
        // or unbind. Afterwards the status label's selected state is set to the same value.
        ignoreCheckChange = true;
        mSwitchWechat.setChecked(bind);
        ignoreCheckChange = false;

        mTvWechatStatus.setSelected(bind);
    }

    @Override
    public void setWechatLabel(@StringRes int resId) {
        mTvWechatStatus.setText(resId);
    }

    @Override
    public void setQqBound(boolean bind) {
        // Same guarded update as the WeChat switch, applied to the QQ switch and label.
        ignoreCheckChange = true;
        mSwitchQQ.setChecked(bind);
        ignoreCheckChange = false;

        mTvQQStatus.setSelected(bind);
    }

    @Override
    public void setQqLabel(@StringRes int resId) {
        mTvQQStatus.setText(resId);
    }

    @Override
    public void setWeiboBound(boolean bind) {
        // Same guarded update as the WeChat switch, applied to the Weibo switch and label.
        ignoreCheckChange = true;
        mSwitchWeibo.setChecked(bind);
        ignoreCheckChange = false;

        mTvWeiboStatus.setSelected(bind);
    }

    @Override
    public void setWeiboLabel(@StringRes int resId) {
        mTvWeiboStatus.setText(resId);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mTvPhone, message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        setViewTextRes(mTvPhone, resId);
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Skips toggles made in code while the guard is set. All three switches share this one
            // listener and are told apart by view id.
            if (ignoreCheckChange) return;

            int viewId = buttonView.getId();
            if (viewId == R.id.switch_wechat) {
                // Checking a switch binds right away, but unchecking is only acted on once the
                // user confirms in the dialog.
                if (isChecked) {
                    presenter.bindWechat();
                } else {
                    // Confirming calls unbindWechat. Cancelling sets the switch back to checked
                    // under the guard, so the view again matches the still-bound account without
                    // running bindWechat a second time.
                    showConfirmCancel(R.string.title_dialog, R.string.app_user_account_unbind_wechat, new OnDialogClickListener() {
                        @Override
                        public void onSelect(int which) {
                            presenter.unbindWechat();
                        }
                    }, new OnDialogClickListener() {
                        @Override
                        public void onSelect(int which) {
                            ignoreCheckChange = true;
                            mSwitchWechat.setChecked(true);
                            ignoreCheckChange = false;
                        }
                    });
                }
            } else if (viewId == R.id.switch_qq) {
                if (isChecked) {
                    presenter.bindQq();
                } else {
                    // Same confirm-or-restore flow as WeChat, for QQ.
                    showConfirmCancel(R.string.title_dialog, R.string.app_user_account_unbind_qq, new OnDialogClickListener() {
                        @Override
                        public void onSelect(int which) {
                            presenter.unbindQq();
                        }
                    }, new OnDialogClickListener() {
                        @Override
                        public void onSelect(int which) {
                            ignoreCheckChange = true;
                            mSwitchQQ.setChecked(true);
                            ignoreCheckChange = false;
                        }
                    });
                }
            } else if (viewId == R.id.switch_weibo) {
                if (isChecked) {
                    presenter.bindWeibo();
                } else {
                    // Same confirm-or-restore flow as WeChat, for Weibo.
                    showConfirmCancel(R.string.title_dialog, R.string.app_user_account_unbind_sina, new OnDialogClickListener() {
                        @Override
                        public void onSelect(int which) {
                            presenter.unbindWeibo();
                        }
                    }, new OnDialogClickListener() {
                        @Override
                        public void onSelect(int which) {
                            ignoreCheckChange = true;
                            mSwitchWeibo.setChecked(true);
                            ignoreCheckChange = false;
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound. unbind nulls every bound field,
        // so any view call made after it would hit null.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Activity getActivity() {
        // Both accessors return this activity itself.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
