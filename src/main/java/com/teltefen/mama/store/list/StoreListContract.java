package com.teltefen.mama.store.list;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.launcher.entity.SortOption;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.store.entity.StoreDetailsInfo;

import java.util.List;

public final class StoreListContract {

  /**
   * Actions the store list screen triggers. The setters only store filters; they take effect on
   * the next loadStores or loadMoreStores.
   */
  public interface Presenter extends BasePresenter {

    /**
     * 设置分类
     *
     * @param categoryId   分类 ID
     * @param categoryName 分类名称
     */
    void setCategory(String categoryId, String categoryName);

    /**
     * 设置区域
     *
     * @param district 区域名称
     */
    void setDistrict(String district);

    /**
     * 设置排序类型
     *
     * @param sortType 0：智能排序；1：服务评分
     */
    void setSortType(int sortType);

    /**
     * 请求商铺分类
     */
    void loadCategories();

    /**
     * 排序选项
     */
    void loadSortOptions();

    /**
     * 请求当前坐标
     */
    void locate();

    /**
     * 加载店铺列表
     */
    void loadStores();

    /**
     * 加载更多店铺
     */
    void loadMoreStores();

    /**
     * 跳转到到店
     *
     * @param position 店铺
     */
    void navigateToStore(int position);

    /**
     * 拨打电话
     *
     * @param position 所在项位置
     */
    void callStore(int position);
  }

  /**
   * Callbacks the presenter makes on the screen. Positions passed back to the presenter must match
   * the list given in showStores.
   */
  public interface View2 extends BaseView {

    /**
     * 展示头部分类
     *
     * @param categories 商铺分类
     */
    void showCategories(List<StoreCategory> categories);

    /**
     * 展示排序选项
     *
     * @param sortOptions 排序选项
     */
    void showSortOptions(List<SortOption> sortOptions);

    /**
     * 展示当前地址
     *
     * @param address 地址
     */
    void showLocation(String address);

    /**
     * 定位失败
     */
    void showLocationError();

    /**
     * 展示区域选项
     *
     * @param areas 区域
     */
    void showAreas(List<CategoryArea> areas);

    /**
     * 展示店铺列表
     *
     * @param storeList 商铺列表
     */
    void showStores(List<StoreDetailsInfo> storeList, Page page);

    /**
     * 设置是否刷新中
     *
     * @param refreshing 是否刷新中
     */
    void setRefreshing(boolean refreshing);

    /**
     * 设置分类名称
     *
     * @param categoryName 分类名称
     */
    void setCategoryName(String categoryName);

    /**
     * 展示推荐提示
     *
     * @param tip 提示，无推荐时为 null
     */
    void showRecommendTip(String tip);

    /**
     * 更新页码
     *
     * @param page 页码
     */
    void updatePage(Page page);

    /**
     * 没有更多的数据了
     */
    void showNoMoreData();

    void setDistrictName(String districtName);

    void setDistrictNameRes(@StringRes int resId);
  }

}
