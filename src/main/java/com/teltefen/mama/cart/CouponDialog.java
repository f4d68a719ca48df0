/*
 * Presents a store's coupons in a bottom sheet over a transparent status bar. The constructor
 * binds the header views and sets up the list with a CouponAdapter that gets the click listener
 * before any rows exist; showCoupons then fills the store name, received count and list.
 */
package com.teltefen.mama.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;

public class CouponDialog extends BottomSheetDialog {

    private CouponAdapter adapter;

    private BottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.tv_store)
    TextView mTvStoreName;

    @BindView(R.id.tv_count)
    TextView mTvGetCount;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public CouponDialog(@NonNull Context context, OnItemClickListener listener) {
        super(context);
        setContentView(R.layout.app_dialog_cart_coupon);
        ButterKnife.bind(this);

        // From API 21 the window draws its own status bar background, made transparent, and lays
        // content out behind it.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21 && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        initBottomSheet();

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 15 pixels on every side of each coupon row, so neighbouring rows sit 30
                // pixels apart.
                outRect.set(15, 15, 15, 15);
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new CouponAdapter(context);
        mRecyclerView.setAdapter(adapter);

        // The adapter has no list yet and reports zero rows, so no holder exists and every holder
        // made later receives this listener.
        adapter.setCouponListener(listener);
    }

    public void showCoupons(String name, int getCount, List<StoreCoupon> coupons) {
        mTvStoreName.setText(name);

        String count = getContext().getString(R.string.app_cart_coupon_get_count, getCount);
        // The range given to j.b, from index 3 up to one character before the end, depends on how
        // the app_cart_coupon_get_count text is laid out, so changing that string may need new
        // indexes.
        SpannableString countStr = j.b(count, 3, count.length() - 1,
                ContextCompat.getColor(getContext(), R.color.fontColorMarked));
        mTvGetCount.setText(countStr);

        adapter.setCouponList(coupons);
    }

    private void initBottomSheet(){
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        // If the sheet container is absent, no hide callback is registered.
        if (bottomSheet == null) {
            return;
        }

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        //监听
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // Resetting to collapsed after dismissing keeps a later show of the same
                    // dialog from opening in the hidden state.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

}
