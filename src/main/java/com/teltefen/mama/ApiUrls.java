/*
 * Collects the server and web page addresses as static strings, each one a host from AppConfig
 * joined to a path. Many constants are aliases assigned from another constant and hold the
 * identical string, so changing a base path changes all of its aliases. API addresses use API_HOST
 * and browser pages use SITE_URL. Two helpers build values at call time: a navigation page URL
 * with encoded query parameters, and an HTML wrapper for rich-text descriptions.
 */
package com.teltefen.mama;

import android.net.Uri;

import com.teltefen.mama.base.AppConfig;
import com.teltefen.mama.base.entity.MMLatLng;

/**
 * Addresses of the app's own server, built once from API_HOST (and SITE_URL for pages) when the
 * class is initialized. Several names point at one resource; the parameters tell the calls apart.
 * An id is appended by the request's path().
 */
public final class ApiUrls extends AppConfig {

    // user and account
    public static final String LOGIN_URL = API_HOST + "/v1/user/login";
    /**
     * SOCIAL_LOGIN_URL below is the same string, so the two names reach one endpoint.
     */
    public static final String THIRD_PARTY_LOGIN_URL = API_HOST + "/v1/user/social-login";
    public static final String SOCIAL_LOGIN_URL = THIRD_PARTY_LOGIN_URL;
    public static final String REGISTER_URL = API_HOST + "/v1/user/register";
    /**
     * One endpoint sends every verification code; the "operation" parameter names its use.
     */
    public static final String SEND_CODE = API_HOST + "/v1/user/sms-code";
    /**
     * REGISTER_CODE_URL and RESET_PASSWORD_CODE are equal strings, so comparing URLs cannot tell
     * these requests apart.
     */
    public static final String REGISTER_CODE_URL = SEND_CODE;
    public static final String RESET_PASSWORD_CODE = SEND_CODE;
    /**
     * CHANGE_PASSWORD goes to reset-password, while URL_MODIFY_PASSWORD goes to a different path;
     * the two are distinct endpoints despite their similar names.
     */
    public static final String CHANGE_PASSWORD = API_HOST + "/v1/user/reset-password";
    public static final String URL_MODIFY_PASSWORD = API_HOST + "/v1/user/password";
    public static final String USER_BASE = API_HOST + "/v1/user/base";
    public static final String USER_INFO = API_HOST + "/v1/user/info";
    /**
     * Alias of USER_INFO; USER_BASE is a separate path.
     */
    public static final String URL_USER_INFO = USER_INFO;
    public static final String URL_CENTER_COUNT = API_HOST + "/v1/user/center-count";
    /**
     * The three mobile addresses share the /v1/user/mobile prefix but are written out separately,
     * so changing one path does not move the others.
     */
    public static final String BIND_MOBILE = API_HOST + "/v1/user/mobile";
    public static final String VERIFY_MOBILE = API_HOST + "/v1/user/mobile/verify";
    public static final String CHANGE_MOBILE = API_HOST + "/v1/user/mobile/change";
    /**
     * GET reads the bound social accounts, PUT binds one and DELETE unbinds it.
     */
    public static final String SOCIAL_STATUS = API_HOST + "/v1/user/social";
    public static final String SOCIAL_BIND = SOCIAL_STATUS;
    public static final String SOCIAL_UNBIND = SOCIAL_STATUS;
    public static final String ADDRESS_URL = API_HOST + "/v1/user/address";
    public static final String DEFAULT_ADDRESS_URL = API_HOST + "/v1/user/address/default";
    /**
     * Same path as DEFAULT_ADDRESS_URL, so reading and setting the default address differ only by
     * request method or parameters.
     */
    public static final String SET_DEFAULT_ADDRESS_URL = DEFAULT_ADDRESS_URL;
    public static final String FEEDBACK = API_HOST + "/v1/user/feedback";
    public static final String MESSAGE_LIST = API_HOST + "/v1/user/message";
    public static final String USER_COUPON_LIST = API_HOST + "/v1/user/coupon";
    public static final String USER_COUPON_DELETE = USER_COUPON_LIST;
    public static final String BAODOU_INFO = API_HOST + "/v1/user/baodou";
    public static final String BAODOU_RECORD_LIST = API_HOST + "/v1/user/baodou/record";
    public static final String PROMOTION_LIST = API_HOST + "/v1/user/promotion";
    /**
     * Removing a promotion has its own path, while USER_COUPON_DELETE above reuses the coupon list
     * address.
     */
    public static final String PROMOTION_REMOVE = API_HOST + "/v1/user/promotion/remove";
    public static final String STORE_COLLECT_LIST = API_HOST + "/v1/user/collect/shop";
    /**
     * Store and item collections both live under /v1/user/collect, while collecting an item itself
     * goes to collectUrl under /v1/item.
     */
    public static final String goodsCollectUrl = API_HOST + "/v1/user/collect/item";
    /**
     * Unlike the rest of this group, this path starts with /forum instead of /v1.
     */
    public static final String TOPIC_TRENDS_COUNT = API_HOST + "/forum/v1/trends-count";

    // stores
    public static final String URL_STORE_LIST = API_HOST + "/v1/shop";
    /**
     * GET with the id as path reads one store; "fields" picks what comes back.
     */
    public static final String STORE_DETAILS = URL_STORE_LIST;
    /**
     * SHOP_DETAIL through storeShippingUrl are all the plain /v1/shop string; none adds a path of
     * its own.
     */
    public static final String SHOP_DETAIL = URL_STORE_LIST;
    public static final String URL_STORE_INFO = URL_STORE_LIST;
    public static final String storeDetailsUrl = URL_STORE_LIST;
    public static final String storeShippingUrl = URL_STORE_LIST;
    public static final String NEAR_STORE_LIST = API_HOST + "/v1/shop/nearby";
    public static final String SEARCH_STORE = API_HOST + "/v1/shop/search";
    public static final String STORE_CATEGORY_LIST = API_HOST + "/v1/shop-category";
    public static final String URL_STORE_CATEGORY = STORE_CATEGORY_LIST;
    public static final String STORE_CATEGORIES = STORE_CATEGORY_LIST;
    /**
     * The area list sits under /v1/base, although it is grouped with the stores.
     */
    public static final String URL_AREA_LIST = API_HOST + "/v1/base/area";
    public static final String COLLECTION_SHOP = API_HOST + "/v1/shop/collect";
    public static final String STORE_ALBUM_LIST = API_HOST + "/v1/shop/album";
    public static final String ALBUM_PHOTO_LIST = API_HOST + "/v1/shop/album/photo";
    public static final String URL_STORE_QUESTION = API_HOST + "/v1/shop/question";
    /**
     * The report goes to /cms/v1 rather than /v1; URL_STORE_REPORT_PAGE further down is its page
     * form.
     */
    public static final String URL_STORE_REPORT = API_HOST + "/cms/v1/report";
    public static final String URL_STORE_DISCOUNT_FIRST = API_HOST + "/v1/shop/discount/coupon";
    public static final String URL_STORE_DISCOUNT_SECOND = API_HOST + "/v1/shop/discount/promotion";
    public static final String storeCouponsUrl = API_HOST + "/v1/shop/coupon";
    public static final String consultUrl = API_HOST + "/v1/shop/consult";
    public static final String SHOP_EVENT = API_HOST + "/v1/shop/event";
    public static final String SHOP_EVENT_IDS = API_HOST + "/v1/shop/event/batch";

    // goods and cards
    public static final String GOODS_LIST = API_HOST + "/v1/item";
    /**
     * goodsDetailsUrl equals GOODS_LIST, and CARD_DETAIL equals CARD_INFO below in the same way.
     */
    public static final String goodsDetailsUrl = GOODS_LIST;
    public static final String SEARCH_GOODS = API_HOST + "/v1/item/search";
    public static final String GOODS_CATEGORY_LIST = API_HOST + "/v1/item-category";
    public static final String goodsRatingUrl = API_HOST + "/v1/item/rating";
    /**
     * POST collects, DELETE removes; goods and cards are both items.
     */
    public static final String collectUrl = API_HOST + "/v1/item/collect";
    /**
     * COLLECT is the same string as collectUrl.
     */
    public static final String COLLECT = collectUrl;
    public static final String CARD_INFO = API_HOST + "/v1/card";
    public static final String CARD_DETAIL = CARD_INFO;
    public static final String CARD_RATING = API_HOST + "/v1/card/rating";
    /**
     * couponReceiveUrl below is the same string under a second name.
     */
    public static final String COUPON_RECEIVE = API_HOST + "/v1/coupon/receive";
    public static final String couponReceiveUrl = COUPON_RECEIVE;

    // comments
    public static final String COMMENT_LIST = API_HOST + "/v1/comment";
    /**
     * Four aliases share COMMENT_LIST's string, so list, detail and update requests differ only by
     * method, path or parameters.
     */
    public static final String COMMENT_LIST_URL = COMMENT_LIST;
    public static final String commentsUrl = COMMENT_LIST;
    public static final String COMMENT_DETAIL = COMMENT_LIST;
    public static final String COMMENT_UPDATE = COMMENT_LIST;
    /**
     * Store comments have their own path, and STORE_COMMENT_LIST is its alias.
     */
    public static final String SHOP_COMMENT = API_HOST + "/v1/comment/shop";
    public static final String STORE_COMMENT_LIST = SHOP_COMMENT;
    public static final String CARD_COMMENT_LIST = API_HOST + "/v1/comment/card";
    /**
     * POST likes a comment, DELETE takes the like back; the comment's id comes as path or as
     * "comment_id".
     */
    public static final String COMMENT_ZAN = API_HOST + "/v1/comment/zan";
    /**
     * Ten aliases follow, each the COMMENT_ZAN string, so a card comment's like goes to the same
     * endpoint as any other comment's.
     */
    public static final String COMMENT_ZAN_ADD = COMMENT_ZAN;
    public static final String COMMENT_ZAN_CANCEL = COMMENT_ZAN;
    public static final String COMMENT_ZAN_REMOVE = COMMENT_ZAN;
    public static final String ZAN_ADD = COMMENT_ZAN;
    public static final String ZAN_REMOVE = COMMENT_ZAN;
    public static final String CARD_COMMENT_ZAN = COMMENT_ZAN;
    public static final String CARD_COMMENT_CANCEL_ZAN = COMMENT_ZAN;
    public static final String COMMENT_LIKE = COMMENT_ZAN;
    public static final String COMMENT_LIKE_URL = COMMENT_ZAN;
    public static final String commentZanUrl = COMMENT_ZAN;

    // cart
    public static final String CART = API_HOST + "/v1/cart";
    /**
     * Adding to the cart goes to CART itself; there is no separate add path.
     */
    public static final String addCartUrl = CART;
    public static final String CART_COUNT = API_HOST + "/v1/cart/count";
    public static final String cartCountUrl = CART_COUNT;
    public static final String CART_COUPON = API_HOST + "/v1/cart/coupon";

    // orders, refunds and pay
    /**
     * GET lists orders (or reads one by path), POST submits one.
     */
    public static final String orderUrl = API_HOST + "/v1/order";
    /**
     * Four aliases of orderUrl, so committing an order and reading orders share this string.
     */
    public static final String URL_ORDER = orderUrl;
    public static final String ORDER_COMMIT = orderUrl;
    public static final String ORDER_COMMIT_URL = orderUrl;
    public static final String URL_ORDER_COMMIT = orderUrl;
    /**
     * Confirmation has three names, all sharing this one string.
     */
    public static final String ORDER_SURE_URL = API_HOST + "/v1/order/confirm";
    public static final String ORDER_SURE = ORDER_SURE_URL;
    public static final String URL_ORDER_SURE_INFO = ORDER_SURE_URL;
    public static final String ADDRESS_POST_PRICE_URL = API_HOST + "/v1/order/post-price";
    /**
     * Cancel, receipt and logistics each have their own path under /v1/order rather than a
     * parameter on orderUrl.
     */
    public static final String cancelOrderUrl = API_HOST + "/v1/order/cancel";
    public static final String URL_ORDER_CANCEL = cancelOrderUrl;
    public static final String confirmReceiptUrl = API_HOST + "/v1/order/receipt";
    public static final String logisticsUrl = API_HOST + "/v1/order/logistics";
    public static final String URL_LOGISTICS = logisticsUrl;
    /**
     * This refund path under /v1/order differs from the /v1/refund group below, which REFUND_APPLY
     * also points into.
     */
    public static final String URL_ORDER_REFUND = API_HOST + "/v1/order/refund";
    public static final String ORDER_COMMENT = API_HOST + "/v1/order/comment";
    public static final String ORDER_COMMENT_LIST = ORDER_COMMENT;
    public static final String REFUND_DETAIL = API_HOST + "/v1/refund";
    /**
     * Applying for a refund and reading one share the /v1/refund string.
     */
    public static final String REFUND_APPLY = REFUND_DETAIL;
    public static final String ORDER_REFUND_DETAILS = REFUND_DETAIL;
    public static final String REFUND_CANCEL = API_HOST + "/v1/refund/cancel";
    public static final String REFUND_MESSAGES = API_HOST + "/v1/refund/message";
    public static final String REFUND_PLATFORM_JOIN = API_HOST + "/v1/refund/platform";
    /**
     * Card orders are a separate resource from orders, with their own comment and refund paths.
     */
    public static final String CARD_ORDER = API_HOST + "/v1/card-order";
    public static final String CARD_ORDER_COMMENT = API_HOST + "/v1/card-order/comment";
    public static final String CARD_ORDER_REFUND = API_HOST + "/v1/card-order/refund";
    public static final String CARD_RESERVE_DETAIL = API_HOST + "/v1/card-order/reserve";
    /**
     * Alias of CARD_RESERVE_DETAIL.
     */
    public static final String ORDER_CONTENT_RESERVE = CARD_RESERVE_DETAIL;
    public static final String ORDER_CONTENT_LIST = API_HOST + "/v1/card-order/content";
    /**
     * The only pay address; it sits under /v1/pay.
     */
    public static final String URL_PAY_PARAMS = API_HOST + "/v1/pay/params";

    // joining the platform
    public static final String JOIN_SHOP_CHECK = API_HOST + "/v1/join/shop/check";
    /**
     * The same string as JOIN_SHOP_CHECK.
     */
    public static final String CHECK_SHOP_STATUS = JOIN_SHOP_CHECK;
    public static final String JOIN_PLATFORM = API_HOST + "/v1/join/shop";
    /**
     * Each join type has a check path beside its submit path, as JOIN_SHOP_CHECK does for
     * JOIN_PLATFORM.
     */
    public static final String JOIN_BDT_CHECK = API_HOST + "/v1/join/bdt/check";
    public static final String JOIN_BDT_SUBMIT = API_HOST + "/v1/join/bdt";
    public static final String BDT_PRODUCTS = API_HOST + "/v1/join/bdt/products";

    // base
    public static final String BANNER_URL = API_HOST + "/v1/base/banner";
    /**
     * The banner and QR code both come from the /v1/base group, like URL_AREA_LIST.
     */
    public static final String QRCODE_URL = API_HOST + "/v1/base/qrcode";

    // pages shown in the browser
    public static final String ABOUT_URL = SITE_URL + "/mobile/about";
    /**
     * These pages use SITE_URL rather than API_HOST, so they follow the site host when the two
     * differ.
     */
    public static final String PROTOCOL_URL = SITE_URL + "/mobile/protocol";
    public static final String USER_PROTOCOL_URL = SITE_URL + "/mobile/user-protocol";
    public static final String HELP_URL = SITE_URL + "/mobile/help";
    public static final String MONEY_SIGN_URL = SITE_URL + "/mobile/money-sign";
    public static final String BAODOU_STORE_URL = SITE_URL + "/mobile/baodou-store";
    public static final String BAODOU_RULE = SITE_URL + "/mobile/baodou-rule";
    public static final String USER_LEVEL_URL = SITE_URL + "/mobile/user-level";
    public static final String BROWSE_URL = SITE_URL + "/mobile/bdt-detail";
    /**
     * The numeric suffix is part of the page path, joined to /mobile/activity- exactly as written.
     */
    public static final String BROWSE_URL_80014 = SITE_URL + "/mobile/activity-80014";
    public static final String BROWSE_URL_80015 = SITE_URL + "/mobile/activity-80015";
    public static final String URL_STORE_REPORT_PAGE = SITE_URL + "/mobile/report-detail";

    /**
     * The route page from one place to another; callNative lets the page offer the map app.
     */
    public static String buildNavigationUrl(MMLatLng from, MMLatLng to, boolean callNative) {
        // Uri.Builder percent-encodes each query value, so the commas joining longitude, latitude
        // and address stay inside one parameter. For example, longitude 120.1, latitude 30.2 and
        // address Main St give from=120.1%2C30.2%2CMain%20St. callnative is sent as 1 or 0. A null
        // from or to throws a NullPointerException, and a null address is written as the text
        // null.
        return Uri.parse(SITE_URL + "/mobile/navigation").buildUpon()
                .appendQueryParameter("from", from.getLongitude() + "," + from.getLatitude() + "," + from.getAddress())
                .appendQueryParameter("to", to.getLongitude() + "," + to.getLatitude() + "," + to.getAddress())
                .appendQueryParameter("callnative", callNative ? "1" : "0")
                .build().toString();
    }

    /**
     * Wraps a rich-text description into a page that fits the screen width.
     */
    public static String formatDescription(String description) {
        // The description is placed between the body tags as written, so its own markup renders.
        // The viewport tag stops zooming, and the style wraps long words and shrinks wide images
        // to the screen width while keeping their aspect ratio. A null description appears as the
        // text null.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + description + "</body></html>";
    }
}
