// Stand-in for flexbox's FlexWrap constants (com.google.android.flexbox of the support-library
// era, not served by any registry).
package com.google.android.flexbox;

public interface FlexWrap {

    /** All items on one line. */
    int NOWRAP = 0;

    /** An item that does not fit on a line starts the next one. */
    int WRAP = 1;
}
