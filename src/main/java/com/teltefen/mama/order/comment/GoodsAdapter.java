/*
 * Shows one row per goods entry with a picture, a name, a rating bar, a comment box and a nested
 * image grid. User actions in a row become listener calls that carry the row's adapter position.
 * The adapter only forwards these events; it never writes score, text or images back to
 * CommentOrderGoods, so the listeners keep the data up to date. Listeners are copied into each
 * holder when it is created, so they must be set before rows are built.
 */
package com.teltefen.mama.order.comment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.order.entity.CommentOrderGoods;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

/**
 * 商品评价适配器
 */
public class GoodsAdapter extends BaseRecyclerAdapter<GoodsAdapter.ViewHolder> {

    /**
     * Held by reference, and a null list gives zero rows.
     */
    private List<CommentOrderGoods> goodsList;

    /**
     * The delete and preview listeners receive the row position and the image position; the add
     * listener receives only the row.
     */
    private OnChildClickListener imageDeleteListener;
    private OnChildClickListener imagePreviewListener;
    private OnItemClickListener addImageListener;

    private OnScoreChangeListener scoreChangeListener;
    private OnContentChangeListener contentChangeListener;

    public GoodsAdapter(Context context) {
        super(context);
    }

    public void setGoodsList(List<CommentOrderGoods> goodsList) {
        this.goodsList = goodsList;
        // Rebinds every visible row, which also resets each nested image grid.
        super.notifyDataSetChanged();
    }

    public void setImageDeleteListener(OnChildClickListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    public void setImagePreviewListener(OnChildClickListener imagePreviewListener) {
        this.imagePreviewListener = imagePreviewListener;
    }

    public void setAddImageListener(OnItemClickListener addImageListener) {
        this.addImageListener = addImageListener;
    }

    public void setScoreChangeListener(OnScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    public void setContentChangeListener(OnContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder takes the listener values present now; a setter called later does not reach
        // holders that already exist.
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_order_comment_goods, parent, false));
        holder.imageDeleteListener = imageDeleteListener;
        holder.imagePreviewListener = imagePreviewListener;
        holder.addImageListener = addImageListener;
        holder.scoreChangeListener = scoreChangeListener;
        holder.contentChangeListener = contentChangeListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentOrderGoods goods = goodsList.get(position);
        holder.bindGoods(goods);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public interface OnScoreChangeListener {
        /**
         * RatingBar reports a float, and the receiver decides how to turn it into a stored score.
         */
        void onScoreChanged(RatingBar ratingBar, int position, float rating);
    }

    public interface OnContentChangeListener {
        void onContentChanged(String content, int position);
    }

    /**
     * Holds one row's views and its own ImageAdapter, and answers rating changes itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements RatingBar.OnRatingBarChangeListener {

        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_goods)
        TextView mTvGoods;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.edt_comment)
        EditText mEdtContent;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        // 图片适配器
        ImageAdapter imageAdapter;

        private OnChildClickListener imageDeleteListener;
        private OnChildClickListener imagePreviewListener;
        private OnItemClickListener addImageListener;

        private OnScoreChangeListener scoreChangeListener;
        private OnContentChangeListener contentChangeListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the listeners below touch mRatingBar and mEdtContent.
            ButterKnife.bind(this, itemView);

            mRatingBar.setOnRatingBarChangeListener(this);
            mEdtContent.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // afterTextChanged also fires when bindGoods calls setText, so binding a row
                    // reports its own content back for that position.
                    contentChangeListener.onContentChanged(s.toString(), getAdapterPosition());
                }
            });

            // Adds 10dp above and below each image cell in the grid.
            int top = ScreenUtil.dp2px(10.0F);
            int bottom = ScreenUtil.dp2px(10.0F);
            // Nested scrolling is off, so the inner grid does not scroll on its own inside the
            // outer list.
            mRecyclerView.setNestedScrollingEnabled(false);
            // Three columns give one grid line for the three-image limit.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new DefaultItemDecoration(0, top, bottom, -1));
            imageAdapter = new ImageAdapter(itemView.getContext());
            imageAdapter.setPreviewListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The cell's index within the grid becomes the image position, and this row's
                    // current position becomes the goods position.
                    imagePreviewListener.onChildClick(itemView, getAdapterPosition(), position);
                }
            });
            imageAdapter.setDeleteListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    imageDeleteListener.onChildClick(itemView, getAdapterPosition(), position);
                }
            });
            imageAdapter.setAddClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell reports only which row was clicked.
                    addImageListener.onItemClick(v, getAdapterPosition());
                }
            });
            mRecyclerView.setAdapter(imageAdapter);
        }

        /**
         * Pushes all stored fields of an entry into the reused row views.
         */
        void bindGoods(CommentOrderGoods goods) {
            // 数据绑定
            Glide.with(mIvGoods.getContext()).load(goods.getGoodsImage())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate().into(mIvGoods);
            mTvGoods.setText(goods.getGoodsName());
            // setRating here calls onRatingChanged with fromUser false, so the listener is not
            // told.
            mRatingBar.setRating(goods.getScore());
            mEdtContent.setText(goods.getContent());
            // The grid shares the entry's own image list, so changes made through the presenter
            // show after a rebind.
            imageAdapter.setImageList(goods.getImageList());
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only a touch by the user reaches the score listener, not a value set in code.
            if (fromUser) {
                scoreChangeListener.onScoreChanged(ratingBar, getAdapterPosition(), rating);
            }
        }
    }
}
