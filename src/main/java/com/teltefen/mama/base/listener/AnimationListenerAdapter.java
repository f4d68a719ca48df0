package com.teltefen.mama.base.listener;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose methods do nothing; override the ones you need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
