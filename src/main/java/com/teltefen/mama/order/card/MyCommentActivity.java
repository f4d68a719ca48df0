/*
 * Shows one card-order comment: author avatar and name, date, star rating, optional source name,
 * text, up to three pictures, an optional reply and a like count. onCreate binds the views and
 * creates CommentDetailPresenter. It then has ARouter fill commentId from the launching intent,
 * gives that id to the presenter and calls refresh. showComment fills every view from one Comment.
 * The modify button opens ModifyCommentActivity with the presenter's current Comment, and this
 * screen closes when that activity returns RESULT_OK.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.mine.comment.card.entity.Reply;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements CardOrderContract.CommentDetailView {
    private Unbinder unbinder;
    private CardOrderContract.CommentDetailPresenter presenter;

    /**
     * Package-private so ARouter's injector in this package can assign it from the
     * "KEY_INPUT_STRING" extra; it stays null until ARouter.getInstance().inject runs.
     */
    String commentId;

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_comment);
        unbinder = ButterKnife.bind(this);
        presenter = new CommentDetailPresenter(this);
        // Injection must come before presenter.setCommentId below, otherwise the presenter would
        // receive a null id.
        ARouter.getInstance().inject(this);
        mBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = presenter.getComment();
                // With no comment held by the presenter the tap does nothing, so the editor is
                // never started without one.
                if (comment == null) {
                    return;
                }
                Intent intent = new Intent(MyCommentActivity.this, ModifyCommentActivity.class);
                // This putExtra overload only compiles because Comment is Parcelable or
                // Serializable.
                intent.putExtra("KEY_CARD_ORDER_COMMENT", comment);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });
        mTvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleZan();
            }
        });
        presenter.setCommentId(commentId);
        presenter.refresh();
        // Three equally sized thumbnails share the row width minus 30dp
        int itemSize = (ScreenUtil.screenWidth - ScreenUtil.getPxByDp(30)) / 3;
        // For example, on a 1080px-wide screen where 30dp is 90px, each square is (1080 - 90) / 3
        // = 330px; integer division drops any remainder.
        ViewUtil.setSize(mIv1, itemSize, itemSize);
        ViewUtil.setSize(mIv2, itemSize, itemSize);
        ViewUtil.setSize(mIv3, itemSize, itemSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit closes this screen; a cancelled edit leaves the old comment
        // shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void showComment(Comment comment) {
        // The avatar request uses comment.getUserAvatar() with default_failed_avatar as its
        // fallback drawable, and is then given a CircleCropTransformation before it reaches
        // mIvUser.
        DrawableRequestBuilder<String> request = Glide.with(mIvUser.getContext())
                .load(comment.getUserAvatar())
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar);
        request.bitmapTransform(new CircleCropTransformation(mIvUser.getContext())).into(mIvUser);
        mTvUserName.setText(comment.getUserName());
        // createdAt is in seconds; multiplying by 1000L gives milliseconds for Date and does the
        // math in long, so a large int second count cannot overflow.
        String time = DateUtil.formatDate(new Date(comment.getCreatedAt() * 1000L), "yyyy-MM-dd");
        mTvUserTime.setText(time);
        mRatingBar.setRating(comment.getScore());
        String name = comment.getContentName();
        // A null or empty name hides the whole "from" row instead of showing the format string
        // with a blank.
        if (TextUtils.isEmpty(name)) {
            mTvFrom.setVisibility(View.GONE);
        } else {
            mTvFrom.setVisibility(View.VISIBLE);
            String nameFormatted = mTvFrom.getResources().getString(R.string.app_card_comment_from, name);
            mTvFrom.setText(nameFormatted);
        }
        mTvContent.setText(comment.getContent());
        List<String> picUrlList = ShopUtils.splitCommaList(comment.getPicUrls());
        // With no picture URLs all three slots are hidden. Otherwise each slot decides for itself;
        // for example, two URLs show mIv1 and mIv2 and hide mIv3.
        if (picUrlList.size() == 0) {
            mIv1.setVisibility(View.GONE);
            mIv2.setVisibility(View.GONE);
            mIv3.setVisibility(View.GONE);
        } else {
            loadImage(mIv3, picUrlList, 3);
            loadImage(mIv2, picUrlList, 2);
            loadImage(mIv1, picUrlList, 1);
        }
        // The goods picture, with the avatar's fallback above but without the circular crop.
        Glide.with(mIvBuyer.getContext())
                .load(comment.getGoodsImage())
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .into(mIvBuyer);
        Reply reply = comment.getReply();
        // Without a reply the whole reply block is hidden; its date is formatted from seconds the
        // same way as the comment's.
        if (reply == null) {
            mLayoutReply.setVisibility(View.GONE);
        } else {
            mLayoutReply.setVisibility(View.VISIBLE);
            String replyTime = DateUtil.formatDate(new Date(reply.getCreatedAt() * 1000L), "yyyy-MM-dd");
            mTvBuyerTime.setText(replyTime);
            mTvBuyerContent.setText(reply.getContent());
        }
        int likeCount = comment.getZanCount();
        // For example, zanCount 3 with isZan 1 shows "3" in the selected state. A count of 0 or
        // less shows the plain like label, always unselected.
        if (likeCount > 0) {
            mTvLike.setText(Integer.toString(likeCount));
            mTvLike.setSelected(comment.getIsZan() == 1);
        } else {
            mTvLike.setSelected(false);
            mTvLike.setText(R.string.app_card_comment_like);
        }
    }

    /**
     * Shows the picture at the 1-based {@code index}, or hides the view when the list has no such picture.
     */
    void loadImage(ImageView imageView, List<String> picUrlList, int index) {
        // The index is 1-based, so with two URLs index 3 fails size() < 3 and hides the view,
        // while index 2 reads get(1). A null list also hides the view.
        if (picUrlList == null || picUrlList.size() < index) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(picUrlList.get(index - 1))
                    .crossFade(100)
                    .placeholder(R.drawable.default_failed_image)
                    .into(imageView);
        }
    }

    @Override
    public void showError(String error) {
        // Load errors are written through BaseActivity's setViewText with mBtnModify as the target
        // view.
        setViewText(mBtnModify, error);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mBtnModify, resId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // After unbind every @BindView field is null again, so no view callback may touch them
        // after this point.
        unbinder.unbind();
    }
}
