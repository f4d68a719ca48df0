/*
 * RecyclerView adapter that shows a list of comments. Each row holds the commenter's avatar, name
 * and date, an optional source label, the text, up to three pictures, a goods image, an optional
 * reply and a like counter. setCommentList keeps the caller's list by reference, so getItemCount
 * and binding read whatever that list holds at the time. Listeners are copied into each holder
 * when the holder is created, so they must be set before rows are first laid out. A tap on the
 * like counter goes to the item click listener together with that row's adapter position.
 */
package com.teltefen.mama.goods.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class CommentAdapter extends BaseRecyclerAdapter {

    /**
     * Null until setCommentList is called; getItemCount then returns 0, so no row is ever bound
     * against a null list.
     */
    private List<Comment> mCommentList;

    private OnItemClickListener itemClickListener;
    private OnChildClickListener itemLongClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setCommentList(List<Comment> commentList) {
        mCommentList = commentList;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setItemLongClickListener(OnChildClickListener itemLongClickListener) {

        this.itemLongClickListener = itemLongClickListener;

    }

    /**
     * Copies the current listeners into the new holder; holders created before a later setter call
     * keep the old listeners.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view = getLayoutInflater().inflate(R.layout.app_item_card_details_comment, parent, false);
        holder = new ViewHolder(view);
        holder.itemClickListener = itemClickListener;
        holder.itemLongClickListener = itemLongClickListener;
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The position must be below the list size; RecyclerView only asks for positions under
        // getItemCount.
        Comment comment = mCommentList.get(position);
        holder.bind(comment);
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    /**
     * Fills one row from a Comment; the like counter is the only view it listens to.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_user)
        ImageView mIvUser;

        @BindView(R.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R.id.tv_user_time)
        TextView mTvUserTime;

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

        private OnItemClickListener itemClickListener;
        private OnChildClickListener itemLongClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // onClick acts only for this view, so other taps on the row do nothing here.
            mTvLike.setOnClickListener(this);

            // 图片大小：屏幕宽度减去边距后三等分
            int imageWidth = (ScreenUtil.screenWidth - ScreenUtil.dp2px(30.0F)) / 3;
            // Square pictures: for example, a width of 1080 with dp2px(30.0F) returning 90 gives
            // (1080 - 90) / 3 = 330 for both sides.
            int imageHeight = imageWidth;

            ViewUtil.setSize(mIv1, imageWidth, imageHeight);
            ViewUtil.setSize(mIv2, imageWidth, imageHeight);
            ViewUtil.setSize(mIv3, imageWidth, imageHeight);
        }

        void bind(Comment comment) {

            // Circle-cropped avatar; the default avatar shows while loading and whenever the load
            // fails.
            Glide.with(mIvUser.getContext())
                    .load(comment.getUserAvatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUser.getContext()))
                    .into(mIvUser);
            mTvUserName.setText(comment.getUserName());
            // createdAt is in seconds and is multiplied by 1000 to get milliseconds; the long
            // literal keeps the product from overflowing int, since 1,500,000,000 × 1000 is far
            // above the int range.
            String times = DateUtil.formatDate(new Date(comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
            mTvUserTime.setText(times);

            String name = comment.getContentName();
            // Null and empty names both hide the label. Visibility is set on both branches because
            // holders are reused, and a previous row's state would otherwise stay.
            if (TextUtils.isEmpty(name)) {
                mTvFrom.setVisibility(View.GONE);
            } else {
                mTvFrom.setVisibility(View.VISIBLE);
                String format = mTvFrom.getResources().getString(R.string.app_card_comment_from, name);
                mTvFrom.setText(format);
            }
            mTvContent.setText(comment.getContent());

            // The pictures fill slots in list order. With two URLs, slot 3 is hidden (2 < 3), slot
            // 2 gets entry 1 and slot 1 gets entry 0.
            List<String> list = ShopUtils.splitCommaList(comment.getPicUrls());
            int count = list.size();
            if (count == 0) {
                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.GONE);
                mIv3.setVisibility(View.GONE);
            } else {
                loadImage(mIv3, list, 3);
                loadImage(mIv2, list, 2);
                loadImage(mIv1, list, 1);
            }

            // The goods image uses the same placeholder and error image as the avatar, but no
            // circle crop.
            Glide.with(mIvBuyer.getContext())
                    .load(comment.getGoodsImage())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .into(mIvBuyer);
            Reply reply = comment.getReply();
            // Without a reply the whole block is hidden; with one, its date is formatted from
            // seconds like the comment date.
            if (reply == null) {
                mLayoutReply.setVisibility(View.GONE);
            } else {
                mLayoutReply.setVisibility(View.VISIBLE);
                String replyTimes = DateUtil.formatDate(new Date(reply.getCreatedAt() * 1000L), "yyyy-MM-dd");
                mTvBuyerTime.setText(replyTimes);
                mTvBuyerContent.setText(reply.getContent());
            }

            int likeCount = comment.getZanCount();
            // A number shows only when the count is positive. Otherwise a fixed label shows and
            // the selected state is cleared, so the liked look needs both count > 0 and isZan ==
            // 1.
            if (likeCount > 0) {
                mTvLike.setText(Integer.toString(likeCount));
                mTvLike.setSelected(comment.getIsZan() == 1);
            } else {
                mTvLike.setSelected(false);
                mTvLike.setText(R.string.app_card_comment_like);
            }

        }

        /**
         * index is 1-based. The slot shows only when the list has at least index entries, and then
         * it loads entry index - 1; a null list hides the slot.
         */
        void loadImage(ImageView imageView, List<String> imageList, int index) {
            if (imageList == null || imageList.size() < index) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(imageList.get(index - 1))
                        .crossFade(100)
                        .placeholder(R.drawable.default_failed_image)
                        .into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == mTvLike) {
                // Reports the position the row has in the adapter now, which follows moves made
                // after the row was bound.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

}
