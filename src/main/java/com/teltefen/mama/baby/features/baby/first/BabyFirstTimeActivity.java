/*
 * Hosts two tabs, all and finished, each a BabyFirstTimeFragment given the same baby user id,
 * admin user id and baby list, with a type of 0 or 1. onCreate must bind views, inject the intent
 * ids and parse the list before initTabs, because initTabs copies those fields into each
 * fragment's arguments. The add menu appears only when the signed-in user matches the admin id,
 * and its item routes to the add screen with the same ids and list. A RESULT_OK for request code 1
 * closes the activity.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.base.widget.viewpager.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝第一次
 */
public class BabyFirstTimeActivity extends BaseActivity {


    /**
     * Set by the ARouter injector from the baby_user_id_key extra. It is also saved across
     * recreation under baby_user_id.
     */
    String babyUserId;

    /**
     * Set from admin_user_id_key and compared with the current user to decide whether the add menu
     * shows. It is not saved in instance state.
     */
    String adminUserId;

    @BindView(R.id.tab_layout_title)
    TabLayout mTabLayoutTitle;
    @BindView(R.id.view_pager_first_time)
    CanScrollViewPager mViewPagerFirstTime;

    TabPagerAdapter<Fragment> pagerAdapter;
    private Unbinder unbinder;

    /**
     * Stays empty when list_key is absent or empty, so both fragments then receive the JSON of an
     * empty array.
     */
    List<BabyMainIndexEntity.BabysEntity> babyEntities = new ArrayList<>();

    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.baby_activity_first_time);
        unbinder = ButterKnife.bind(this);

        // Must run before initTabs so babyUserId and adminUserId are already set when they are
        // copied into fragment arguments.
        ARouter.getInstance().inject(this);

        // fastjson parses the extra as a JSON array of BabysEntity, and the result replaces the
        // default empty list.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("list_key"))) {
            babyEntities = JSON.parseArray(getIntent().getStringExtra("list_key"), BabyMainIndexEntity.BabysEntity.class);
        }

        initTabs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void initTabs() {
        setTitle("");


        // setupWithViewPager later rebuilds the tabs from the adapter's titles, so tabTitles must
        // hold the same strings in the same order as fragments.
        mTabLayoutTitle.addTab(mTabLayoutTitle.newTab().setText(R.string.baby_all));
        mTabLayoutTitle.addTab(mTabLayoutTitle.newTab().setText(R.string.baby_have_finish));

        tabTitles.add(getResources().getString(R.string.baby_all));
        tabTitles.add(getResources().getString(R.string.baby_have_finish));


        BabyFirstTimeFragment firstTimeAll = new BabyFirstTimeFragment();
        Bundle bundle1 = new Bundle();
        // Type 0 marks the all tab, and the finished tab below uses 1.
        bundle1.putInt("type_key", 0);
        bundle1.putString("id_key", babyUserId);
        bundle1.putString("admin_user_id_key", adminUserId);
        bundle1.putString("list_key", JSON.toJSONString(babyEntities));

        firstTimeAll.setArguments(bundle1);
        fragments.add(firstTimeAll);

        BabyFirstTimeFragment firstTimeFinish = new BabyFirstTimeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type_key", 1);
        bundle2.putString("id_key", babyUserId);
        bundle2.putString("admin_user_id_key", adminUserId);
        bundle2.putString("list_key", JSON.toJSONString(babyEntities));

        firstTimeFinish.setArguments(bundle2);
        fragments.add(firstTimeFinish);

        // The titles array matches fragments by index: 0 is all, 1 is finished.
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, tabTitles.toArray(new String[tabTitles.size()]));

        mViewPagerFirstTime.setCanScroll(true);
        mViewPagerFirstTime.setAdapter(pagerAdapter);

        mTabLayoutTitle.setupWithViewPager(mViewPagerFirstTime);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // TextUtils.equals treats two nulls as equal, so a null admin id matches a null current
        // user id.
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId))
            getMenuInflater().inflate(R.menu.baby_menu_add, menu);
        // Returning true keeps the menu even when nothing was inflated.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("baby_user_id", babyUserId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved id overwrites the one injected from the intent.
        babyUserId = savedInstanceState.getString("baby_user_id");

    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // Sends parameter_key cancel and type_key 0 along with the current ids and the list
            // re-serialized as JSON.
            ARouter.getInstance().build("/baby/features/baby/first/add")
                    .withString("baby_user_id_key", babyUserId)
                    .withString("parameter_key", "cancel")
                    .withString("list_key", JSON.toJSONString(babyEntities))
                    .withInt("type_key", 0)
                    .withString("admin_user_id_key",adminUserId)
                    .navigation();

        }
        super.onMenuItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the two bound view fields.
        unbinder.unbind();
    }
}
