/*
 * Shows a baby's growth records as four swipeable tabs: a record list and curves for height,
 * weight and head size. onCreate binds the views and pulls the baby id, gender, birth time and
 * admin flag from the launching intent through ARouter. It then starts a GrowRecordImporter task,
 * and the tabs are built only when that task reports a network result. Each tab's fragment gets
 * its own argument bundle, and only the list fragment receives the id and admin flag. Admins also
 * get an add action, which opens the add-record screen in new-record mode.
 */
package com.teltefen.mama.baby.features.baby.grow;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.features.baby.grow.curve.BabyGrowCurveFragment;
import com.teltefen.mama.baby.features.baby.grow.list.BabyGrowListFragment;
import com.teltefen.mama.baby.task.GrowRecordImporter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.base.widget.viewpager.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BabyGrowRecordActivity extends BaseActivity {

    @BindView(R2.id.tab_layout_title)
    TabLayout mTabLayoutTitle;
    @BindView(R2.id.view_pager_grow_record)
    CanScrollViewPager mViewPagerGrowRecord;
    String babyUserId;
    long birthTime;
    /**
     * Defaults to 2 and keeps that value when the intent has no "baby_gender" extra, because the
     * injector passes the current field value as the default.
     */
    int gender = 2;
    boolean isAdmin;

    TabPagerAdapter<Fragment> pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Kept so onDestroy can cancel the import if the screen closes while it is still running.
     */
    private AsyncTask loadTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_grow_record);
        unbinder = ButterKnife.bind(this);
        // Injection must finish before checkAccessThenSetup, because setupTabs copies the injected
        // id, gender, birth time and admin flag into the fragment arguments.
        ARouter.getInstance().inject(this);

        checkAccessThenSetup();
    }

    private void checkAccessThenSetup() {
        // The tabs depend on the import result: when isNetworkResult is false nothing is added,
        // and the pager stays without an adapter.
        loadTask = new GrowRecordImporter(this, new GrowRecordImporter.ImportCallback() {
            @Override
            public void onImportResult(boolean isNetworkResult) {
                if (isNetworkResult) {
                    setupTabs();
                }
            }
        }).execute();
    }

    private void setupTabs() {

        // setupWithViewPager at the end of this method rebuilds the tabs from the adapter's page
        // titles. The titles list and the fragments list must therefore stay in the same order,
        // index for index.
        mTabLayoutTitle.setVisibility(View.VISIBLE);
        mTabLayoutTitle.addTab(mTabLayoutTitle.newTab().setText(R.string.baby_record_list));
        mTabLayoutTitle.addTab(mTabLayoutTitle.newTab().setText(R.string.baby_height_curve));
        mTabLayoutTitle.addTab(mTabLayoutTitle.newTab().setText(R.string.baby_weight_curve));
        mTabLayoutTitle.addTab(mTabLayoutTitle.newTab().setText(R.string.baby_head_size_curve));

        titles.add(getResources().getString(R.string.baby_record_list));
        titles.add(getResources().getString(R.string.baby_height_curve));
        titles.add(getResources().getString(R.string.baby_weight_curve));
        titles.add(getResources().getString(R.string.baby_head_size_curve));

        BabyGrowListFragment growListFragment = new BabyGrowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id_key", babyUserId);
        bundle.putInt("baby_gender", gender);
        bundle.putLong("baby_birth_time", birthTime);
        bundle.putBoolean("current_is_admin", isAdmin);
        growListFragment.setArguments(bundle);
        fragments.add(growListFragment);

        // type_key 0, 1 and 2 give the height, weight and head-size curves, in the same order as
        // the tabs.
        BabyGrowCurveFragment growHeightFragment = new BabyGrowCurveFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("baby_gender", gender);
        bundle2.putInt("type_key", 0);
        bundle2.putLong("baby_birth_time", birthTime);
        growHeightFragment.setArguments(bundle2);
        fragments.add(growHeightFragment);

        BabyGrowCurveFragment growWeightFragment = new BabyGrowCurveFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("baby_gender", gender);
        bundle3.putInt("type_key", 1);
        bundle3.putLong("baby_birth_time", birthTime);
        growWeightFragment.setArguments(bundle3);
        fragments.add(growWeightFragment);

        BabyGrowCurveFragment growHeadFragment = new BabyGrowCurveFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("baby_gender", gender);
        bundle4.putInt("type_key", 2);
        bundle4.putLong("baby_birth_time", birthTime);
        growHeadFragment.setArguments(bundle4);
        fragments.add(growHeadFragment);

        // The array is sized to the titles list, so the adapter gets exactly one title for each of
        // the four fragments.
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, titles.toArray(new String[titles.size()]));
        mViewPagerGrowRecord.setCanScroll(true);
        // A limit of 3 keeps all four pages alive (the current page plus three others), so
        // switching tabs never recreates a curve fragment.
        mViewPagerGrowRecord.setOffscreenPageLimit(3);
        mViewPagerGrowRecord.setAdapter(pagerAdapter);
        mTabLayoutTitle.setupWithViewPager(mViewPagerGrowRecord);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only babyUserId is saved. Gender, birth time and the admin flag are injected again from
        // the retained intent when onCreate runs on recreation.
        outState.putString("baby_user_id", babyUserId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        babyUserId = savedInstanceState.getString("baby_user_id");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add item is inflated only for admins. Returning true still shows the menu, which is
        // empty for everyone else.
        if (isAdmin) {
            getMenuInflater().inflate(R.menu.baby_menu_add, menu);
        }
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // type_key 0 opens the add screen in new-record mode, so no entity is passed; the
            // birth time travels along so that screen can reject dates before birth.
            ARouter.getInstance().build("/baby/features/baby/grow/add")
                    .withInt("type_key", 0)
                    .withString("id_key", babyUserId)
                    .withLong("baby_birth_time", birthTime)
                    .navigation();
        }
        super.onMenuItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With false, work already running is not interrupted, but AsyncTask will not deliver
        // onPostExecute after a cancel. The views are unbound right after this.
        loadTask.cancel(false);
        unbinder.unbind();
    }
}
