package com.teltefen.mama.base;

/**
 * What every presenter offers its screen: onDestroy, called when the screen goes, releases the
 * requests and listeners the presenter holds.
 */
public interface BasePresenter {

    void onDestroy();
}
