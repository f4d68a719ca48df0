/*
 * Runs the store-join form. checkShopStatus decides whether the user can join at all, and only
 * when no shop exists does it go on to load the user's mobile number. The view feeds in the
 * category, address and location, and the picker methods return local image paths to the view,
 * which hands them back to the upload methods. Only the URLs returned by a successful upload are
 * stored. submit checks all of this collected state and posts it in one request. onDestroy
 * releases the shared request executor.
 */
package com.teltefen.mama.join;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.UserBase;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.store.entity.StoreCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入平台的 Presenter。
 */
public class StoreJoinPresenter implements JoinContract.Presenter {

    private RequestManager executor;
    private JoinContract.View2 view;

    /**
     * The full, unmasked number from the user profile, sent as "telphone" on submit; it stays null
     * until loadMobile succeeds.
     */
    private String mobile;
    private StoreCategory category;
    private ArrayList<Area> areas;
    private MMLatLng location;
    private String logoUrl;
    /**
     * Remote URLs returned by uploads, not local paths. Picks that were never uploaded do not
     * count here, either for the three-picture cap or for submit's non-empty check.
     */
    private List<String> environmentPics = new ArrayList<>();
    private List<String> licensePics = new ArrayList<>();
    private String mAddress;
    /**
     * Cached by loadCategories; nothing else in this class reads it.
     */
    private List<StoreCategory> mCategoryList;

    public StoreJoinPresenter(JoinContract.View2 view) {
        this.view = view;
        this.executor = new RequestManager();
    }

    /**
     * Re-pushes the stored upload URLs so the view can rebuild its picture grids.
     */
    @Override
    public void showUploadedPics() {
        view.showEnvironmentPics(environmentPics);
        view.showLicensePics(licensePics);
    }

    /**
     * Only a successful response whose "haveShop" is 0 leads on to loadMobile. Any other value
     * shows the stored "status" and "shop_id" instead. A parse or field error is caught and
     * reported the same way as a failed request.
     */
    @Override
    public void checkShopStatus() {
        RawTextRequest request = new RawTextRequest(ApiUrls.CHECK_SHOP_STATUS, RequestMethod.GET);
        executor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    String status = response.get();
                    try {
                        JSONObject jsonObject = JSON.parseObject(status);
                        int haveShop = jsonObject.getIntValue("haveShop");

                        int shopAuth = jsonObject.getInteger("status");
                        String shopId = jsonObject.getString("shop_id");
                        // No shop yet, so the join flow continues by fetching the phone number to
                        // prefill.
                        if (haveShop == 0) {
                            loadMobile();
                        } else {
                            view.showShopStatus(shopAuth, shopId);
                        }
                    } catch (Exception e) {
                        view.onShopStatusFailed();
                    }
                } else {
                    ToastUtils.showMessage(view.getContext(), response.getMessage());
                    view.onShopStatusFailed();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int msgId) {
                ToastUtils.showMessageRes(view.getContext(), msgId);
                view.onShopStatusFailed();
            }
        });
    }

    /**
     * Masks the middle digits only when the number has at least 11 characters. For example,
     * "13812345678" becomes "138" + "****" + "5678". Shorter or empty values are shown as they
     * are.
     */
    @Override
    public void loadMobile() {
        ParcelableRequest<UserBase> request = new ParcelableRequest<>(ApiUrls.USER_INFO, RequestMethod.GET, UserBase.class);
        executor.execute(view.getContext(), request, new SimpleResultCallback<UserBase>() {
            @Override
            public void onResponse(int what, ApiResponse<UserBase> response) {
                if (response.isSucceed()) {
                    UserBase data = response.get();
                    mobile = data.getMobile();
                    if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
                        String start = mobile.substring(0, 3);
                        // Drops characters 3 to 6. For an 11-digit number this leaves the last
                        // four, and for longer input it leaves everything from index 7 on.
                        String end = mobile.substring(7, mobile.length());
                        // Only the displayed number is masked; the full number is kept for submitting.
                        view.showMobile(start + "****" + end);
                    } else {
                        view.showMobile(mobile);
                    }
                } else {
                    view.onMobileFailed();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int msgId) {
                view.onMobileFailed();
            }
        });
    }

    @Override
    public void loadCategories() {
        ListRequest<StoreCategory> request = new ListRequest<>(ApiUrls.STORE_CATEGORIES, RequestMethod.GET, StoreCategory.class);
        executor.executeWithWhat(0, view.getContext(), request, new SimpleResultCallback<List<StoreCategory>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<StoreCategory>> response) {
                if (response.isSucceed()) {
                    mCategoryList = response.get();
                    view.showCategories(mCategoryList);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int msgId) {
                view.showMessageRes(msgId);
            }
        }, false);
    }

    /**
     * Stored only; submit rejects the form while this is null.
     */
    @Override
    public void setCategory(StoreCategory category) {
        this.category = category;
    }

    /**
     * submit null-checks only the area list. An empty list passes and then adds no province, city
     * or district fields.
     */
    @Override
    public void setAddress(ArrayList<Area> selectedAreas, String address) {
        areas = selectedAreas;
        mAddress = address;
    }

    @Override
    public void setLocation(MMLatLng location) {
        this.location = location;
    }

    /**
     * Single choice, so only the first returned file is used. Its path goes to the view, and
     * logoUrl changes only after uploadLogo succeeds.
     */
    @Override
    public void pickLogo() {
        Album.image(view.getContext())
                .singleChoice()
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .columnCount(2)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        handleAlbums((ArrayList<AlbumFile>) o);
                    }

                    public void handleAlbums(@NonNull ArrayList<AlbumFile> reault) {
                        view.onLogoPicked(reault.get(0).getPath());
                    }
                })
                .start();
    }

    /**
     * On success, the returned URL replaces any earlier logoUrl. On error the previous value is
     * kept, so a logo uploaded earlier still satisfies submit.
     */
    @Override
    public void uploadLogo(String filePath) {
        final Context context = view.getContext();
        UploadManager.getInstance().uploadFile(context, filePath, new UploadManager.EmptyCallback<String>() {
            @Override
            public void onSuccess(String s) {
                onLogoUploaded(s);
            }

            @Override
            public void onError() {
                view.showMessageRes(R.string.app_join_platform_update_failed);
            }

            public void onLogoUploaded(String url) {
                logoUrl = url;
                view.showLogo(url);
            }
        });
    }

    @Override
    public void onLicensePicSelected(int position) {
    }

    /**
     * The pick limit is three minus the URLs already uploaded. For example, with one uploaded
     * picture the user may pick two more.
     */
    @Override
    public void pickEnvironmentPics() {
        Album.image(view.getContext())
                .multipleChoice()
                .selectCount(3 - environmentPics.size())
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .columnCount(2)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        handleAlbums((ArrayList<AlbumFile>) o);
                    }

                    public void handleAlbums(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> selected = new ArrayList<>();

                        for (AlbumFile file : result) {
                            selected.add(file.getPath());
                        }
                        Logger.e("环境裁剪之前：" + JSON.toJSONString(selected));
                        view.onEnvironmentPicsPicked(selected);
                    }
                })
                .start();
    }

    @Override
    public void onEnvironmentPicSelected(int position) {
    }

    /**
     * Successful URLs are appended, so separate uploads accumulate. On error nothing is added and
     * the view only gets a message.
     */
    @Override
    public void uploadEnvironmentPics(List<String> filePaths) {
        Logger.e("环境裁剪完成：" + JSON.toJSONString(filePaths));

        final Context context = view.getContext();
        UploadManager.getInstance().uploadFiles(context, filePaths, new UploadManager.EmptyCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                onEnvironmentUploaded(strings);
            }

            @Override
            public void onError() {
                view.showMessageRes(R.string.app_join_platform_update_failed);
            }

            public void onEnvironmentUploaded(List<String> urls) {
                Logger.e("环境上传完成：" + JSON.toJSONString(urls));
                environmentPics.addAll(urls);
                view.refreshEnvironmentPics();
            }
        });
    }

    /**
     * The position indexes the URL list and must be in range, or List.remove throws. The int
     * argument selects remove-by-index rather than remove-by-object.
     */
    @Override
    public void removeEnvironmentPic(int position) {
        environmentPics.remove(position);
        view.onEnvironmentPicRemoved(position);
    }

    /**
     * Same three-picture cap as the environment picker, counted against uploaded license URLs.
     */
    @Override
    public void pickLicensePics() {
        Album.image(view.getContext())
                .multipleChoice()
                .selectCount(3 - licensePics.size())
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .columnCount(2)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        handleAlbums((ArrayList<AlbumFile>) o);
                    }

                    public void handleAlbums(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> selected = new ArrayList<>();

                        for (AlbumFile file : result) {
                            selected.add(file.getPath());
                        }
                        Logger.e("执照裁剪之前：" + JSON.toJSONString(selected));
                        view.onLicensePicsPicked(selected);
                    }
                })
                .start();
    }

    /**
     * Appends the returned URLs to licensePics on success; a failure leaves the list unchanged.
     */
    @Override
    public void uploadLicensePics(List<String> filePaths) {
        Logger.e("执照裁剪完成：" + JSON.toJSONString(filePaths));

        final Context context = view.getContext();
        UploadManager.getInstance().uploadFiles(context, filePaths, new UploadManager.EmptyCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                onLicenseUploaded(strings);
            }

            @Override
            public void onError() {
                view.showMessageRes(R.string.app_join_platform_update_failed);
            }

            public void onLicenseUploaded(List<String> urls) {
                Logger.e("执照上传完成：" + JSON.toJSONString(urls));
                licensePics.addAll(urls);
                view.refreshLicensePics();
            }
        });
    }

    @Override
    public void removeLicensePic(int position) {
        licensePics.remove(position);
        view.onLicensePicRemoved(position);
    }

    /**
     * Checks run in this fixed order. The first missing item is reported and the method returns
     * before any request is built.
     */
    @Override
    public void submit(String shopman, String shopName) {
        if (TextUtils.isEmpty(shopman)) {
            view.onShopOwnerEmpty();
            return;
        }

        if (TextUtils.isEmpty(shopName)) {
            view.onShopNameEmpty();
            return;
        }

        if (category == null) {
            view.showMessageRes(R.string.app_join_platform_category_null);
            return;
        }

        if (areas == null) {
            view.showMessageRes(R.string.app_join_platform_address_null);
            return;
        }

        if (location == null) {
            view.showMessageRes(R.string.app_join_platform_location_null);
            return;
        }

        if (logoUrl == null) {
            view.showMessageRes(R.string.app_join_platform_logo_null);
            return;
        }

        if (environmentPics.size() == 0) {
            view.showMessageRes(R.string.app_join_platform_environment_null);
            return;
        }

        if (licensePics.size() == 0) {
            view.showMessageRes(R.string.app_join_platform_verify_null);
            return;
        }

        RawTextRequest request = new RawTextRequest(ApiUrls.JOIN_PLATFORM, RequestMethod.POST);
        request.add("shop_owner", shopman);
        request.add("telphone", mobile);
        request.add("business_name", shopName);
        request.add("cat_id", category.getId());
        request.add("cat_name", category.getName());
        request.add("lat", location.getLatitude());
        request.add("lng", location.getLongitude());
        request.add("mentou_pic_urls", logoUrl);
        // The lists are sent as one comma-separated string, e.g. "u1,u2".
        request.add("environment_pic_urls", TextUtils.join(",", environmentPics));
        request.add("license_pic_urls", TextUtils.join(",", licensePics));

        // Builds the full address from the area names in order, then adds the free text. For
        // example, areas [P, C, D] with address "X" give "PCDX". The first three areas also send
        // their ids as province, city and district. Any further areas add only their names.
        String addressCode = "";
        for (int i = 0; i < areas.size(); i++) {
            Area item = areas.get(i);
            addressCode = addressCode + item.getName();
            switch (i) {
                case 0:
                    request.add("province", item.getId());
                    break;
                case 1:
                    request.add("city", item.getId());
                    break;
                case 2:
                    request.add("district", item.getId());
                    break;
            }
        }
        // The free-text part is sent on its own as "area_name", while "address" carries the
        // combined form.
        request.add("area_name", mAddress);
        request.add("address", addressCode + mAddress);

        executor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onSubmitSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int msgId) {
                view.showMessageRes(msgId);
            }
        });
    }

    /**
     * Called when the view is torn down so the executor can release its requests.
     */
    @Override
    public void onDestroy() {
        executor.release();
    }
}
