/*
 * Lets the user choose who can see a baby post: all relatives, only themselves, or chosen
 * relatives, and returns that choice to the caller. On create it binds views, injects the intent
 * extras into rangeType and adminUserId, passes any JSON relatives list to the presenter, then
 * sets up the options, the list (filled from the presenter's relatives) and the click handlers in
 * that order. The three radio buttons form
 * one group by hand: each select method checks one button, unchecks the others, shows the list
 * only for the chosen-relatives option and stores the code in rangeType. Confirming puts rangeType
 * and the checked relatives into the result intent and finishes.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyRelativesListEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;

/**
 * 宝宝 可视范围（宝宝动态 隐私范围）
 *
 */
public class BabyVisualRangeActivity extends BaseActivity implements BabyVisualRangeContract.View2
{
    @BindView(R.id.linear_all_relatives)
    LinearLayout mLinearAllRelatives;

    @BindView(R.id.linear_choose_relatives)
    LinearLayout mLinearChooseRelatives;

    @BindView(R.id.linear_myself)
    LinearLayout mLinearMyself;

    @BindView(R.id.view_divider_only_self)
    View mViewDividerOnlySelf;

    @BindView(R.id.rv_relatives_list)
    RecyclerView mRvRelativesList;

    @BindView(R.id.radio_btn_all_relatives)
    AppCompatRadioButton mRadioBtnAllRelatives;

    @BindView(R.id.radio_btn_choose_relatives)
    AppCompatRadioButton mRadioBtnChooseRelatives;

    @BindView(R.id.radio_btn_myself)
    AppCompatRadioButton mRadioBtnMyself;

    /**
     * Visibility code: 0 is all relatives, 1 is only self, 2 is chosen relatives. The injector
     * sets it from the type_key extra, and it stays 0 when that extra is absent; each select
     * method updates it.
     */
    int rangeType;

    /**
     * Compared with the current user id to decide whether the only-self option is offered.
     */
    String adminUserId;

    private BabyVisualRangePresenter presenter;

    private BabyRelativesListAdapter adapter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_visual_range);
        // Views must be bound and extras injected before initRangeSelection, which reads
        // adminUserId, rangeType and the bound views.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new BabyVisualRangePresenter(this);
        // The presenter's list is replaced only when the list_key JSON parses to a non-null list.
        if (JSON.parseArray(getIntent().getStringExtra("list_key"), BabyRelativesListEntity.class) != null) {
            presenter.setEntities(JSON.parseArray(getIntent().getStringExtra("list_key"), BabyRelativesListEntity.class));
        }
        initRangeSelection();
        initRelativesList();
        initClickListeners();
    }

    // 可视范围选项
    private void initRangeSelection()
    {
        // Only a user whose id matches adminUserId sees the only-self option and its divider.
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId)) {
            mLinearMyself.setVisibility(View.VISIBLE);
            mViewDividerOnlySelf.setVisibility(View.VISIBLE);
        } else {
            mLinearMyself.setVisibility(View.GONE);
            mViewDividerOnlySelf.setVisibility(View.GONE);
        }
        // Any other rangeType value leaves the three buttons as the layout defines them.
        switch (rangeType) {
            case 0:
                selectAllRelatives();
                break;
            case 1:
                selectMyself();
                break;
            case 2:
                selectChooseRelatives();
                break;
            default:
                break;
        }
        // Posted so that it runs after the radio button has been measured, because before layout
        // its measured width is 0. For example, a 300px button with 20dp at density 3 gives a
        // 360px left margin.
        mRadioBtnAllRelatives.post(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRvRelativesList.getLayoutParams();
                int w = mRadioBtnAllRelatives.getMeasuredWidth();
                // RecyclerView布局左边距 = 全部育儿家属选项宽度 + 20dp
                params.setMargins(w + ScreenUtil.dp2px(20.0F), 0, 0, 0);
                mRvRelativesList.setLayoutParams(params);
            }
        });
    }

    // 可视范围：全部育儿家属
    private void selectAllRelatives()
    {
        mRadioBtnAllRelatives.setChecked(true);
        mRadioBtnMyself.setChecked(false);
        mRadioBtnChooseRelatives.setChecked(false);
        mRvRelativesList.setVisibility(View.GONE);
        rangeType = 0;
    }

    // 可视范围：仅自己
    private void selectMyself()
    {
        mRadioBtnMyself.setChecked(true);
        mRadioBtnAllRelatives.setChecked(false);
        mRadioBtnChooseRelatives.setChecked(false);
        mRvRelativesList.setVisibility(View.GONE);
        rangeType = 1;
    }

    // 可视范围：选择育儿家属
    private void selectChooseRelatives()
    {
        mRadioBtnChooseRelatives.setChecked(true);
        mRadioBtnAllRelatives.setChecked(false);
        mRadioBtnMyself.setChecked(false);
        mRvRelativesList.setVisibility(View.VISIBLE);
        rangeType = 2;
    }

    // 选择器事件监听
    private void initClickListeners()
    {
        // The buttons ignore taps; each option row handles the click instead, so the select
        // methods stay the only path that changes the checked state.
        mRadioBtnAllRelatives.setClickable(false);
        mRadioBtnMyself.setClickable(false);
        mRadioBtnChooseRelatives.setClickable(false);
        // 监听全部育儿家属选项区域点击
        mLinearAllRelatives.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the option that is already selected does nothing.
                if (!mRadioBtnAllRelatives.isChecked()) {
                    selectAllRelatives();
                }
            }
        });

        // 监听仅自己选项区域点击
        mLinearMyself.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mRadioBtnMyself.isChecked()) {
                    selectMyself();
                }
            }
        });

        // 监听选择育儿家属选项区域点击
        mLinearChooseRelatives.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mRadioBtnChooseRelatives.isChecked()) {
                    selectChooseRelatives();
                }
            }
        });
    }

    // 初始化育儿家属列表
    private void initRelativesList()
    {
        mRvRelativesList.setNestedScrollingEnabled(false);
        adapter = new BabyRelativesListAdapter(this);
        adapter.getEntities().addAll(presenter.getEntities());
        mRvRelativesList.setLayoutManager(new LinearLayoutManager(this));
        mRvRelativesList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        mRvRelativesList.setAdapter(adapter);
    }

    // 菜单：确定
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.baby_menu_confirm, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item)
    {
        // Confirm builds the result before the base class handles the item; other items go
        // straight to the base handler.
        if (item.getItemId() == R.id.menu_confirm) {
            confirm();
        }
        super.onMenuItemSelected(item);
    }

    // 点击确定，将所选范围返回给上一界面
    private void confirm()
    {
        Intent intent = new Intent();
        intent.putExtra("type_key", rangeType);
        ArrayList<BabyRelativesListEntity> checkedList = new ArrayList<>();
        // Only the entities whose flag the row checkboxes set are returned, whatever rangeType is;
        // for example, two ticked out of five relatives gives a list of two.
        for (BabyRelativesListEntity entity : adapter.getEntities()) {
            if (entity.isCheck()) {
                checkedList.add(entity);
            }
        }
        intent.putExtra("list_key", checkedList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // The presenter is released and the views unbound after the base teardown; unbind runs
        // once here, because a second call throws.
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message)
    {
        setViewText(mLinearAllRelatives, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageId)
    {
        setViewTextRes(mLinearAllRelatives, messageId);
    }

    /**
     * Returns the activity itself as the context the view contract asks for.
     */
    @Override
    public Context getContext()
    {
        return this;
    }
}
