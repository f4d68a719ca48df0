/*
 * Lets the user pick a map location and hands it back as an MMLatLng under "KEY_LOCATION".
 * onCreate binds views and takes any location passed in, then setupMap requests permissions; once
 * they are granted, the map is centered on that location or on a one-shot device fix. Lifting a
 * finger off the map bounces the marker and address label, and when the bounce ends the point
 * under the marker is reverse-geocoded asynchronously, updating selectedLocation and the label. A
 * search screen opened with request code 301 can also replace the selection, and the confirm menu
 * item returns selectedLocation to the caller.
 */
package com.teltefen.mama.address.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.listener.AnimationListenerAdapter;
import com.teltefen.mama.base.task.LocationHelper;

import java.util.List;

public class LocationSelectActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_search)
    ImageView mIvTitleSearch;
    @BindView(R.id.iv_location_position)
    ImageView mIvLocationPosition;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Non-null only while a location request is running; startLocation and stopLocation use it as
     * the guard against overlapping requests.
     */
    public LocationHelper locationHelper;

    /**
     * The current choice, visible to the package so the injector can fill it from the launching
     * intent; a device fix, a map drag or a search result creates or updates it, and confirm
     * returns it.
     */
    MMLatLng selectedLocation;

    private Unbinder unbinder;

    /**
     * City of the last fix, restored selection or search result, handed to the search screen; null
     * until one of those arrives.
     */
    private String currentCity;

    private AMap aMap;
    /**
     * Created on first use in reverseGeocodeCenter.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Handles a single fix: every callback, successful or not, ends with stopLocation, so each
     * start yields at most one update.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                Logger.i("errorCode: " + location.getErrorCode());
                Logger.i("errorMessage: " + location.getErrorInfo());
                // Zero means success; any other code is only logged and leaves the selection,
                // label and camera as they were.
                if (location.getErrorCode() == 0) {
                    final double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    currentCity = location.getCity();
                    // The first fix creates the selection; later fixes overwrite its coordinates
                    // and address in place.
                    if (selectedLocation == null) {
                        MMLatLng latLng = new MMLatLng();
                        latLng.setLatitude(latitude);
                        latLng.setLongitude(longitude);
                        latLng.setAddress(location.getAddress());
                        selectedLocation = latLng;
                    } else {
                        selectedLocation.setLatitude(latitude);
                        selectedLocation.setLongitude(longitude);
                        selectedLocation.setAddress(location.getAddress());
                    }
                    showAddress(location.getAddress());
                    // Zoom 18 matches the level used when restoring a selection or applying a
                    // search result.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
                }
            }
            stopLocation();
        }
    };
    private AMap.OnMapTouchListener mapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release or cancel, both views start 70 pixels above their rest position
                    // and bounce down over 400 ms, and fillAfter keeps them at the end position;
                    // moves and presses do nothing, so the address lookup for the new center waits
                    // until the animation ends.
                    TranslateAnimation upAnimation = new TranslateAnimation(0, 0, -70, 0);
                    upAnimation.setFillAfter(true);
                    upAnimation.setInterpolator(new BounceInterpolator());
                    upAnimation.setDuration(400);
                    upAnimation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            reverseGeocodeCenter();
                        }
                    });
                    mIvLocationPosition.startAnimation(upAnimation);
                    mTvAddress.startAnimation(upAnimation);
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
            }
        }
    };

    /**
     * Fills in the address for the point chosen in reverseGeocodeCenter, which always sets
     * selectedLocation before sending the query, so it is non-null here; only reverse lookups are
     * sent, so onGeocodeSearched has nothing to do.
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
            if (resultCode != AMapException.CODE_AMAP_SUCCESS || result == null
                    || result.getRegeocodeAddress() == null) {
                return;
            }
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            showAddress(formatAddress);
            selectedLocation.setAddress(formatAddress);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
        }
    };

    /**
     * Does nothing while a request is already running, so repeated taps on the locate button don't
     * start a second helper.
     */
    private void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this, true);
            locationHelper.addListener(locationListener);
            locationHelper.startLocation();
        }
    }

    /**
     * Nulling the helper lets the next startLocation create a fresh one.
     */
    private void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_location_select);
        // Binding has to come before setupMap, which uses mIvTitleSearch, and so does injection,
        // so that restoreLocation sees a selection passed in by the caller.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setupMap();
    }

    @OnClick({R.id.layout_toolbar_search, R.id.fab_location})
    void onViewClick(View view) {
        // The search screen receives currentCity under "KEY_INPUT_STRING" and answers with request
        // code 301; the locate button asks for a fresh device fix.
        switch (view.getId()) {
            case R.id.layout_toolbar_search:
                ARouter.getInstance().build("/app/address/location/search")
                        .withString("KEY_INPUT_STRING", currentCity)
                        .navigation(this, 301);
                break;
            case R.id.fab_location:
                startLocation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled search leaves the selection unchanged; an accepted
        // result replaces selectedLocation entirely and jumps the camera there without animation.
        if (requestCode == 301 && resultCode == RESULT_OK) {
            selectedLocation = data.getParcelableExtra("KEY_LOCATION");
            showAddress(selectedLocation.getAddress());
            currentCity = selectedLocation.getCity();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude()), 18));
        }
    }

    private void setupMap() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_search_white);
        // mutate gives this icon its own drawable state, so the tint does not carry over to other
        // users of the same resource.
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(this, R.color.searchFontHint));
        mIvTitleSearch.setImageDrawable(drawable);
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        aMap = supportMapFragment.getMap();
        aMap.setOnMapTouchListener(mapTouchListener);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // If the permissions are granted, restoreLocation centers the map; if they are denied, a
        // non-cancelable dialog appears whose only button closes the activity.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        restoreLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AlertDialog.newBuilder(LocationSelectActivity.this)
                                .setCancelable(false)
                                .setTitle(R.string.title_dialog)
                                .setMessage(R.string.permission_location_failed)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).show();
                    }
                })
                .start();
    }

    /**
     * Uses the incoming selection only when it carries a non-empty address; a null selection, or
     * one with coordinates but an empty address, leads to a device fix instead.
     */
    private void restoreLocation() {
        if (selectedLocation != null && !TextUtils.isEmpty(selectedLocation.getAddress())) {
            showAddress(selectedLocation.getAddress());
            currentCity = selectedLocation.getCity();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude()), 18));
        } else {
            startLocation();
        }
    }

    /**
     * Resolves the map point under the position marker and looks up its address.
     */
    private void reverseGeocodeCenter() {
        if (aMap == null) {
            return;
        }
        int[] location = new int[2];
        mIvLocationPosition.getLocationOnScreen(location);
        Point point = new Point();
        // x is the marker's horizontal center, and y lies half the marker's measured height above
        // its top edge; a marker at (500, 800) sized 40 by 60 gives the point (520, 770).
        point.x = location[0] + mIvLocationPosition.getMeasuredWidth() / 2;
        point.y = location[1] - +mIvLocationPosition.getMeasuredHeight() / 2;

        LatLng center = aMap.getProjection().fromScreenLocation(point);
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        }
        // Coordinates are stored before the query goes out, so confirming while the lookup is
        // pending returns the new point with the previous address.
        if (selectedLocation == null) {
            MMLatLng latLng = new MMLatLng();
            latLng.setLatitude(center.latitude);
            latLng.setLongitude(center.longitude);
            selectedLocation = latLng;
        } else {
            selectedLocation.setLatitude(center.latitude);
            selectedLocation.setLongitude(center.longitude);
        }
        LatLonPoint latLonPoint = new LatLonPoint(center.latitude, center.longitude);

        // Asynchronous lookup with radius 200 in AMap coordinates, whose answer arrives in
        // geocodeListener.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
    }

    /**
     * Every path that shows an address goes through here, which also makes the label visible.
     */
    private void showAddress(String address) {
        mTvAddress.setVisibility(View.VISIBLE);
        mTvAddress.setText(address);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_location_select, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // With no selection, the prompt text goes into the address label and the screen stays
        // open; otherwise selectedLocation is returned under "KEY_LOCATION" with RESULT_OK.
        if (item.getItemId() == R.id.menu_location_confirm) {
            if (selectedLocation == null) {
                setViewTextRes(mTvAddress, R.string.app_choose_location_null);
            } else {
                Intent intent = new Intent();
                intent.putExtra("KEY_LOCATION", selectedLocation);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running location request before teardown; views are unbound last, after the
        // superclass has run.
        stopLocation();
        if (geocodeSearch != null) {
            geocodeSearch.setOnGeocodeSearchListener(null);
        }
        super.onDestroy();
        unbinder.unbind();
    }
}
