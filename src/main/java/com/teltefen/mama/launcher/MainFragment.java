package com.teltefen.mama.launcher;

import com.teltefen.mama.home.HomeFragment;

/**
 * Home Tab Fragment.
 */
public class MainFragment extends HomeFragment {
}
