/*
 * Stand-in for Glide 3.7.0's ViewPropertyAnimation under the obfuscated build's name g.a.j, with
 * its Animator as j.a_2.
 */
package com.bumptech.glide.g.a;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;

public class j {

    public interface a_2 extends ViewPropertyAnimation.Animator {
    }
}
