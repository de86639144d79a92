/*
 * Growable list of primitive ints exposed through the Object-based list API, boxing on get, set
 * and remove and unboxing on add and set. values holds the elements and size counts how many are
 * live; slots at or past size are stale and are never cleared. Each mutator calls the inherited
 * ensureIsMutable first, and structural changes increment modCount. EMPTY is a shared
 * zero-capacity instance on which makeImmutable has been called.
 */
package com.amap.api.col.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class IntArrayList extends AbstractProtobufList implements ProtobufList,
        RandomAccess {

    /**
     * Zero capacity, so any insertion would have to grow it, but makeImmutable is called first so
     * that mutators hit their ensureIsMutable check.
     */
    private static final IntArrayList EMPTY;
    static {
        EMPTY = new IntArrayList(new int[0], 0);
        EMPTY.makeImmutable();
    }

    private int[] values;

    private int size;

    public IntArrayList() {
        this(new int[10], 0);
    }

    /**
     * Adopts the given array without copying, so the caller hands over ownership and size must not
     * exceed its length.
     */
    private IntArrayList(int[] other, int size) {
        values = other;
        this.size = size;
    }

    /**
     * Shifts the tail down over the range, e.g. removing [1,3) from a list of 5 moves elements 3
     * and 4 into slots 1 and 2, leaving size 3. Bounds beyond toIndex < fromIndex are left to
     * System.arraycopy.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    /**
     * Another IntArrayList is compared over its live prefix only, so capacity and stale slots
     * don't matter; any other object is handed to the superclass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntArrayList)) {
            return super.equals(o);
        }
        IntArrayList other = (IntArrayList) o;
        if (size != other.size) {
            return false;
        }

        final int[] arr = other.values;
        for (int i = 0; i < size; i++) {
            if (values[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matches the List hash contract, since an Integer hashes to its value; for [1, 2] it goes 1,
     * then 32, then 994.
     */
    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            result = (31 * result) + values[i];
        }
        return result;
    }

    /**
     * Needs capacity of at least size; copyOf pads with zeros or drops stale slots, and the new
     * list is mutable.
     */
    @Override
    public ByteUtils.CopyableList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(values, capacity), size);
    }

     private String outOfBoundsMessage(int index) {
         return  "Index:"+index +", Size:"+size;
    }

    public void append2(int element) {
        insertAt(size, element);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        int value = values[index];
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    /**
     * Unboxes before the mutability and index checks, so a null or non-Integer element throws
     * first; modCount is not changed because size stays the same.
     */
    @Override
    public Object set(int index, Object element) {
        int value = (Integer) element;
        ensureIsMutable();
        checkIndex(index);
        int previousValue = values[index];
        values[index] = value;
        return previousValue;
    }

    @Override
    public void add(int index, Object element) {
        insertAt(index, (Integer) element);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    /**
     * index may equal size, which appends. When the array is full it grows to size*3/2+1 (10
     * becomes 16, 0 becomes 1), and the two halves are copied apart to leave a gap at index.
     */
    private void insertAt(int index, int element) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        if (size < values.length) {
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            int[] dest = new int[(size * 3 / 2) + 1];
            System.arraycopy(values, 0, dest, 0, index);
            System.arraycopy(values, index, dest, index + 1, size - index);
            values = dest;
        }
        values[index] = element;
        size++;
        modCount++;
    }

    /**
     * Only the first match is removed; values[i] is boxed to Integer, so only an Integer argument
     * can match, and a null argument throws.
     */
    @Override
    public boolean remove(Object o) {
        ensureIsMutable();
        for (int i = 0; i < size; i++) {
            if (o.equals(values[i])) {
                System.arraycopy(values, i + 1, values, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();

        byte[] bArr = ByteUtils.DATA;
        // Throws NullPointerException for a null collection before any branch.
        collection.getClass();
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList list = (IntArrayList) collection;
        if (list.size == 0) {
            return false;
        }
        // The remaining room up to Integer.MAX_VALUE is compared so that size + list.size can't
        // overflow.
        int rem = Integer.MAX_VALUE - size;
        if (rem < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }
        int newSize = size + list.size;
        // Grows to exactly newSize with no slack, unlike the 1.5x growth in insertAt.
        if (newSize > values.length) {
            values = Arrays.copyOf(values, newSize);
        }
        System.arraycopy(list.values, 0, this.values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public int size() {
        return size;
    }
}
