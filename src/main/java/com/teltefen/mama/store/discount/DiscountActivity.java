/*
 * Hosts two store-discount list pages in a tabbed pager, but builds the pager only after a
 * one-shot location fix. onCreate binds the views, prepares the two DiscountFragment instances and
 * their adapter, then starts location. On success the listener pushes the coordinates into every
 * fragment before attaching the adapter, so each fragment has them by the time its presenter is
 * created. A failed fix shows a dialog that either closes the screen or retries.
 */
package com.teltefen.mama.store.discount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.base.task.LocationHelper;
import com.yanzhenjie.alertdialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity {
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;

    /**
     * Non-null only while a location request is running; startLocation and stopLocation use null
     * as the idle marker, so a retry after stopLocation always gets a fresh helper.
     */
    private LocationHelper locationHelper;

    private List<DiscountFragment> fragments;
    private TabPagerAdapter<DiscountFragment> pagerAdapter;
    /**
     * Read from a string array and indexed by pager position, so it must hold at least one title
     * per fragment, two here.
     */
    private String[] tabTitles;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_discount);

        unbinder = ButterKnife.bind(this);

        initViews();

        // Must come after initViews, because the location listener reads fragments and
        // pagerAdapter, which initViews creates.
        startLocation();
    }

    private void initViews() {
        // 初始化 Tab 标题数据
        tabTitles = getResources().getStringArray(R.array.app_discount_tab_text);
        // 初始化 Fragment 数据
        fragments = new ArrayList<>();
        // Types 0 and 1 make the presenter pick its two different endpoints.
        fragments.add(DiscountFragment.newInstance(0));
        fragments.add(DiscountFragment.newInstance(1));

        // 初始化适配器
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, tabTitles);

        // 监听页面滑动事件
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the screen title in step with the selected tab; moving to position 1 sets
                // tabTitles[1].
                setTitle(tabTitles[position]);
            }
        });
    }

    private void startLocation() {
        // Prevents a second helper from being started while one is still active.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this, true);
            locationHelper.addListener(locationListener);

            locationHelper.startLocation();
        }
    }

    private void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    private AMapLocationListener locationListener = new AMapLocationListener()
    {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    // 设置 Fragment 的位置信息
                    for (DiscountFragment fragment : fragments) {
                        fragment.setLocation(latitude, longitude);
                    }

                    // The adapter is attached only here, after setLocation has run on every
                    // fragment, so fragment views and presenters are created with the fix rather
                    // than the default 0.0 coordinates.
                    mViewPager.setAdapter(pagerAdapter);
                    mTabLayout.setupWithViewPager(mViewPager);
                } else {
                    showLocationDialog();
                }
            } else {
                showLocationDialog();
            }

            // Runs after both success and failure, making every fix one-shot; because it nulls the
            // helper, the dialog's retry button can start a new one.
            stopLocation();
        }
    };

    private void showLocationDialog() {
        // Cancel ends the activity and the other button retries location.
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_store_promotion_location_try)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.app_store_promotion_location_try_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startLocation();
                    }
                }).show();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops location before the bound views are released.
        stopLocation();
        unbinder.unbind();
    }

}
