/*
 * The settings screen binds its rows with ButterKnife, creates a SettingPresenterImpl in onCreate,
 * and passes every row click, activity result and destroy on to it. The presenter updates the
 * screen through the SettingView methods here: cache and version text, sign-out button visibility,
 * one lazily created loading dialog, and finishing the page. Views must be bound before the
 * presenter exists, because initialize calls showLoading at once and later fills the bound
 * TextViews. onDestroy releases the bindings and then tells the presenter, whose onDestroy hides
 * the dialog.
 */
package com.teltefen.mama.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.LoadingDialog;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements SettingContract.SettingView {
    /**
     * Returned by ButterKnife.bind in onCreate and unbound once in onDestroy; a second unbind
     * throws an IllegalStateException.
     */
    private Unbinder unbinder;

    /**
     * Assigned in onCreate, so every later callback assumes onCreate has already run.
     */
    private SettingContract.SettingPresenter presenter;
    /**
     * Built on the first showLoading call and reused after that; it stays null if loading was
     * never shown, which hideLoading checks for.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.btn_sign_out)
    Button mBtnSignOut;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_setting);
        // Must follow setContentView so that the bound IDs exist in the inflated layout.
        unbinder = ButterKnife.bind(this);

        presenter = new SettingPresenterImpl(this);
        // initialize shows the loading dialog and starts the background cache-size task, so
        // binding above has to be done first.
        presenter.initialize();
    }

    @OnClick({R.id.layout_message,
            R.id.layout_privacy,
            R.id.layout_phone,
            R.id.layout_cache,
            R.id.layout_protocol,
            R.id.layout_about,
            R.id.layout_score,
            R.id.layout_version,
            R.id.layout_account,
            R.id.btn_sign_out})
    void onViewClick(View view) {
        // Each ID in the OnClick list maps to one presenter action. An ID added to that list
        // without a case here falls into default and does nothing.
        switch (view.getId()) {
            case R.id.layout_message:
                presenter.openMessage();
                break;
            case R.id.layout_privacy:
                presenter.openPrivacy();
                break;
            case R.id.layout_phone:
                presenter.callCustomerService();
                break;
            case R.id.layout_cache:
                presenter.clearCache();
                break;
            case R.id.layout_protocol:
                presenter.openProtocol();
                break;
            case R.id.layout_about:
                presenter.openAbout();
                break;
            case R.id.layout_score:
                presenter.rateApp();
                break;
            case R.id.layout_version:
                presenter.checkUpgrade();
                break;

            case R.id.layout_account:
                presenter.openAccount();
                break;

            case R.id.btn_sign_out:
                presenter.confirmSignOut();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCacheText(String text) {
        mTvCache.setText(text);
    }

    @Override
    public void setVersion(String version) {
        mTvVersion.setText(version);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the presenter. Its boolean result, true for the login request code, is
        // ignored here.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setSignOutVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the button takes up no space while the user is logged
        // out.
        mBtnSignOut.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        // Stops the same dialog from being shown twice when showLoading runs again before
        // hideLoading.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showCacheMessage(String text) {
        setViewText(mTvCache, text);
    }

    @Override
    public void showCacheMessageRes(@StringRes int resId) {
        setViewTextRes(mTvCache, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.onDestroy only touches the loading dialog, not the bound views, so it can run
        // after unbind.
        unbinder.unbind();
        presenter.onDestroy();
    }


    /**
     * Both getActivity and getContext return the activity itself. The presenter uses getActivity
     * to open the login page for a result and getContext for dialogs and intents.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
