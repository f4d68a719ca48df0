/*
 * Turns the cart response, a JSON array of Cart rows, into a list of CartStore groups for display.
 * parseList copies each row into a CartGoods. It then adds the goods either to the group for its
 * storeId or, if it cannot be bought, to one shared invalid group. parseObject and parseList both
 * return this same grouped list.
 */
package com.teltefen.mama.cart.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.cart.entity.Cart;
import com.teltefen.mama.cart.entity.CartGoods;
import com.teltefen.mama.cart.entity.CartStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListRequest extends ListRequest {

    /**
     * Passes CartStore.class up as the element type, which matches the groups parseList builds
     * rather than the raw Cart rows.
     */
    public CartListRequest(String url, RequestMethod what) {
        super(url, what, CartStore.class);
    }

    protected Object parseObject(String result) {
        return parseList(result);
    }

    @Override
    protected List<CartStore> parseList(String result) {
        // A null or empty body gives null, whereas a body that parses to no rows gives an empty
        // list.
        if (TextUtils.isEmpty(result))
            return null;

        List<CartStore> storeList = new ArrayList<>();
        List<Cart> cartList = JSON.parseArray(result, Cart.class);
        if (cartList != null && cartList.size() > 0) {
            Map<String, CartStore> storeMap = new HashMap<>();
            CartStore invalidStore = null;

            for (Cart cart : cartList) {
                String storeId = cart.getStoreId();

                CartGoods goods = new CartGoods();
                goods.setId(cart.getId());
                goods.setStoreId(cart.getStoreId());
                goods.setBuyCount(cart.getBuyCount());
                goods.setGoodsId(cart.getGoodsId());
                goods.setGoodsName(cart.getGoodsName());
                goods.setPicUrl(cart.getPicUrl());
                goods.setPrice(cart.getPrice());
                goods.setMarketPrice(cart.getMarketPrice());
                goods.setSkuId(cart.getSkuId());
                goods.setSkuPropsStr(cart.getSkuPropsStr());
                goods.setStatus(cart.getStatus());
                goods.setStockCount(cart.getStockCount());

                // A goods is unavailable when status is 0 or stock is zero or below. For example,
                // stock -1 with status 1 still counts as invalid.
                boolean isInvalid = goods.getStatus() == 0 || goods.getStockCount() <= 0;

                if (isInvalid) {
                    if (invalidStore == null) {
                        // The invalid group is created lazily, has no storeId or storeName, and
                        // collects unavailable goods from every store.
                        invalidStore = new CartStore();
                        invalidStore.setGoodsList(new ArrayList<>());
                        invalidStore.setInvalid(true);
                    }

                    invalidStore.getGoodsList().add(goods);
                } else {
                    // Groups available goods by storeId, and the first row of a store supplies its
                    // name. Rows A, B, A give two stores, with A holding two goods.
                    if (storeMap.containsKey(storeId)) {
                        storeMap.get(storeId).getGoodsList().add(goods);
                    } else {
                        CartStore store = new CartStore();
                        store.setStoreId(cart.getStoreId());
                        store.setStoreName(cart.getStoreName());
                        List<CartGoods> goodsList = new ArrayList<>();
                        goodsList.add(goods);
                        store.setGoodsList(goodsList);

                        storeMap.put(storeId, store);
                    }
                }
            }

            // HashMap values come out in no set order, so stores may not follow response order.
            // The invalid group is always appended last.
            storeList.addAll(storeMap.values());
            if (invalidStore != null)
                storeList.add(invalidStore);
        }

        return storeList;
    }
}
