package com.teltefen.mama.base;

import android.content.Context;

/**
 * What every screen shows its presenter: the context that requests, dialogs and resources need.
 */
public interface BaseView {

    Context getContext();
}
