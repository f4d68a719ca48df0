/*
 * Static helpers for the shop screens. They split comma-separated strings, insert a space after
 * every four characters, build list dividers and format remaining time and distances through
 * string resources. They also send shop event requests and test or grow map bounds. The methods
 * hold no state and do not depend on each other, so they can be called in any order.
 */
package com.teltefen.mama.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.album.widget.divider.Divider;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商铺相关类工具类
 */

public final class ShopUtils {

    /**
     * Returns a list in every case. With a comma, the list comes from Arrays.asList, so it is
     * fixed-size and add or remove throw. Otherwise it is a mutable ArrayList. Examples: "a,b"
     * gives [a, b]; "a" gives [a]; null or "" gives an empty list. String.split drops trailing
     * empty pieces, so "a,b," gives [a, b], but ",a" gives ["", a].
     */
    @NonNull
    public static List<String> splitCommaList(final String str) {
        List<String> list;
        if (!TextUtils.isEmpty(str) && str.contains(",")) {
            list = Arrays.asList(str.split(","));
        } else {
            list = new ArrayList<>();
            if (!TextUtils.isEmpty(str)) {
                list.add(str);
            }
        }
        return list;
    }

    /**
     * 每4个字符后插入一个空格
     */
    public static String formatGroupedByFour(final String text) {
        // A null or empty text comes back unchanged, so a null input stays null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        final StringBuilder sb = new StringBuilder();
        String remain = text;
        // The test is strictly greater than 4, so no space is left at the end. "12345678" becomes
        // "1234 " plus the remainder "5678", giving "1234 5678". "123456789" gives "1234 5678 9".
        while (remain.length() > 4) {
            sb.append(remain.substring(0, 4)).append(" ");
            remain = remain.substring(4, remain.length());
        }
        sb.append(remain);
        return sb.toString();
    }

    public static Divider createDividerDecoration(@ColorInt final int color) {
        // Uses 6dp for both size arguments of createDivider, converted to pixels at call time.
        return createDivider(color, ScreenUtil.dp2px(6.0F));
    }

    public static Divider createDivider(@ColorInt final int color, final int size) {
        return new Api20ItemDivider(color, size, size);
    }

    /**
     * Only the first two entries of the split, read as day and hour, are shown. Minutes are
     * dropped.
     */
    public static String formatTimeLeftDayHour(final Context context, final long timeCost) {
        final int[] split = FormatUtil.splitDuration(timeCost);
        final int day = split[0];
        final int hour = split[1];
        return context.getString(R.string.app_time_left_day_hour, day, hour);
    }

    public static String formatTimeLeft(final Context context, final long timeCost) {
        final int[] split = FormatUtil.splitDuration(timeCost);
        final int day = split[0];
        final int hour = split[1];
        final int minute = split[2];
        final String dayHour;
        // The format is chosen on day alone. A split of [0, 3, 15] uses the hour-minute string,
        // while [2, 3, 15] uses the day-hour-minute string.
        if (day > 0) {
            dayHour = context.getString(R.string.app_time_left_day_hour_minute, day, hour, minute);
        } else {
            dayHour = context.getString(R.string.app_time_left_hour_minute, hour, minute);
        }
        return dayHour;
    }

    /**
     * 报告商铺事件
     *
     * @param shopId 商铺ID
     * @param type   类型
     */
    public static void postShopEvent(final String shopId, final int type) {
        // When no user is logged in, nothing is built or sent and the caller gets no signal. The
        // user id is read from the current token only inside this branch.
        if (AccountManager.getInstance().isLoggedIn()) {
            final RawTextRequest request = new RawTextRequest(ApiUrls.SHOP_EVENT, RequestMethod.POST);
            request.add("shop_id", shopId)
                    .add("type", type)
                    .add("user_id", AccountManager.getInstance().getUserToken().getUserId());
            AsyncRequestExecutor.INSTANCE.execute(0, request, null);
        }
    }

    /**
     * 报告商铺事件
     */
    public static void reportShopEvents(final String shopId, final Integer... eventIds) {
        // Unlike postShopEvent, this sends with no login check and no user id.
        final RawTextRequest request = new RawTextRequest(ApiUrls.SHOP_EVENT_IDS, RequestMethod.POST);
        request.add("shop_id", shopId);
        // The ids are joined with commas, so (1, 2, 3) is sent as "1,2,3". An empty vararg sends
        // an empty string.
        request.add("event_ids", TextUtils.join(",", eventIds));
        AsyncRequestExecutor.INSTANCE.execute(0, request, null);
    }

    public static String formatDistance(final Context context, final double distance) {
        // The input is read as kilometres and truncated to whole metres. 0.5 gives 500 and 2.3456
        // gives 2345. Anything under 0.001, including zero and negatives, truncates to 0 or less
        // and returns null.
        final int metre = (int) (distance * 1000);
        if (metre > 0) {
            // Exactly 1000 metres still takes the metre branch and shows "1000". Only 1001 and up
            // switch to the kilometre string.
            if (metre > 1000) {
                String disStr;
                // Above 99000 metres the text is capped to ">" plus the resource filled with "99".
                // For example, 120 km gives 120000 metres and shows ">" and 99. Between the
                // limits, the kilometre value is rounded to two places, so 2.3456 is passed as the
                // rounded string.
                if (metre > 99000) {
                    disStr = ">" + context.getString(R.string.app_store_distance_des, "99");
                } else {
                    disStr = context.getString(R.string.app_store_distance_des, FormatUtil.roundToString(distance, 2));
                }
                return disStr;
            } else if (metre > 0) {
                return context.getString(R.string.app_store_distance_des_m, Integer.toString(metre));
            }
            return null;
        }
        return null;
    }

    /**
     * 将编码的末两位替换为"00", 得到城市编码
     */
    public static String toCityCode(String adcode) {
        // Codes shorter than two characters, or empty or null, are returned unchanged. "330106"
        // becomes "330100". The new value is logged before it is returned.
        if (!TextUtils.isEmpty(adcode) && adcode.length() >= 2) {
            adcode = adcode.substring(0, adcode.length() - 2) + "00";
            Logger.d("CityCode: " + adcode);
        }
        return adcode;
    }

    /**
     * 判定{@code latLng}是否在{@code bounds}里
     */
    public static boolean containsLatLng(@NonNull final LatLngBounds bounds, @NonNull final LatLng latLng) {
        final LatLng sw = bounds.southwest;
        final LatLng ne = bounds.northeast;
        // All comparisons are strict, so a point exactly on any edge of the bounds counts as
        // outside.
        return latLng.latitude > sw.latitude && latLng.longitude > sw.longitude
                && latLng.latitude < ne.latitude && latLng.longitude < ne.longitude;
    }

    /**
     * 函数描述: 在已有{@link LatLngBounds}里扩展指定的点
     *
     * @param latLngBounds 已有LatLngBounds
     * @param added        增加的点
     * @return 扩展后的LatLngBounds, 如果有问题, 返回{@code null}
     */
    public static LatLngBounds extendBounds(@NonNull final LatLngBounds latLngBounds, @NonNull final LatLng added) {
        // Each corner is rebuilt only when the point lies past it on at least one axis. Only the
        // axis that is exceeded moves. For bounds from (10,10) to (20,20), adding (5,15) gives a
        // southwest of (5,10) and leaves the northeast at (20,20).
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;
        if (added.latitude < southwest.latitude || added.longitude < southwest.longitude) {
            final double lat = Math.min(added.latitude, southwest.latitude);
            final double lng = Math.min(added.longitude, southwest.longitude);
            southwest = new LatLng(lat, lng);
        }
        if (added.latitude > northeast.latitude || added.longitude > northeast.longitude) {
            final double lat = Math.max(added.latitude, northeast.latitude);
            final double lng = Math.max(added.longitude, northeast.longitude);
            northeast = new LatLng(lat, lng);
        }
        try {
            return new LatLngBounds(southwest, northeast);
        } catch (final AMapException e) {
            return null;
        }
    }

    /**
     * 获得对角线距离
     */
    public static float diagonalDistance(@NonNull final LatLngBounds latLngBounds) {
        // The diagonal is measured from the southwest corner to the northeast corner.
        return AMapUtils.calculateLineDistance(latLngBounds.southwest, latLngBounds.northeast);
    }
}
