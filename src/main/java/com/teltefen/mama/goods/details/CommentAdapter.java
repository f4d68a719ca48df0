/*
 * Renders product comments in a RecyclerView. setComments stores the list and rebinds everything.
 * Each CommentViewHolder fills one row: the user avatar, name, date, rating and text, up to three
 * photos, a like label and an optional reply block. Taps on the like label go to the
 * OnItemClickListener passed at construction, together with the row's adapter position. Holders
 * are recycled, so bind sets each view's visibility and content on both branches of every
 * condition.
 */
package com.teltefen.mama.goods.details;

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

public class CommentAdapter extends BaseRecyclerAdapter<CommentAdapter.CommentViewHolder> {

    /**
     * Held by reference as given to setComments. It is null until then, and getItemCount reports 0
     * in that case. Positions sent by the like listener index into whichever list was set last.
     */
    private List<Comment> mCommentList;
    private OnItemClickListener listener;

    public CommentAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setComments(List<Comment> commentList) {
        mCommentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(getLayoutInflater()
                .inflate(R.layout.app_item_goods_comment, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(mCommentList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCommentList == null? 0 : mCommentList.size();
    }

    /**
     * One holder per row. It looks up all child views once in the constructor and keeps them, so
     * bind only pushes data into existing views.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener listener;
        ImageView mIvUserAvatar;
        TextView mTvUserName;
        TextView mTvDate;
        TextView contentView;
        AppCompatRatingBar mRatingBar;
        ImageView mIvOne;
        ImageView mIvTwo;
        ImageView mIvThree;
        View replyLayout;
        ImageView replyAvatarView;
        TextView mTvReplyDate;
        TextView replyContentView;

        TextView mTvLike;

        public CommentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_comment_date);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            mRatingBar = (AppCompatRatingBar) itemView.findViewById(R.id.rating_bar);
            mIvOne = (ImageView) itemView.findViewById(R.id.iv_comment_image1);
            mIvTwo = (ImageView) itemView.findViewById(R.id.iv_comment_image2);
            mIvThree = (ImageView) itemView.findViewById(R.id.iv_comment_image3);
            mTvLike = (TextView) itemView.findViewById(R.id.tv_like);
            mTvLike.setOnClickListener(this);
            replyLayout = itemView.findViewById(R.id.layout_reply_root);
            replyAvatarView = (ImageView) itemView.findViewById(R.id.iv_user_avatar_reply);
            mTvReplyDate = (TextView) itemView.findViewById(R.id.tv_comment_date_reply);
            replyContentView = (TextView) itemView.findViewById(R.id.tv_reply_content);

            // Each photo cell is a square one third of the screen width after subtracting
            // ScreenUtil.dp2px(30) pixels, with integer division. If that returns 90 on a 1080px
            // screen, each side is (1080 - 90) / 3 = 330px.
            int width = (ScreenUtil.screenWidth - ScreenUtil.dp2px(30.0F)) / 3;
            ViewUtil.setSize(mIvOne, width, width);
            ViewUtil.setSize(mIvTwo, width, width);
            ViewUtil.setSize(mIvThree, width, width);
        }

        void bind(Comment comment) {
            Glide.with(mIvUserAvatar.getContext())
                    .load(comment.getUserAvatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                    .dontAnimate()
                    .into(mIvUserAvatar);
            mTvUserName.setText(comment.getUserName());
            // createdAt is multiplied by 1000 to give the milliseconds Date expects. The long
            // literal makes the product a long, so large second counts cannot overflow int.
            Date date = new Date(comment.getCreatedAt() * 1000L);
            String dateStr = DateUtil.formatDate(date, "yyyy-MM-dd");
            mTvDate.setText(dateStr);
            mRatingBar.setRating(comment.getScore());
            contentView.setText(comment.getContent());
            List<String> photoList = ShopUtils.splitCommaList(comment.getPhotoUrls());
            // An empty list hides all three cells. Otherwise loadPhoto shows cell i only when at
            // least i photos exist: two photos show cells one and two and hide cell three. Photos
            // beyond the third are never shown.
            if (photoList.size() == 0) {
                mIvOne.setVisibility(View.GONE);
                mIvTwo.setVisibility(View.GONE);
                mIvThree.setVisibility(View.GONE);
            } else {
                loadPhoto(mIvThree, photoList, 3);
                loadPhoto(mIvTwo, photoList, 2);
                loadPhoto(mIvOne, photoList, 1);
            }

            int zanCount = comment.getZanCount();
            // With a count of zero or less, the label shows a fixed string resource and is never
            // selected. Otherwise it shows the number and is selected only when getIsZan() is
            // exactly 1.
            if (zanCount > 0) {
                int isZan = comment.getIsZan();
                mTvLike.setSelected(isZan == 1);
                mTvLike.setText(String.format(Locale.getDefault(),"%1$d", zanCount));
            } else {
                mTvLike.setSelected(false);
                mTvLike.setText(R.string.app_store_rating_like);
            }

            CommentReply reply = comment.getReply();
            // Clearing the reply avatar stops a recycled row from keeping the previous comment's
            // shop logo while the block is hidden.
            if (reply == null) {
                replyLayout.setVisibility(View.GONE);
                replyAvatarView.setImageBitmap(null);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                Glide.with(replyAvatarView.getContext())
                        .load(reply.getShopLogo())
                        .placeholder(R.drawable.default_failed_avatar)
                        .error(R.drawable.default_failed_avatar)
                        .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                        .dontAnimate()
                        .into(replyAvatarView);
                replyContentView.setText(reply.getContent());
                Date replyDate = new Date(reply.getCreatedAt() * 1000L);
                String replyDateStr = DateUtil.formatDate(replyDate, "yyyy-MM-dd");
                mTvReplyDate.setText(replyDateStr);
            }
        }

        /**
         * Shows the i-th photo (1-based, so index i - 1) in mIv. It hides the view instead when
         * the list is null or has fewer than i entries.
         */
        void loadPhoto(ImageView mIv, List<String> photoList, int i) {
            if (photoList == null || photoList.size() < i) {
                mIv.setVisibility(View.GONE);
            } else {
                mIv.setVisibility(View.VISIBLE);
                Glide.with(mIv.getContext())
                        .load(photoList.get(i - 1))
                        .crossFade(100)
                        .placeholder(R.drawable.default_failed_image)
                        .into(mIv);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the like label registers this holder as its click listener. getAdapterPosition
            // can be RecyclerView.NO_POSITION (-1) while a row is being removed, and it is passed
            // on unchanged.
            if (v == mTvLike) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
