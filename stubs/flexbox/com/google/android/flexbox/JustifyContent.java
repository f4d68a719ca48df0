// Stand-in for flexbox's JustifyContent constants (com.google.android.flexbox of the support-library
// era, not served by any registry).
package com.google.android.flexbox;

public interface JustifyContent {

    /** Items packed at the start of each line. */
    int FLEX_START = 0;
}
