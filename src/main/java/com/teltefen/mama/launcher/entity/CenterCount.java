/*
 * Holds the integer counters shown on the "my" page (fans, posts, coupons, cart, order and
 * reservation states, available points and more), filled from JSON by fastjson and passed between
 * Android components as a Parcelable. Each JSONField name ties a field to a snake_case JSON key,
 * so the Java field names can differ from the keys without affecting parsing. The Parcel
 * constructor and writeToParcel move all 18 ints in one fixed order. That order is the only thing
 * that lets a parcel written here be read back correctly.
 */
package com.teltefen.mama.launcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 类名称：CenterCount
 * 类描述：
 *   我的 页面各个item订单，活动等数据实体类
 */
public class CenterCount implements Parcelable {

    /**
     * The key given here, not the field name, is what fastjson matches. For example,
     * {"new_fans_count":5,"cart_count":3} yields newFansCount 5 and cartCcount 3, while every
     * other counter keeps its default of 0.
     */
    @JSONField(name = "new_fans_count")
    private int newFansCount;

    @JSONField(name = "post_count")
    private int postCount;

    @JSONField(name = "activity_count")
    private int activityCount;

    @JSONField(name = "focus_count")
    private int focusCount;

    @JSONField(name = "fans_count")
    private int fansCount;

    @JSONField(name = "coupon_count")
    private int couponCount;

    @JSONField(name = "unread_count")
    private int unreadCount;

    /**
     * A point balance rather than an item count, but it is still parsed and parcelled as a plain
     * int like the other fields.
     */
    @JSONField(name = "available_point")
    private int availablePoint;//可用积分

    /**
     * Maps the JSON key shop_promotion_count onto this field as named, so the getter and setter
     * keep the same spelling.
     */
    @JSONField(name = "shop_promotion_count")
    private int shopPromotionount;//商城促销商品数量

    @JSONField(name = "cart_count")
    private int cartCcount;//购物车商品数量

    @JSONField(name = "wait_pay_count")
    private int waitPayCount;//待付款数量

    @JSONField(name = "wait_send_goods_count")
    private int waitSendGoodsCount;//待发货数量

    @JSONField(name = "wait_confirm_count")
    private int waitConfirmCount;//待收货数量

    @JSONField(name = "coupon_wait_pay_count")
    private int couponWaitPayCount;//优惠,待支付数量

    @JSONField(name = "coupon_wait_use_count")
    private int couponWaitUseCount;//优惠,待使用数量

    @JSONField(name = "coupon_wait_comment_count")
    private int couponWaitCommentCount;//优惠,待评价数量

    @JSONField(name = "reservation_wait_pay_count")
    private int reservationWaitPayCount;//预约,待支付数量

    @JSONField(name = "reservation_wait_use_count")
    private int reservationWaitUseCount;//预约,待使用数量

    /**
     * No-arg constructor used when the object is built from JSON, since every counter starts at 0
     * until a matching key sets it.
     */
    public CenterCount() {
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them. Inserting, removing or
     * swapping a field on only one side shifts every later value into the wrong counter.
     */
    protected CenterCount(Parcel in) {
        newFansCount = in.readInt();
        postCount = in.readInt();
        activityCount = in.readInt();
        focusCount = in.readInt();
        fansCount = in.readInt();
        couponCount = in.readInt();
        unreadCount = in.readInt();
        availablePoint = in.readInt();
        // The ninth value in the parcel, matching the ninth writeInt below.
        shopPromotionount = in.readInt();
        cartCcount = in.readInt();
        waitPayCount = in.readInt();
        waitSendGoodsCount = in.readInt();
        waitConfirmCount = in.readInt();
        couponWaitPayCount = in.readInt();
        couponWaitUseCount = in.readInt();
        couponWaitCommentCount = in.readInt();
        reservationWaitPayCount = in.readInt();
        reservationWaitUseCount = in.readInt();
    }

    /**
     * The write order must mirror the Parcel constructor field for field, from newFansCount
     * through reservationWaitUseCount. The flags argument is not needed because only primitives
     * are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newFansCount);
        dest.writeInt(postCount);
        dest.writeInt(activityCount);
        dest.writeInt(focusCount);
        dest.writeInt(fansCount);
        dest.writeInt(couponCount);
        dest.writeInt(unreadCount);
        dest.writeInt(availablePoint);
        dest.writeInt(shopPromotionount);
        dest.writeInt(cartCcount);
        dest.writeInt(waitPayCount);
        dest.writeInt(waitSendGoodsCount);
        dest.writeInt(waitConfirmCount);
        dest.writeInt(couponWaitPayCount);
        dest.writeInt(couponWaitUseCount);
        dest.writeInt(couponWaitCommentCount);
        dest.writeInt(reservationWaitPayCount);
        dest.writeInt(reservationWaitUseCount);

    }

    /**
     * Returns 0 because the parcel carries only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable mechanism looks up this static field to rebuild instances, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<CenterCount> CREATOR = new Creator<CenterCount>() {
        @Override
        public CenterCount createFromParcel(Parcel in) {
            return new CenterCount(in);
        }

        @Override
        public CenterCount[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, which callers fill
            // themselves.
            return new CenterCount[size];
        }
    };


    public int getNewFansCount() {
        return newFansCount;
    }

    /**
     * Like every setter here, it stores the value as given with no range check, so a negative or
     * zero count is kept as is.
     */
    public void setNewFansCount(int newFansCount) {
        this.newFansCount = newFansCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getShopPromotionount() {
        return shopPromotionount;
    }

    public void setShopPromotionount(int shopPromotionount) {
        this.shopPromotionount = shopPromotionount;
    }

    /**
     * Returns the count parsed from the cart_count key, or 0 when that key was absent.
     */
    public int getCartCcount() {
        return cartCcount;
    }

    public void setCartCcount(int cartCcount) {
        this.cartCcount = cartCcount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getWaitSendGoodsCount() {
        return waitSendGoodsCount;
    }

    public void setWaitSendGoodsCount(int waitSendGoodsCount) {
        this.waitSendGoodsCount = waitSendGoodsCount;
    }

    public int getWaitConfirmCount() {
        return waitConfirmCount;
    }

    public void setWaitConfirmCount(int waitConfirmCount) {
        this.waitConfirmCount = waitConfirmCount;
    }

    public int getCouponWaitPayCount() {
        return couponWaitPayCount;
    }

    public void setCouponWaitPayCount(int couponWaitPayCount) {
        this.couponWaitPayCount = couponWaitPayCount;
    }

    public int getCouponWaitUseCount() {
        return couponWaitUseCount;
    }

    public void setCouponWaitUseCount(int couponWaitUseCount) {
        this.couponWaitUseCount = couponWaitUseCount;
    }

    public int getCouponWaitCommentCount() {
        return couponWaitCommentCount;
    }

    public void setCouponWaitCommentCount(int couponWaitCommentCount) {
        this.couponWaitCommentCount = couponWaitCommentCount;
    }

    /**
     * Reservation counters are separate from the coupon and order counters above; each comes from
     * its own JSON key.
     */
    public int getReservationWaitPayCount() {
        return reservationWaitPayCount;
    }

    public void setReservationWaitPayCount(int reservationWaitPayCount) {
        this.reservationWaitPayCount = reservationWaitPayCount;
    }

    public int getReservationWaitUseCount() {
        return reservationWaitUseCount;
    }

    /**
     * The last field in the parcel order, so a new field added after it must also be read last in
     * the Parcel constructor.
     */
    public void setReservationWaitUseCount(int reservationWaitUseCount) {
        this.reservationWaitUseCount = reservationWaitUseCount;
    }
}
