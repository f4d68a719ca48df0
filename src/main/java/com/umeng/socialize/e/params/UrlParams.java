package com.umeng.socialize.e.params;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Ordered map of URL parameters, from string field to the corresponding objects.
 */
public class UrlParams {
	/**
	 * A LinkedHashMap keeps insertion order, so the query string lists parameters in the order
	 * they were put.
	 */
	private LinkedHashMap<String, Object> params;
	private  String appKey;

	public  UrlParams(final String appKey){
		params = new LinkedHashMap<>();
		this.appKey = appKey;
	}

	public Object get(String key){
		return params.get(key);
	}

	public Set<String> keySet(){
		return params.keySet();
	}

	/**
	 * Put one entry
	 * @param key
	 * @param val
	 */
	public void put(String key,String val){
		// Putting an existing key replaces its value but keeps its original position.
		params.put(key, val);
	}

	/**
	 * Get a URL query string.
	 * @return a string representation of this url params.
	 */
	public String toQueryString() {
		// URL Params
		boolean firstUrlParam = true;
		StringBuilder urlParams = new StringBuilder();

		for (String key : params.keySet()) {
			if (firstUrlParam) {
				firstUrlParam = false;
			} else {
				// The separator is written before the value is checked, so an empty or non-string
				// value leaves a stray "&", as in "a=1&&c=3".
				urlParams.append("&");
			}
			Object value = params.get(key);
			if (value instanceof String) {
				String s_value = (String) value;
				// Empty values are dropped entirely, key included.
				if (!TextUtils.isEmpty(s_value)) {
					try {
						// Both key and value are URL-encoded as UTF-8, so spaces become '+'.
						urlParams.append(URLEncoder.encode(key, "UTF-8")
								+ "=" + URLEncoder.encode(s_value, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return urlParams.toString();
	}

}
