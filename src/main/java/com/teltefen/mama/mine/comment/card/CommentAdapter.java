/*
 * Renders card comments in a RecyclerView. The list arrives through setCommentList, and the four
 * click listeners are copied into each ViewHolder when it is built. Each holder fills in the goods
 * row, user, date, rating, source line, text, up to three images, an optional reply and the like
 * count. Its clicks report the holder's current adapter position to the matching listener.
 * setCommentList does not notify, so the caller must trigger a redraw.
 */
package com.teltefen.mama.mine.comment.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.mine.comment.card.entity.Reply;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;

/**
 * CommentAdapter
 */
public class CommentAdapter extends BaseRecyclerAdapter {

    /**
     * Null until setCommentList runs; getItemCount then returns 0, so no row is bound against a
     * null list.
     */
    private List<Comment> mCommentList;
    private OnItemClickListener mModifyListener;
    private OnItemClickListener mGoodsListener;
    private OnItemClickListener mLikeListener;
    private OnChildClickListener mLongClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the reference, so the caller must notify the adapter to show the change.
     */
    public void setCommentList(List<Comment> commentList) {
        mCommentList = commentList;
    }

    public void setLikeListener(OnItemClickListener likeListener) {
        mLikeListener = likeListener;
    }

    public void setGoodsListener(OnItemClickListener goodsListener) {
        mGoodsListener = goodsListener;
    }

    public void setModifyListener(OnItemClickListener modifyListener) {
        mModifyListener = modifyListener;
    }

    public void setLongClickListener(OnChildClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    /**
     * Listeners are copied at creation, so they must be set before holders are created; setting
     * them later does not reach existing holders. The second parameter receives the view type.
     */
    public ViewHolder buildViewHolder(ViewGroup parent, int position) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(
                R.layout.app_item_card_comment, parent, false));

        holder.mLikeListener = mLikeListener;
        holder.mGoodsListener = mGoodsListener;
        holder.mModifyListener = mModifyListener;
        holder.mLongClickListener = mLongClickListener;

        return holder;
    }

    public void bindViewHolder(ViewHolder vh, int position) {
        // Binds the comment at the row's index, which must lie within mCommentList.
        vh.bindComment(mCommentList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    public Comment getComment(int position) {
        // Used to hand the selected comment to the edit screen; position must be valid for the
        // current list.
        return mCommentList.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_goods)
        View mLayoutGoods;
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_goods)
        TextView mTvGoods;
        @BindView(R.id.iv_user)
        ImageView mIvUser;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_time)
        TextView mTvUserTime;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.btn_modify)
        Button mBtnModify;
        @BindView(R.id.tv_from)
        TextView mTvFrom;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_comment_image1)
        ImageView mIv1;
        @BindView(R.id.iv_comment_image2)
        ImageView mIv2;
        @BindView(R.id.iv_comment_image3)
        ImageView mIv3;
        @BindView(R.id.layout_reply)
        View mLayoutReply;
        @BindView(R.id.iv_buyer)
        ImageView mIvBuyer;
        @BindView(R.id.tv_buyer_name)
        TextView mTvBuyerName;
        @BindView(R.id.tv_buyer_time)
        TextView mTvBuyerTime;
        @BindView(R.id.tv_reply)
        TextView mTvBuyerContent;
        @BindView(R.id.tv_like_count)
        TextView mTvLike;

        private OnItemClickListener mLikeListener;
        private OnItemClickListener mModifyListener;
        private OnItemClickListener mGoodsListener;
        private OnChildClickListener mLongClickListener;

        /**
         * Binds the child views and sends clicks on the goods area, the modify button and the like
         * count to onClick.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mLayoutGoods.setOnClickListener(this);
            mBtnModify.setOnClickListener(this);
            mTvLike.setOnClickListener(this);

            // Each of the three image slots is a square of one third of the screen width less
            // 30dp, e.g. a 1080px width with dp2px(30) at 90 gives 990 / 3 = 330px.
            int size = (ScreenUtil.screenWidth - ScreenUtil.dp2px(30.0F)) / 3;
            ViewUtil.setSize(mIv1, size, size);
            ViewUtil.setSize(mIv2, size, size);
            ViewUtil.setSize(mIv3, size, size);
        }

        void bindComment(Comment comment) {
            Glide.with(mIvGoods.getContext()).load(comment.getGoodsImage())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .into(mIvGoods);
            mTvGoods.setText(comment.getGoodsName());

            Glide.with(mIvUser.getContext()).load(comment.getUserAvatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUser.getContext()))
                    .into(mIvUser);
            mTvUserName.setText(comment.getUserName());

            // createdAt is in seconds. The 1000L literal makes the product long, so a value like
            // 1,500,000,000 becomes milliseconds without int overflow.
            String createdAtTime =
                    DateUtil.formatDate(new Date(comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
            mTvUserTime.setText(createdAtTime);
            mRatingBar.setRating(comment.getScore());
            // Fills the from-line string resource with the comment's content name.
            String contentFrom = mTvFrom.getResources().getString(R.string.app_card_comment_from,
                    comment.getContentName());
            mTvFrom.setText(contentFrom);
            mTvContent.setText(comment.getContent());

            // Picture URLs arrive as one comma-separated string.
            List<String> picList = ShopUtils.splitCommaList(comment.getPicUrls());

            // With no pictures all three slots are hidden; rebound holders need this because a
            // previous comment may have shown them.
            if (picList.size() == 0) {
                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.GONE);
                mIv3.setVisibility(View.GONE);
            } else {
                // Each slot shows only if enough URLs exist, e.g. two URLs hide slot 3 and show
                // slots 2 and 1.
                loadImage(mIv3, picList, 3);
                loadImage(mIv2, picList, 2);
                loadImage(mIv1, picList, 1);
            }

            Glide.with(mIvBuyer.getContext()).load(comment.getGoodsImage())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .into(mIvBuyer);

            Reply reply = comment.getReply();
            // Both branches set the visibility, so a recycled holder never keeps the reply section
            // from an earlier comment.
            if (reply == null) {
                mLayoutReply.setVisibility(View.GONE);
            } else {
                mLayoutReply.setVisibility(View.VISIBLE);
                String replyTime = DateUtil.formatDate(new Date(reply.getCreatedAt() * 1000L),
                        "yyyy-MM-dd");
                mTvBuyerTime.setText(replyTime);
                mTvBuyerContent.setText(reply.getContent());
            }

            int likeCount = comment.getZanCount();
            // A positive count shows the number, and the view is selected when getIsZan() is 1. A
            // zero count shows the like label and clears the selection.
            if (likeCount > 0) {
                mTvLike.setText(Integer.toString(likeCount));
                mTvLike.setSelected(comment.getIsZan() == 1);
            } else {
                mTvLike.setSelected(false);
                mTvLike.setText(R.string.app_card_comment_like);
            }
        }

        /**
         * position is 1-based: slot 3 reads picList index 2 and is hidden when the list is shorter
         * than 3.
         */
        void loadImage(ImageView imageView, List<String> picList, int position) {
            if (picList != null && picList.size() >= position) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(picList.get(position - 1))
                        .crossFade(100)
                        .placeholder(R.drawable.default_failed_image)
                        .into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view identity and uses getAdapterPosition, so the reported row matches
            // the holder's current place in the adapter.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == mLayoutGoods) {
                mGoodsListener.onItemClick(v, getAdapterPosition());
            } else if (v == mBtnModify) {
                mModifyListener.onItemClick(v, getAdapterPosition());
            } else if (v == mTvLike) {
                mLikeListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
