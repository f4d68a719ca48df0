package com.teltefen.mama.user.address;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.user.entity.Address;

import java.util.List;

/**
 * 地址契约。
 */

public final class AddressContract {

    /**
     * Methods the address list page provides; the list presenter calls them from its request
     * callbacks.
     */
    public interface ListView extends BaseView {

        /**
         * 显示或隐藏进度条。
         *
         * @param show 是否显示。
         */
        void showLoading(boolean show);

        /**
         * 显示返回的地址列表。
         *
         * @param addressList 地址列表。
         */
        void showAddressList(List<Address> addressList);

        /**
         * 提示成功删除地址。
         */
        void onDeleteSuccess();

        /**
         * 刷新列表中指定下标的地址项。
         *
         * @param index 刷新的下标。
         */
        void refreshItem(int index);

    }

    /**
     * Positions are indexes into the most recently loaded list, so they must be read before that
     * list changes.
     */
    public interface ListPresenter extends BasePresenter {

        /**
         * 加载默认地址。
         */
        void loadDefaultAddress();

        /**
         * 删除指定下标的地址。
         *
         * @param position 要删除地址的下标。
         */
        void deleteAddress(int position);

        /**
         * 设置指定下标的地址为默认地址。
         *
         * @param position 默认地址的下标。
         */
        void setDefaultAddress(int position);

    }

    /**
     * Implemented by the add and edit page; onSuccess is called only when the server reports the
     * save succeeded.
     */
    public interface EditView extends BaseView {

        /**
         * 成功返回。
         */
        void onSuccess();

    }

    /**
     * areaList is ordered from province down; only the first four entries are sent as ids.
     */
    public interface EditPresenter extends BasePresenter {

        /**
         * 添加一个地址项。
         *
         * @param areaList   选择的地区级别列表。
         * @param name       地址所有人姓名。
         * @param phone      地址所有人的手机号。
         * @param code       地址邮编。
         * @param detail     地址详情。
         * @param setDefault 是否设置为默认地址。
         */
        void addAddress(List<Area> areaList, String name, String phone, String code,
                        String detail, boolean setDefault);

        /**
         * 更新一个地址项。
         *
         * @param id         更新地址项的ID。
         * @param areaList   选择的地区列表。
         * @param name       更新的地址所有人名称。
         * @param phone      更新的地址项所有人的手机号。
         * @param code       邮编。
         * @param detail     详细地址。
         * @param setDefault 是否设置为默认地址。
         */
        void updateAddress(String id, List<Area> areaList, String name, String phone, String code,
                           String detail, boolean setDefault);

    }

}
