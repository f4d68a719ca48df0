/*
 * Adapter that renders each order comment as one row with the reviewer, rating, text, up to three
 * photos, like count, shop reply, the goods item and an optional modify button. It holds the
 * comment list object it is given, so rows appended to that list elsewhere appear after a notify
 * call. Click handlers are copied into each view holder when it is created, and the holder reports
 * taps on the like text, the modify button and the goods block with the current adapter position.
 */
package com.teltefen.mama.order.comment.list;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.teltefen.mama.order.entity.Comment;
import com.teltefen.mama.order.entity.OrderComment;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderCommentAdapter extends BaseRecyclerAdapter {

  /**
   * Kept by reference, not copied; the presenter adds later pages to this same list.
   */
  private List<OrderComment> mCommentList;
  private OnItemClickListener likeListener;
  private OnItemClickListener modifyListener;
  private OnItemClickListener goodsListener;

  public OrderCommentAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindComment((CommentViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCommentHolder(parent, viewType);
  }

  public void setComments(List<OrderComment> commentList) {
    this.mCommentList = commentList;

    notifyDataSetChanged();
  }

  public void setLikeListener(OnItemClickListener likeListener) {
    this.likeListener = likeListener;
  }

  public void setModifyListener(OnItemClickListener modifyListener) {
    this.modifyListener = modifyListener;
  }

  public void setGoodsListener(OnItemClickListener goodsListener) {
    this.goodsListener = goodsListener;
  }

  /**
   * Listeners are read only here, so a setter called after a holder exists does not reach that
   * holder.
   */
  public CommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
    CommentViewHolder holder = new CommentViewHolder(getLayoutInflater().inflate(
        R.layout.app_item_mine_goods_comment, parent, false));
    holder.modifyListener = modifyListener;
    holder.likeListener = likeListener;
    holder.goodsListener = goodsListener;
    return holder;
  }

  public void bindComment(CommentViewHolder holder, int position) {
    // Position must be below getItemCount, and each OrderComment must have a non-null getComment,
    // which bind reads without checking.
    holder.bind(mCommentList.get(position));
  }

  @Override
  public int getItemCount() {
    // Null means no load has finished yet, so the list shows zero rows.
    return mCommentList == null ? 0 : mCommentList.size();
  }

  static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnItemClickListener likeListener;
    OnItemClickListener modifyListener;
    OnItemClickListener goodsListener;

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

    ImageView mIvGoodsCover;
    TextView mTvGoodsName;
    View mLayoutGoodsInfo;

    /**
     * The like text and goods block get their click handler once here; the modify button gets it
     * in bind, and only when it is visible.
     */
    public CommentViewHolder(View itemView) {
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
      mLayoutGoodsInfo = itemView.findViewById(R.id.viewcontainer_goods_info);
      mLayoutGoodsInfo.setOnClickListener(this);

      // Three square photo slots share the screen width minus 30dp; for a 1080px screen where
      // dp2px(30) is 90, each side is (1080 - 90) / 3 = 330px.
      int imgWH = (ScreenUtil.screenWidth - ScreenUtil.dp2px(30)) / 3;
      ViewUtil.setSize(mIvOne, imgWH, imgWH);
      ViewUtil.setSize(mIvTwo, imgWH, imgWH);
      ViewUtil.setSize(mIvThree, imgWH, imgWH);
    }

    void bind(OrderComment orderComment) {
      Comment comment = orderComment.getComment();

      // 用户基本信息
      Glide.with(mIvUserAvatar.getContext())
          .load(comment.getUserAvatar())
          .placeholder(R.drawable.default_failed_avatar)
          .error(R.drawable.default_failed_avatar)
          .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
          .dontAnimate()
          .into(mIvUserAvatar);

      // 商品基本信息
      Glide.with(mIvGoodsCover.getContext())
          .load(orderComment.getPicUrl())
          .placeholder(R.drawable.default_failed_avatar)
          .error(R.drawable.default_failed_avatar)
          .dontAnimate()
          .into(mIvGoodsCover);
      mTvGoodsName.setText(orderComment.getItemName());

      // 评论的基本信息
      mTvUserName.setText(comment.getUserName());
      // getCreatedAt is in seconds; multiplying by the long 1000L keeps the milliseconds from
      // overflowing an int, which a value such as 1,500,000,000 seconds would.
      String date = DateUtil.formatDate(new Date(comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
      mTvDate.setText(date);
      mRatingBar.setRating(comment.getScore());
      mTvContent.setText(comment.getContent());

      List<String> images = ShopUtils.splitCommaList(comment.getPicUrls());
      // With no photo URLs all three slots are hidden; otherwise each slot decides for itself in
      // loadImage.
      if (images.size() == 0) {
        mIvOne.setVisibility(View.GONE);
        mIvTwo.setVisibility(View.GONE);
        mIvThree.setVisibility(View.GONE);
      } else {
        // For a list of two URLs, slot three is hidden and slots two and one show the second and
        // first URL.
        loadImage(mIvThree, images, 3);
        loadImage(mIvTwo, images, 2);
        loadImage(mIvOne, images, 1);
      }
      // 评论的点赞信息
      int likeCount = comment.getZanCount();
      // A positive count shows the number and marks the text selected when getIsZan is 1; a zero
      // count always shows the placeholder string, unselected.
      if (likeCount > 0) {
        int isLiked = comment.getIsZan();
        mTvLike.setSelected(isLiked == 1);
        mTvLike.setText(String.format(Locale.getDefault(), "%1$d", likeCount));
      } else {
        mTvLike.setSelected(false);
        mTvLike.setText(R.string.app_store_rating_like);
      }
      // The modify button shows only when the status is not 30 and the order exists with a
      // positive timeout handle time; every other case hides it.
      if (comment.getStatus() != 30) {
        if (orderComment.getOrder() != null && orderComment.getOrder().getTimeoutHandleTime() > 0) {
          mTvModify.setVisibility(View.VISIBLE);
          mTvModify.setOnClickListener(this);
        } else {
          mTvModify.setVisibility(View.GONE);
        }
      } else {
        mTvModify.setVisibility(View.GONE);
      }

      // 回复的相关信息
      String replyContent = comment.getReplyContent();
      // With no reply, the reply block is hidden and its avatar bitmap cleared, so a recycled row
      // keeps no avatar from an earlier comment.
      if (TextUtils.isEmpty(replyContent)) {
        mLayoutReplyRoot.setVisibility(View.GONE);
        mIvReplyAvatar.setImageBitmap(null);
      } else {
        mLayoutReplyRoot.setVisibility(View.VISIBLE);
        Glide.with(mIvReplyAvatar.getContext())
            .load(comment.getShopLogo())
            .placeholder(R.drawable.default_failed_avatar)
            .error(R.drawable.default_failed_avatar)
            .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
            .dontAnimate()
            .into(mIvReplyAvatar);
        mTvReplyContent.setText(replyContent);

        String replyDate = DateUtil.formatDate(new Date(comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
        mTvReplyDate.setText(replyDate);
      }
    }

    /**
     * order is 1-based: order 3 needs at least three URLs and shows the URL at index 2, otherwise
     * the slot is hidden.
     */
    void loadImage(ImageView imgView, List<String> images, int order) {
      if (images == null || images.size() < order) {
        imgView.setVisibility(View.GONE);
      } else {
        imgView.setVisibility(View.VISIBLE);
        String imgUrl = images.get(order - 1);
        Glide.with(imgView.getContext())
            .load(imgUrl)
            .crossFade(100)
            .placeholder(R.drawable.default_failed_image)
            .into(imgView);
      }
    }

    /**
     * Each tap reports getAdapterPosition, so the position matches the row as it stands now rather
     * than when it was bound.
     */
    @Override
    public void onClick(View v) {
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      if (v == mTvLike) {
        if (likeListener != null) {
          likeListener.onItemClick(v, getAdapterPosition());
        }
      } else if (v == mTvModify) {
        if (modifyListener != null) {
          modifyListener.onItemClick(v, getAdapterPosition());
        }
      } else if (v == mLayoutGoodsInfo) {
        goodsListener.onItemClick(v, getAdapterPosition());
      }
    }
  }
}
