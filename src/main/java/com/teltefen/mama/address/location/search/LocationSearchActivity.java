/*
 * Lets the user type a place name in an action-bar search field, runs an AMap POI search limited
 * to the city passed in as inputString, and lists the hits. onCreate binds the views and injects
 * inputString before setupViews builds the adapter. onCreateOptionsMenu then wires the SearchView,
 * whose text changes call searchPoi, and onPoiSearched fills the list. Tapping a row returns it as
 * an MMLatLng under "KEY_LOCATION" with RESULT_OK and closes the screen.
 */
package com.teltefen.mama.address.location.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.widget.divider.DividerItemDecoration;

import java.util.List;

public class LocationSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.rv_result_list)
    SwipeMenuRecyclerView mRvResultList;
    @BindView(R.id.linear_progress)
    LinearLayout mLinearProgress;
    @BindView(R.id.relative_no_result)
    RelativeLayout mRelativeNoResult;

    /**
     * City that searchPoi searches in. The generated injector assigns it directly from the
     * "KEY_INPUT_STRING" extra, so it cannot be private.
     */
    String inputString;

    private Unbinder           unbinder;
    private PoiSearch          poiSearch;
    private LocationSearchAdapter adapter;


    //查询条件
    private PoiSearch.Query  query;
    SearchView mSearchView;

    /**
     * Searching happens on every text change rather than on submit. Clearing the field empties the
     * list without starting a search.
     */
    private SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (TextUtils.isEmpty(newText)) {
                query = null;
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
                return false;
            }
            searchPoi(newText);
            return false;
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_location_search);

        unbinder = ButterKnife.bind(this);

        // Injection fills inputString from the launching intent, so it must run before any search
        // reads the city.
        ARouter.getInstance().inject(this);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_menu_location_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_location_search);
        // The menu item must declare a SearchView action view, because the cast and every
        // following call depend on it.
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getText(R.string.app_location_where_are_you));
        mSearchView.setOnQueryTextListener(queryTextListener);
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setIconified(false);
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // With an empty query, returning true consumes the close so the view is not
                // collapsed, and only the keyboard is hidden.
                if (TextUtils.isEmpty(mSearchView.getQuery())) {
                    SystemUtil.hideKeyboard(LocationSearchActivity.this);
                    return true;
                }
                return false;
            }
        });

        ViewUtil.setSearchIcon(mSearchView, R.drawable.ic_search_black);
        return true;
    }

    private void setupViews() {
        int color = ContextCompat.getColor(this, R.color.colorAccent);
        mLoadingView.setCircleColors(color, color, color);

        adapter = new LocationSearchAdapter(this);
        // The tapped PoiItem becomes an MMLatLng: its toString() supplies the address and its
        // LatLonPoint the coordinates, and its city name is added.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                Intent intent = new Intent();

                //解析列表数据成MMLatLng返回到上一页面
                PoiItem poiItem = adapter.getItems().get(adapterPosition);
                MMLatLng latLng = new MMLatLng();
                latLng.setAddress(poiItem.toString());
                latLng.setLatitude(poiItem.getLatLonPoint().getLatitude());
                latLng.setLongitude(poiItem.getLatLonPoint().getLongitude());
                latLng.setCity(poiItem.getCityName());
                intent.putExtra("KEY_LOCATION", latLng);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRvResultList.setNestedScrollingEnabled(false);
        mRvResultList.setLayoutManager(new LinearLayoutManager(this));
        mRvResultList.addItemDecoration(new DividerItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        mRvResultList.setAdapter(adapter);

    }

    /**
     * 搜索POI
     */
    private void searchPoi(String keywords) {

        // Only the progress view is visible until onPoiSearched swaps the visibility back.
        mLinearProgress.setVisibility(View.VISIBLE);
        mRvResultList.setVisibility(View.GONE);
        mRelativeNoResult.setVisibility(View.GONE);

        String city = inputString;
        // The empty category leaves the match to the keyword. setCityLimit(true) keeps the hits
        // inside inputString's city.
        query = new PoiSearch.Query(keywords, "", city);
        //keyWord表示搜索字符串
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // Only page one is requested, so at most ten hits are ever listed.
        query.setPageNum(1);//设置查询页码
        query.setCityLimit(true);

        // Each keystroke builds a new PoiSearch, so several replies may be in flight and can
        // arrive in any order.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {

        if (mLinearProgress == null) {
            return;
        }

        // Progress is hidden on every reply while the views are bound. After an error code or a
        // non-matching query, the list stays visible with its previous items.
        mLinearProgress.setVisibility(View.GONE);
        mRvResultList.setVisibility(View.VISIBLE);

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // For example, typing "ab" sends a query for "a" and then one for "ab". If the
                // reply for "a" arrives last, its query does not equal the field and it is
                // ignored.
                if (result.getQuery().equals(query)) {
                    List<PoiItem> list = result.getPois();
                    // A null or empty POI list shows the no-result panel and hides the list; the
                    // old items stay in the adapter.
                    if (list != null && list.size() > 0) {
                        mRelativeNoResult.setVisibility(View.GONE);
                        mRvResultList.setVisibility(View.VISIBLE);

                        adapter.setItems(list);
                        Logger.e(JSON.toJSONString(list));
                    }else{
                        mRelativeNoResult.setVisibility(View.VISIBLE);
                        mRvResultList.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
