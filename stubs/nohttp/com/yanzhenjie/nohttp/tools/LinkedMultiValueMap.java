/*
 * Stand-in for NoHttp's LinkedMultiValueMap (com.yanzhenjie.nohttp.tools, not served): a multi-value
 * map that keeps its keys in the order they were first added.
 */
package com.yanzhenjie.nohttp.tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {

    private final Map<K, List<V>> map = new LinkedHashMap<>();

    @Override
    public void add(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) map.put(key, values = new ArrayList<>());
        values.add(value);
    }

    @Override
    public void add(K key, List<V> values) {
        for (V value : values) add(key, value);
    }

    @Override
    public void set(K key, V value) {
        map.remove(key);
        add(key, value);
    }

    @Override
    public List<V> getValues(K key) {
        return map.get(key);
    }

    @Override
    public V ab(K key) {
        List<V> values = map.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public Set<Map.Entry<K, List<V>>> entrySet() {
        return map.entrySet();
    }

    @Override
    public int size() {
        return map.size();
    }
}
