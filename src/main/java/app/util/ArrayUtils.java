/*
 * Binary search over the sorted leading part of int and long arrays, plus shared empty arrays.
 */
package app.util;

public abstract class ArrayUtils
{

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first size elements, which must be ascending, and returns the match index or
     * the complement of the insertion point. For {1,3,5} and v 4, lowest ends at 2, giving ~2,
     * which is -3.
     */
    public static final int binarySearchInt(int size, int v, int[] array)
    {
        int i = size - 1;
        int lowest = 0;
        while (lowest <= i)
        {
            // The unsigned shift keeps the midpoint correct even when the sum overflows int.
            final int mid = (lowest + i) >>> 1;
            final int midVal = array[mid];
            if (midVal < v)
            {
                lowest = mid + 1;
            }
            else if (midVal <= v)
            {
                return mid;
            }
            else
            {
                i = mid - 1;
            }
        }
        return ~lowest;
    }

    /**
     * Same search for longs, with the array as the first argument here.
     */
    public static final int binarySearchLong(long[] array, int size, long key)
    {
        int highest = size - 1;
        int lowest = 0;
        while (lowest <= highest)
        {
            final int mid = (lowest + highest) >>> 1;
            final long midVal = array[mid];
            if (midVal < key)
            {
                lowest = mid + 1;
            }
            else if (midVal <= key)
            {
                return mid;
            }
            else
            {
                highest = mid - 1;
            }
        }
        return ~lowest;
    }
}
