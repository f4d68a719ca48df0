/*
 * Gives the app's fragments shared helpers: static factories that build a fragment by reflection
 * and attach its arguments, a toolbar the fragment wires to its own menu and to back, and short
 * toasts, snackbars and a confirm dialog. The other factory and message methods each delegate to
 * one of a few bodies: createFragment(Class, Bundle), showToast, showToastRes, showSnackbar or
 * showSnackbarRes. mToolbar is the only state, and setToolbar has to run while the fragment is
 * attached. The title and icon setters have no effect until it does. pushFragment casts the
 * hosting activity to BaseActivity.
 */
package com.teltefen.mama.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

/**
 * The base of the app's fragments: their own toolbar (title, back icon that goes back), the
 * toasts, snackbars and dialogs of BaseActivity, and the fragment stack of the hosting screen.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until setToolbar runs; setTitle and setBackIcon do nothing while it is null.
     */
    private Toolbar mToolbar;

    public static <T extends Fragment> T createFragment(Class<T> fragmentClass) {
        return createFragment(fragmentClass, null);
    }

    /**
     * A new fragment of the class, with the arguments.
     */
    public static <T extends Fragment> T createFragment(Class<T> fragmentClass, Bundle arguments) {
        try {
            // Class.newInstance needs an accessible constructor with no parameters. Any failure,
            // such as an abstract class or a private constructor, becomes the
            // IllegalArgumentException below, which names the class.
            T fragment = fragmentClass.newInstance();
            // A null bundle leaves the arguments unset, so getArguments() returns null in the new
            // fragment.
            if (arguments != null) fragment.setArguments(arguments);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not create " + fragmentClass.getName(), e);
        }
    }

    public static <T extends Fragment> T create(Class<T> fragmentClass) {
        return createFragment(fragmentClass, null);
    }

    public static <T extends Fragment> T createInstance(Class<T> fragmentClass) {
        return createFragment(fragmentClass, null);
    }

    public static <T extends Fragment> T createFragmentWithArgs(Class<T> fragmentClass, Bundle arguments) {
        return createFragment(fragmentClass, arguments);
    }

    public static <T extends Fragment> T createWithArguments(Class<T> fragmentClass, Bundle arguments) {
        return createFragment(fragmentClass, arguments);
    }

    public static <T extends Fragment> T newFragment(Class<T> fragmentClass) {
        return createFragment(fragmentClass, null);
    }

    public static <T extends Fragment> T newFragment(Class<T> fragmentClass, Bundle arguments) {
        return createFragment(fragmentClass, arguments);
    }

    /**
     * Shows the fragment in this one's place in the hosting screen; back returns here.
     */
    public void pushFragment(Fragment fragment) {
        ((BaseActivity) getActivity()).showFragment(fragment, true);
    }

    /**
     * Makes the toolbar this fragment's: its back icon goes back.
     */
    public void setToolbar(Toolbar toolbar) {
        // Stored first so that later setTitle and setBackIcon calls reach this toolbar.
        mToolbar = toolbar;
        // The fragment's own toolbar carries its menu: onCreateOptionsMenu fills it, and a tapped
        // item goes to onOptionsItemSelected.
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        // The boolean from onOptionsItemSelected tells the toolbar whether the tap was handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        // The navigation icon runs the activity's back handling, which returns to the screen below
        // when this fragment was shown by pushFragment.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    public void setupToolbar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    public void setTitle(@StringRes int resId) {
        // A title set before setToolbar is dropped, not kept for later.
        if (mToolbar != null) mToolbar.setTitle(resId);
    }

    public void setTitle(String title) {
        if (mToolbar != null) mToolbar.setTitle(title);
    }

    public void setBackIcon(@DrawableRes int resId) {
        // Only the icon changes; setToolbar already made its click go back.
        if (mToolbar != null) mToolbar.setNavigationIcon(resId);
    }

    public void showToast(String message) {
        // getContext() comes from the hosting activity, so call this while the fragment is
        // attached.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(@StringRes int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes3(@StringRes int resId) {
        showToastRes(resId);
    }

    public void toastRes(@StringRes int resId) {
        showToastRes(resId);
    }

    public void toastMessage(String message) {
        showToast(message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showMessage(@StringRes int resId) {
        showToastRes(resId);
    }

    public void showMessageRes(@StringRes int resId) {
        showToastRes(resId);
    }

    public void showSnackbar(View view, String message) {
        // Snackbar.make looks upward from the view for a parent to show in, so the view must be in
        // a layout on screen.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackbarRes(View view, @StringRes int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The message shows as a snackbar from the view; the view's own text is not changed.
     */
    public void setViewText(View view, String message) {
        showSnackbar(view, message);
    }

    public void setViewTextRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    public void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public void showMessage(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    public void showMessageRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    public void showTip(View view, String message) {
        showSnackbar(view, message);
    }

    public void showTipRes(View view, @StringRes int resId) {
        showSnackbarRes(view, resId);
    }

    /**
     * A question with a confirming and a cancelling button, as BaseActivity shows it.
     */
    public void showConfirm(@StringRes int title, @StringRes int message,
                            BaseActivity.OnDialogClickListener confirm, BaseActivity.OnDialogClickListener cancel) {
        // The message id becomes text here through getString, which needs the fragment attached,
        // while the title goes on as an id.
        BaseActivity.showDialog(getContext(), title, getString(message), confirm, cancel);
    }
}
