/*
 * Shows a module as a single home-page banner card: a ViewPager of its items, one dot indicator
 * per item, and a subtitle naming the current item. The adapter keeps one Module and, for its only
 * position, inflates home_activity into an ActivityViewHolder. The holder's page listener and bind
 * share moduleItems: bind fills the list, rebuilds the dots and starts the pager, and each page
 * change maps the page back to an item to update the subtitle and the dot.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.teltefen.mama.base.listener.SimplePageChangeListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

/**
 * 活动
 *
 */

public class ActivityAdapter extends BaseHomeAdapter {

    /**
     * The BannerAdapter is created once per holder and reused across binds. moduleItems is the
     * list from the last bind and must be set before any page is selected, because the listener
     * indexes it.
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_pager)
        ViewPager mViewPager;
        @BindView(R.id.radio_group)
        RadioGroup mRadioGroup;
        @BindView(R.id.tv_sub_title)
        TextView mTvSubTitle;

        private BannerAdapter pagerAdapter;
        private List<ModuleItem> moduleItems;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mViewPager.addOnPageChangeListener(new SimplePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The page position can exceed the item count, so it is reduced modulo the
                    // size; with 3 items, page 1000 maps to item 1 (1000 % 3).
                    final int realPosition = position % moduleItems.size();
                    final ModuleItem item = moduleItems.get(realPosition);
                    if (item == null) {
                        return;
                    }
                    mTvSubTitle.setText(item.getName());
                    // Dots are added in item order, so the child at realPosition is the matching
                    // indicator.
                    final RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(realPosition);
                    radioButton.setChecked(true);
                }
            });
            pagerAdapter = new BannerAdapter(itemView.getContext());
            // The height follows the screen width less 10dp, multiplied before dividing so integer
            // division truncates only once; for a 1080px screen where 10dp is 30px, (1080 - 30) *
            // 410 / 1035 = 415.
            mViewPager.getLayoutParams().height = 410 * (ScreenUtil.screenWidth - ScreenUtil.dp2px(10.0F)) / 1035;
        }

        public void bind(Module module) {
            moduleItems = module.getModuleItemList();
            final ModuleItem item = moduleItems.get(0);
            if (item != null) {
                mTvSubTitle.setText(item.getName());
            }

            // Clearing the old pages and dots first stops a rebound holder from keeping the
            // previous module's indicators.
            mViewPager.removeAllViews();
            mRadioGroup.removeAllViews();

            final int margin = ScreenUtil.dp2px(5.0F);
            for (int i = 0; i < moduleItems.size(); i++) {
                final RadioButton radioButton = new RadioButton(mViewPager.getContext());
                final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                radioButton.setLayoutParams(params);
                // Ids equal to the item index let check(0) below select the first dot. The buttons
                // are not clickable, so they only follow the pager.
                radioButton.setId(i);
                radioButton.setButtonDrawable(R.drawable.selector_radio_point);
                radioButton.setClickable(false);
                mRadioGroup.addView(radioButton);
            }
            mRadioGroup.check(0);

            pagerAdapter.setBanners(moduleItems);
            mViewPager.setAdapter(pagerAdapter);
            // The pager jumps to page 1000 only when the adapter reports pages, and the listener's
            // modulo maps that page back to an item.
            if (pagerAdapter.getCount() > 0) {
                mViewPager.setCurrentItem(1000);
            }
        }
    }
    private Module module;
    private SingleLayoutHelper layoutHelper;

    public ActivityAdapter(Context context, Module module) {
        super(context);
        this.module = module;
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ActivityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ActivityViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = getLayoutInflater()
                .inflate(R.layout.home_activity, parent, false);
        return new ActivityViewHolder(itemView);
    }

    public void bindItemViewHolder(ActivityViewHolder holder, int position) {
        holder.bind(module);
    }

    /**
     * The whole module is one RecyclerView item, placed by the SingleLayoutHelper returned from
     * onCreateLayoutHelper.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 7; ExcellentStoreAdapter uses 9 and HeaderAdapter uses
        // 1.
        return 7;
    }
}
