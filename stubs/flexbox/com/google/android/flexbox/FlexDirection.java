// Stand-in for flexbox's FlexDirection constants (com.google.android.flexbox of the support-library
// era, not served by any registry).
package com.google.android.flexbox;

public interface FlexDirection {

    /** Items run left to right, lines top to bottom. */
    int ROW = 0;
}
