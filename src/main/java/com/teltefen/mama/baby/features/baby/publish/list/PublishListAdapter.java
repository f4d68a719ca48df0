/*
 * Renders each queued publish record as a row with a day and month timeline, an age or
 * pregnancy-week title, the first media preview, the text and an upload status. The adapter holds
 * a LongSparseArray set by setData and maps each row position to an entry in key order.
 * createHolder copies the born flag, both times and the two click listeners into every new holder,
 * and bindPublish fills the row. Retry and delete clicks go back through those listeners with the
 * holder's adapter position.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.features.baby.publish.list.entity.MediaFile;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PublishListAdapter extends BaseRecyclerAdapter {

    /**
     * This is null until setData runs. getItemCount reports null as zero rows, so no row is bound
     * before data arrives.
     */
    private LongSparseArray<RecordPublish> publishes;
    private boolean isBorn;
    private long birthTime;
    private long dueDate;

    private OnItemClickListener retryListener;
    private OnItemClickListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PublishListAdapter(Context context, boolean isBorn, long birthTime, long dueDate) {
        super(context);
        this.isBorn = isBorn;
        this.birthTime = birthTime;
        this.dueDate = dueDate;
    }

    /**
     * The whole array is replaced, so notifyDataSetChanged redraws every row.
     */
    public void setData(LongSparseArray<RecordPublish> publishes) {
        this.publishes = publishes;
        super.notifyDataSetChanged();
    }

    public void setOnRetryClickListener(OnItemClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setOnDeleteClickListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Holder state is copied once, when the holder is created. Listeners or flags changed later do
     * not reach holders that already exist.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                getLayoutInflater().inflate(R.layout.baby_item_publish_list_item, parent, false)
        );
        holder.isBorn = isBorn;
        holder.birthTime = birthTime;
        holder.dueDate = dueDate;
        holder.retryListener = retryListener;
        holder.deleteListener = deleteListener;
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // LongSparseArray keeps its keys in ascending order, so position is an index in key order.
        // With keys 3, 7 and 12, position 1 gives key 7 and its record.
        holder.bindPublish(publishes.get(publishes.keyAt(position)));
    }

    @Override
    public int getItemCount() {
        return publishes == null ? 0 : publishes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.linear_first_time)
        LinearLayout mLayoutFirst;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirst;
        @BindView(R.id.tv_first_time)
        TextView mTvFirst;

        @BindView(R.id.iv_preview)
        ImageView mIvPreview;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        @BindView(R.id.btn_retry)
        Button mBtnRetry;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        boolean isBorn;
        long birthTime;
        long dueDate;
        private OnItemClickListener retryListener;
        private OnItemClickListener deleteListener;
        /**
         * Each holder has its own formatters under the default locale. Pattern d gives the day of
         * the month without padding and M gives the month number.
         */
        private SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        private SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.getDefault());

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBtnRetry.setOnClickListener(this);
            mBtnDelete.setOnClickListener(this);
        }

        public void bindPublish(RecordPublish publish) {
            // The first-time block is shown or hidden on every bind, because recycled holders
            // would otherwise keep the previous row's state.
            if (publish.isFirst()) {
                mLayoutFirst.setVisibility(View.VISIBLE);
                Glide.with(mIvPreview.getContext())
                        .load(publish.getFirstLogo())
                        .placeholder(R.drawable.default_failed_image)
                        .error(R.drawable.default_failed_image)
                        .dontAnimate()
                        .into(mIvFirst);

                mTvFirst.setText(mTvFirst.getResources().getString(R.string.baby_first_time_holder, publish.getFirstText()));
            } else {
                mLayoutFirst.setVisibility(View.GONE);
            }

            // The texts are cleared first so a recycled timeline starts empty.
            mLinearTimeLine.clearTexts();
            // 日
            mLinearTimeLine.setFirstText(DateUtils.formatSeconds(publish.getWriteTime(), dayFormat));
            mLinearTimeLine.setSecondText(itemView.getContext().getResources()
                    .getString(R.string.baby_month_str_holder,
                            DateUtils.formatSeconds(publish.getWriteTime(), monthFormat)));

            // The title depends on three cases. Born and written after birthTime gives the age
            // text. Born but written at or before birthTime gives pregnancy weeks from birthTime.
            // Not born gives pregnancy weeks from dueDate. writeTime and birthTime are compared
            // directly, so they must be in the same unit, and every value is multiplied by 1000
            // before the DateUtils calls.
            if (isBorn) {
                if (publish.getWriteTime() > birthTime) {
                    mLinearTimeLine.setTitle(DateUtils.babyAgeText(DateUtils.multiplyBy(birthTime, 1000), DateUtils.multiplyBy(publish.getWriteTime(), 1000)));
                } else {
                    mLinearTimeLine.setTitle(DateUtils.pregnancyWeeksFromLmp(DateUtils.multiplyBy(birthTime, 1000), DateUtils.multiplyBy(publish.getWriteTime(), 1000)));
                }
            } else {
                mLinearTimeLine.setTitle(DateUtils.pregnancyWeeksFromLmp(DateUtils.multiplyBy(dueDate, 1000), DateUtils.multiplyBy(publish.getWriteTime(), 1000)));
            }

            // Only the first media entry is previewed: a video shows its preview path, and
            // anything else shows its file path. A null parse result or an empty list hides the
            // preview.
            List<MediaFile> files = JSON.parseArray(publish.getMediaListJson(), MediaFile.class);
            if (files != null && files.size() > 0) {
                MediaFile file = files.get(0);
                String url = file.isVideo() ? file.getPreviewPath() : file.getFilePath();
                Glide.with(mIvPreview.getContext())
                        .load(url)
                        .placeholder(R.drawable.default_failed_image)
                        .error(R.drawable.default_failed_image)
                        .dontAnimate()
                        .into(mIvPreview);
                mIvPreview.setVisibility(View.VISIBLE);
            } else {
                mIvPreview.setVisibility(View.GONE);
            }

            String plainText = publish.getPlainText();
            // TextUtils.isEmpty treats null and empty text the same way, so both hide the content
            // view.
            if (!TextUtils.isEmpty(plainText)) {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(plainText);
            } else {
                mTvContent.setVisibility(View.GONE);
            }

            // STATUS_FAILED is the only case that shows the retry and delete buttons. The other
            // cases hide them and set their own text, and STATUS_PROGRESS puts the progress into
            // that text. A value outside STATUS_NORMAL to STATUS_FAILED changes neither the text
            // nor the buttons, so they keep whatever this holder last showed.
            mProgressBar.setProgress(publish.getProgress());
            switch (publish.getPublishStatus()) {
                case RecordPublish.STATUS_NORMAL:
                    mTvStatus.setText(R.string.baby_publish_list_publish_normal);
                    mBtnRetry.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    break;
                case RecordPublish.STATUS_COMPRESS:
                    mTvStatus.setText(R.string.baby_publish_list_publish_compress);
                    mBtnRetry.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    break;
                case RecordPublish.STATUS_PROGRESS:
                    mTvStatus.setText(mTvStatus.getResources().getString(R.string.baby_publish_list_publish_publishing, publish.getProgress()));
                    mBtnRetry.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    break;
                case RecordPublish.STATUS_SUCCEED:
                    mTvStatus.setText(R.string.baby_publish_list_publish_succeed);
                    mBtnRetry.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    break;
                case RecordPublish.STATUS_FAILED:
                    mTvStatus.setText(R.string.baby_publish_list_publish_failed);
                    mBtnRetry.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_retry) {
                // getAdapterPosition gives the holder's current position, and the listener passes
                // it on to the presenter.
                retryListener.onItemClick(v, getAdapterPosition());
            } else if (id == R.id.btn_delete) {
                deleteListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
