/*
 * Base class for JSON API calls: before sending, it signs the request's text parameters, and after
 * the reply it maps the HTTP status and the success/data/message envelope into an ApiResponse.
 * onPreExecute adds signature, location and channel headers, plus Authorization when logged in.
 * parseResponse hands the data field of a successful reply to the subclass's parseData, which
 * fixes the entity type. A parseData failure becomes a failed ApiResponse carrying a generic error
 * string instead of an exception.
 */
package com.teltefen.mama.base.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.meituan.android.walle.WalleChannelReader;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.h.d;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.BasicRequest;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.AppConfig;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.UrlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class ApiRequest<Entity> extends RestRequest<ApiResponse<Entity>> {

    static {
        // The entities name many fields mName with @JSONField on the field; fastjson 1.2 matches
        // those annotations to setters only by the bare name, so their fields are read directly.
        JSON.DEFAULT_PARSER_FEATURE |= Feature.SupportNonPublicField.getMask();
    }

    /**
     * 构造函数
     *
     * @param url
     * @param requestMethod
     */
    public ApiRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        // Asks the server for JSON, which parseResponse then parses.
        setAccept("application/json");
    }

    @Override
    public void onPreExecute() {
        // Only non-null, non-empty text values enter the signed string; other parameters are left
        // out of it.
        MultiValueMap<String, Object> keyValues = getParamKeyValues();
        List<String> keyList = new ArrayList<>();
        Map<String, String> maps = new HashMap<>();
        for (Map.Entry<String, List<Object>> listEntry : keyValues.entrySet()) {
            String key = listEntry.getKey();
            List<Object> valueList = listEntry.getValue();
            for (Object value : valueList) {
                //noinspection ConstantConditions
                if (value != null && value instanceof CharSequence && !TextUtils.isEmpty((CharSequence) value)) {
                    keyList.add(key);
                    String mValue = (String) value;
                    maps.put(key, mValue);
                }
            }
        }
        // The three signing keys join the list before sorting so they fall into place among the
        // request's own keys; their values go into maps below.
        keyList.add("appid");
        keyList.add("nonce");
        keyList.add("timestamp");
        // Keys are sorted so client and server build the signed string in the same order, e.g.
        // "appid=..&nonce=..&page=2&timestamp=..&secret=..".
        Collections.sort(keyList);

        // A random nonce and the current time in whole seconds change each signature, e.g.
        // 1700000000123 ms gives timestamp 1700000000.
        String nonce = UUID.randomUUID().toString();
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        maps.put("appid", AppConfig.appId);
        maps.put("nonce", nonce);
        maps.put("timestamp", timestamp);

        // Appends k=v& for each sorted key, then secret=appSecret last and outside the sort; the
        // secret enters only this string, whose d.cH result becomes the Signature header.
        StringBuilder builder = new StringBuilder();
        for (String k : keyList) {
            String v = maps.get(k);
            builder.append(k).append("=").append(v).append("&");
        }
        builder.append("secret").append("=").append(AppConfig.appSecret);
        String signStr = builder.toString();
        ((BasicRequest) addHeader("Appid", AppConfig.appId))
                .addHeader("Nonce", nonce)
                .addHeader("Timestamp", timestamp)
                .addHeader("Signature", d.cH(signStr));
        // Each location header falls back to an empty string when AccountManager has no location;
        // the city name is URL-encoded as UTF-8.
        MMLatLng mmLatLng = AccountManager.getInstance().getLocation();
        ((BasicRequest) addHeader("Latitude", mmLatLng != null ? Double.toString(mmLatLng
                .getLatitude()) : ""))
                .addHeader("Longitude", mmLatLng != null ? Double.toString
                        (mmLatLng.getLongitude()) : "")
                .addHeader("CityName", mmLatLng != null ? UrlUtil.encode(mmLatLng
                        .getCity(), "utf-8") : "")
                .addHeader("AddressCode", mmLatLng != null ? mmLatLng.getAddressCode
                        () : "");
        // An empty channel becomes dev; if reading the channel throws, the error is logged and the
        // header is skipped, but the request still goes ahead.
        try {
            String channel = WalleChannelReader.getChannel(App.getContext());
            addHeader("MarketChannel", TextUtils.isEmpty(channel) ? "dev" : channel);
        } catch (Exception e) {
            Logger.e(e);
        }
        // Authorization is added only when logged in and a token object exists, as Bearer followed
        // by the token.
        if (AccountManager.getInstance().isLogin()) {
            UserToken userToken = AccountManager.getInstance().getToken();
            if (userToken != null) {
                addHeader("Authorization", "Bearer " + userToken.getToken());
            }
        }
    }

    /**
     * 解析服务器返回的数据。
     * <br/>
     * parseResponse
     * 注意：如果返回的是非法的json，则会抛出json异常。
     *
     * @param response 原生的服务端返回数据。
     * @param rawData  剥离的body部分，可以为空。
     * @return 解析后的数据。
     */
    @SuppressWarnings("unchecked")
    public ApiResponse<Entity> parseResponse(Headers response, byte[] rawData) {
        int responseCode = response.getResponseCode();
        String jsonStr = "";
        if (rawData != null && rawData.length > 0) {
            jsonStr = com.yanzhenjie.nohttp.rest.StringRequest.parseResponseString(response, rawData);
        }
        Logger.i("服务器数据：" + jsonStr);
        // For 2xx, the outcome comes from the JSON success flag, not the status; when it is true,
        // the data field goes to parseData still as raw JSON text.
        if (responseCode >= 200 && responseCode < 300) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                String data = jsonObject.getString("data");
                Entity entity;
                // Any Throwable from parseData is logged and turned into a failed response with
                // the data-error string, keeping the status code.
                try {
                    entity = parseData(data);
                } catch (Throwable e) {
                    Logger.e(e);
                    String errorMsg = App.getContext().getString(R.string.error_http_data_error);
                    return new ApiResponse<>(false, response, null, responseCode, errorMsg);
                }
                return new ApiResponse<>(true, response, entity, responseCode, null);
            } else {
                String message = jsonObject.getString("message");
                return new ApiResponse<>(false, response, null, responseCode, message);
            }
        } else if (responseCode == 400 || responseCode == 401) {
            // For 400 and 401, the body's message replaces the default when the body parses as
            // JSON; an unparsable body keeps the generic server-error text.
            String message = App.getContext().getString(R.string.error_http_data_server);
            try {
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                if (jsonObject != null) {
                    message = jsonObject.getString("message");
                }
            } catch (Exception e) {
                Logger.e(e);
            }
            return new ApiResponse<>(false, response, null, responseCode, message);
        } else if (responseCode == 404) {
            String message = App.getContext().getString(R.string.error_http_data_not_found);
            return new ApiResponse<>(false, response, null, 404, message);
        } else if (responseCode == 422) {
            // For 422, data is read as a FieldFailed list and only the first message is reported,
            // e.g. [{field:a,message:X},{field:b,message:Y}] yields X; without data, message or
            // the server-error string is used.
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            String data = jsonObject.getString("data");
            if (!TextUtils.isEmpty(data)) {
                List<FieldFailed> items = JSON.parseArray(data, FieldFailed.class);
                String message = items.get(0).getMessage();
                return new ApiResponse<>(false, response, null, responseCode, message);
            } else {
                String message = jsonObject.getString("message");
                if (TextUtils.isEmpty(message)) {
                    message = App.getContext().getString(R.string.error_http_data_server);
                }
                return new ApiResponse<>(false, response, null, responseCode, message);
            }
        } else {
            // Any other status gets the generic server-error string.
            String message = App.getContext().getString(R.string.error_http_data_server);
            return new ApiResponse<>(false, response, null, responseCode, message);
        }
    }

    /**
     * 解析Data字段数据。
     *
     * @param data Data字段的JSON数据，但是没有经过JSON解析。
     * @return 返回实体对象。
     */
    protected abstract Entity parseData(String data);
}
