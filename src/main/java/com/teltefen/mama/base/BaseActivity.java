package com.teltefen.mama.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.teltefen.mama.base.util.ActivityStack;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * The base of the app's screens. A Toolbar with the id "toolbar" in the layout becomes the action
 * bar with an up arrow; up closes the screen unless interceptsHomeUp() says otherwise, and every
 * other menu item goes to onMenuItemSelected. It tints the status bar, keeps the screen on the
 * ActivityStack, shows fragments in the view "frame_content", and offers the toasts, snackbars and
 * dialogs that the screens show.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Hears the choice made in one of the dialogs that showConfirm opens.
     */
    public interface OnDialogClickListener {

        void onSelect(int which);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.pushActivity(this);
        ScreenUtil.init(this);
        if (usesStatusBarTint() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Whether the status bar takes the app's dark primary colour; a screen that draws under the
     * status bar answers false.
     */
    protected boolean usesStatusBarTint() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    private void setupToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        // A theme with its own action bar keeps it; the screens bring their toolbars, so the
        // app's theme wants none.
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(shouldShowHomeAsUp());
        }
    }

    /**
     * Whether the toolbar shows the up arrow; a screen that is left only by back answers false.
     */
    protected boolean shouldShowHomeAsUp() {
        return true;
    }

    public void setHomeAsUpIndicator(@DrawableRes int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(resId);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!interceptsHomeUp()) {
                onBackPressed();
            }
            return true;
        }
        onMenuItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * True when the screen handles the up arrow itself instead of closing.
     */
    public boolean interceptsHomeUp() {
        return false;
    }

    /**
     * Called for each menu item other than up.
     */
    protected void onMenuItemSelected(MenuItem item) {
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * The view that holds the fragments that showFragment and BaseFragment.pushFragment show.
     */
    protected int getContainerId() {
        return R.id.frame_content;
    }

    public void showFragment(Class<? extends Fragment> fragmentClass) {
        showFragment(BaseFragment.createFragment(fragmentClass), false);
    }

    /**
     * Shows the fragment in place of the one before; with addToBackStack, back returns to that one.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(getContainerId(), fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(@StringRes int resId) {
        showToast(resId);
    }

    public void showTip(String message) {
        showToast(message);
    }

    public void toast(@StringRes int resId) {
        showToast(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showMessage(@StringRes int resId) {
        showToast(resId);
    }

    public void showMessageRes(@StringRes int resId) {
        showToast(resId);
    }

    /**
     * Shows the text in a snackbar at the bottom of the view's window.
     */
    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackbarRes(View view, @StringRes int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    public void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public void showMessageRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    public void setViewText(View view, String message) {
        showSnackbar(view, message);
    }

    public void setViewTextRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    public void showViewText(View view, String message) {
        showSnackbar(view, message);
    }

    public void showViewMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public void showViewMessageRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    public void showHint(View view, String message) {
        showSnackbar(view, message);
    }

    public void showHintRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    /**
     * A message with one button that only closes it.
     */
    public void showAlert(@StringRes int title, @StringRes int message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    /**
     * A message that must be answered with its one button; the listener hears it.
     */
    public void showConfirm(@StringRes int title, @StringRes int message, OnDialogClickListener listener) {
        showConfirm(title, getString(message), listener);
    }

    public void showConfirm(@StringRes int title, String message, OnDialogClickListener listener) {
        showDialog(this, title, message, listener, null);
    }

    /**
     * A question with a confirming and a cancelling button, each with its listener.
     */
    public void showConfirmCancel(@StringRes int title, @StringRes int message,
                                  OnDialogClickListener confirm, OnDialogClickListener cancel) {
        showDialog(this, title, getString(message), confirm, cancel);
    }

    static void showDialog(Context context, @StringRes int title, String message,
                           final OnDialogClickListener confirm, final OnDialogClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirm != null) confirm.onSelect(which);
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel.onSelect(which);
                }
            });
        }
        builder.show();
    }
}
