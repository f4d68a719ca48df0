/*
 * Renders a user's goods comments in a RecyclerView. Each row shows the reviewer, date, star
 * score, text, up to three photos, the like count, the goods cover and name, and the shop's reply
 * if there is one. The adapter binds rows by position from the list given to setComments. The
 * three listeners are copied into each holder when it is created, and the holder's onClick sends
 * the tapped row's adapter position to the matching one: like, modify or goods info.
 */
package com.teltefen.mama.mine.comment.goods;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.util.ShopUtils;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.CommentReply;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的商品评论列表
 */
public class GoodsCommentAdapter extends BaseRecyclerAdapter {

    /**
     * Null until setComments is called; getItemCount then reports zero rows.
     */
    private List<Comment> mCommentList;

    private OnItemClickListener mLikeListener;
    private OnItemClickListener mModifyListener;
    private OnItemClickListener mGoodsClickListener;

    public GoodsCommentAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list reference without copying it and redraws all rows.
     */
    public void setComments(List<Comment> commentList) {
        mCommentList = commentList;
        super.notifyDataSetChanged();
    }

    public void setLikeListener(OnItemClickListener likeListener) {
        mLikeListener = likeListener;
    }

    public void setGoodsClickListener(OnItemClickListener goodsClickListener) {
        mGoodsClickListener = goodsClickListener;
    }

    public void setModifyListener(OnItemClickListener modifyListener) {
        mModifyListener = modifyListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsCommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Listeners are read at this moment, so a setter called after rows exist does not reach those
     * holders; set them before the adapter creates rows.
     */
    public GoodsCommentViewHolder createHolder(ViewGroup parent, int viewType) {
        GoodsCommentViewHolder holder = new GoodsCommentViewHolder(getLayoutInflater().inflate(
                R.layout.app_item_mine_goods_comment, parent, false));
        holder.mModifyListener = mModifyListener;
        holder.mLikeListener = mLikeListener;
        holder.mGoodsClickListener = mGoodsClickListener;

        return holder;
    }

    /**
     * The position indexes straight into mCommentList, so it must be below getItemCount.
     */
    public void bindHolder(GoodsCommentViewHolder holder, int position) {
        holder.bind(mCommentList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    /**
     * Finds all row views once, sizes the photo slots, and listens for taps on the like label, the
     * modify label and the goods block.
     */
    static class GoodsCommentViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        ImageView mIvUserAvatar;
        TextView mTvUserName;
        TextView mTvDate;
        TextView mTvContent;
        AppCompatRatingBar mRatingBar;
        ImageView mIvOne;
        ImageView mIvTwo;
        ImageView mIvThree;
        TextView mTvLike;
        View mLayoutReplyRoot;
        ImageView mIvReplyAvatar;
        TextView mTvReplyDate;
        TextView mTvReplyContent;
        ImageView mIvGoodsCover;
        TextView mTvGoodsName;
        View mViewGoodsInfo;

        View mTvModify;

        OnItemClickListener mLikeListener;
        OnItemClickListener mModifyListener;
        OnItemClickListener mGoodsClickListener;

        public GoodsCommentViewHolder(View itemView) {
            super(itemView);

            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_comment_date);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            mRatingBar = (AppCompatRatingBar) itemView.findViewById(R.id.rating_bar);
            mIvOne = (ImageView) itemView.findViewById(R.id.iv_comment_image1);
            mIvTwo = (ImageView) itemView.findViewById(R.id.iv_comment_image2);
            mIvThree = (ImageView) itemView.findViewById(R.id.iv_comment_image3);
            mTvLike = (TextView) itemView.findViewById(R.id.tv_like);
            mTvLike.setOnClickListener(this);

            mLayoutReplyRoot = itemView.findViewById(R.id.layout_reply_root);
            mIvReplyAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar_reply);
            mTvReplyDate = (TextView) itemView.findViewById(R.id.tv_comment_date_reply);
            mTvReplyContent = (TextView) itemView.findViewById(R.id.tv_reply_content);
            mTvModify = itemView.findViewById(R.id.tv_modify_comment);

            mIvGoodsCover = (ImageView) itemView.findViewById(R.id.iv_goods_cover);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mViewGoodsInfo = itemView.findViewById(R.id.viewcontainer_goods_info);
            mViewGoodsInfo.setOnClickListener(this);

            // Three square photo slots share the screen width minus 30dp; e.g. on a 1080px screen
            // where 30dp is 90px, (1080 - 90) / 3 = 330px per side, and integer division drops any
            // remainder.
            int ivPicWidth = (ScreenUtil.screenWidth - ScreenUtil.dp2px(30.0F)) / 3;
            ViewUtil.setSize(mIvOne, ivPicWidth, ivPicWidth);
            ViewUtil.setSize(mIvTwo, ivPicWidth, ivPicWidth);
            ViewUtil.setSize(mIvThree, ivPicWidth, ivPicWidth);
        }

        /**
         * Every visibility and text is set in both branches of each choice below, so a recycled
         * holder keeps nothing from its previous row.
         */
        void bind(Comment comment) {
            Glide.with(mIvUserAvatar.getContext())
                    .load(comment.getUserAvatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                    .dontAnimate()
                    .into(mIvUserAvatar);

            Glide.with(mIvGoodsCover.getContext())
                    .load(comment.getItemPic())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .dontAnimate()
                    .into(mIvGoodsCover);

            mTvGoodsName.setText(comment.getItemName());

            mTvUserName.setText(comment.getUserName());
            // createdAt is treated as seconds and multiplied by 1000L to get the milliseconds Date
            // expects; the L suffix makes the product a long.
            String commentDate = DateUtil.formatDate(new Date(
                    comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
            mTvDate.setText(commentDate);

            mRatingBar.setRating(comment.getScore());
            mTvContent.setText(comment.getContent());

            String photoUrl = comment.getPhotoUrls();
            // Photos arrive as one comma-separated string; an empty result hides all three slots.
            List<String> photoUrlsList = ShopUtils.splitCommaList(photoUrl);
            if (photoUrlsList.size() == 0) {
                mIvOne.setVisibility(View.GONE);
                mIvTwo.setVisibility(View.GONE);
                mIvThree.setVisibility(View.GONE);
            } else {
                // Each slot gets its 1-based index and slots past the number of URLs are hidden,
                // e.g. two URLs show slots one and two and hide slot three.
                loadPhoto(mIvThree, photoUrlsList, 3);
                loadPhoto(mIvTwo, photoUrlsList, 2);
                loadPhoto(mIvOne, photoUrlsList, 1);
            }

            int likeCount = comment.getZanCount();
            // With a count above zero the label shows the number and is selected when isZan is 1;
            // with zero it shows the default like text and is never selected, whatever isZan
            // holds.
            if (likeCount > 0) {
                int liked = comment.getIsZan();
                mTvLike.setSelected(liked == 1);
                mTvLike.setText(String.format(Locale.getDefault(), "%1$d", likeCount));
            } else {
                mTvLike.setSelected(false);
                mTvLike.setText(R.string.app_store_rating_like);
            }

            // The modify label is shown and wired to onClick for any status except 4.
            if (comment.getStatus() != 4) {
                mTvModify.setVisibility(View.VISIBLE);
                mTvModify.setOnClickListener(this);
            } else {
                mTvModify.setVisibility(View.GONE);
            }

            final CommentReply reply = comment.getReply();
            // With no reply the block is hidden and the avatar cleared, so a recycled row does not
            // show a previous reply's logo.
            if (reply == null) {
                mLayoutReplyRoot.setVisibility(View.GONE);
                mIvReplyAvatar.setImageBitmap(null);
            } else {
                mLayoutReplyRoot.setVisibility(View.VISIBLE);

                Glide.with(mIvReplyAvatar.getContext())
                        .load(reply.getShopLogo())
                        .placeholder(R.drawable.default_failed_avatar)
                        .error(R.drawable.default_failed_avatar)
                        .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                        .dontAnimate()
                        .into(mIvReplyAvatar);

                mTvReplyContent.setText(reply.getContent());
                // Uses the same seconds-to-milliseconds conversion as the comment date.
                String replyDate = DateUtil.formatDate(new Date(
                        reply.getCreatedAt() * 1000L), "yyyy-MM-dd");
                mTvReplyDate.setText(replyDate);
            }

        }

        /**
         * photoIndex is 1-based: it is compared with the list size and then reduced by one to read
         * the URL.
         */
        void loadPhoto(ImageView imageView, List<String> photoUrls, int photoIndex) {
            if (photoUrls == null || photoUrls.size() < photoIndex) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(photoUrls.get(photoIndex - 1))
                        .crossFade(100)
                        .placeholder(R.drawable.default_failed_image)
                        .into(imageView);
            }
        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the row is not laid out; the tap is
         * then ignored.
         */
        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Views are matched by identity to decide which listener gets the position.
            if (v == mTvLike) {
                if (mLikeListener != null) {
                    mLikeListener.onItemClick(v, getAdapterPosition());
                }
            } else if (v == mTvModify) {
                if (mModifyListener != null) {
                    mModifyListener.onItemClick(v, getAdapterPosition());
                }
            } else if (v == mViewGoodsInfo) {
                // This branch calls the goods listener without a null check, so
                // setGoodsClickListener must be called before rows are created.
                mGoodsClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }


}
