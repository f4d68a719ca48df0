/*
 * Shows a store's comments in a RecyclerView, one row per Comment. The adapter keeps the list
 * passed to setCommentList and inflates the rows. Each CommentViewHolder finds its views once and
 * sizes its three photo thumbnails. Its bind fills the avatar, name, date, score, text, photos,
 * like count and an optional shop reply. Taps on the like label reach the OnItemClickListener
 * given to the adapter's constructor, along with the row's adapter position.
 */
package com.teltefen.mama.store.details;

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
import com.teltefen.mama.store.entity.Comment;
import com.teltefen.mama.goods.entity.CommentReply;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends BaseRecyclerAdapter<CommentAdapter.CommentViewHolder> {

    /**
     * One holder serves many comments as rows scroll, so bind has to set or reset every view it
     * touches, or a previous comment's state would stay visible.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mIvUserAvatar;
        TextView mTvUserName;
        TextView mTvDate;
        TextView contentText;
        AppCompatRatingBar mRatingBar;

        ImageView mIvOne;
        ImageView mIvTwo;
        ImageView mIvThree;

        TextView mTvLike;

        View replyRoot;
        ImageView replyAvatar;
        TextView mTvReplyDate;
        TextView replyContent;

        OnItemClickListener clickListener;

        public CommentViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);

            this.clickListener = clickListener;

            mIvUserAvatar = itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvDate = itemView.findViewById(R.id.tv_comment_date);
            contentText = itemView.findViewById(R.id.tv_comment_content);
            mRatingBar = itemView.findViewById(R.id.rating_bar);

            mIvOne = itemView.findViewById(R.id.iv_comment_image1);
            mIvTwo = itemView.findViewById(R.id.iv_comment_image2);
            mIvThree = itemView.findViewById(R.id.iv_comment_image3);

            mTvLike = itemView.findViewById(R.id.tv_like);
            // Only the like label gets a click listener. The rest of the row doesn't report taps
            // from here.
            mTvLike.setOnClickListener(this);

            replyRoot = itemView.findViewById(R.id.layout_reply_root);
            replyAvatar = itemView.findViewById(R.id.iv_user_avatar_reply);
            mTvReplyDate = itemView.findViewById(R.id.tv_comment_date_reply);
            replyContent = itemView.findViewById(R.id.tv_reply_content);

            // three square thumbnails share the screen width minus 30dp
            int size = (ScreenUtil.screenWidth - ScreenUtil.dp2px(30)) / 3;

            // With a 1080px-wide screen and dp2px(30) giving 90px, each thumbnail is (1080 - 90) /
            // 3 = 330px square. Integer division drops any remainder.
            ViewUtil.setSize(mIvOne,  size, size);
            ViewUtil.setSize(mIvTwo, size, size);
            ViewUtil.setSize(mIvThree, size, size);
        }

        void bind(Comment comment) {
            final Context context = mIvUserAvatar.getContext();

            // The same default drawable serves as placeholder and as error image, so a failed
            // avatar load still shows a picture. The circle crop applies to the loaded bitmap.
            Glide.with(context)
                    .load(comment.getUserAvatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(context))
                    .dontAnimate()
                    .into(mIvUserAvatar);

            mTvUserName.setText(comment.getUserName());

            // Date expects milliseconds, so createdAt is scaled by 1000 as seconds. The 1000L
            // makes the multiplication long, so large values can't overflow int.
            String timeStr = DateUtil.formatDate(
                    new Date(comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
            mTvDate.setText(timeStr);

            mRatingBar.setRating(comment.getScore());

            contentText.setText(comment.getContent());

            // Photo URLs arrive as one comma-separated string. bind calls size() on the split
            // result directly.
            List<String> images = ShopUtils.splitCommaList(comment.getPhotoUrls());

            // With no photos, all three thumbnails are hidden. Otherwise loadImage shows or hides
            // each slot by its position.
            if (images.size() == 0) {
                mIvOne.setVisibility(View.GONE);
                mIvTwo.setVisibility(View.GONE);
                mIvThree.setVisibility(View.GONE);
            } else {
                // Each slot shows images[index - 1] or is hidden. With two URLs, the third view is
                // hidden, and the first and second show images[0] and images[1]. Any URL past the
                // third is not shown.
                loadImage(mIvThree, images, 3);
                loadImage(mIvTwo, images, 2);
                loadImage(mIvOne, images, 1);
            }

            int likeCount = comment.getZanCount();
            // A positive count shows the number, and the selected state follows isZan == 1. A zero
            // or negative count shows the like label and clears the selection, so a recycled row
            // never keeps an old highlight.
            if (likeCount > 0) {
                int isZan = comment.getIsZan();
                mTvLike.setSelected(isZan == 1);
                mTvLike.setText(String.format(Locale.getDefault(), "%1$d", likeCount));
            } else {
                mTvLike.setSelected(false);
                mTvLike.setText(R.string.app_store_rating_like);
            }

            CommentReply reply = comment.getReply();

            // The reply block is hidden and its avatar bitmap cleared, so a reused holder doesn't
            // keep the previous row's reply image.
            if (reply == null) {
                replyRoot.setVisibility(View.GONE);
                replyAvatar.setImageBitmap(null);
            } else {
                replyRoot.setVisibility(View.VISIBLE);

                Glide.with(replyAvatar.getContext())
                        .load(reply.getShopLogo())
                        .placeholder(R.drawable.default_failed_avatar)
                        .error(R.drawable.default_failed_avatar)
                        .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                        .dontAnimate()
                        .into(replyAvatar);

                replyContent.setText(reply.getContent());
                String replyTime
                        = DateUtil.formatDate(new Date(reply.getCreatedAt()), "yyyy-MM-dd");
                mTvReplyDate.setText(replyTime);
            }
        }

        void loadImage(ImageView imageView, List<String> images, int index) {
            // index is 1-based. A null list, or one shorter than index, hides the view, so a slot
            // left visible by an earlier bind is turned off again.
            if (images == null || images.size() < index) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(images.get(index - 1))
                        .crossFade(100)
                        .placeholder(R.drawable.default_failed_image)
                        .into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the like label is wired to this holder, and the listener receives the position,
            // not the Comment.
            if (v == mTvLike) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Set only by setCommentList. It is null until then, and getItemCount reports that as zero
     * rows.
     */
    private List<Comment> mCommentList;

    private OnItemClickListener clickListener;

    public CommentAdapter(Context context, OnItemClickListener clickListener) {
        super(context);

        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setCommentList(List<Comment> commentList) {
        mCommentList = commentList;
        super.notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the listener that was passed to the adapter's constructor.
        return new CommentViewHolder(
                getLayoutInflater().inflate(R.layout.app_item_store_comment, parent, false),
                clickListener);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(mCommentList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }
}
