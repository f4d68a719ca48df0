/*
 * Shows a module's items as one home-page card: a ViewPager whose pages each hold up to six items,
 * with a row of dot indicators, one per page, that follows the pager. The adapter owns one Module
 * and has a single item. bind splits the module's items into pages, rebuilds the dots, and
 * installs a fresh ModulePagerAdapter over the page lists.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.teltefen.mama.base.listener.SimplePageChangeListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 优秀店铺
 *
 */

public class ExcellentStoreAdapter extends BaseHomeAdapter {

    /**
     * Holds the pager and the dot group. pagerAdapter is replaced with a new instance on every
     * bind rather than updated.
     */
    static class ExcellentStoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_pager)
        ViewPager mViewPager;
        @BindView(R.id.radio_group)
        RadioGroup mRadioGroup;

        private ModulePagerAdapter pagerAdapter;

        ExcellentStoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mViewPager.addOnPageChangeListener(new SimplePageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Pages and dots are built in the same order, so a page's position is also the
                    // index of its dot.
                    final RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(position);
                    radioButton.setChecked(true);
                }
            });
            ViewUtil.setScaledSize(mViewPager, 1080, 970, 1080);
        }

        public void bind(Module module) {
            final List<ModuleItem> moduleItems = module.getModuleItemList();
            // 每页最多 6 个
            final List<List<ModuleItem>> list = new ArrayList<>();
            List<ModuleItem> items = null;
            // A new page starts whenever the current one is null, and the page is dropped once it
            // reaches six items, so 14 items become pages of 6, 6 and 2. An empty item list gives
            // no pages.
            for (int i = 0; i < moduleItems.size(); i++) {
                if (items == null) {
                    items = new ArrayList<>();
                    list.add(items);
                }
                items.add(moduleItems.get(i));
                if (items.size() == 6) {
                    items = null;
                }
            }

            // Old pages and dots are removed before the new ones are added, so a rebind does not
            // keep the previous module's indicators.
            mViewPager.removeAllViews();
            mRadioGroup.removeAllViews();

            final int margin = ScreenUtil.dp2px(5.0F);
            for (int i = 0; i < list.size(); i++) {
                final RadioButton radioButton = new RadioButton(mViewPager.getContext());
                final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                radioButton.setLayoutParams(params);
                // Using the page index as the button id lets check(0) select the first dot.
                // Clicking is off, so the dots change only with the pager.
                radioButton.setId(i);
                radioButton.setButtonDrawable(R.drawable.selector_radio_point);
                radioButton.setClickable(false);
                mRadioGroup.addView(radioButton);
            }
            mRadioGroup.check(0);

            // A new adapter on each bind carries the freshly split page lists to the pager.
            pagerAdapter = new ModulePagerAdapter(itemView.getContext(), list);
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    private Module module;
    private SingleLayoutHelper layoutHelper;

    public ExcellentStoreAdapter(Context context, Module module) {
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
        bindItemViewHolder((ExcellentStoreViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ExcellentStoreViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = getLayoutInflater()
                .inflate(R.layout.home_excellent_store, parent, false);
        return new ExcellentStoreViewHolder(itemView);
    }

    public void bindItemViewHolder(ExcellentStoreViewHolder holder, int position) {
        holder.bind(module);
    }

    @Override
    public int getItemCount() {
        // The card is a single RecyclerView item, placed by the SingleLayoutHelper made in the
        // constructor.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 9.
        return 9;
    }
}
