/*
 * Presenter for a store list screen: locate() starts a one-shot location fix, and a good fix shows
 * the address, loads the district areas of that city and loads the first page of stores. The
 * setters only record category, district and sort type; buildStoreRequest reads them each time a
 * store request is built, so they take effect on the next loadStores or loadMoreStores. loadStores
 * replaces storeList and page, while loadMoreStores appends into that same list and advances page.
 * navigateToStore and callStore index into storeList. onDestroy stops location, closes the loading
 * dialog and releases the pending requests.
 */
package com.teltefen.mama.store.list;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.dialog.LoadingDialog;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.launcher.entity.SortOption;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.store.entity.StoreListWrapper;
import com.teltefen.mama.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The same object is registered with LocationHelper, which is how onLocationChanged receives the
 * fix.
 */
public class StoreListPresenter implements AMapLocationListener, StoreListContract.Presenter {

  private StoreListContract.View2 view;
  private LocationHelper locationHelper;
  private LoadingDialog loadingDialog;
  private RequestManager requestManager;

  /**
   * Last good fix, null until onLocationChanged succeeds; while null, store requests carry no
   * lat/lng and navigation is refused.
   */
  private AMapLocation location;
  private String categoryId;
  private String categoryName;
  private String district;
  /**
   * 1 adds sort=score to store requests; 0 and any other value add no sort parameter.
   */
  private int sortType;

  /**
   * Set by each successful loadStores; later pages are appended to this instance, and its identity
   * tells a stale load-more response apart from a current one.
   */
  private List<StoreDetailsInfo> storeList;
  private List<StoreCategory> mCategoryList;
  private List<CategoryArea> mAreaList;
  /**
   * Null until the first successful loadStores, so loadMoreStores must only be called after one.
   */
  private Page page;

  public StoreListPresenter(StoreListContract.View2 view) {
    this.view = view;
    requestManager = new RequestManager();
  }

  /**
   * A helper is created only when none is active, so repeated locate() calls during a fix don't
   * start a second one; the dialog is still shown or updated each time.
   */
  private void startLocation() {
    if (locationHelper == null) {
      locationHelper = new LocationHelper(view.getContext(), true);
      locationHelper.addListener(this);
      locationHelper.startLocation();
    }
    showDialog(R.string.app_store_list_location);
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

  /**
   * The dialog is created once and reused; the message is changed even while it is showing, which
   * is how the text switches from locating to requesting.
   */
  private void showDialog(@StringRes int messageId) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(view.getContext());
    }
    loadingDialog.setMessage(messageId);
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  private void dismissDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * 设置分类
   *
   * @param categoryId   分类 ID
   * @param categoryName 分类名称
   */
  @Override
  public void setCategory(String categoryId, String categoryName) {
    this.categoryId = categoryId;
    this.categoryName = categoryName;
  }

  /**
   * 设置区域
   *
   * @param district 区域名称
   */
  @Override
  public void setDistrict(String district) {
    this.district = district;
  }

  /**
   * 设置排序类型
   *
   * @param sortType 0：智能排序；1：服务评分
   */
  @Override
  public void setSortType(int sortType) {
    this.sortType = sortType;
  }

  /**
   * 请求商铺分类
   */
  @Override
  public void loadCategories() {
    // The current categoryId goes into the request so that getSelectedName can report the matching
    // name once the response arrives.
    StoreCategoryRequest request = new StoreCategoryRequest(view.getContext(), ApiUrls.URL_STORE_CATEGORY, RequestMethod.GET);
    request.setSelectedId(categoryId);
    requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<List<StoreCategory>>() {
      @Override
      public void onResponse(int what, ApiResponse<List<StoreCategory>> response) {
        if (response.isSucceed()) {
          mCategoryList = response.get();
          view.showCategories(mCategoryList);

          // categoryName takes the resolved name even when it is empty; the view is only updated
          // for a non-empty name. Failures are ignored.
          categoryName = request.getSelectedName();
          if (!TextUtils.isEmpty(categoryName)) {
            view.setCategoryName(categoryName);
          }
        }
      }

      @Override
      public void onFailure(int what, @StringRes int messageId) {
      }
    }, false);
  }

  /**
   * 排序选项
   */
  @Override
  public void loadSortOptions() {
    // The two values, 0 and 1, match the cases that buildStoreRequest handles for sortType.
    List<SortOption> sortOptions = new ArrayList<>();
    SortOption sortOption = new SortOption();
    sortOption.setValue(0);
    sortOption.setName(view.getContext().getString(R.string.app_store_list_sort_smart));
    sortOptions.add(sortOption);

    sortOption = new SortOption();
    sortOption.setValue(1);
    sortOption.setName(view.getContext().getString(R.string.app_store_list_sort_score));
    sortOptions.add(sortOption);

    view.showSortOptions(sortOptions);
  }

  /**
   * 请求当前坐标
   */
  @Override
  public void locate() {
    startLocation();
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    // The helper is stopped on the first callback, so each locate() gives one fix; on a null fix
    // or a non-zero error code, the dialog opened by startLocation is closed.
    stopLocation();
    if (location == null || location.getErrorCode() != 0) {
      dismissDialog();
      view.showLocationError();
      return;
    }

    this.location = location;
    // Province, city, district and street are joined with no separator.
    String address = location.getProvince() + location.getCity() + location.getDistrict()
        + location.getStreet();
    view.showLocation(address);

    // The dialog stays open, now with the request message, until the store request's onFinish
    // closes it; loadAreas never closes it.
    showDialog(R.string.app_store_list_location_request);
    loadAreas(location.getAdCode());
    loadStores();
  }

  /**
   * 请求区域
   */
  private void loadAreas(String adCode) {
    // 城市 code
    DistrictAreaRequest request = new DistrictAreaRequest(view.getContext(), ApiUrls.URL_AREA_LIST, RequestMethod.GET);
    // The parent_id is derived from the fix's adcode through ShopUtils.toCityCode.
    request.add("parent_id", ShopUtils.toCityCode(adCode));
    requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<List<CategoryArea>>() {
      @Override
      public void onResponse(int what, ApiResponse<List<CategoryArea>> response) {
        if (response.isSucceed()) {
          mAreaList = response.get();
          view.showAreas(mAreaList);
        }
      }

      @Override
      public void onFailure(int what, @StringRes int messageId) {
      }
    }, false);
  }

  /**
   * 加载店铺列表
   */
  @Override
  public void loadStores() {
    // This is always the first page, since buildStoreRequest sets page=1.
    ParcelableRequest<StoreListWrapper> request = buildStoreRequest();
    // 同城
    request.add("the_same_city", 1);

    requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<StoreListWrapper>() {
      @Override
      public void onResponse(int what, ApiResponse<StoreListWrapper> response) {
        if (response.isSucceed()) {
          StoreListWrapper storeWrapper = response.get();
          storeList = storeWrapper.getStoreList();
          // Without a page in the response, Page(1) is used, so the next loadMoreStores asks for
          // page 2.
          page = storeWrapper.getPage() != null ? storeWrapper.getPage() : new Page(1);
          view.showStores(storeList, page);
          // When recommend is 1 and no category is chosen, categoryName is replaced by the default
          // recommend label, and that value stays in the field. Otherwise a null tip is sent.
          boolean recommend = storeWrapper.getRecommend() == 1 ? true : false;
          if (recommend) {
            if (TextUtils.isEmpty(categoryId)) {
              categoryName = view.getContext().getString(R.string.app_store_store_recommend_default);
            }
            view.showRecommendTip(view.getContext().getString(R.string.app_store_store_recommend_tip, categoryName));
          } else {
            view.showRecommendTip(null);
          }
        } else {
          view.showMessage(response.getMessage());
        }
        view.setRefreshing(false);
      }

      @Override
      public void onFailure(int what, @StringRes int messageId) {
        // Only the message is shown here; onFinish closes the dialog and stops refreshing for both
        // outcomes.
        view.showMessageRes(messageId);
      }

      @Override
      public void onFinish(int what) {
        dismissDialog();
        view.setRefreshing(false);
      }
    }, false);
  }

  @Override
  public void loadMoreStores() {
    // The request is built from the current filters, the same way as loadStores.
    ParcelableRequest<StoreListWrapper> request = buildStoreRequest();

    // 同城
    request.add("the_same_city", 1);
    // 分页
    request.set("page", Integer.toString(page.getCurrentPage() + 1));

    // The list is captured before sending. If a loadStores response replaces storeList before this
    // one returns, the reference check drops this page.
    final List<StoreDetailsInfo> pagedList = storeList;
    requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<StoreListWrapper>() {
      @Override
      public void onResponse(int what, ApiResponse<StoreListWrapper> response) {
        // A refresh that came back meanwhile has already set the list and the footer.
        if (pagedList != StoreListPresenter.this.storeList) {
          return;
        }
        if (response.isSucceed()) {
          StoreListWrapper storeWrapper = response.get();
          List<StoreDetailsInfo> storeList = storeWrapper.getStoreList();
          if (storeList != null && storeList.size() > 0) {
            // The page is appended into the list the view already holds, and the view gets only
            // the new page through updatePage.
            StoreListPresenter.this.storeList.addAll(storeList);
            // Without a page in the response, the page number moves up by one (current 2 gives 3),
            // matching what was requested.
            page = storeWrapper.getPage() != null ? storeWrapper.getPage()
                : new Page(page.getCurrentPage() + 1);
            view.updatePage(page);
          } else {
            // An empty page, a failed response and a request failure all end paging through
            // showNoMoreData.
            view.showNoMoreData();
          }
        } else {
          view.showMessage(response.getMessage());
          view.showNoMoreData();
        }
      }

      @Override
      public void onFailure(int what, @StringRes int messageId) {
        view.showMessageRes(messageId);
        view.showNoMoreData();
      }
    }, false);
  }

  private ParcelableRequest<StoreListWrapper> buildStoreRequest() {
    // Each call builds a new request from the current fields, so setter changes are seen by the
    // next load.
    ParcelableRequest<StoreListWrapper> request = new ParcelableRequest<>(ApiUrls.URL_STORE_LIST, RequestMethod.GET, StoreListWrapper.class);

    if (location != null) {
      request.add("lat", location.getLatitude()).add("lng", location.getLongitude());
    }
    // Defaults are page 1, 40 per page and distance 10; the district block below may replace
    // distance, and loadMoreStores replaces page.
    request.add("page", 1).add("per-page", 40) // 一页最多取40条
        .add("distance", 10);

    if (!TextUtils.isEmpty(district)) {
      String near1 = view.getContext().getString(R.string.app_title_district_near1);
      String near3 = view.getContext().getString(R.string.app_title_district_near3);
      String near5 = view.getContext().getString(R.string.app_title_district_near5);
      String nearAll = view.getContext().getString(R.string.app_title_district_near_all);
      // The district is compared with the localized labels: near1 gives distance 1, near3 gives 3,
      // near5 gives 5 and near-all gives 20. Any other text is sent as district while distance
      // stays 10.
      if (near1.equals(district)) {
        request.set("distance", "1");
      } else if (near3.equals(district)) {
        request.set("distance", "3");
      } else if (near5.equals(district)) {
        request.set("distance", "5");
      } else if (district.equals(nearAll)) {
        request.set("distance", "20");
      } else {
        request.add("district", district);
      }
    }

    if (!TextUtils.isEmpty(categoryId)) {
      request.add("cat_id", categoryId);
    }

    // Case 0 and default add nothing, so the server's own ordering applies.
    switch (sortType) {
      case 1:
        request.add("sort", "score"); // 评分
        break;
      case 0:
      default:
        break;
    }
    return request;
  }

  /**
   * 跳转到到店
   */
  @Override
  public void navigateToStore(int position) {
    // position indexes storeList, so it must come from the list last shown. The event call passes
    // 2 here and 1 in callStore.
    StoreDetailsInfo storeInfo = storeList.get(position);
    ShopUtils.postShopEvent(storeInfo.getId(), 2);

    // A zero latitude or longitude, or an empty address, is taken as a store without usable
    // coordinates.
    if (storeInfo.getLat() == 0 || storeInfo.getLng() == 0 || TextUtils.isEmpty(storeInfo.getAddress())) {
      // 导航失败，商铺参数错误
      view.showMessageRes(R.string.app_store_list_navigation_failed_store);
      return;
    }

    // A route also needs the user's own fix, so without one only an error message is shown.
    if (location != null) {
      MMLatLng from = new MMLatLng();
      from.setLatitude(location.getLatitude());
      from.setLongitude(location.getLongitude());
      from.setAddress(location.getAddress());

      MMLatLng to = new MMLatLng();
      to.setLatitude(storeInfo.getLat());
      to.setLongitude(storeInfo.getLng());
      to.setAddress(storeInfo.getAddress());

      // The route URL is built from both points and handed to the navigation page as an extra.
      String url = ApiUrls.buildNavigationUrl(from, to, true);
      ARouter.getInstance().build("/app/store/navigation")
          .withString("KEY_BROWSE_TARGET_URL", url)
          .navigation();
    } else {
      view.showMessageRes(R.string.app_store_list_navigation_failed_location);
    }
  }

  /**
   * 拨打电话
   */
  @Override
  public void callStore(final int position) {
    StoreDetailsInfo storeInfo = storeList.get(position);
    ShopUtils.postShopEvent(storeInfo.getId(), 1);

    // The CALL_PHONE runtime permission is asked for each time. Granted leads to dialing; denied
    // leads to an explanatory dialog.
    AndPermission.with(view.getContext()).runtime()
        .permission(android.Manifest.permission.CALL_PHONE)
        .onGranted(new Action() {
          @Override
          public void onAction(Object data) {
            List<String> permissions = (List<String>) data;
            dialPhone(permissions);
          }

          public void dialPhone(List<String> permissions) {
            // storeList is read again when permission is granted, so the number comes from the
            // list current at that moment.
            String phone = storeList.get(position).getTelphone();
            PhoneDialer.call(view.getContext(), phone);
          }
        })
        .onDenied(new Action() {
          @Override
          public void onAction(Object data) {
            List<String> permissions = (List<String>) data;
            showPermissionDenied(permissions);
          }

          public void showPermissionDenied(List<String> permissions) {
            // Since the dialog can't be cancelled, only the confirm button closes it.
            AlertDialog.newBuilder(view.getContext()).setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_store_list_navigation_permission_failed)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                }).show();
          }
        }).start();
  }

  /**
   * 销毁
   */
  @Override
  public void onDestroy() {
    // Location is stopped before the dialog is closed and the requests are released, so no fix can
    // reopen the dialog afterwards.
    stopLocation();
    dismissDialog();
    requestManager.release();
  }
}
