/*
 * Builds one address request for both creating and updating an address: addAddress sends POST with
 * no id and updateAddress sends PUT with the id, both through submitAddress. submitAddress turns
 * the chosen area levels and form fields into request parameters and queues the request on this
 * presenter's own RequestManager. The result reaches the view as onSuccess or a message, and
 * onDestroy releases the manager.
 */
package com.teltefen.mama.user.address;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.List;

/**
 * 地址编辑展示器。
 */

public class AddressEditPresenterImpl implements AddressContract.EditPresenter {

    private AddressContract.EditView mView;

    private RequestManager mRequestManager;

    public AddressEditPresenterImpl(AddressContract.EditView view) {
        mView = view;
        mRequestManager = new RequestManager();
    }

    @Override
    public void addAddress(List<Area> areaList, String name, String phone,
                           String code, String detail, boolean setDefault) {
        submitAddress(RequestMethod.POST, null, areaList, name, phone, code, detail, setDefault);
    }

    @Override
    public void updateAddress(String id, List<Area> areaList, String name, String phone,
                              String code, String detail, boolean setDefault) {
        submitAddress(RequestMethod.PUT, id, areaList, name, phone, code, detail, setDefault);
    }

    private void submitAddress(RequestMethod method, String id, List<Area> areaList,
                               String name, String phone, String code,
                               String detail, boolean setDefault) {
        RawTextRequest request = new RawTextRequest(ApiUrls.ADDRESS_URL, method);
        // A null or empty id leaves the base address URL untouched, which is how the POST path for
        // a new address is built.
        if (!TextUtils.isEmpty(id)) {
            request.path(id);
        }
        // Each area name is followed by one space, so names "A" and "B" give area_name "A B " with
        // a trailing space.
        String fullAddress = "";
        for (int i = 0; i < areaList.size(); i++) {
            Area area = areaList.get(i);
            fullAddress += area.getName() + " ";
            // The list index picks the level: index 0 is sent as province, 1 as city, 2 as
            // district and 3 as town; any entry past index 3 only adds its name to area_name.
            switch (i) {
                case 0:
                    request.add("province", area.getId());
                    break;
                case 1:
                    request.add("city", area.getId());
                    break;
                case 2:
                    request.add("district", area.getId());
                    break;
                case 3:
                    request.add("town", area.getId());
                    break;
            }
        }
        request.add("area_name", fullAddress).add("consignee", name)
                .add("mobile", phone).add("address", detail)
                .add("is_default", setDefault ? 1 : 0);
        // An empty or null postcode is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(code)) {
            request.add("zip_code", code);
        }
        mRequestManager.add(mView.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    mView.onSuccess();
                } else {
                    mView.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                mView.showMessage(messageId);
            }
        });
    }

    @Override
    public void onDestroy() {
        mRequestManager.release();
    }
}
