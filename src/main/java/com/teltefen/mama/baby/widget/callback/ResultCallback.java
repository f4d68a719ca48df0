/*
 * Callback reporting only whether an operation succeeded or failed, carrying no data.
 */
package com.teltefen.mama.baby.widget.callback;

public interface ResultCallback {

    void onSuccess();

    void onError();

}
