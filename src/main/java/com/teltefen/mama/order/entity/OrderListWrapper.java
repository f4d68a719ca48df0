/*
 * Wraps one page of orders as fastjson reads it: the order list comes from the items key and the
 * paging data from page. The wrapper can be passed through a Parcel as a whole.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class OrderListWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<OrderDetails> mOrderList;
    @JSONField(name = "page")
    private Page mPage;

    public OrderListWrapper() {
    }

    public List<OrderDetails> getOrderList() {
        return mOrderList;
    }

    public void setOrderList(List<OrderDetails> orderList) {
        mOrderList = orderList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }

    /**
     * createTypedArrayList pairs with writeTypedList. Each element is written by its own
     * writeToParcel and rebuilt through OrderDetails.CREATOR, and a null list comes back as null
     * rather than empty. Page is read with its class loader so its CREATOR can be found.
     */
    protected OrderListWrapper(Parcel in) {
        mOrderList = in.createTypedArrayList(OrderDetails.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mOrderList);
        dest.writeParcelable(mPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListWrapper> CREATOR = new Creator<OrderListWrapper>() {
        @Override
        public OrderListWrapper createFromParcel(Parcel in) {
            return new OrderListWrapper(in);
        }

        @Override
        public OrderListWrapper[] newArray(int size) {
            return new OrderListWrapper[size];
        }
    };
}
