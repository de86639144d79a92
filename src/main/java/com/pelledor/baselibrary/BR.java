/*
 * Integer ids for binding variables; DataBinderMapperImpl's BrLookup maps them back to names.
 */
package com.pelledor.baselibrary;

public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int viewModel = 2;

    public static final int vm = 3;
}
