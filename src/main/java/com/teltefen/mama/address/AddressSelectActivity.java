/*
 * Four-level area picker for province, city, district and street, built as four RecyclerViews in a
 * ViewPager linked to a TabLayout. AreaLoadTask delivers the provinces through onLoaded. Each
 * level's click marks its item checked, uses the item's children as the next level's list and
 * moves to the next page. A level with no children ends the pick at once. The selected path is
 * tracked in the list and position fields, and finishWithAreas returns it from the province
 * downward as the activity result.
 */
package com.teltefen.mama.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.listener.SimpleTabSelectedListener;
import com.teltefen.mama.base.task.AreaLoadTask;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseActivity implements AreaLoadTask.AreaLoadCallback {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    AreaAdapter provinceAdapter;
    AreaAdapter cityAdapter;
    AreaAdapter districtAdapter;
    AreaAdapter streetAdapter;

    /**
     * A null list means that level has not been reached yet. The tab listener uses this to block
     * jumping ahead.
     */
    List<Area> provinceList;
    List<Area> cityList;
    List<Area> districtList;
    List<Area> streetList;

    private Unbinder unbinder;

    /**
     * A value of -1 means nothing is selected at that level. Otherwise the value indexes the
     * matching list.
     */
    int provincePosition = -1;
    int cityPosition = -1;
    int districtPosition = -1;

    @Override
    protected void onCreate(@Nullable final Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.app_activity_address_select);
        unbinder = ButterKnife.bind(this);

        initViews();

        // The province list stays null until onLoaded runs. Until then, the first page shows no
        // rows because the adapter counts zero items.
        new AreaLoadTask(this, this)
                .execute();
    }

    private void initViews() {
        // tab / viewPager
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        final RecyclerView provinceView = new RecyclerView(this);
        final RecyclerView cityView = new RecyclerView(this);
        final RecyclerView districtView = new RecyclerView(this);
        final RecyclerView streetView = new RecyclerView(this);
        final List<RecyclerView> recyclerViewList = new ArrayList<>();
        recyclerViewList.add(provinceView);
        recyclerViewList.add(cityView);
        recyclerViewList.add(districtView);
        recyclerViewList.add(streetView);
        // The page order, province through street at indices 0 to 3, must match the tab positions
        // checked in tabSelectedListener and the page numbers passed to setCurrentItem.
        final ViewListPagerAdapter<RecyclerView> pagerAdapter = new ViewListPagerAdapter<>(recyclerViewList);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // province
        mTabLayout.getTabAt(0).setText(R.string.app_address_select);
        provinceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        provinceView.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter = new AreaAdapter(this, provinceClickListener);
        provinceView.setAdapter(provinceAdapter);

        // city
        cityView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cityView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new AreaAdapter(this, cityClickListener);
        cityView.setAdapter(cityAdapter);

        // district
        districtView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        districtView.setLayoutManager(new LinearLayoutManager(this));
        districtAdapter = new AreaAdapter(this, districtClickListener);
        districtView.setAdapter(districtAdapter);

        // street
        streetView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        streetView.setLayoutManager(new LinearLayoutManager(this));
        streetAdapter = new AreaAdapter(this, streetClickListener);
        streetView.setAdapter(streetAdapter);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new SimpleTabSelectedListener() {

        // The last tab the listener accepted. It starts at 0.
        private int mCurrentPosition;

        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            // Selecting a tab whose level list is still null reselects the last accepted tab and
            // returns before updating mCurrentPosition. For example, tapping the city tab before
            // any province is picked jumps back to tab 0.
            switch (tab.getPosition()) {
                case 1:
                    if (cityList == null) {
                        mTabLayout.getTabAt(mCurrentPosition).select();
                        return;
                    }
                    break;
                case 2:
                    if (districtList == null) {
                        mTabLayout.getTabAt(mCurrentPosition).select();
                        return;
                    }
                    break;
                case 3:
                    if (streetList == null) {
                        mTabLayout.getTabAt(mCurrentPosition).select();
                        return;
                    }
                    break;
                default:
                    break;
            }

            mCurrentPosition = tab.getPosition();
        }
    };

    private OnItemClickListener provinceClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(final View view, final int position) {
            // Tapping the already-selected province only moves forward to the city page, keeping
            // the city list and selection.
            if (provincePosition == position) {
                mViewPager.setCurrentItem(1, true);
                return;
            } else if (provincePosition != -1) {
                // The previous province is unchecked and redrawn before the new one is marked.
                provinceList.get(provincePosition).setChecked(false);
                provinceAdapter.notifyItemChanged(provincePosition);
                if (cityPosition != -1) {
                    cityList.get(cityPosition).setChecked(false);
                }
                if (districtPosition != -1) {
                    districtList.get(districtPosition).setChecked(false);
                }
            }

            provincePosition = position;
            provinceList.get(provincePosition).setChecked(true);
            provinceAdapter.notifyItemChanged(provincePosition);
            final Area area = provinceList.get(provincePosition);
            cityList = area.getChildren();
            // A province with no children finishes right away with a one-item result.
            if (cityList == null || cityList.size() == 0) {
                finishWithAreas(area, null, null, null);
                return;
            }
            cityAdapter.setAreas(cityList);
            mTabLayout.getTabAt(1).setText(area.getName());
            mViewPager.setCurrentItem(1, true);
            // reset city
            mTabLayout.getTabAt(2).setText(null);
            mTabLayout.getTabAt(3).setText(null);
            districtList = null;
            streetList = null;
            cityPosition = -1;
            districtPosition = -1;
        }
    };

    private OnItemClickListener cityClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(final View view, final int position) {
            // Same pattern as the province level, one step down: a repeat tap moves forward, and a
            // new tap unchecks the old item.
            if (cityPosition == position) {
                mViewPager.setCurrentItem(2, true);
                return;
            } else if (cityPosition != -1) {
                cityList.get(cityPosition).setChecked(false);
                cityAdapter.notifyItemChanged(cityPosition);
                if (districtPosition != -1) {
                    districtList.get(districtPosition).setChecked(false);
                }
            }

            cityPosition = position;
            cityList.get(cityPosition).setChecked(true);
            cityAdapter.notifyItemChanged(cityPosition);
            final Area area = cityList.get(cityPosition);
            districtList = area.getChildren();
            if (districtList == null || districtList.size() == 0) {
                // A city with no children returns the province and the city.
                finishWithAreas(provinceList.get(provincePosition), area, null, null);
                return;
            }
            districtAdapter.setAreas(districtList);
            mTabLayout.getTabAt(2).setText(area.getName());
            mViewPager.setCurrentItem(2, true);
            // reset district
            mTabLayout.getTabAt(3).setText(null);
            // Changing the city clears streetList and the street tab label, blocking the street
            // tab until a district is picked.
            streetList = null;
            districtPosition = -1;
        }
    };

    private OnItemClickListener districtClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(final View view, final int position) {
            if (districtPosition == position) {
                mViewPager.setCurrentItem(3, true);
                return;
            } else if (districtPosition != -1) {
                districtList.get(districtPosition).setChecked(false);
                districtAdapter.notifyItemChanged(districtPosition);
            }

            districtPosition = position;
            districtList.get(districtPosition).setChecked(true);
            districtAdapter.notifyItemChanged(districtPosition);
            final Area area = districtList.get(districtPosition);
            streetList = area.getChildren();
            if (streetList == null || streetList.size() == 0) {
                // A district with no children returns province, city and district, taken from the
                // current positions.
                finishWithAreas(provinceList.get(provincePosition), cityList.get(cityPosition), area, null);
                return;
            }
            streetAdapter.setAreas(streetList);
            mTabLayout.getTabAt(3).setText(area.getName());
            mViewPager.setCurrentItem(3, true);
        }
    };

    private OnItemClickListener streetClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(final View view, final int position) {
            // A street tap always finishes with all four levels. The street itself is not marked
            // checked first.
            finishWithAreas(provinceList.get(provincePosition), cityList.get(cityPosition), districtList.get(districtPosition), streetList.get(position));
        }
    };

    /**
     * 完成地址选择, 设置返回结果
     *
     * @param province 省
     * @param city     市
     * @param district 区
     * @param street   街道
     */
    private void finishWithAreas(final Area province, final Area city, final Area district, final Area street) {
        // The province is always first, and null lower levels are skipped, so the list holds one
        // to four areas in order from province downward. It is written under the key that
        // AddressDetailsActivity reads.
        final ArrayList<Area> areaList = new ArrayList<>();
        areaList.add(province);
        if (city != null) {
            areaList.add(city);
        }
        if (district != null) {
            areaList.add(district);
        }
        if (street != null) {
            areaList.add(street);
        }

        final Intent intent = new Intent();
        intent.putParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST", areaList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoaded(final List<Area> areas) {
        // The loaded list is shared with the adapter, not copied, so setChecked calls on its items
        // show up in the rows.
        provinceList = areas;
        provinceAdapter.setAreas(provinceList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings. A second call to unbind throws an exception.
        unbinder.unbind();
    }
}
