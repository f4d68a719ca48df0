/*
 * Registers the order, card, payment and QR scan screens with ARouter so they can be opened by
 * path. ARouter calls loadInto to fill its shared atlas map with one RouteMeta per path. Each
 * entry records the activity to start, the path again and the group name. Screens that read extras
 * also get a map from extra key to TypeKind ordinal, which ARouter's autowired injection uses to
 * choose how each value is read from the Intent.
 */
package com.teltefen.mama.order;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.order.card.CardOrderActivity;
import com.teltefen.mama.order.card.CardOrderDetailsActivity;
import com.teltefen.mama.order.card.CardSureActivity;
import com.teltefen.mama.order.comment.CommentActivity;
import com.teltefen.mama.order.comment.list.OrderCommentActivity;
import com.teltefen.mama.order.logistics.LogisticsActivity;
import com.teltefen.mama.order.real.OrderDetailsActivity;
import com.teltefen.mama.order.real.OrderListActivity;
import com.teltefen.mama.order.real.OrderSureActivity;
import com.teltefen.mama.order.refund.ApplyPlatformActivity;
import com.teltefen.mama.order.refund.MessageActivity;
import com.teltefen.mama.order.refund.RefundActivity;
import com.teltefen.mama.order.virtual.VirtualDetailsActivity;
import com.teltefen.mama.order.virtual.VirtualListActivity;
import com.teltefen.mama.order.virtual.VirtualSureActivity;
import com.teltefen.mama.pay.PayResultActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.qrcode.ScanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The order part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class OrderRoutes implements IRouteGroup {

    /**
     * Each put uses the path as the key, so two entries with the same path would leave only the
     * later one; the path passed to build must equal the key for lookup and navigation to agree.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Arguments to RouteMeta.build: route type, activity class, path, group, extra types (null
        // when the screen reads none), priority -1 and Integer.MIN_VALUE as the extra int. Every
        // route in this method uses the same last two values.
        atlas.put("/app/order/sure/real", RouteMeta.build(RouteType.ACTIVITY, OrderSureActivity.class, "/app/order/sure/real", "app",
                null, -1, Integer.MIN_VALUE));
        atlas.put("/app/order/coupon/select", RouteMeta.build(RouteType.ACTIVITY, SelectCouponActivity.class, "/app/order/coupon/select", "app",
                null, -1, Integer.MIN_VALUE));
        // The double-brace HashMap is an anonymous subclass filled in its initializer.
        // KEY_INPUT_INTEGER is declared an int, so callers must put that value into the Intent as
        // an int.
        atlas.put("/app/order/list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/app/order/list", "app",
                new HashMap<String, Integer>() {{ put("KEY_INPUT_INTEGER", TypeKind.INT.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/order/details/real", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/app/order/details/real", "app",
                new HashMap<String, Integer>() {{ put("KEY_ORDER_ID", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        // Logistics takes two string extras, the order id and a second input string; both must be
        // sent as strings.
        atlas.put("/app/order/logistics", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/app/order/logistics", "app",
                new HashMap<String, Integer>() {{ put("KEY_ORDER_ID", TypeKind.STRING.ordinal());
                    put("KEY_INPUT_STRING", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/order/comment", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/app/order/comment", "app",
                null, -1, Integer.MIN_VALUE));
        atlas.put("/app/order/comment/list", RouteMeta.build(RouteType.ACTIVITY, OrderCommentActivity.class, "/app/order/comment/list", "app",
                new HashMap<String, Integer>() {{ put("KEY_ORDER_ID", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/order/refund", RouteMeta.build(RouteType.ACTIVITY, RefundActivity.class, "/app/order/refund", "app",
                null, -1, Integer.MIN_VALUE));
        // MessageActivity here is the refund package's screen named in the imports, not the screen
        // with the same simple name under mine.message; KEY_ORDER_GOODS must be sent as a
        // Parcelable.
        atlas.put("/app/order/refund/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/app/order/refund/message", "app",
                new HashMap<String, Integer>() {{ put("KEY_ORDER_GOODS", TypeKind.PARCELABLE.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/order/refund/platform", RouteMeta.build(RouteType.ACTIVITY, ApplyPlatformActivity.class, "/app/order/refund/platform", "app",
                new HashMap<String, Integer>() {{ put("KEY_ORDER_GOODS", TypeKind.PARCELABLE.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/order/sure/virtual", RouteMeta.build(RouteType.ACTIVITY, VirtualSureActivity.class, "/app/order/sure/virtual", "app",
                null, -1, Integer.MIN_VALUE));
        // This path ends with a slash, so callers must use it exactly as written, since lookup is
        // by the full string.
        atlas.put("/app/virtual/list/", RouteMeta.build(RouteType.ACTIVITY, VirtualListActivity.class, "/app/virtual/list/", "app",
                new HashMap<String, Integer>() {{ put("KEY_INPUT_INTEGER", TypeKind.INT.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/order/details/virtual", RouteMeta.build(RouteType.ACTIVITY, VirtualDetailsActivity.class, "/app/order/details/virtual", "app",
                new HashMap<String, Integer>() {{ put("KEY_ORDER_ID", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/card/sure", RouteMeta.build(RouteType.ACTIVITY, CardSureActivity.class, "/app/card/sure", "app",
                new HashMap<String, Integer>() {{ put("KEY_CARD", TypeKind.PARCELABLE.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/card/order/list", RouteMeta.build(RouteType.ACTIVITY, CardOrderActivity.class, "/app/card/order/list", "app",
                new HashMap<String, Integer>() {{ put("KEY_INPUT_INTEGER", TypeKind.INT.ordinal()); }},
                -1, Integer.MIN_VALUE));
        // Card order details read their id under KEY_CARD_ORDER_ID, not under KEY_ORDER_ID as the
        // other details routes here do.
        atlas.put("/app/card/order/details", RouteMeta.build(RouteType.ACTIVITY, CardOrderDetailsActivity.class, "/app/card/order/details", "app",
                new HashMap<String, Integer>() {{ put("KEY_CARD_ORDER_ID", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/qrcode/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/app/qrcode/scan", "app",
                null, -1, Integer.MIN_VALUE));
        // The pay route and the pay result route each take one Parcelable extra, each under its
        // own key.
        atlas.put("/app/pay", RouteMeta.build(RouteType.ACTIVITY, PayWayActivity.class, "/app/pay", "app",
                new HashMap<String, Integer>() {{ put("KEY_INPUT_PAY_INFO", TypeKind.PARCELABLE.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/pay/result", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/app/pay/result", "app",
                new HashMap<String, Integer>() {{ put("KEY_INPUT_PAY_RESULT", TypeKind.PARCELABLE.ordinal()); }},
                -1, Integer.MIN_VALUE));
    }
}
