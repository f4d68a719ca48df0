/*
 * Shows a store's goods in a two-column grid with a see-more button, and opens a detail screen for
 * a tapped item. Views are bound in onViewCreated. onActivityCreated runs after that; it
 * configures the list and adapter, reads the store id from the arguments and asks a presenter to
 * load goods. As the store-goods view, it offers showGoodsList, showMessage and showMessageRes as
 * callbacks. onDestroyView stops the presenter before unbinding the views.
 */
package com.teltefen.mama.store.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.util.ShopUtils;

import java.util.List;

public class GoodsFragment extends BaseFragment implements StoreDetailsContract.StoreGoodsView {
    private String storeId;
    private StoreDetailsContract.StoreQuestionView presenter;
    /**
     * Created in onActivityCreated, so it is null before then; showGoodsList and the item click
     * handler both depend on it.
     */
    GoodsAdapter adapter;

    // from binding
    Unbinder unbinder;
    @BindView(R.id.rv_goods_list) SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.btn_see_more) Button mBtnSeeMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_store_all_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run before onActivityCreated, which dereferences mRecyclerView and mBtnSeeMore.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(ShopUtils.createDividerDecoration(0));
        // Turns off nested scrolling, so the grid does not handle nested scroll gestures itself.
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new GoodsAdapter(getContext());
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GoodsDetailsInfo detailsInfo = adapter.getGoodsAt(position);
                // Items of type 30 open the card detail route and every other type opens the goods
                // detail route. Both routes pass the item id under the same key.
                if (detailsInfo.getType() == 30) {
                    ARouter.getInstance().build("/app/card/details")
                            .withString("KEY_INPUT_GOODS_ID", detailsInfo.getId())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/app/goods/details")
                            .withString("KEY_INPUT_GOODS_ID", detailsInfo.getId())
                            .navigation();
                }
            }
        });

        mRecyclerView.setAdapter(adapter);

        // create presenter
        storeId = getArguments().getString("KEY_INPUT_STORE_ID");
        presenter = new StoreGoodsListPresenter(this);
        presenter.setStoreId4(storeId);
        presenter.loadGoods(true);
    }

    @OnClick(R.id.btn_see_more)
    void onViewClick(View view) {
        // The id check keeps this handler limited to the see-more button, even though it receives
        // the clicked view.
        if (view.getId() == R.id.btn_see_more) {
            // The title comes from the host's action bar, so the host must be a BaseActivity with
            // a support action bar whose title is set. Otherwise the cast or the toString call
            // throws.
            ARouter.getInstance().build("/app/store/goods")
                    .withString("KEY_INPUT_STORE_ID", storeId)
                    .withString("KEY_INPUT_STRING", ((BaseActivity)
                            getActivity()).getSupportActionBar().getTitle().toString())
                    .withInt("KEY_INPUT_INTEGER", 0)
                    .navigation();
        }
    }

    @Override
    public void showGoodsList(List<GoodsDetailsInfo> list) {
        adapter.setGoodsList(list);

        // 判断是否显示更多
        boolean isNull = (list == null || list.size() == 0);
        mBtnSeeMore.setVisibility(isNull ? View.GONE : View.VISIBLE);
        // Tells the list whether the data was empty and that no further page is pending.
        mRecyclerView.loadMoreFinish(isNull, false);
        mRecyclerView.loadMoreError(1, getString(R.string.app_store_goods_null));
    }

    @Override
    public void showMessage(String msg) {
        setViewText(mRecyclerView, msg);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped before the view fields are cleared, so it is released while the
        // views still exist.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
