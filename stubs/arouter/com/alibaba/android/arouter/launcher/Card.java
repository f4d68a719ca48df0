/*
 * Stand-in for ARouter 1.5.2's Postcard as the code uses it, under its real builder names and its
 * obfuscated ones (k, c, b, a, e, am, D): a card for one path that hands each call on to the served
 * Postcard and navigates through the served _ARouter. The app registers no interceptors, so each
 * card takes the green channel.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;

public final class Card {

    private final Postcard postcard;

    Card(String path) {
        postcard = _ARouter.getInstance().build(path).greenChannel();
    }

    public Card withString(String key, String value) {
        postcard.withString(key, value);
        return this;
    }

    public Card k(String key, String value) {
        return withString(key, value);
    }

    public Card withInt(String key, int value) {
        postcard.withInt(key, value);
        return this;
    }

    public Card c(String key, int value) {
        return withInt(key, value);
    }

    public Card withLong(String key, long value) {
        postcard.withLong(key, value);
        return this;
    }

    public Card withBoolean(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public Card c(String key, boolean value) {
        return withBoolean(key, value);
    }

    public Card withParcelable(String key, Parcelable value) {
        postcard.withParcelable(key, value);
        return this;
    }

    public Card b(String key, Parcelable value) {
        return withParcelable(key, value);
    }

    public Card b(String key, long value) {
        return withLong(key, value);
    }

    public Card withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        postcard.withParcelableArrayList(key, value);
        return this;
    }

    public Card a(String key, ArrayList<? extends Parcelable> value) {
        return withParcelableArrayList(key, value);
    }

    public Card e(int enterAnim, int exitAnim) {
        postcard.withTransition(enterAnim, exitAnim);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object am() {
        return navigation();
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, postcard, -1, null);
    }

    public Object D(Context context) {
        return navigation(context);
    }

    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, postcard, requestCode, null);
    }

    public void a(Activity activity, int requestCode) {
        navigation(activity, requestCode);
    }
}
