/*
 * Stand-in for NoHttp's MultiValueMap (com.yanzhenjie.nohttp.tools, not served): a map whose keys
 * each hold a list of values. LinkedMultiValueMap is its implementation.
 */
package com.yanzhenjie.nohttp.tools;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MultiValueMap<K, V> {

    /** Adds a value to the key's list. */
    void add(K key, V value);

    /** Adds values to the key's list. */
    void add(K key, List<V> values);

    /** Replaces the key's list by the one value. */
    void set(K key, V value);

    /** The key's values, or null. */
    List<V> getValues(K key);

    /** The key's first value, or null. */
    V ab(K key);

    Set<K> keySet();

    Set<Map.Entry<K, List<V>>> entrySet();

    int size();
}
