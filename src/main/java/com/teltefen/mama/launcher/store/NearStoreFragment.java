/*
 * Shows nearby stores on a map with category tabs and a horizontal pager holding one card per
 * store. requestStores records the camera position and asks the presenter for stores around the
 * map centre in the selected category. showStores then rebuilds the markers and pages so that
 * marker i and page i describe the same store. Tapping a marker turns the pager, and swiping the
 * pager highlights the matching marker and zooms out when that store is off screen. Ending a drag,
 * or finishing the move to the user's location, reloads stores once the centre is over 1000 m from
 * the last request, and each finished camera move puts the centre's city in the title.
 */
package com.teltefen.mama.launcher.store;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseLauncherFragment;
import com.teltefen.mama.base.listener.SimpleTabSelectedListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.launcher.entity.ShopEntityMarker;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.util.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NearStoreFragment extends BaseLauncherFragment implements NearStoreContract.NearStoreView {

    @BindView(R.id.layout_toolbar_float)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_toolbar_title)
    ImageView mIvTitleSearch;

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.iv_map_center)
    ImageView mIvCenter;

    @BindView(R.id.vp_stores)
    ViewPager mViewPager;

    @BindView(R.id.layout_store_category)
    TabLayout mTabLayout;

    @BindView(R.id.status_view)
    StatusView mStatusView;

    @BindView(R.id.rl_root_vp)
    View mRootVp;

    private Unbinder unbinder;

    private NearStoreContract.NearStorePresenter presenter;

    private AMap aMap;

    /**
     * Markers of the current result in pager order: markers.get(i) belongs to page i.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Marker currently showing the selected icon. showStores resets it to null because it removes
     * all markers.
     */
    private Marker selectedMarker;

    /**
     * Camera position at the last requestStores call, used as the baseline for the 1000 m reload
     * check.
     */
    private CameraPosition cameraPosition;

    /**
     * Highlights the tapped marker and turns the pager to the index stored on it. Returning true
     * marks the click as handled.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            selectMarker(marker);

            // 设置当前显示的内容
            ShopEntityMarker object = (ShopEntityMarker) marker.getObject();
            mViewPager.setCurrentItem(object.getPosition());

            return true;
        }
    };

    private AMap.OnMapTouchListener mapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // The check runs only when the finger lifts or the gesture is cancelled. It
                // compares against the last request's position, so several short drags add up.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    reloadStoresIfMoved(cameraPosition);
                    break;
            }
        }
    };

    private AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Every finished camera move, whether from a gesture or an animation, refreshes the
            // city in the title.
            reverseGeocode(cameraPosition);
        }
    };

    /**
     * Only reverse geocoding is ever requested, so the forward callback is left empty.
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener =
            new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }

                /**
                 * 逆地理编码回调函数
                 */
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // rCode is not checked; only a missing result or address stops the title
                    // update.
                    if (result == null || result.getRegeocodeAddress() == null) {
                        return;
                    }
                    String city = result.getRegeocodeAddress().getCity();
                    mTvTitle.setText(city);
                }
            };

    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Pages and markers are built together, so this only guards an empty result or
                    // a position past the marker list.
                    if (markers.size() == 0 || position >= markers.size()) {
                        return;
                    }
                    // 设置当前选中的地图标注
                    Marker marker = markers.get(position);
                    selectMarker(marker);
                    // 设置地图视野
                    ShopEntityMarker object = (ShopEntityMarker) marker.getObject();
                    StoreDetailsInfo shopEntity = object.getShopEntity();
                    LatLng target = new LatLng(
                            shopEntity.getLat(),
                            shopEntity.getLng()
                    );
                    LatLngBounds bounds = aMap.getProjection()
                            .getVisibleRegion()
                            .latLngBounds;
                    // The camera changes only when the store lies outside the visible region;
                    // otherwise the map is left as it is.
                    if (!MapUtil.containsLatLng(bounds, target)) {
                        float currentZoom = aMap.getCameraPosition().zoom;

                        float diagonal = MapUtil.diagonalDistance(bounds);
                        float scale = aMap.getScalePerPixel();

                        // The visible bounds are grown to include the target, so the new diagonal
                        // spans both the current view and the store.
                        LatLngBounds newBounds = MapUtil.extendBounds(bounds, target);
                        float newRawMapDistance = MapUtil.diagonalDistance(newBounds) * scale;
                        // scale cancels out; each doubling of the diagonal lowers the zoom by one
                        // level. At zoom 14, bounds whose diagonal doubles give 13. Only the ratio
                        // matters, not the unit.
                        float zoom = currentZoom - (float) (Math.log(newRawMapDistance / (diagonal * scale)) / Math.log(2));

                        // 缩放级别最大为12
                        if (zoom > 12) {
                            // Example: at zoom 15 with the diagonal growing 1.5 times, the formula
                            // gives about 14.4, which is lowered to 12. The result is therefore
                            // never above 12, even when only a small widening was needed.
                            zoom = 12;
                        }

                        // Only the zoom level changes; the centre of the map stays where it was.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
                        aMap.animateCamera(cameraUpdate);
                    }
                }
            };

    private NearStoreAdapter pagerAdapter;

    private StoreCategory selectedCategory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_launcher_store, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        setToolbar(mToolbar);

        // mutate gives this ImageView its own drawable state, so the tint does not carry over to
        // other users of the same resource.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_white);
        DrawableCompat.setTint(
                drawable.mutate(),
                ContextCompat.getColor(getContext(), R.color.searchFontHint)
        );
        mIvTitleSearch.setImageDrawable(drawable);

        // Below Android M the status view gets the dark primary colour as a fixed background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mStatusView.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)
            );
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_menu_launcher_store, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The list screen receives the selected category's id once a tab has been chosen;
        // otherwise it opens without a category.
        if (item.getItemId() == R.id.menu_store_list) {
            if (selectedCategory != null) {
                ARouter.getInstance().build("/app/store/list")
                        .withString("KEY_STORE_LIST_CATEGORY", selectedCategory.getId())
                        .navigation();
            } else {
                ARouter.getInstance().build("/app/store/list")
                        .navigation();
            }
        }

        // true is returned for every item, including items this menu does not handle.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 初始化 Presenter
        presenter = new NearStorePresenterImpl(this);

        // 创建地图对象
        mMapView.onCreate(savedInstanceState);
        // The MapView must be created before getMap, and its lifecycle is forwarded from this
        // fragment in onResume, onPause, onSaveInstanceState and onDestroy below.
        aMap = mMapView.getMap();

        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(ScreenUtil.dp2px(10));
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // The pager is 35 dp narrower than the screen, with pages 10 dp apart.
        int width = ScreenUtil.screenWidth - ScreenUtil.dp2px(35);
        ViewUtil.setSize(mViewPager, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        pagerAdapter = new NearStoreAdapter();
        mViewPager.setAdapter(pagerAdapter);

        // Touches on the surrounding layout are passed to the pager, so swipes outside its
        // narrower bounds still turn pages.
        mRootVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        // The tag holds the StoreCategory set in showCategories, and every selection reloads
        // stores for that category. After this, setupMap registers the listeners before the first
        // geocode and store request are issued.
        mTabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedCategory = (StoreCategory) tab.getTag();
                requestStores();
            }
        });

        // 设置地图
        setupMap();

        // 获取当前中心点的城市名
        reverseGeocode(aMap.getCameraPosition());
        // 请求分类信息
        loadCategories();
        // 设置地图的内容
        requestStores();
    }

    /**
     * Registers the three map listeners, styles the location dot, sets the gesture set, and then
     * turns on the location layer.
     */
    private void setupMap() {
        // 绑定Marker被点击事件
        aMap.setOnMarkerClickListener(markerClickListener);

        // 监听地图移动的变化
        aMap.setOnMapTouchListener(mapTouchListener);
        aMap.setOnCameraChangeListener(cameraChangeListener);

        // 设置语言
        aMap.setMapLanguage(Locale.CHINESE.getLanguage());

        // 设置定位的样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.interval(2000);
        myLocationStyle.strokeColor(
                ContextCompat.getColor(getContext(), R.color.app_mapFillColor)
        );
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(
                ContextCompat.getColor(getContext(), R.color.app_mapFillColor)
        );
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.app_marker_gps_no_sensor));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);

        // 不显示比例尺
        aMap.getUiSettings().setScaleControlsEnabled(false);
        // 先禁用地图的所有手势
        aMap.getUiSettings().setAllGesturesEnabled(false);
        // 不显示默认定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置默认缩放按钮不显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // With zooming around the screen centre turned off, a pinch zooms around the gesture
        // point.
        aMap.getUiSettings().setZoomInByScreenCenter(false);
        // 设置默认指南针的样式为不显示
        aMap.getUiSettings().setCompassEnabled(false);
        // 地图手势为：缩放地图
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        // 地图手势为：移动地图
        aMap.getUiSettings().setScrollGesturesEnabled(true);

        // All gestures were turned off before zoom and scroll were turned back on, so those two
        // are the only gestures left. The location layer is enabled last, after its style is set.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 获取分类
     */
    private void loadCategories() {
        presenter.loadCategories();
    }

    /**
     * Tabs are appended in list order with the category as tag. When the layout is empty,
     * TabLayout selects the first tab added, which fires onTabSelected and requests stores for
     * that category.
     */
    @Override
    public void showCategories(List<StoreCategory> categoryList) {
        for (StoreCategory category : categoryList) {
            TabLayout.Tab tab1 = mTabLayout.newTab();
            tab1.setText(category.getName());
            tab1.setTag(category);
            mTabLayout.addTab(tab1);
        }
    }

    /**
     * 请求商户信息
     */
    private void requestStores() {
        // Without a selected tab the category is null and no category filter is sent. The camera
        // position saved below becomes the baseline for reloadStoresIfMoved.
        String category = selectedCategory != null ? selectedCategory.getId() : null;

        // 请求地图中心附近的商户
        cameraPosition = aMap.getCameraPosition();
        presenter.loadStores(
                cameraPosition.target.latitude,
                cameraPosition.target.longitude,
                category
        );
    }

    @Override
    public void showStores(List<StoreDetailsInfo> storeList) {
        // Old markers are removed and selectedMarker is cleared first, so selectMarker never tries
        // to restore the icon of a removed marker.
        clearMarkers();
        selectedMarker = null;

        // The pager is emptied even when the new list is empty, so no stale cards remain.
        mViewPager.removeAllViews();
        pagerAdapter.setStores(null);
        if (storeList == null || storeList.size() == 0) {
            return;
        }

        List<StoreDetailsInfo> shopEntityList = new ArrayList<>();
        // index counts only stores that get a marker, which keeps pages and markers aligned. For
        // stores A, then B with latitude 0, then C: A gets index 0, C gets index 1, and B is
        // skipped in both the markers and the pages.
        int index = 0;
        for (int i = 0; i < storeList.size(); i++) {
            StoreDetailsInfo shopEntity = storeList.get(i);

            LatLng latLng = new LatLng(shopEntity.getLat(), shopEntity.getLng());

            // 如果获取不到有效的经纬度，就不显示此店铺
            if (latLng.latitude == 0.0 || latLng.longitude == 0.0) {
                continue;
            }

            // 根据商户的位置，创建Marker
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .draggable(false)
                    .setGps(false)
                    .visible(true));

            // 私有数据
            ShopEntityMarker object = new ShopEntityMarker();
            object.setShopEntity(shopEntity);
            // The stored position is the pager index that tapping this marker turns to.
            object.setPosition(index);
            marker.setObject(object);

            markers.add(marker);

            shopEntityList.add(shopEntity);
            // Each marker first gets the icon the presenter loads from the store's icon; the first
            // marker is switched to the selected icon below.
            index++;

            // 加载Marker的图标
            presenter.loadMarkerIcon(marker, shopEntity.getIcon());
        }

        pagerAdapter.setStores(shopEntityList);
        // 没有可显示的店铺
        if (shopEntityList.size() == 0) {
            return;
        }
        // 设置当前显示的数据
        mViewPager.setCurrentItem(0);
        // Calling the click listener directly highlights marker 0 and sets page 0 exactly as a tap
        // would.
        markerClickListener.onMarkerClick(markers.get(0));

        // 移动视野到第一个marker
        StoreDetailsInfo item = shopEntityList.get(0);
        // The camera then centres on the first store without changing zoom.
        moveCamera(item.getLat(), item.getLng());
    }

    @OnClick({R.id.layout_toolbar_search, R.id.fab_location})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_toolbar_search:
                ARouter.getInstance()
                        .build("/app/launcher/search")
                        .withInt("KEY_SEARCH_TYPE", 1)
                        .navigation();
                break;
            // The search entry opens the search screen with search type 1, and the location button
            // asks the presenter to locate again.
            case R.id.fab_location:
                // 重新定位
                presenter.locate();
                break;
        }
    }

    /**
     * 定位成功
     */
    @Override
    public void showLocation(AMapLocation aMapLocation) {
        // 移动到指定的位置
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(
                aMapLocation.getLatitude(),
                aMapLocation.getLongitude()
        ));
        // Only a completed animation checks the 1000 m rule. onCancel does nothing, so an
        // interrupted move never reloads stores.
        aMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // 如果移动超过1000m，重新获取商户信息
                reloadStoresIfMoved(cameraPosition);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 如果地图移动了超过1000m，重新获取商户信息
     */
    private void reloadStoresIfMoved(CameraPosition oldPosition) {
        LatLng oldLatLng = new LatLng(
                oldPosition.target.latitude,
                oldPosition.target.longitude
        );

        CameraPosition currentPosition = aMap.getCameraPosition();
        LatLng newLatLng = new LatLng(
                currentPosition.target.latitude,
                currentPosition.target.longitude
        );

        // calculateLineDistance returns metres. Example: a move of 1200 m reloads and makes the
        // new centre the baseline. A move of 800 m leaves the baseline unchanged, so a further 300
        // m in the same direction reaches 1100 m and reloads.
        if (AMapUtils.calculateLineDistance(oldLatLng, newLatLng) > 1000) {
            requestStores();
        }
    }

    /**
     * A new GeocodeSearch is built on each call, and its answer arrives asynchronously in
     * geocodeListener. The query covers a 1000 m radius using the "autonavi" coordinate type.
     */
    private void reverseGeocode(CameraPosition position) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);

        LatLonPoint latLonPoint = new LatLonPoint(
                position.target.latitude,
                position.target.longitude
        );
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * The previously selected marker gets its normal icon back through the presenter before the
     * new marker receives the fixed selected icon.
     */
    private void selectMarker(Marker marker) {
        if (selectedMarker != null) {
            ShopEntityMarker oldObject = (ShopEntityMarker) selectedMarker.getObject();
            StoreDetailsInfo oldShop = oldObject.getShopEntity();
            presenter.loadMarkerIcon(selectedMarker, oldShop.getIcon());
        }

        selectedMarker = marker;
        selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.app_store_marker_selected));
    }

    private void moveCamera(double latitude, double longitude) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(
                latitude,
                longitude
        ));
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Removes each marker from the map, empties the list, then redraws the map.
     */
    private void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        aMap.invalidate();
    }

    @Override
    public void prepareLaunch() {
        // Reloads stores around the current camera centre; isLaunchReady below always answers
        // false.
        requestStores();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // Map pause runs before super.onPause, mirroring onResume where super runs first.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The presenter is shut down first, then the map view is destroyed and the bound views are
        // released.
        presenter.onDestroy();
        super.onDestroy();
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorResource(@StringRes int resId) {
        showToastRes(resId);
    }

    @Override
    public boolean isLaunchReady() {
        return false;
    }
}
