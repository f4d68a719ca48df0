/*
 * Passes the guide's ImageView pages to ViewListPagerAdapter unchanged, typed to ImageView.
 */
package com.teltefen.mama.splash;

import android.widget.ImageView;

import com.teltefen.mama.base.adapter.ViewListPagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends ViewListPagerAdapter<ImageView> {

    public GuidePagerAdapter(List<ImageView> views) {
        super(views);
    }

}
