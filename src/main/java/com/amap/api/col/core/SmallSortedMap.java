/*
 * A map for Comparable keys that keeps up to arraySize entries in a binary-searched sorted
 * ArrayList and spills larger keys into a TreeMap overflow created on first need. putEntry, remove
 * and removeArrayEntry keep every array key below every overflow key, so EntrySet iteration visits
 * array entries and then overflow entries in ascending order. makeImmutable wraps the overflow in
 * an unmodifiable view and sets a flag that checkMutable, Entry.setValue and the iterator's remove
 * all check. createImmutable builds a variant for field-descriptor keys that also wraps
 * repeated-field lists before freezing.
 */
package com.amap.api.col.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Set by makeImmutable and never reset; once it is true, every mutating path throws
     * UnsupportedOperationException.
     */
    private boolean isImmutable;
    /**
     * Starts as the shared empty map; getSortedOverflow swaps in a TreeMap before the first
     * insert.
     */
    private Map<K, V> overflow;
    private Map<K, V> descendingOverflow;
    /**
     * Sorted by key and never longer than arraySize; starts as an immutable empty list that is
     * replaced by an ArrayList on the first insert.
     */
    private List<Entry> entryList;
    /**
     * Capacity of the array part; getArraySize returns the current entry count instead.
     */
    private final int arraySize;

    /**
     * Built on first call to entrySet and reused afterwards.
     */
    private volatile EntrySet entrySetView;

    private SmallSortedMap(int i) {
        this.arraySize = i;
        this.entryList = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.descendingOverflow = Collections.emptyMap();
    }

    /**
     * Map keyed by field descriptors whose makeImmutable also freezes list values of repeated
     * fields.
     */
    public static <FieldDescriptorType extends FieldDescriptors.FieldDescriptor<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> createImmutable(int arraySize) {
        return new SmallSortedMap<FieldDescriptorType, Object>(arraySize) {
            @Override
            public void makeImmutable() {
                // Replaces each repeated field's list, in the array and in the overflow, with an
                // unmodifiable view. This must happen before super.makeImmutable sets the flag,
                // because Entry.setValue calls checkMutable.
                if (!this.isImmutableMap()) {
                    for (int i = 0; i < this.getArraySize(); ++i) {
                        final java.util.Map.Entry<FieldDescriptorType, Object> entry = this.getEntry(i);
                        if (entry.getKey().isRepeated()) {
                            List value = (List) entry.getValue();
                            entry.setValue(Collections.unmodifiableList(value));
                        }
                    }
                    Iterator iterator = this.getEntries().iterator();

                    while (iterator.hasNext()) {
                        java.util.Map.Entry<FieldDescriptorType, Object> entry = (java.util.Map.Entry) iterator.next();
                        if (entry.getKey().isRepeated()) {
                            List value = (List) entry.getValue();
                            entry.setValue(Collections.unmodifiableList(value));
                        }
                    }

                }
                super.makeImmutable();
            }

            @Override
            public Object put(FieldDescriptorType key, final Object value) {
                return putEntry(key, value);
            }
        };
    }

    private void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void makeImmutable() {
        if (!this.isImmutable) {
            // An empty overflow becomes the shared empty map; a non-empty one is wrapped so writes
            // through it fail.
            this.overflow = this.overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflow);
            this.descendingOverflow = this.descendingOverflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflow);
            this.isImmutable = true;
        }

    }

    public boolean isImmutableMap() {
        return this.isImmutable;
    }

    /**
     * @return The number of entries in the entry array.
     */
    public int getArraySize() {
        return this.entryList.size();
    }

    /**
     * Gets the array entry at the given index.
     */
    public Map.Entry<K, V> getEntry(final int index) {
        return this.entryList.get(index);
    }

    /**
     * @return The overflow entries which have not been stored in the array
     */
    public Iterable<Map.Entry<K, V>> getEntries() {
        // Returns a shared empty iterable when there is no overflow instead of iterating an empty
        // map.
        return this.overflow.isEmpty() ? (Iterable) EmptyIterable.emptyIterableValue() : this.overflow.entrySet();
    }

    public int size() {
        return this.entryList.size() + this.overflow.size();
    }

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet();
        }

        return this.entrySetView;
    }

    /**
     * The implementation of how entries are added to the array. If the given key already exists in
     * the array, its value is updated. If the given key doesn't exist, but its position fits into the
     * array, the new entry is inserted in the right place; otherwise the entry is put into the overflow
     * map. Returns the previous value, or null if there was none.
     */
    public V putEntry(final K key, final V value) {
        this.checkMutable();
        int index = this.findIndex(key);
        if (index >= 0) {

            return this.entryList.get(index).setValue(value);
        } else {
            this.checkMutable();
            // Allocates the real list with capacity arraySize only on first insert, so maps that
            // stay empty keep the shared empty list.
            if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {

                this.entryList = new ArrayList(this.arraySize);
            }

            // findIndex encodes a missing key as -(insertionPoint + 1); this undoes it.
            int insertionPoint = -(index + 1);
            if (insertionPoint >= this.arraySize) {
                // A position at or past capacity means the key exceeds every key in a full array,
                // so it goes straight to the overflow. Example: arraySize 2 with keys 1 and 3;
                // putting 5 gives insertion point 2, which goes to the overflow.
                return this.getSortedOverflow().put(key, value);
            } else {
                // Inserting into a full array first evicts its largest entry to the overflow.
                // Example: with keys 1 and 3 and arraySize 2, putting 2 moves 3 to the overflow
                // and leaves 1, 2.
                if (this.entryList.size() == this.arraySize) {
                    final Entry last = this.entryList.remove(this.arraySize - 1);
                    this.getSortedOverflow().put(last.getEntryKey(), last.getValue());
                }

                this.entryList.add(insertionPoint, new Entry(key, value));
                // The key was new, so there is no previous value.
                return null;
            }
        }
    }

    /**
     * Uses binary search to find the position of the key in entryList.
     */
    private int findIndex(final K key) {
        // Returns the key's index, or -(insertionPoint + 1) when the key is absent.
        int left = 0;
        int right = this.entryList.size() - 1;

        if (right >= 0) {
            // Checks the last entry first, so keys arriving in ascending order cost one comparison
            // each. Example: with 3 entries and a larger key, right is 2 and -(2 + 2) = -4, which
            // decodes to insertion point 3.
            int cmp = key.compareTo(this.entryList.get(right).getEntryKey());


            if (cmp > 0) {
                return -(right + 2);
            }

            if (cmp == 0) {
                return right;
            }
        }
        while (left <= right) {
            int mid = (left + right) / 2;
            int cmp = key.compareTo(this.entryList.get(mid).getEntryKey());

            if (cmp < 0) {
                right = mid - 1;
            } else if (cmp <= 0) {
                return mid;
            } else {
                left = mid + 1;
            }
        }
        // left ends at the position where the key would be inserted.
        return -(left + 1);
    }

    public boolean containsKey(final Object o) {
        K key = (K) o;
        // Looks in the array first and then in the overflow.
        return this.findIndex(key) >= 0 || this.overflow.containsKey(key);
    }

    public V get(final Object o) {
        K key = (K) o;
        int index = this.findIndex(key);
        if (index >= 0) {
            return this.entryList.get(index).getValue();
        } else {
            return this.overflow.get(key);
        }
    }

    @Override
    public V put(K k, V v) {
        return this.putEntry(k, v);
    }

    public void clear() {
        // Empty parts are left untouched, and non-empty ones are cleared in place so their list
        // and tree remain allocated.
        this.checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }

        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }

    }

    public V remove(final Object o) {
        this.checkMutable();
        K key = (K) o;
        int index = this.findIndex(key);
        if (index >= 0) {
            return this.removeArrayEntry(index);
        } else {
            // An empty overflow may still be the shared empty map, so it is not touched.
            return this.overflow.isEmpty() ? null : this.overflow.remove(key);
        }
    }

    /**
     * Removes the entry at the given array position and return its value. The entry with the smallest key
     * from overflow is moved into the array. If the overflow was empty, nothing is added.
     */
    private V removeArrayEntry(final int index) {
        this.checkMutable();
        // Pulls the smallest overflow entry onto the end of the array. Because every overflow key
        // exceeds every array key, appending keeps the array sorted.
        final V value = this.entryList.remove(index).getValue();
        if (!this.overflow.isEmpty()) {
            final Iterator<Map.Entry<K, V>> it = this.getSortedOverflow().entrySet().iterator();
            Map.Entry<K, V> first = it.next();
            this.entryList.add(new Entry(first.getKey(), first.getValue()));
            it.remove();
        }

        return value;
    }

    private SortedMap<K, V> getSortedOverflow() {
        this.checkMutable();
        // Swaps in a TreeMap only while the overflow is the shared empty map, so a TreeMap emptied
        // by removals is reused. descendingOverflow is set to the reversed view of the same tree.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap<K, V> treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }


        return (SortedMap) this.overflow;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SmallSortedMap)) {
            // Other maps fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(o);
        } else {
            SmallSortedMap<K, V> that = (SmallSortedMap) o;
            int size = this.size();
            if (size != that.size()) {
                return false;
            } else {
                int numArrayEntries = this.getArraySize();
                int numArrayEntries2 = that.getArraySize();
                if (numArrayEntries != numArrayEntries2) {

                    // The two maps split their entries differently between array and overflow, so
                    // the entry sets are compared instead of positions.
                    return this.entrySet().equals(that.entrySet());
                } else {
                    int i = 0;

                    // With the same split, array entries are compared position by position, which
                    // works because both arrays are sorted.
                    while (i < numArrayEntries) {
                        Map.Entry<K, V> thisEntry = getEntry(i);
                        Map.Entry<K, V> thatEntry = that.getEntry(i);
                        if (!thisEntry.equals(thatEntry)) {
                            return false;
                        }
                        ++i;
                    }

                    // Overflows are compared only when there are entries beyond the array.
                    if (numArrayEntries != size) {
                        return this.overflow.equals(that.overflow);
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    public int hashCode() {
        int result = 0;
        int numEntries = this.entryList.size();
        for (int i = 0; i < numEntries; ++i) {
            result += this.entryList.get(i).hashCode();
        }

        // Sums entry hashes the same way Map.hashCode is defined, so equal maps of either kind
        // hash alike; the overflow adds the sum of its own entries.
        return this.overflow.size() > 0 ? result + this.overflow.hashCode() : result;
    }

    public class Entry implements Comparable<Entry>, Map.Entry<K, V> {
        private final K key;
        private V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getEntryKey() {
            return this.key;
        }

        public K getKey() {
            return this.key;
        }

        public V getValue() {
            return this.value;
        }

        public int compareTo(Entry other) {
            return this.key.compareTo(other.key);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Map.Entry)) {
                return false;
            }

            Map.Entry other = (Map.Entry) obj;
            Object otherKey = other.getKey();
            Object otherValue = other.getValue();
            // Follows the Map.Entry contract, so an Entry equals any Map.Entry with an equal key
            // and value.
            return (this.key == null ? otherKey == null : this.key.equals(otherKey))
                    && (this.value == null ? otherValue == null : this.value.equals(otherValue));
        }

        @Override
        public int hashCode() {
            return (this.key == null ? 0 : this.key.hashCode())
                    ^ (this.value == null ? 0 : this.value.hashCode());
        }

        public V setValue(V value) {
            // Throws on a frozen map, including when the change comes through the entry set or an
            // iterator.
            SmallSortedMap.ensureMutable(SmallSortedMap.this);
            V oldValue = this.value;
            this.value = value;
            return oldValue;
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    public class EntryIterator implements Iterator {
        /**
         * Index of the last array entry returned; -1 before the first call to next.
         */
        private int position;
        private Iterator<Map.Entry<K, V>> overflowIterator;
        /**
         * Ensures remove runs at most once per call to next.
         */
        private boolean nextCalled;


        private EntryIterator() {
            this.position = -1;
        }

        // Created lazily, only once the array entries have been exhausted.
        private Iterator<Map.Entry<K, V>> getOverflowIterator() {
            if (this.overflowIterator == null) {
                this.overflowIterator = SmallSortedMap.getOverflow(SmallSortedMap.this).entrySet().iterator();
            }


            return this.overflowIterator;
        }

        public boolean hasNext() {
            // True while array entries remain, or while the overflow is non-empty and its iterator
            // has more; the isEmpty test avoids creating an iterator over an empty overflow.
            return this.position + 1 < SmallSortedMap.getArray(SmallSortedMap.this).size() || !SmallSortedMap.getOverflow(SmallSortedMap.this).isEmpty() && this.getOverflowIterator().hasNext();
        }

        public Object next() {
            this.nextCalled = true;
            // The position keeps advancing past the array, so later removes are routed to the
            // overflow iterator.
            return ++this.position < SmallSortedMap.getArray(SmallSortedMap.this).size() ? SmallSortedMap.getArray(SmallSortedMap.this).get(this.position) : this.getOverflowIterator().next();
        }

        public void remove() {
            if (!this.nextCalled) {
                throw new IllegalStateException("remove() was called before next()");
            } else {
                this.nextCalled = false;
                SmallSortedMap.ensureMutable(SmallSortedMap.this);
                if (this.position < SmallSortedMap.getArray(SmallSortedMap.this).size()) {
                    // The position is decremented because later array entries shift down by one,
                    // and an overflow entry may be pulled onto the array end to be visited next.
                    SmallSortedMap.removeArrayEntryFor(SmallSortedMap.this, this.position--);
                } else {
                    this.getOverflowIterator().remove();
                }

            }
        }
    }

    /**
     * Static accessors that give the inner classes the outer map's mutability check, array,
     * overflow and array-removal step.
     */
    public static void ensureMutable(SmallSortedMap smallSortedMap) {
        smallSortedMap.checkMutable();
    }

    public static List getArray(SmallSortedMap smallSortedMap) {
        return smallSortedMap.entryList;
    }

    public static Object removeArrayEntryFor(SmallSortedMap smallSortedMap, int index) {
        return smallSortedMap.removeArrayEntry(index);
    }

    public static Map getOverflow(SmallSortedMap smallSortedMap) {
        return smallSortedMap.overflow;
    }

    /**
     * Shared empty iterator and iterable used by getEntries when there is no overflow; the
     * iterator's next and remove always throw.
     */
    public static class EmptyIterable {
        private static final Iterator<Object> emptyIterable = new Iterator() {

            public boolean hasNext() {
                return false;
            }

            public Object next() {
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
        private static final Iterable<Object> emptyIterator = new Iterable() {
            @Override
            public Iterator iterator() {
                return EmptyIterable.emptyIteratorValue();
            }
        };

        public static <T> Iterable<T> emptyIterableValue() {
            return (Iterable) emptyIterator;
        }

        public static Iterator emptyIteratorValue() {
            return emptyIterable;
        }
    }

    public class EntrySet extends AbstractSet<Map.Entry<K, V>> {

        private EntrySet() {

        }

        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        public int size() {
            return SmallSortedMap.this.size();
        }

        /**
         * Compares the value stored under the entry's key with the entry's value, first by
         * identity and then with equals.
         */
        public boolean contains(final Object o) {
            Map.Entry<K, V> entry = (Map.Entry) o;
            V existing = SmallSortedMap.this.get(entry.getKey());
            V value = entry.getValue();
            return existing == value || existing != null && existing.equals(value);
        }

        public boolean add(final Map.Entry<K, V> entry) {
            // Adds only when that key-value pair is absent; a key present with a different value
            // is overwritten and true is returned.
            if (!this.contains(entry)) {
                SmallSortedMap.this.putEntry(entry.getKey(), entry.getValue());
                return true;
            } else {
                return false;
            }
        }

        public boolean remove(final Object o) {
            Map.Entry<K, V> entry = (Map.Entry) o;
            // Removes by key only after confirming that the stored value matches.
            if (this.contains(entry)) {
                SmallSortedMap.this.remove(entry.getKey());
                return true;
            } else {
                return false;
            }
        }

        public void clear() {
            SmallSortedMap.this.clear();
        }
    }
}
