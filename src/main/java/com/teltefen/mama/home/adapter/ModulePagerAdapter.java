/*
 * Pages groups of items in a ViewPager: each page is a fresh three-column RecyclerView grid that
 * shows one group through an ExcellentItemAdapter. The grid view itself is the page's key object,
 * which is why isViewFromObject compares by identity.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

/**
 * 模块分页适配器
 *
 */
public class ModulePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<List<ModuleItem>> mItemGroups;

    public ModulePagerAdapter(Context context, List<List<ModuleItem>> itemGroups) {
        mContext = context;
        mItemGroups = itemGroups;
    }

    @Override
    public int getCount() {
        // A null group list gives no pages instead of throwing.
        return mItemGroups == null ? 0 : mItemGroups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        // Copies the container's own layout params, so the container must already have params set.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(container.getLayoutParams()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        int spacing = ScreenUtil.dp2px(10.0F);
        // Adds 10 dp of spacing between cells in both directions.
        recyclerView.addItemDecoration(new Api20ItemDivider(0, spacing, spacing));

        // The grid is added to the container before its adapter is attached; destroyItem later
        // removes this same view.
        container.addView(recyclerView);

        recyclerView.setAdapter(new ExcellentItemAdapter(mContext, mItemGroups.get(position)));

        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
