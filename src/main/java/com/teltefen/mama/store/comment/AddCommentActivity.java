/*
 * Lets a user rate a store, write a comment and attach photos, with CommentPresenter handling
 * loading, uploading and submission. On create it injects storeId and asks the presenter for the
 * store's picture and name. If the user is not logged in, it opens the login route and finishes
 * when that returns without success. Photos are picked through the presenter, cropped square by
 * Durban, uploaded from the cropped paths, and shown in a three-column grid. The options menu
 * submits the text and the star rating.
 */
package com.teltefen.mama.store.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;

import java.util.ArrayList;

public class AddCommentActivity extends BaseActivity implements CommentContract.AddCommentView {
    @BindView(R.id.iv_store)
    ImageView mIvStoreLogo;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.edt_comment)
    EditText mEdtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CommentPhotoAdapter photoAdapter;

    /**
     * Set by ARouter injection from the "KEY_INPUT_STORE_ID" extra; null when absent.
     */
    String storeId;

    private Unbinder unbinder;
    private CommentContract.AddCommentPresenter presenter;

    /**
     * The grid callbacks only forward the tapped position to the presenter, which decides what the
     * tap does.
     */
    private OnItemClickListener imageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.onItemClick(position);
        }
    };
    private OnItemClickListener deleteClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.removeImage(position);
        }
    };
    /**
     * Attached as the adapter's add-tile listener; it starts image picking rather than submitting
     * anything.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.pickImages();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_comment);
        unbinder = ButterKnife.bind(this);
        presenter = new CommentPresenter(this);
        // Runs after the presenter exists but before setStoreId, so the presenter receives the
        // injected value.
        ARouter.getInstance().inject(this);

        setupViews();
        presenter.setStoreId(storeId);
        // The store is requested before the login check, so its picture and title load even when
        // the user is sent to log in.
        presenter.loadStoreInfo();

        if (!AccountManager.getInstance().isLoggedIn()) {
            showToastRes(R.string.app_error_please_user_login);
            // Request code 2 matches the case in onActivityResult that finishes this screen when
            // login does not return RESULT_OK.
            ARouter.getInstance().build("/app/user/login").navigation(this, 2);
        }
    }

    private void setupViews() {
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isFromUser) {
                if (isFromUser) {
                    SystemUtil.hideKeyboard(AddCommentActivity.this);
                    // Snaps user input to whole stars with a minimum of one; e.g. 0.4 becomes 1
                    // and 3.5 becomes 4. The isFromUser guard stops this programmatic setRating
                    // from handling itself again.
                    ratingBar.setRating(Math.round(Math.max(v, 1)));
                }
            }
        });

        // Both gaps are 10dp, converted to pixels.
        int paddingHorizontal = ScreenUtil.dp2px(10.0F);
        int paddingVertical = ScreenUtil.dp2px(10.0F);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(0, paddingHorizontal, paddingVertical, -1));
        photoAdapter = new CommentPhotoAdapter(this);
        photoAdapter.setImageListener(imageClickListener);
        photoAdapter.setDeleteListener(deleteClickListener);
        photoAdapter.setAddClickListener(submitClickListener);
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_comment_add, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // The keyboard is hidden on every menu selection, before the item id is checked.
        SystemUtil.hideKeyboard(this);
        if (item.getItemId() == R.id.menu_comment_add) {
            // Passes the raw text, which may be empty, and the current rating straight to the
            // presenter.
            presenter.submitComment(mEdtContent.getText().toString(), mRatingBar.getRating());
        }
    }

    @Override
    public void showContentEmpty() {
        setViewTextRes(mRatingBar, R.string.app_store_comment_null);
    }

    @Override
    public void showStorePic(String url) {
        Glide.with(mIvStoreLogo.getContext())
                .load(url)
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .dontAnimate()
                .into(mIvStoreLogo);
    }

    @Override
    public void setStoreName(String storeName) {
        setTitle(storeName);
    }

    @Override
    public void showSelectedImages(ArrayList<String> list) {
        // Crops each picked image to a 1:1 aspect ratio at no more than 500 by 500; the result
        // arrives in onActivityResult.
        Durban.with(this)
                .requestCode(1)
                .compressFormat(0)
                .inputImagePaths(list)
                .aspectRatio(1.0F, 1.0F)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // images returned by Durban
                if (resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK result uploads anything; a cancelled crop leaves the
                    // current images as they are.
                    ArrayList<String> list = Durban.parseResult(data);
                    presenter.uploadImages(list);
                }
                break;
            case 2:
                // login screen closed without logging in
                if (resultCode != Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void showUploadedImages(ArrayList<String> list) {
        // Hands the presenter's list of uploaded images to the adapter, which shows that list in
        // place of the previous one.
        photoAdapter.setImageList(list);
    }

    @Override
    public void onImageRemoved(int position) {
        // Only the removal at that position is announced, so the adapter's list must already lack
        // the entry or the rows will go out of step.
        photoAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onCommentSuccess() {
        showToastRes(R.string.app_store_comment);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String message) {
        // Errors are shown against the rating bar view through BaseActivity's setViewText.
        setViewText(mRatingBar, message);
    }

    @Override
    public void showErrorRes(@StringRes int messageRes) {
        setViewTextRes(mRatingBar, messageRes);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
