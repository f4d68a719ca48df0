/* Stand-in for Glide 3.7.0's FutureTarget under the obfuscated build's name g.a_2 (get waits). */
package com.bumptech.glide.g;

import com.bumptech.glide.request.FutureTarget;

public interface a_2<R> extends FutureTarget<R> {
}
