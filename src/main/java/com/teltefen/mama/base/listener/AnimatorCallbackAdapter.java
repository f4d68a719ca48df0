package com.teltefen.mama.base.listener;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator listener whose methods do nothing; override the ones you need.
 */
public class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
}
