/*
 * Stand-in for AMap's search services (com.amap.api.services), a server: keyword search in the
 * place data of the backend stand-in, one page at a time, within the query's city when limited.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        /**
         * This stub has no search by place ID, so nothing here ever calls this method.
         */
        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keywords;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String keywords, String category, String city) {
            this.keywords = keywords;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return Objects.equals(keywords, q.keywords) && Objects.equals(category, q.category)
                    && Objects.equals(city, q.city) && pageSize == q.pageSize && pageNum == q.pageNum
                    && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            return Objects.hash(keywords, category, city, pageSize, pageNum, cityLimit);
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Map<String, Object> params = new LinkedHashMap<>();
        // The query's category is never sent. In AMap it narrows the search to those place types;
        // here it changes nothing.
        params.put("keywords", query.keywords);
        params.put("city", query.city == null ? "" : query.city);
        params.put("cityLimit", query.cityLimit);
        params.put("page", query.pageNum);
        params.put("per-page", query.pageSize);
        Places.ask("poi", params, new Places.Answer() {
            @Override
            public void onAnswer(Object data, int code) {
                PoiResult result = null;
                if (data != null) {
                    ArrayList<PoiItem> pois = new ArrayList<>();
                    for (Object o : (JSONArray) data) {
                        JSONObject p = (JSONObject) o;
                        pois.add(new PoiItem(p.getString("name"), p.getString("address"), p.getString("city"),
                                new LatLonPoint(p.getDoubleValue("latitude"), p.getDoubleValue("longitude"))));
                    }
                    result = new PoiResult(query, pois);
                }
                if (listener != null) listener.onPoiSearched(result, code);
            }
        });
    }
}
