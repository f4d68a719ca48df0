/*
 * Lets the user rate and write a comment for one card order item, attach photos, and submit it. On
 * success it returns RESULT_OK and finishes. Views are bound, the presenter created, then ARouter
 * fills the three intent fields before presenter.init receives them. Photo taps, removals and the
 * add button go to the presenter. Paths given to showSelectedImages are handed to Durban, the
 * result returns in onActivityResult for uploadImages, and uploaded paths come back through
 * showUploadedImages.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.order.card.entity.CardOrderItem;
import com.teltefen.mama.store.comment.CommentPhotoAdapter;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements CardOrderContract.CardCommentView {

    @BindView(R.id.iv_store)
    ImageView mIvStoreLogo;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;

    @BindView(R.id.edt_comment)
    EditText mEdtContent;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CommentPhotoAdapter adapter;

    /**
     * These listeners read presenter when they run, not when they are built, so they work even
     * though presenter is assigned later in onCreate.
     */
    private OnItemClickListener onPhotoClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            presenter.onImageClick(position);
        }
    };

    private OnItemClickListener onPhotoRemoveListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            presenter.removeImage(position);
        }
    };

    private View.OnClickListener onAddPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.pickImages();
        }
    };

    private CardOrderContract.CardCommentPresenter presenter;

    private Unbinder unbinder;

    /**
     * Filled from intent extras by ARouter inject. The list screen sends the item's content
     * picture as KEY_INPUT_STRING.
     */
    @Autowired(name = "KEY_CARD_ORDER_ITEM")
    CardOrderItem cardOrderItem;
    @Autowired(name = "KEY_INPUT_GOODS_ID")
    String goodsId;
    @Autowired(name = "KEY_INPUT_STRING")
    String inputString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activiy_card_reserve_comment);
        unbinder = ButterKnife.bind(this);
        presenter = new CardCommentPresenterImpl(this);
        // Injection must come before init and the lines below, which call
        // cardOrderItem.getContentId and so need a non-null item.
        ARouter.getInstance().inject(this);
        setupRatingAndList();
        presenter.init(cardOrderItem, goodsId, inputString);
        // load goods info
        if (TextUtils.isEmpty(cardOrderItem.getContentId()) || "0".equals(cardOrderItem.getContentId())) {
            Glide.with(mIvStoreLogo.getContext())
                    .load(inputString)
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(mIvStoreLogo);
            mTvName.setText(cardOrderItem.getGoodsName());
        } else {
            Glide.with(mIvStoreLogo.getContext())
                    .load(cardOrderItem.getContentPic())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(mIvStoreLogo);
            mTvName.setText(cardOrderItem.getContentName());
        }
    }

    private void setupRatingAndList() {
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only user changes are adjusted. The setRating call below fires this listener
                // again with fromUser false, which ends the loop. The value is rounded with a
                // floor of 1: 0 gives 1, 0.5 gives 1, 2.5 gives 3.
                if (fromUser) {
                    SystemUtil.hideKeyboard(CommentActivity.this);
                    ratingBar.setRating(Math.round(Math.max(rating, 1f)));
                }
            }
        });

        final int leftMargin = ScreenUtil.dp2px(10);
        final int rightMargin = ScreenUtil.dp2px(10);
        // Photos sit in a vertical three-column grid, and the decoration uses 10dp in pixels for
        // both margin arguments.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(0, leftMargin, rightMargin, -1));

        adapter = new CommentPhotoAdapter(this);
        adapter.setImageListener(onPhotoClickListener);
        adapter.setDeleteListener(onPhotoRemoveListener);
        adapter.setAddClickListener(onAddPhotoClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_comment_add, menu);
        return true;
    }

    /**
     * Hides the keyboard for any menu item, but only the add item submits the text and current
     * rating.
     */
    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        SystemUtil.hideKeyboard(this);
        if (menuItem.getItemId() == R.id.menu_comment_add) {
            presenter.submitComment(mEdtContent.getText().toString(), mRatingBar.getRating());
        }
    }

    @Override
    public void showSelectedImages(ArrayList<String> pathList) {
        Durban.with(this)
                .requestCode(1)
                .compressFormat(0)
                .inputImagePaths(pathList)
                .aspectRatio(1, 1)
                .maxWidthHeight(500, 500)
                .start();
    }

    /**
     * Only request 1 is handled, and its result is parsed and uploaded only when RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> imageList = Durban.parseResult(data);
                    presenter.uploadImages(imageList);
                }
                break;
        }
    }

    @Override
    public void showUploadedImages(ArrayList<String> pathList) {
        adapter.setImageList(pathList);
    }

    @Override
    public void notifyImageRemoved(int position) {
        // Only the removed position is notified, so the adapter's list must already have lost that
        // entry.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onCommentSuccess() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        showToastRes(R.string.app_store_comment);
        finish();
    }

    @Override
    public void showEmptyContent() {
        // The empty-content message is anchored on the rating bar, not the list.
        setViewTextRes(mRatingBar, R.string.app_store_comment_null);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first. Unbinding then nulls every view field.
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
