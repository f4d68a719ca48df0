/*
 * Stand-in for AMap's search services (com.amap.api.services), a server: reverse geocoding from
 * the place data of the backend stand-in (the nearest place gives the city and address).
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.Places;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only the city and the formatted address are filled in. AMap's RegeocodeAddress also carries
     * the province, district and nearby places, which stay unset in this stub.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("latitude", query.point.getLatitude());
        params.put("longitude", query.point.getLongitude());
        params.put("radius", query.radius);
        Places.ask("regeo", params, new Places.Answer() {
            @Override
            public void onAnswer(Object data, int code) {
                JSONObject place = (JSONObject) data;
                RegeocodeResult result = place == null ? null : new RegeocodeResult(
                        new RegeocodeAddress(place.getString("city"), place.getString("formatAddress")));
                if (listener != null) listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
