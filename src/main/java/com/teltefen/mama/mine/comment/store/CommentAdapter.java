/*
 * Shows a store's comments in a RecyclerView, with one row per Comment from a list the caller
 * hands over through setComments. Each row shows the author's avatar, name, date, rating, text, up
 * to three photos, a like count and an optional reply from the shop. Rows are bound by
 * CommentViewHolder.bind, which resets every view on each bind. Taps on the like label or the
 * comment body go to the two OnItemClickListeners with the row's current adapter position. Both
 * listeners must be set before rows are created.
 */
package com.teltefen.mama.mine.comment.store;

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
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.CommentReply;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 门店评论 列表页的 Adapter
 *
 */
public class CommentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference, not a copy, so items the caller adds to the
     * same list appear after the next notify call; null counts as zero rows.
     */
    private List<Comment> mCommentList;

    // 用户 点赞 or 取消
    private OnItemClickListener likeListener;
    // ItemView 点击
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made, and it
        // builds CommentViewHolder for every view type.
        bindItemViewHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setLikeListener(OnItemClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole reference and rebinds every visible row, so it suits a first load or a
     * refresh rather than appending a page.
     */
    public void setComments(List<Comment> commentList) {
        this.mCommentList = commentList;
        super.notifyDataSetChanged();
    }

    /**
     * The listeners are copied into each holder when it is created. A listener set after holders
     * exist never reaches those holders, so callers set both before attaching the adapter.
     */
    public CommentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder = new CommentViewHolder(getLayoutInflater().inflate(R.layout.app_item_mine_store_comment, parent, false));
        holder.likeListener = likeListener;
        holder.itemClickListener = itemClickListener;
        return holder;
    }

    public void bindItemViewHolder(CommentViewHolder viewHolder, int position) {
        // The position comes from the RecyclerView and is below getItemCount, so it is a valid
        // index into the list.
        Comment comment = mCommentList.get(position);
        viewHolder.bind(comment);
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    /**
     * Holds the views of one comment row. It also holds the two listeners copied in at creation,
     * and it handles clicks on the like label and the comment body.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        View mTvModify;
        View mLayoutStoreComment;

        OnItemClickListener likeListener;
        OnItemClickListener itemClickListener;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // 评论内容
            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_comment_date);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            mRatingBar = (AppCompatRatingBar) itemView.findViewById(R.id.rating_bar);
            // 评论 3张图
            mIvOne = (ImageView) itemView.findViewById(R.id.iv_comment_image1);
            mIvTwo = (ImageView) itemView.findViewById(R.id.iv_comment_image2);
            mIvThree = (ImageView) itemView.findViewById(R.id.iv_comment_image3);

            mTvLike = (TextView) itemView.findViewById(R.id.tv_like);

            // The holder itself is the click listener; onClick tells the two clickable views apart
            // by reference.
            mTvLike.setOnClickListener(this);

            // 回复信息
            mLayoutReplyRoot = itemView.findViewById(R.id.layout_reply_root);

            // 商家 回复信息
            mIvReplyAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar_reply);
            mTvReplyDate = (TextView) itemView.findViewById(R.id.tv_comment_date_reply);
            mTvReplyContent = (TextView) itemView.findViewById(R.id.tv_reply_content);

            mTvModify = itemView.findViewById(R.id.tv_modify_comment);
            // The modify action is hidden for every row of this list and is never shown again in
            // bind.
            mTvModify.setVisibility(View.GONE);

            mLayoutStoreComment = itemView.findViewById(R.id.layout_store_comment);
            // Tapping the comment body area, not the whole row, triggers the item listener.
            mLayoutStoreComment.setOnClickListener(this);

            // 设置图片大小
            int leftPadding = ScreenUtil.dp2px(30.0F);
            int screenWidth = ScreenUtil.screenWidth;
            // The photos form three equal squares across the screen minus 30dp of padding. For
            // example, on a 1080 px screen where 30dp is 90 px, each photo is (1080 - 90) / 3 =
            // 330 px square.
            int imageWidth = (screenWidth - leftPadding) / 3;
            ViewUtil.setSize(mIvOne, imageWidth, imageWidth);
            ViewUtil.setSize(mIvTwo, imageWidth, imageWidth);
            ViewUtil.setSize(mIvThree, imageWidth, imageWidth);
        }

        /**
         * Holders are recycled, so every branch below sets visibility, text or image explicitly;
         * otherwise a row could keep values from the comment it showed before.
         */
        void bind(Comment comment) {
            // 用户头像
            Glide
                    .with(mIvUserAvatar.getContext())
                    .load(comment.getUserAvatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                    .dontAnimate()
                    .into(mIvUserAvatar);

            // 用户名字
            String userName = comment.getUserName();
            mTvUserName.setText(userName);
            // 评论日期
            long createdAt = comment.getCreatedAt();
            // createdAt holds seconds, while Date takes milliseconds, so 1500000000 becomes
            // 1500000000000.
            Date date = new Date(createdAt * 1000L);
            String text = DateUtil.formatDate(date, "yyyy-MM-dd");
            mTvDate.setText(text);
            // 评论 指数
            mRatingBar.setRating(comment.getScore());
            // 评论 描述
            mTvContent.setText(comment.getContent());
            // 评论 图片
            List<String> images = ShopUtils.splitCommaList(comment.getPhotoUrls());
            if (images.size() == 0) {
                mIvOne.setVisibility(View.GONE);
                mIvTwo.setVisibility(View.GONE);
                mIvThree.setVisibility(View.GONE);
            } else {
                // Each call shows or hides its own slot using a 1-based position. For example,
                // with two URLs, slot 3 is hidden, slot 2 loads index 1 and slot 1 loads index 0.
                loadImage(mIvThree, images, 3);
                loadImage(mIvTwo, images, 2);
                loadImage(mIvOne, images, 1);
            }
            // 点赞数量
            int likesCount = comment.getZanCount();
            // A count of zero shows the fixed label and an unselected state even if isZan is 1;
            // only a positive count shows the number and the selected state.
            if (likesCount > 0) {
                // 当前 用户 是否 赞了该评论
                int isZan = comment.getIsZan();
                mTvLike.setSelected(isZan == 1);
                String zanCount = String.format(Locale.getDefault(), "%1$d", likesCount);
                mTvLike.setText(zanCount);
            } else {
                // 当前 用户 没有赞该评论
                mTvLike.setSelected(false);
                mTvLike.setText(R.string.app_store_rating_like);
            }

            // 商家 回复的信息
            CommentReply reply = comment.getReply();
            if (reply == null) {
                // Clearing the reply avatar stops a recycled row from briefly showing another
                // comment's shop logo after the row is shown again.
                mLayoutReplyRoot.setVisibility(View.GONE);
                mIvReplyAvatar.setImageBitmap(null);
            } else {
                mLayoutReplyRoot.setVisibility(View.VISIBLE);
                // header
                Glide
                        .with(mIvReplyAvatar.getContext())
                        .load(reply.getShopLogo())
                        .placeholder(R.drawable.default_failed_avatar)
                        .error(R.drawable.default_failed_avatar)
                        .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                        .dontAnimate()
                        .into(mIvReplyAvatar);
                // reply content
                mTvReplyContent.setText(reply.getContent());
                // reply date
                long replyCreatedAt = reply.getCreatedAt();
                Date replyDate = new Date(replyCreatedAt * 1000L);
                String replyText = DateUtil.formatDate(replyDate, "yyyy-MM-dd");
                mTvReplyDate.setText(replyText);
            }
        }

        void loadImage(ImageView imageView, List<String> images, int position) {
            // A slot is hidden when the list has fewer URLs than its position; null also hides it.
            if (images == null || images.size() < position) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(images.get(position - 1))
                        .crossFade(100)
                        .placeholder(R.drawable.default_failed_image)
                        .into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            // A holder that is being removed or laid out has no adapter position. Returning here
            // keeps -1 from reaching listeners that index into the comment list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == mTvLike) {
                if (likeListener != null) {
                    // The position is read at click time, so it follows the row after inserts.
                    likeListener.onItemClick(v, getAdapterPosition());
                }
            } else if (v == mLayoutStoreComment) {
                // Sends the body tap with the row's current position, which the fragment passes on
                // to open the store detail.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
