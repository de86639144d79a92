/*
 * Insertion-ordered map that rejects null keys and values and can be frozen. After makeImmutable,
 * clear, put, putAll, putAllFrom and remove throw UnsupportedOperationException. equals and
 * hashCode compare byte[] values by content. empty() hands out one shared frozen instance, while
 * copy() produces a mutable map with the same entries.
 */
package com.amap.api.col.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SafeLinkedMap<K, V> extends LinkedHashMap<K, V>
{
    /**
     * One instance for every K and V, frozen in the static initializer, so writing to the result
     * of empty() throws.
     */
    private static final SafeLinkedMap EMPTY;
    private boolean mutable;

    private SafeLinkedMap() {
        this.mutable = true;
    }

    public static <K, V> SafeLinkedMap<K, V> empty() {
        return (SafeLinkedMap<K, V>)SafeLinkedMap.EMPTY;
    }

    private void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public void clear() {
        this.checkMutable();
        super.clear();
    }

    public SafeLinkedMap<K, V> copy() {
        SafeLinkedMap<K, V> safeLinkedMap;
        // The copy is mutable in either branch, even when this map is frozen.
        if (this.isEmpty()) {
            safeLinkedMap = new SafeLinkedMap<K, V>();
        }
        else {
            safeLinkedMap = new SafeLinkedMap<K, V>(this);
        }
        return safeLinkedMap;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> set;
        // An empty map yields no entries, so equals and hashCode see nothing to iterate.
        if (this.isEmpty()) {
            set = Collections.emptySet();
        }
        else {
            set = (Set<Map.Entry<K, V>>)super.entrySet();
        }
        return set;
    }

    @Override
    public boolean equals(final Object other) {
        // Any Map of the same size whose keys all match and whose values are equal compares equal.
        // For example, two maps each holding "a" mapped to separate byte arrays {1,2} are equal.
        if (other instanceof Map) {
            final Map map = (Map)other;
            if (this == map) {
                return true;
            }
            if (this.size() != map.size()) {
                return false;
            }
            for (final Map.Entry<K, V> entry : this.entrySet()) {
                if (!map.containsKey((Object)entry.getKey())) {
                    return false;
                }
                final Object value = entry.getValue();
                final Object otherValue = map.get((Object)entry.getKey());
                boolean equals;
                // byte arrays are compared by content
                if ((value instanceof byte[]) && otherValue instanceof byte[]) {
                    equals = Arrays.equals((byte[])value, (byte[])otherValue);
                }
                else {
                    // Values are never null here, because put and putAll reject nulls.
                    equals = value.equals(otherValue);
                }
                if (!equals) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int n = 0;
        // The sum of key hash XOR value hash over all entries ignores order. Byte arrays are
        // hashed by content, which keeps the result consistent with equals.
        for (final Map.Entry<K, V> e : this.entrySet()) {
            n += hashElement(e.getKey()) ^ hashElement(e.getValue());
        }
        return n;
    }

    @Override
    public V put(final K k, final V v) {
        this.checkMutable();
        if (k == null) {
            throw new NullPointerException();
        }
        if (v == null) {
            throw new NullPointerException();
        }
        return super.put((K)k, v);
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        this.checkMutable();
        // Every entry is checked before anything is copied, so a null anywhere leaves the map
        // unchanged.
        for (final K k : map.keySet()) {
            if (k == null) {
                throw new NullPointerException();
            }
            if (map.get(k) == null) {
                throw new NullPointerException();
            }
        }
        super.putAll(map);
    }

    @Override
    public V remove(final Object key) {
        this.checkMutable();
        return super.remove(key);
    }

    private SafeLinkedMap(final Map<K, V> map) {
        super(map);
        this.mutable = true;
    }

    public void putAllFrom(final SafeLinkedMap<K, V> safeLinkedMap) {
        this.checkMutable();
        // A frozen target throws even when the source is empty, because the mutability check runs
        // first.
        if (!safeLinkedMap.isEmpty()) {
            this.putAll(safeLinkedMap);
        }
    }

    private static int hashElement(final Object obj) {
        if (obj instanceof byte[]) {
            final byte[] array = (byte[])obj;
            // The hash starts at the array length, then multiplies by 31 and adds each byte. For
            // example, {1,2} gives 2*31+1 = 63, then 63*31+2 = 1955. A result of 0 becomes 1.
            int hash = array.length;
            for (int length = array.length, i = 0; i < length; ++i) {
                hash = hash * 31 + array[i];
            }
            if (hash == 0) {
                hash = 1;
            }
            return hash;
        }
        // Wrapped byte arrays are not hashable here, so a map holding one throws from hashCode.
        if (obj instanceof ByteUtils.ByteArrayWrapper) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    static {
        (EMPTY = new SafeLinkedMap()).makeImmutable();
    }
}
