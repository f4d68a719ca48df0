/*
 * Stand-in for a fragment of yanzhenjie's fragment library under the obfuscated build's name
 * com.yanzhenjie.fragment.b_2 (not served): a makes a fragment of the class with the arguments.
 */
package com.yanzhenjie.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class b_2 extends Fragment {

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T a(Context context, Class<T> fragmentClass, Bundle arguments) {
        return (T) Fragment.instantiate(context, fragmentClass.getName(), arguments);
    }
}
