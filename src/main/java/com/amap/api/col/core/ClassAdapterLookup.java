/*
 * Looks up the ConfigProvider registered for a class, or reports whether one exists.
 */
package com.amap.api.col.core;

interface ClassAdapterLookup {

    ConfigProvider findAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
