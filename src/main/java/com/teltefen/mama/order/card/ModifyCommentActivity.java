/*
 * Screen for editing a card comment. It reads a Comment from the launching Intent and shows an
 * image and name, the score and the text. It also offers a three-column grid where photos can be
 * picked, uploaded and removed. User actions go to a ModifyCommentPresenterImpl, which calls back
 * through the CardOrderContract.CommentEditView methods to open the image editor, show uploaded
 * images, report messages or deliver the saved comment. The saved comment goes back to the caller
 * as the activity result, under the same extra key it arrived with, and the activity then
 * finishes.
 */
package com.teltefen.mama.order.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.store.comment.CommentPhotoAdapter;

import java.util.ArrayList;

/**
 * 次卡评价
 */
public class ModifyCommentActivity extends BaseActivity implements CardOrderContract.CommentEditView {

    /**
     * Filled from the Intent by ARouter's inject. It is package-visible so the injector class in
     * this package can assign it. It must be non-null by the time onCreate reads it.
     */
    Comment comment;

    @BindView(R.id.iv_store) ImageView mIvStoreLogo;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.rating_bar) RatingBar mRatingBar;
    @BindView(R.id.edt_comment) EditText mEdtContent;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private CommentPhotoAdapter commentAdapter;

    /* 评价次卡的 Presenter */
    private CardOrderContract.CommentEditPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activiy_card_reserve_comment);
        unbinder = ButterKnife.bind(this);

        presenter = new CommentEditPresenter(this);
        // inject must run before the comment is first read below. The presenter only receives the
        // comment at the end of onCreate.
        ARouter.getInstance().inject(this);

        initViews();

        // 初始化界面
        if (TextUtils.isEmpty(comment.getContentId()) || "0".equals(comment.getContentId())) {
            Glide.with(mIvStoreLogo.getContext())
                    .load(comment.getGoodsImage())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(mIvStoreLogo);
            mTvName.setText(comment.getGoodsName());
        } else {
            Glide.with(mIvStoreLogo.getContext())
                    .load(comment.getContentImage())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(mIvStoreLogo);
            mTvName.setText(comment.getContentName());
        }

        mRatingBar.setRating(comment.getScore());

        String content = comment.getContent();
        mEdtContent.setText(content);
        // Moves the cursor to the end of the existing text. It is skipped for null or empty
        // content, because content.length() would throw on null.
        if (!TextUtils.isEmpty(content)) {
            mEdtContent.setSelection(content.length());
        }

        presenter.setComment(comment);
    }

    private void initViews() {
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only ratings changed by the user are corrected: they are raised to at least 1
                // and rounded to a whole star. For example, 0.5 becomes 1, 2.4 becomes 2 and 3.5
                // becomes 4. The setRating call fires this listener again with fromUser false,
                // which this check ignores, so the correction does not loop.
                if (fromUser) {
                    SystemUtil.hideKeyboard(ModifyCommentActivity.this);
                    ratingBar.setRating(Math.round(Math.max(rating, 1f)));
                }
            }
        });

        // Ten dp of transparent spacing both between cells and at the edges of the three-column
        // photo grid.
        int space = ScreenUtil.dp2px(10f);
        int edge = ScreenUtil.dp2px(10f);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, space, edge, -1));
        commentAdapter = new CommentPhotoAdapter(this);
        commentAdapter.setImageListener(previewImageListener);
        commentAdapter.setDeleteListener(removeImageListener);
        commentAdapter.setAddClickListener(addImageListener);
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_comment_add, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // The keyboard is hidden for any menu item. Only the add-comment item submits the current
        // text and star rating.
        SystemUtil.hideKeyboard(this);
        if (item.getItemId() == R.id.menu_comment_add) {
            presenter.submitComment(mEdtContent.getText().toString(), mRatingBar.getRating());
        }
    }

    @Override
    public void showSelectedImages(ArrayList<String> paths) {
        // Opens the Durban editor on the given paths with a 1:1 aspect ratio and at most 500 by
        // 500 pixels. Its result comes back through onActivityResult.
        Durban.with(this)
                .requestCode(1)
                .compressFormat(0)
                .inputImagePaths(paths)
                .aspectRatio(1f, 1f)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. A cancelled edit leaves the grid
        // unchanged and uploads nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = Durban.parseResult(data);
            presenter.uploadImages(imagePaths);
        }
    }

    @Override
    public void showUploadedImages(ArrayList<String> paths) {
        // Replaces the adapter's image list with the paths the presenter reports.
        commentAdapter.setImageList(paths);
    }

    @Override
    public void notifyImageRemoved(int position) {
        // Only notifies the adapter, so the adapter's data must already reflect the removal when
        // this is called.
        commentAdapter.notifyItemRemoved(position);
    }

    @Override
    public void showComment(Comment comment) {
        Intent data = new Intent();
        // Uses the same extra key the injector reads, so the caller gets the updated comment back
        // the same way it passed it in.
        data.putExtra("KEY_CARD_ORDER_COMMENT", comment);
        setResult(Activity.RESULT_OK, data);

        showToastRes(R.string.app_store_comment);
        finish();
    }

    @Override
    public void showEmptyError() {
        setViewTextRes(mRatingBar, R.string.app_store_comment_null);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context the presenter works with.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released first. After unbind, the bound view fields are null.
        presenter.onDestroy();
        unbinder.unbind();
    }

    /* 移除图片监听 */
    private OnItemClickListener removeImageListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // Hands the tapped cell's position to presenter.removeImage.
            presenter.removeImage(position);
        }
    };

    /* 预览图片监听 */
    private OnItemClickListener previewImageListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // Hands the tapped cell's position to presenter.onImageClick.
            presenter.onImageClick(position);
        }
    };

    /* 添加图片监听 */
    private View.OnClickListener addImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks the presenter to start picking images. The chosen paths come back through
            // showSelectedImages.
            presenter.pickImages();
        }
    };
}
