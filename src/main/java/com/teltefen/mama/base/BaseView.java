package com.teltefen.mama.base;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * What every screen shows its presenter: the context that requests, dialogs and resources need,
 * and the messages and errors that a presenter reports. A screen shows them as a toast unless it
 * shows them its own way.
 */
public interface BaseView {

    Context getContext();

    default void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    default void showMessage(@StringRes int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    default void showMessageRes(@StringRes int resId) {
        showMessage(resId);
    }

    default void showError(String message) {
        showMessage(message);
    }

    default void showError(@StringRes int resId) {
        showMessage(resId);
    }

    default void showErrorRes(@StringRes int resId) {
        showMessage(resId);
    }

    default void showErrorResource(@StringRes int resId) {
        showMessage(resId);
    }

    default void showErrorMessage(String message) {
        showMessage(message);
    }

    default void showErrorMessage(@StringRes int resId) {
        showMessage(resId);
    }

    default void showErrorMessageRes(@StringRes int resId) {
        showMessage(resId);
    }

    default void showErrorText(String message) {
        showMessage(message);
    }

    default void showFinishError(String message) {
        showMessage(message);
    }

    default void showFinishErrorId(@StringRes int resId) {
        showMessage(resId);
    }
}
