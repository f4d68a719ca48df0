/*
 * Registers the mine, user and join screens with ARouter: loadInto puts one RouteMeta per path
 * into the shared atlas through the put helper. Each call names the path, its activity and any
 * extras as alternating name and TypeKind pairs. put turns those pairs into the name-to-ordinal
 * map the route needs. Every route here is an activity in the app group.
 */
package com.teltefen.mama.mine;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.join.BdtActivity;
import com.teltefen.mama.join.PlatformActivity;
import com.teltefen.mama.mine.baodou.BaodouActivity;
import com.teltefen.mama.mine.collect.CollectActivity;
import com.teltefen.mama.mine.comment.CommentActivity;
import com.teltefen.mama.mine.comment.modify.ModifyCommentActivity;
import com.teltefen.mama.mine.coupon.CouponActivity;
import com.teltefen.mama.mine.feedback.FeedbackActivity;
import com.teltefen.mama.mine.message.MessageActivity;
import com.teltefen.mama.mine.message.MessageErrorActivity;
import com.teltefen.mama.mine.promotion.PromotionActivity;
import com.teltefen.mama.mine.setting.SettingActivity;
import com.teltefen.mama.user.LoginActivity;
import com.teltefen.mama.user.account.AccountActivity;
import com.teltefen.mama.user.account.ProfileActivity;
import com.teltefen.mama.user.address.AddressEditActivity;
import com.teltefen.mama.user.address.AddressListActivity;
import com.teltefen.mama.user.password.ModifyActivity;
import com.teltefen.mama.user.password.ResetActivity;
import com.teltefen.mama.user.password.ResetValidateActivity;
import com.teltefen.mama.user.phone.BindPhoneActivity;
import com.teltefen.mama.user.phone.ChangePhoneActivity;
import com.teltefen.mama.user.VerifyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The mine part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class MineRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Three extras, two strings then an int. The pairs must stay in name, type order, or the
        // casts in put fail.
        put(atlas, "/app/user/phone/bind", BindPhoneActivity.class, "KEY_INPUT_USER_UNIONID", TypeKind.STRING,
                "KEY_INPUT_USER_OPENID", TypeKind.STRING, "KEY_INPUT_PLATFORM_TYPE", TypeKind.INT);
        put(atlas, "/app/user/phone/change", ChangePhoneActivity.class);
        put(atlas, "/app/mine/baodou", BaodouActivity.class);
        put(atlas, "/app/feedback", FeedbackActivity.class);
        put(atlas, "/app/mine/message", MessageActivity.class);
        put(atlas, "/app/mine/message/error", MessageErrorActivity.class, "KEY_MESSAGE_REASON", TypeKind.STRING);
        put(atlas, "/app/mine/promotion/list", PromotionActivity.class);
        put(atlas, "/app/join/platform", PlatformActivity.class);
        put(atlas, "/app/join/bdt", BdtActivity.class);
        put(atlas, "/app/user/login", LoginActivity.class);
        put(atlas, "/app/user/address/list", AddressListActivity.class, "KEY_INPUT_ADDRESS_SELECT_SIGN", TypeKind.INT);
        // This route and the modify comment route pass whole objects, which is why their extras
        // are marked PARCELABLE.
        put(atlas, "/app/user/address/add", AddressEditActivity.class, "KEY_INPUT_ADDRESS", TypeKind.PARCELABLE);
        put(atlas, "/app/mine/setting", SettingActivity.class);
        put(atlas, "/app/user/pwd/verify", ResetValidateActivity.class);
        // KEY_INPUT_ACCOUNT also appears on the verify route; a name only needs to be unique
        // within one route's map.
        put(atlas, "/app/user/pwd/reset", ResetActivity.class, "KEY_INPUT_ACCOUNT", TypeKind.STRING);
        put(atlas, "/app/user/pwd/modify", ModifyActivity.class);
        put(atlas, "/app/user/account", AccountActivity.class);
        put(atlas, "/app/user/account/profile", ProfileActivity.class);
        put(atlas, "/app/user/verify", VerifyActivity.class, "KEY_INPUT_ACCOUNT", TypeKind.STRING, "KEY_INPUT_PASSWORD", TypeKind.STRING);
        put(atlas, "/app/mine/collect/list", CollectActivity.class, "KEY_COLLECT_TYPE", TypeKind.INT);
        put(atlas, "/app/mine/coupon/list", CouponActivity.class);
        put(atlas, "/app/mine/comment/list", CommentActivity.class);
        put(atlas, "/app/user/modify/comment", ModifyCommentActivity.class, "KEY_COMMENT", TypeKind.PARCELABLE);
    }

    /** A path with its activity and its extras, each name followed by its type. */
    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity, Object... extras) {
        // Each route gets its own map, so a route with no extras gets an empty map rather than
        // null.
        HashMap<String, Integer> types = new HashMap<>();
        // Walks the varargs two at a time. For the verify route, i = 0 stores KEY_INPUT_ACCOUNT
        // with STRING's ordinal and i = 2 stores KEY_INPUT_PASSWORD the same way. An odd count
        // throws ArrayIndexOutOfBoundsException at extras[i + 1], and a name that is not a String
        // or a type that is not a TypeKind throws ClassCastException. A repeated name keeps the
        // last type. All of these happen when loadInto runs.
        for (int i = 0; i < extras.length; i += 2) types.put((String) extras[i], ((TypeKind) extras[i + 1]).ordinal());
        // The path is both the atlas key and part of the RouteMeta. Putting the same path twice
        // keeps only the later entry.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "app", types, -1, Integer.MIN_VALUE));
    }
}
