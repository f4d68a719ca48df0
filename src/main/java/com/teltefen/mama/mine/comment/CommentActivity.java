/*
 * Hosts the user's comments screen as three tabs, for goods, card and store comments, in a
 * ViewPager linked to a TabLayout. Views are bound first, then the fragments and the title array
 * are handed to a TabPagerAdapter that pairs them by index. The bindings are released when the
 * activity is destroyed.
 */
package com.teltefen.mama.mine.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.mine.comment.card.CardCommentFragment;
import com.teltefen.mama.mine.comment.goods.GoodsCommentFragment;
import com.teltefen.mama.mine.comment.store.StoreCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private Unbinder mUnbinder;

    /**
     * The order here must match R.array.app_mine_comment_title, because the adapter pairs
     * fragments and titles by position.
     */
    List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_my_comment);
        // Binding must come first, because mTabLayout and mViewPager are null until it runs.
        mUnbinder = ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        mFragments.add(GoodsCommentFragment.newInstance());
        mFragments.add(new CardCommentFragment());
        mFragments.add(StoreCommentFragment.newInstance());

        // Tab titles come from resources in goods, card, store order.
        String[] titleArray = getResources().getStringArray(R.array.app_mine_comment_title);

        TabPagerAdapter adapter = new TabPagerAdapter<>(
                getSupportFragmentManager(), mFragments, titleArray);

        // The adapter must be set before the tab layout is linked to the pager, since the linking
        // reads the titles from it.
        mViewPager.setAdapter(adapter);

        // 关联滑动
        mTabLayout.setupWithViewPager(mViewPager, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        mUnbinder.unbind();
    }

    /**
     * The goods tab opens the modify screen from this activity, so its result is handed on to the
     * tabs; each one ignores the request codes it did not issue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseFragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
