/*
 * Stand-in for AMap's search services (com.amap.api.services): the answer to a forward geocoding
 * query, which the app never sends.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
