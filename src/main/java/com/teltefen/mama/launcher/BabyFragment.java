package com.teltefen.mama.launcher;

import com.teltefen.mama.baby.features.main.BabyMainFragment;

/**
 * Kid Tab Fragment.
 */
public class BabyFragment extends BabyMainFragment {
}
