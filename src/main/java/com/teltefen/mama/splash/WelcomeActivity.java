/*
 * Runs the startup work behind the splash screen and chooses the next screen. Once the first
 * permission is granted, it repeats the stored sign-in, fetches a banner and asks for location
 * permission. Each of these three tasks ends by setting its done flag and calling jumpWhenReady,
 * whether it succeeded, failed or was skipped. jumpWhenReady navigates only when all three flags
 * are true: to the banner if one arrived, otherwise to the launcher or the guide depending on
 * KEY_GUIDE_INTERCEPT. Back is ignored, so every path must end in a mark…Done call.
 */
package com.teltefen.mama.splash;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.splash.entity.WelBanner;

import java.util.List;

public class WelcomeActivity extends BaseActivity {

    /**
     * The flags are only ever set to true. The order in which they flip does not matter, because
     * each setter re-checks all three.
     */
    private boolean loginDone = false;
    private boolean locationDone = false;
    private boolean bannerDone = false;

    private RequestManager httpQueue = new RequestManager();

    /**
     * Created lazily by startLocation and set to null by stopLocation.
     */
    private LocationHelper locationClient;

    /**
     * Set only when the banner request succeeds; whether it is null decides which route
     * jumpWhenReady takes.
     */
    private WelBanner banner;

    @Override
    protected boolean usesStatusBarTint() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_welcome);

        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
            .onGranted(new Action() {
                @Override
                public void onAction(Object o) {
                    onGranted((List<String>) o);
                }

                // login and fetchBanner may finish at once when they are skipped, but
                // jumpWhenReady still waits, because locationDone stays false until the location
                // step reports.
                public void onGranted(List<String> permissions) {
                    App.getInstance().initializeMust();
                    login();
                    fetchBanner();
                    requestLocationPermission();
                }
            })
            .onDenied(new Action() {
                @Override
                public void onAction(Object o) {
                    onDenied((List<String>) o);
                }

                public void onDenied(List<String> permissions) {
                    AlertDialog.newBuilder(WelcomeActivity.this).setCancelable(false)
                        .setTitle(R.string.title_dialog)
                        .setMessage(R.string.app_permission_storage)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel ends both this screen and the app process through
                                // SystemUtil.killApp.
                                finish();
                                SystemUtil.killApp();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Go to setting to open the permission.
                                AndPermission.with(WelcomeActivity.this)
                                    .runtime()
                                    .setting()
                                    .onComeback(new Setting.Action() {
                                        @Override
                                        public void onAction() {
                                            // Checked again on return, because the user may come
                                            // back without granting the permission; in that case
                                            // this screen just finishes and no task starts.
                                            if (AndPermission.hasPermissions(WelcomeActivity.this, Permission.Group.STORAGE)) {
                                                App.getInstance().initializeMust();
                                                login();
                                                fetchBanner();
                                                requestLocationPermission();
                                            } else {
                                                finish();
                                            }
                                        }
                                    }).start();
                            }
                        })
                        .show();
                }
            })
            .start();
    }

    /**
     * Location is optional. If it is denied, a dialog appears and any choice marks location done;
     * if it is granted, positioning starts and its listener marks it done.
     */
    private void requestLocationPermission() {
        AndPermission.with(WelcomeActivity.this).runtime().permission(Permission.Group.LOCATION)
            .onGranted(new Action() {
                @Override
                public void onAction(Object o) {
                    onGranted((List<String>) o);
                }

                public void onGranted(List<String> permissions) {
                    startLocation();
                }
            })
            .onDenied(new Action() {
                @Override
                public void onAction(Object o) {
                    onDenied((List<String>) o);
                }

                public void onDenied(List<String> permissions) {
                    showConfirm(R.string.title_dialog, R.string.permission_location_failed,
                        new OnDialogClickListener() {
                            @Override
                            public void onSelect(int which) {
                                // Whichever button is chosen, the location step counts as done and
                                // no location is saved.
                                markLocationDone();
                            }
                        });
                }
            })
            .start();
    }

    /**
     * Repeats the stored sign-in. TYPE_OUR posts the account and password to LOGIN_URL;
     * TYPE_WECHAT, TYPE_QQ and TYPE_SINA post unionid, openid and type to THIRD_PARTY_LOGIN_URL. A
     * logged-out user or any other type marks login done at once, with no request.
     */
    private void login() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            markLoginDone();
            return;
        }
        final UserAccount userAccount = AccountManager.getInstance().getUserAccount();
        ParcelableRequest<UserToken> request = null;
        switch (userAccount.getType()) {
            case UserAccount.TYPE_OUR: {
                request = new ParcelableRequest<>(ApiUrls.LOGIN_URL, RequestMethod.POST, UserToken.class);
                String account = userAccount.getAccount();
                // The account string decides its form field: a match for isMobileNumber is sent as
                // "mobile", otherwise a match for isEmailAddress as "email", otherwise as
                // "username".
                if (PhoneUtils.isMobileNumber(account)) {
                    request.add("mobile", account);
                } else if (PhoneUtils.isEmailAddress(account)) {
                    request.add("email", account);
                } else {
                    request.add("username", account);
                }
                request.add("password", userAccount.getPwd());
                break;
            }
            case UserAccount.TYPE_WECHAT:
            case UserAccount.TYPE_QQ:
            case UserAccount.TYPE_SINA: {
                request = new ParcelableRequest<>(ApiUrls.THIRD_PARTY_LOGIN_URL, RequestMethod.POST, UserToken.class);
                request.add("unionid", userAccount.getUnionId());
                request.add("openid", userAccount.getOpenId());
                request.add("type", userAccount.getType());
                break;
            }
            default:
                break;
        }
        if (request == null) {
            markLoginDone();
            return;
        }
        // Limits of 2000 ms to connect and 1000 ms to read stop a slow server from holding the
        // splash screen for long.
        request.setConnectTimeout(2000)
            .setReadTimeout(1000)
            .setCancelSign(this);
        httpQueue.enqueue(0, this, request, new SimpleResultCallback<UserToken>() {
            @Override
            public void onResponse(int what, ApiResponse<UserToken> response) {
                if (response.isSucceed()) {
                    UserToken userToken = response.get();
                    // Only a successful response reaches saveUserSession; otherwise the stored
                    // session is left as it is.
                    AccountManager.getInstance().saveUserSession(userToken, userAccount);
                }
            }

            @Override
            public void onFinish(int what) {
                // Done is marked in onFinish, not in onResponse, so it does not depend on
                // response.isSucceed().
                markLoginDone();
            }
        }, false);
    }

    private void markLoginDone() {
        loginDone = true;
        jumpWhenReady();
    }

    /**
     * The banner is fetched only after the guide has been completed once. On the first start
     * KEY_GUIDE_INTERCEPT is false, so this step finishes at once and jumpWhenReady goes to the
     * guide. GuideActivity then stores true, and the banner is requested from the next start on.
     */
    private void fetchBanner() {
        boolean guideIntercept = AccountManager.getInstance()
                .getBoolean("KEY_GUIDE_INTERCEPT", false);
        if (!guideIntercept) {
            // If not intercept by guide when the application first launch,
            // not fetch banner, direct to guide page instead.
            markBannerDone();
            return;
        }
        ParcelableRequest<WelBanner> request = new ParcelableRequest<>(ApiUrls.BANNER_URL,
                RequestMethod.GET, WelBanner.class);
        // ONLY_REQUEST_NETWORK ignores any cached banner; the time limits match those of login.
        request.setCacheMode(com.yanzhenjie.nohttp.rest.CacheMode.ONLY_REQUEST_NETWORK)
            .setConnectTimeout(2000)
            .setReadTimeout(1000);
        httpQueue.enqueue(0, this, request, new SimpleResultCallback<WelBanner>() {
            @Override
            public void onResponse(int what, ApiResponse<WelBanner> response) {
                if (response.isSucceed()) {
                    banner = response.get();
                }
                // Both outcomes and onFailure mark done, so an unsuccessful response leaves banner
                // null and the flow moves on to openNextPage.
                markBannerDone();
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                markBannerDone();
            }
        }, false);
    }

    private void markBannerDone() {
        bannerDone = true;
        jumpWhenReady();
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationHelper(this, true);
            locationClient.addListener(locationListener);
        }
        locationClient.startLocation();
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stops after the first callback, so only one fix is taken for each started client.
            stopLocation();
            // A zero error code takes the success branch: the fix is copied into an MMLatLng and
            // saved through AccountManager. Otherwise only the error text is logged and nothing is
            // saved.
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                String country = aMapLocation.getCountry();                 // 国家
                String province = aMapLocation.getProvince();               // 省
                String city = aMapLocation.getCity();                       // 城市
                String districtAddr = aMapLocation.getDistrict();           // 城区
                String streetName = aMapLocation.getStreet();               // 街道
                String cityCode = aMapLocation.getCityCode();
                String address = aMapLocation.getAddress();
                String addressCode = aMapLocation.getAdCode();
                // Address information of current position.
                MMLatLng location = new MMLatLng();
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setCountry(country);
                location.setProvince(province);
                location.setCity(city);
                location.setDistrict(districtAddr);
                location.setStreet(streetName);
                location.setCityCode(cityCode);
                location.setAddress(address);
                location.setAddressCode(addressCode);
                Logger.d("Location of user: " + location.toString());
                AccountManager.getInstance().saveLocation(location);
            } else {
                String errorMsg = aMapLocation.getErrorInfo();
                Logger.e("Location error: " + errorMsg);
            }
            // Runs on both branches, so a failed fix still lets startup go on.
            markLocationDone();
        }
    };

    private void markLocationDone() {
        locationDone = true;
        jumpWhenReady();
    }

    /**
     * Can be called any number of times and navigates on any call that finds all three flags true.
     * For example, if login and banner are already done, the call from markLocationDone is the one
     * that navigates.
     */
    public void jumpWhenReady() {
        if (locationDone && loginDone && bannerDone) {
            String message = getIntent().getStringExtra("KEY_PUSH_MESSAGE");
            // A non-null banner means KEY_GUIDE_INTERCEPT was true, since fetchBanner requests a
            // banner only then; the push message extra is passed on in both cases.
            if (banner != null) {
                ARouter.getInstance()
                    .build("/app/banner")
                    .withParcelable("banner", banner)
                    .withString("KEY_PUSH_MESSAGE", message)
                    .navigation();
            } else {
                openNextPage(message);
            }
            // Finishes in both branches, so this screen does not stay in the back stack.
            finish();
        }
    }

    /**
     * With no banner, a true KEY_GUIDE_INTERCEPT leads to the launcher and a false one to the
     * guide; both carry the push message.
     */
    private void openNextPage(String message) {
        boolean guideIntercept = AccountManager.getInstance()
                .getBoolean("KEY_GUIDE_INTERCEPT", false);
        if (guideIntercept) {
            ARouter.getInstance()
                .build("/app/launcher")
                .withString("KEY_PUSH_MESSAGE", message)
                .navigation();
        } else {
            ARouter.getInstance()
                .build("/app/guide")
                .withString("KEY_PUSH_MESSAGE", message)
                .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops positioning and releases pending requests before the superclass teardown, so
        // positioning does not go on after this screen is gone.
        stopLocation();
        httpQueue.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Do nothing.
    }

}
