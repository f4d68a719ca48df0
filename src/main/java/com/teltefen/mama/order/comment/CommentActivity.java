/*
 * Shows an order's goods so the buyer can rate each one, write a comment and attach cropped
 * pictures, then submit them. The activity forwards UI events to a CommentPresenter and draws what
 * it is told through the CommentView callbacks; the order id and goods list arrive as intent
 * extras. Picking images takes two steps: the presenter reports the chosen paths to
 * onImagesPicked, which starts the cropper. onActivityResult then passes the cropped paths back
 * with the row index kept in mCurrentPosition. After a successful submit the activity shows a
 * toast and closes.
 */
package com.teltefen.mama.order.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.order.entity.CommentOrderGoods;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yanzhenjie.durban.Durban;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements CommentContract.CommentView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private GoodsAdapter goodsAdapter;

    private CommentContract.CommentPresenterContract presenter;

    /**
     * Index of the goods row whose pictures are being cropped. It links onImagesPicked to
     * onActivityResult and is saved with the instance state.
     */
    private int mCurrentPosition;

    String orderId;
    ArrayList<CommentOrderGoods> orderGoodsList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Restored before anything else reads it, and defaults to 0 when the key is missing.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("KEY_CURRENT_POSITION", 0);
        }

        setContentView(R.layout.app_activity_order_comment);

        // Binding must happen before initRecyclerView, which dereferences mRecyclerView.
        unbinder = ButterKnife.bind(this);

        presenter = new CommentPresenter(this);

        orderId = getIntent().getStringExtra("KEY_ORDER_ID");

        orderGoodsList = getIntent().getParcelableArrayListExtra("KEY_ORDER_COMMENT_GOODS_LIST");

        // The adapter is created here before initOrder runs, so any showGoodsList or
        // notifyItemChanged call from the presenter finds it in place.
        initRecyclerView();

        presenter.initOrder(orderId, orderGoodsList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_comment_add, menu);

        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {

        SystemUtil.hideKeyboard(this);

        int id = item.getItemId();

        if (id == R.id.menu_comment_add) {
            presenter.commit();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // Dividers are inset 10 dp on both sides, converted to pixels for the decoration.
        int dividerLeft = ScreenUtil.dp2px(10.0F);
        int dividerRight = ScreenUtil.dp2px(10.0F);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.dividerLineColor), dividerLeft, dividerRight));


        goodsAdapter = new GoodsAdapter(this);
        // Adapter callbacks are wired to presenter calls, each with the position of the goods row.
        // Preview clicks go to onItemClicked, delete clicks to removeImage and add-image clicks to
        // pickImages; score and text changes go to the setGoods methods.
        goodsAdapter.setImagePreviewListener(itemListener);
        goodsAdapter.setImageDeleteListener(itemRatingListener);
        goodsAdapter.setAddImageListener(itemRemoveListener);
        goodsAdapter.setScoreChangeListener(ratingListener);
        goodsAdapter.setContentChangeListener(commentTextListener);
        mRecyclerView.setAdapter(goodsAdapter);

    }

    @Override
    public void showGoodsList(List<CommentOrderGoods> orderGoods) {
        goodsAdapter.setGoodsList(orderGoods);
    }

    @Override
    public void notifyItemChanged(int index) {
        goodsAdapter.notifyItemChanged(index);
    }

    @Override
    public void onImagesPicked(int index, ArrayList<String> pictureList) {

        // Remembered so the crop result, which arrives later in onActivityResult, is applied to
        // the same goods row.
        mCurrentPosition = index;

        // 裁剪所选图片，结果在onActivityResult中返回
        Durban.with(this)
                .requestCode(1)
                .compressFormat(0)
                .inputImagePaths(pictureList)
                .aspectRatio(1.0F, 1.0F)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The request code 1 here must match the value passed through requestCode(1) in openImagePicker.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> pathList = Durban.parseResult(intent);

            // mCurrentPosition is saved with the instance state, so it survives the activity being
            // recreated while the picker is open.
            presenter.uploadImages(mCurrentPosition, pathList);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_POSITION", mCurrentPosition);
    }

    @Override
    public void onCommitSuccess() {
        toast(R.string.app_order_comment_succeed);
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The presenter is released before the views are unbound, and unbinding sets mRecyclerView
        // back to null.
        presenter.onDestroy();

        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        // Messages go through the base class helper, with the recycler view as the view it is
        // given.
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    /**
     * Forwards clicks on a picture inside a goods row, with the row as groupPosition and the
     * picture as childPosition.
     */
    private OnChildClickListener itemListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View v, int groupPosition, int childPosition) {
            presenter.onItemClicked(groupPosition, childPosition);
        }
    };

    /**
     * Registered as the image delete listener, so it removes the picture at childPosition from the
     * row at groupPosition.
     */
    private OnChildClickListener itemRatingListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View v, int groupPosition, int childPosition) {
            presenter.removeImage(groupPosition, childPosition);
        }
    };

    /**
     * Registered as the add-image listener; it starts picking pictures for the row at
     * adapterPosition.
     */
    private OnItemClickListener itemRemoveListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int adapterPosition) {
            presenter.pickImages(adapterPosition);
        }
    };

    private GoodsAdapter.OnScoreChangeListener ratingListener = new GoodsAdapter.OnScoreChangeListener() {
        @Override
        public void onScoreChanged(RatingBar ratingBar, int adapterPosition, float rating) {

            // Clamps the rating to at least 1 and rounds it to a whole score, then pushes it back
            // to the bar so the display matches what the presenter stores. For example, 0 gives 1,
            // 2.4 gives 2 and 3.5 gives 4.
            int score = Math.round(Math.max(rating, 1.0F));

            ratingBar.setRating(score);

            presenter.setGoodsScore(adapterPosition, score);
        }
    };

    /**
     * Sends the full current comment text for a row on each change.
     */
    private GoodsAdapter.OnContentChangeListener commentTextListener = new GoodsAdapter.OnContentChangeListener() {
        @Override
        public void onContentChanged(String comment, int adapterPosition) {
            presenter.setGoodsContent(adapterPosition, comment);
        }
    };

}
