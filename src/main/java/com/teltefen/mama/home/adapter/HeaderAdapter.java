/*
 * Draws the home-page header as one RecyclerView item: a root view whose background is loaded from
 * the module's image, and a nested grid of the module's items. The adapter keeps one Module, and
 * the holder builds the grid once. Each bind reloads the background, picks a column count from the
 * number of items, replaces the row-spacing decoration, and passes the items to the
 * HeaderItemAdapter.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

/**
 * 首页头部
 *
 */

public class HeaderAdapter extends BaseHomeAdapter {

    /**
     * Keeps the grid's layout manager, adapter and current decoration across binds, so a rebind
     * can change the column count and swap the decoration instead of rebuilding the grid.
     */
    static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        View mRootView;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        private RecyclerView.ItemDecoration itemDecoration;

        private HeaderItemAdapter itemAdapter;

        private GridLayoutManager gridLayoutManager;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewUtil.setScaledSize(mRootView,  1080, 708, 1080);
            // With nested scrolling off, the inner grid does not take part in nested scrolling
            // with the outer list.
            mRecyclerView.setNestedScrollingEnabled(false);
            // The grid starts with five columns, and bind resets the count for each module.
            gridLayoutManager = new GridLayoutManager(itemView.getContext(), 5);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            itemAdapter = new HeaderItemAdapter(itemView.getContext());
            mRecyclerView.setAdapter(itemAdapter);
        }

        public void bind(Module module) {
            Glide.with(mRootView.getContext())
                    .load(module.getBackgroundImage())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                            ViewCompat.setBackground(mRootView, resource);
                        }
                    });

            final List<ModuleItem> moduleItems = module.getModuleItemList();
            // A one-element final array lets the decoration class below read a value that is
            // chosen after the array is declared.
            final int[] spanCount = {5};

            final int size = moduleItems.size();
            // Divisibility by 5, then 4, then 3 picks the columns: 10 items give 5, 8 give 4, 9
            // give 3, and 12 give 4 (12 % 5 is 2). 7 items fall back to 5, and 20 matches 5 first.
            if (size % 5 == 0) {
                spanCount[0] = 5;
            } else if ((size % 4) == 0) {
                spanCount[0] = 4;
            } else if ((size % 3) == 0) {
                spanCount[0] = 3;
            }

            // Removing the previous decoration first stops offsets from piling up when the holder
            // is bound again.
            if (itemDecoration != null) {
                mRecyclerView.removeItemDecoration(itemDecoration);
            }

            itemDecoration = new RecyclerView.ItemDecoration() {

                int topMargin = ScreenUtil.dp2px(15.0F);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only children past the first row, whose adapter position is at or beyond the
                    // column count, get a 15dp top offset; with 5 columns, items 0 to 4 get none.
                    if (parent.getChildAdapterPosition(view) >= spanCount[0]) {
                        outRect.set(0, topMargin, 0, 0);
                    }
                }
            };
            mRecyclerView.addItemDecoration(itemDecoration);
            gridLayoutManager.setSpanCount(spanCount[0]);
            itemAdapter.setModuleItems(moduleItems);
        }
    }

    private Module module;

    private SingleLayoutHelper layoutHelper;

    public HeaderAdapter(Context context, Module module) {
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
        bindItemViewHolder((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View headerView = getLayoutInflater()
                .inflate(R.layout.home_header, parent, false);
        return new HeaderViewHolder(headerView);
    }

    public void bindItemViewHolder(HeaderViewHolder holder, int position) {
        holder.bind(module);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 1.
        return 1;
    }
}
