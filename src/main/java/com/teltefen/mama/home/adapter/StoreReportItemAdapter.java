/*
 * Feeds the horizontal store-report strip with one fixed-size card per ModuleItem, each with an
 * image and a title. Tapping a card opens that item's report detail page in the browse screen
 * through ARouter. setModuleItems replaces the list and refreshes every row, and getItemCount
 * treats a null list as empty, so nothing is bound before data arrives.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.HomeUrls;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

public class StoreReportItemAdapter extends BaseRecyclerAdapter<StoreReportItemAdapter.StoreReportItemViewHolder> {

    private List<ModuleItem> mModuleItemList;

    @Override
    public void onBindViewHolder(StoreReportItemViewHolder holder, int position) {
        bindStoreReportItemViewHolder(holder, position);
    }

    @Override
    public StoreReportItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreReportItemViewHolder(parent, viewType);
    }

    public StoreReportItemAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list by reference and refreshes all rows at once; a null list gives zero
     * items.
     */
    public void setModuleItems(List<ModuleItem> moduleItemList) {
        this.mModuleItemList = moduleItemList;
        super.notifyDataSetChanged();
    }

    public StoreReportItemViewHolder createStoreReportItemViewHolder(ViewGroup parent, int viewType) {
        return new StoreReportItemViewHolder(getLayoutInflater().inflate(R.layout.home_store_report_item, parent, false));
    }

    public void bindStoreReportItemViewHolder(StoreReportItemViewHolder holder, int position) {
        // Positions come from getItemCount, which is the size of this same list.
        holder.bindModuleItem(mModuleItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModuleItemList == null ? 0 : mModuleItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    /**
     * ViewHolder
     */
    static class StoreReportItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ModuleItem moduleItem;

        @BindView(R.id.iv_image) ImageView mIvImage;
        @BindView(R.id.tv_title) TextView mTvTitle;

        public StoreReportItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The width is applied to the card root, and both width and height to the image. Every
            // card therefore shares one size, computed once per holder.
            int[] size = ViewUtil.computeScaledSize(380, 380, 1080);
            itemView.getLayoutParams().width = size[0];
            ViewUtil.setSize(mIvImage, size[0], size[1]);
            itemView.setOnClickListener(this);
        }

        void bindModuleItem(final ModuleItem moduleItem) {
            this.moduleItem = moduleItem;
            // A null entry hides the card instead of failing, and leaves moduleItem null so that
            // onClick ignores taps on it.
            if (this.moduleItem == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            Glide.with(mIvImage .getContext())
                    .load(moduleItem.getBannerUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_store)
                    .error(R.drawable.default_failed_store)
                    .into(mIvImage);
            mTvTitle.setText(moduleItem.getTitle());
        }

        @Override
        public void onClick(View v) {
            if (moduleItem == null) return;

            // The detail address is the report URL with the item id as a query: id 42 gives
            // reportDetailUrl followed by "?id=42".
            String url = HomeUrls.reportDetailUrl + "?id=" + moduleItem.getId();
            // The browse route receives the full address under the KEY_BROWSE_TARGET_URL extra.
            ARouter.getInstance().build("/app/browse")
                    .withString("KEY_BROWSE_TARGET_URL", url).navigation();
        }
    }
}
