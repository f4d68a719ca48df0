/*
 * Shows the coupons passed in under "KEY_INPUT_ORDER_COUPON_SELECT_LIST" as a vertical list and
 * hands the choice back through setResult. Tapping a row finishes with RESULT_OK and the row
 * position under "KEY_OUTPUT_ORDER_COUPON_INDEX". The un-use button also finishes with RESULT_OK
 * but attaches no data, so a missing index extra is what marks that choice. CouponAdapter draws
 * the same list in order, so a position maps straight back to the input list.
 */
package com.teltefen.mama.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;

import java.util.List;

public class SelectCouponActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    private Unbinder unbinder;

    List<OrderSurePromotionCoupon> mCouponList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_order_coupon);
        // Binding has to follow setContentView so the ids resolve in the inflated layout; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Null if the extra is absent; CouponAdapter then reports zero items and the screen shows
        // an empty list.
        mCouponList = getIntent().getParcelableArrayListExtra("KEY_INPUT_ORDER_COUPON_SELECT_LIST");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        int space = ScreenUtil.dp2px(10);
        mRecyclerView.addItemDecoration(new Api20ItemDivider(0, space, space));
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position is an index into mCouponList, because the adapter binds rows in
                // list order.
                Intent intent = new Intent();
                intent.putExtra("KEY_OUTPUT_ORDER_COUPON_INDEX", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        CouponAdapter adapter = new CouponAdapter(this, mCouponList);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_un_use)
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_un_use) {
            // Same result code as a row tap, but without the index extra.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
