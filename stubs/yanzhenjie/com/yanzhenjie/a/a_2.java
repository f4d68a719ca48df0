/* Stand-in for the media scanner under the obfuscated build's name com.yanzhenjie.a.a_2 (cM is scan). */
package com.yanzhenjie.a;

import android.content.Context;

import com.yanzhenjie.mediascanner.MediaScanner;

public class a_2 extends MediaScanner {

    public a_2(Context context) {
        super(context);
    }

    public void cM(String path) {
        scan(path);
    }
}
