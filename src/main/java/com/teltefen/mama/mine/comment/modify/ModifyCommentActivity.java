/*
 * Lets the user edit one existing comment. The screen shows the product cover, name, score and
 * text, plus a grid of up to three photos that can be removed or added. The comment arrives
 * through routed injection in onCreate. The presenter owns the photo list and the update request,
 * while the activity forwards clicks and results to it and redraws from what it sends back. Adding
 * a photo runs album pick, then cropper, then this activity's onActivityResult, then presenter
 * upload, then showImages. A confirmed submit that succeeds sets RESULT_OK and closes the screen.
 */
package com.teltefen.mama.mine.comment.modify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyCommentActivity extends BaseActivity implements ModifyCommentContract.View2 {

    /**
     * Filled by the routed injector from the "KEY_COMMENT" intent extra. It is package-private so
     * the injector can assign it, and it must be set before initViews reads it.
     */
    Comment comment;

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.edt_comment)
    EditText mEdtContent;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ModifyCommentContract.Presenter presenter;
    private ImageAdapter imageAdapter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_modify_comment);

        // Views must be bound before initViews touches them.
        unbinder = ButterKnife.bind(this);

        // Injection runs before initViews and the presenter setup, because both dereference
        // comment.
        ARouter.getInstance().inject(this);

        initViews();

        presenter = new ModifyCommentPresenter(this);
        // The presenter needs the id for the update request's path and body.
        presenter.setCommentId(comment.getId());
        // Existing photos are seeded from the comment's comma-separated URL string, so they are
        // sent again on submit unless the user removes them.
        presenter.addImages(ShopUtils.splitCommaList(comment.getPhotoUrls()));
    }

    private void initViews() {
        // 设置评分监听
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only user changes are corrected. The setRating call below fires this listener
                // again with fromUser false, which stops it from recursing.
                if (fromUser) {
                    SystemUtil.hideKeyboard(ModifyCommentActivity.this);
                    // The rating is clamped to at least 1 and rounded to a whole star, e.g. 3.5
                    // becomes 4 and 0 becomes 1.
                    ratingBar.setRating(Math.round(Math.max(rating, 1)));
                }
            }
        });

        // 设置图片列表
        int spanCount = 3;

        int verticalSpace = ScreenUtil.dp2px(10);

        int horizontalSpace = ScreenUtil.dp2px(10);

        // Three columns, so the maximum of three photos fits in one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));

        // Sets 10dp gaps between cells; ImageAdapter sizes each cell from the screen width minus
        // 40dp.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(0, horizontalSpace, verticalSpace, -1));

        imageAdapter = new ImageAdapter(this);
        // The adapter copies these listeners into each holder when the holder is created, so they
        // are set before setAdapter.
        imageAdapter.setOnImageClickListener(onImageClickListener);
        imageAdapter.setOnDeleteClickListener(onImageDeleteListener);
        imageAdapter.setOnAddClickListener(onAddImageClickListener);

        mRecyclerView.setAdapter(imageAdapter);

        // 设置商品信息
        Glide.with(this).load(comment.getItemPic()).into(mIvCover);

        mTvName.setText(comment.getItemName());

        // The stored score fills the bar, and later user changes are clamped by the listener
        // above.
        mRatingBar.setRating(comment.getScore());

        mEdtContent.setText(comment.getContent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();

        // Lets the presenter release its request manager once the views are unbound.
        presenter.onDestroy();
    }

    @Override
    public void openImageCropper(ArrayList<String> imageList) {
        // The presenter calls this with the album selection; the cropper's result comes back
        // through onActivityResult.
        Durban.with(this)
                .requestCode(1)
                .compressFormat(0)
                .inputImagePaths(imageList)
                .aspectRatio(1f, 1f)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    public void showImages(List<String> imageList) {
        // The adapter keeps the presenter's list by reference, so the grid always reflects the
        // presenter's current photos.
        imageAdapter.setImages(imageList);
    }

    @Override
    public void onImageRemoved(int position) {
        // The whole grid is refreshed, because the add cell may reappear; the shared list has
        // already dropped the item by the time this runs.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess() {
        showToastRes(R.string.app_modify_comment_success);

        // RESULT_OK tells the comment list screen to reload.
        setResult(Activity.RESULT_OK);

        finish();
    }

    @Override
    public void showError(String message) {
        // Both error paths go through the BaseActivity text helpers, with the rating bar as the
        // target view.
        setViewText(mRatingBar, message);
    }

    @Override
    public void showErrorRes(int messageRes) {
        setViewTextRes(mRatingBar, messageRes);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is treated as cropper output. The cropped paths go to
        // the presenter for upload, and the images appear only after the upload succeeds.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagePathList = Durban.parseResult(data);
            presenter.uploadImages(imagePathList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_modify_comment, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // 隐藏键盘
        SystemUtil.hideKeyboard(this);

        if (item.getItemId() == R.id.menu_comment_add) {
            // Submission waits for the user to confirm in a dialog; the text and rating are read
            // at the moment of confirmation, not when the menu item is tapped.
            AlertDialog.newBuilder(this).setCancelable(true).setTitle(R.string.app_modify_comment_commitdialog_tips).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The rating is passed as a float; the presenter rounds it.
                    presenter.submit(mEdtContent.getText().toString(), mRatingBar.getRating());
                }
            }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Field initializers run while the object is constructed, before onCreate, so initViews can
     * hand these listeners to the adapter.
     */
    private OnItemClickListener onImageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.onImageClick(position);
        }
    };

    private OnItemClickListener onImageDeleteListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position comes from the holder's adapter position and indexes the presenter's
            // list.
            presenter.removeImage(position);
        }
    };

    private View.OnClickListener onAddImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.openAlbum();
        }
    };
}
