/*
 * Shows store reports in a RecyclerView, one row per report with an image and a title, and passes
 * taps on by adapter position. The list is held by reference and set through setReportList. The
 * click listener is copied into each holder when the holder is created, so it must be set before
 * the RecyclerView starts creating holders. Each holder sizes its image once, from the screen
 * width, when it is built.
 */
package com.teltefen.mama.store.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.store.report.entity.StoreReport;

import java.util.List;

public class ListAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener listener;
    /**
     * Held by reference, not copied. If other code appends to this same list and then calls
     * notifyDataSetChanged, the new rows appear.
     */
    private List<StoreReport> mReportList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ListAdapter(Context context) {
        super(context);
    }

    public void setReportList(List<StoreReport> reportList) {
        mReportList = reportList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_store_report, parent, false));
        // Copied at creation, so a listener set later never reaches holders that already exist.
        holder.listener = listener;
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bindReport(mReportList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setReportList, counts as empty.
        return mReportList == null ? 0 : mReportList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Static, so it is computed once for the class: 20dp in pixels, subtracted from the screen
         * width.
         */
        private static int size = ScreenUtil.dp2px(20.0F);

        @BindView(R.id.iv_store)
        ImageView mIvStoreLogo;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        private OnItemClickListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The logo spans the screen width minus margins, at a 101:59 aspect ratio.
            int realWidth = ScreenUtil.screenWidth - size;
            // Example: a 1080 px screen at 3x density gives size 60, so realWidth is 1020 and
            // realHeight is 1020 * 59 / 101 = 595 after integer division.
            int realHeight = realWidth * 59 / 101;
            ViewUtil.setSizeAndLayout(mIvStoreLogo, realWidth, realHeight);
            itemView.setOnClickListener(this);
        }

        /**
         * Runs on every bind, so a reused holder has both views reset for the new report.
         */
        void bindReport(StoreReport report) {
            Glide.with(mIvStoreLogo.getContext())
                    .load(report.getWapPic())
                    .placeholder(R.drawable.default_failed_store)
                    .error(R.drawable.default_failed_store)
                    .dontAnimate()
                    .into(mIvStoreLogo);

            mTvContent.setText(report.getTitle());
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, which follows later inserts, rather
            // than the position it was bound at.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
