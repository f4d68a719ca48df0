/*
 * Registers the store, goods, card, cart, address and album activities with the router, all in
 * group "app". The two location routes build their RouteMeta inline. The rest go through route(),
 * which turns alternating name and TypeKind arguments into the name-to-ordinal map and stores the
 * route with the same priority and extra values the inline ones use. Paths are map keys, so a
 * repeated path would keep only its last registration.
 */
package com.teltefen.mama.store;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.address.AddressDetailsActivity;
import com.teltefen.mama.address.AddressSelectActivity;
import com.teltefen.mama.address.location.LocationSelectActivity;
import com.teltefen.mama.address.location.search.LocationSearchActivity;
import com.teltefen.mama.cart.CartActivity;
import com.teltefen.mama.goods.card.CardDetailsActivity;
import com.teltefen.mama.goods.card.CardItemActivity;
import com.teltefen.mama.goods.details.GoodsActivity;
import com.teltefen.mama.store.album.detail.AlbumDetailActivity;
import com.teltefen.mama.store.album.list.AlbumListActivity;
import com.teltefen.mama.store.comment.AddCommentActivity;
import com.teltefen.mama.store.comment.AllCommentActivity;
import com.teltefen.mama.store.details.AllGoodsActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;
import com.teltefen.mama.store.list.StoreListActivity;
import com.teltefen.mama.store.discount.DiscountActivity;
import com.teltefen.mama.store.question.AskActivity;
import com.teltefen.mama.store.question.ListActivity;
import com.teltefen.mama.store.navigation.NavigationActivity;
import com.teltefen.mama.store.report.ReportListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The store part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class StoreRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Built inline with a double-brace HashMap, an anonymous subclass holding one entry;
        // route() would give the same mapping.
        atlas.put("/app/address/location/select", RouteMeta.build(RouteType.ACTIVITY, LocationSelectActivity.class,
                "/app/address/location/select", "app",
                new HashMap<String, Integer>() {{ put("KEY_LOCATION", TypeKind.PARCELABLE.ordinal()); }},
                -1, Integer.MIN_VALUE));
        atlas.put("/app/address/location/search", RouteMeta.build(RouteType.ACTIVITY, LocationSearchActivity.class,
                "/app/address/location/search", "app",
                new HashMap<String, Integer>() {{ put("KEY_INPUT_STRING", TypeKind.STRING.ordinal()); }},
                -1, Integer.MIN_VALUE));
        route(atlas, "/app/store/details", StoreDetailsActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING);
        // Four pairs give four entries: the store id and a string as STRING, then an INT and a
        // BOOLEAN.
        route(atlas, "/app/store/goods", AllGoodsActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING,
                "KEY_INPUT_STRING", TypeKind.STRING, "KEY_INPUT_INTEGER", TypeKind.INT, "KEY_INPUT_BOOLEAN", TypeKind.BOOLEAN);
        route(atlas, "/app/goods/details", GoodsActivity.class, "KEY_INPUT_GOODS_ID", TypeKind.STRING);
        // With no extras, route() gets an empty array, skips its loop and registers an empty type
        // map.
        route(atlas, "/app/mine/cart", CartActivity.class);
        route(atlas, "/app/store/comment/list", AllCommentActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING,
                "KEY_INPUT_STRING", TypeKind.STRING);
        route(atlas, "/app/store/comment/add", AddCommentActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING);
        route(atlas, "/app/store/list", StoreListActivity.class, "KEY_STORE_LIST_CATEGORY", TypeKind.STRING);
        route(atlas, "/app/store/promotion/list", DiscountActivity.class);
        route(atlas, "/app/store/question/list", ListActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING);
        route(atlas, "/app/store/question/ask", AskActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING);
        route(atlas, "/app/card/details", CardDetailsActivity.class, "KEY_INPUT_GOODS_ID", TypeKind.STRING);
        route(atlas, "/app/card/item/details", CardItemActivity.class, "KEY_CARD_ITEM", TypeKind.PARCELABLE);
        // Three activities share the simple name AllCommentActivity; the store one is imported, so
        // the card and goods ones are named in full here.
        route(atlas, "/app/card/comment/list", com.teltefen.mama.goods.card.AllCommentActivity.class,
                "KEY_INPUT_GOODS_ID", TypeKind.STRING, "KEY_INPUT_STRING", TypeKind.STRING);
        route(atlas, "/app/goods/comment/list", com.teltefen.mama.goods.details.AllCommentActivity.class,
                "KEY_INPUT_GOODS_ID", TypeKind.STRING, "KEY_INPUT_STRING", TypeKind.STRING);
        route(atlas, "/app/address/select", AddressSelectActivity.class);
        route(atlas, "/app/address/details", AddressDetailsActivity.class);
        route(atlas, "/app/store/navigation", NavigationActivity.class, "KEY_BROWSE_TARGET_URL", TypeKind.STRING);
        route(atlas, "/app/store/report/list", ReportListActivity.class, "KEY_INPUT_STRING", TypeKind.STRING);
        route(atlas, "/app/store/album/list", AlbumListActivity.class, "KEY_INPUT_STORE_ID", TypeKind.STRING);
        // Pair order does not matter, since each name goes into a HashMap.
        route(atlas, "/app/store/album/detail", AlbumDetailActivity.class, "KEY_ALBUM_ID", TypeKind.STRING,
                "KEY_INPUT_STORE_ID", TypeKind.STRING);
    }

    /** An activity's path in group "app", with its extras' names and types in pairs. */
    private static void route(Map<String, RouteMeta> atlas, String path, Class<?> activity, Object... extras) {
        Map<String, Integer> types = new HashMap<>();
        // Steps by two through the name and TypeKind pairs; for example, ("KEY_ALBUM_ID", STRING,
        // "KEY_INPUT_STORE_ID", STRING) puts both names with STRING's ordinal. An odd count throws
        // ArrayIndexOutOfBoundsException at the last name, and a non-String name or a non-TypeKind
        // value throws ClassCastException. A name given twice keeps its later type.
        for (int i = 0; i < extras.length; i += 2) types.put((String) extras[i], ((TypeKind) extras[i + 1]).ordinal());
        // Uses path both as the map key and as the RouteMeta path, so the two cannot differ here
        // as they could in an inline call.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "app", types, -1, Integer.MIN_VALUE));
    }
}
